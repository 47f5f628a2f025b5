package com.solvavo.apm;

import java.util.ArrayList;

import app.tables.DecoderRegistry;

public final class KonyAPM {
    private static boolean enabled = false;
    public static ArrayList<IKonyAPMProvider> listeners = null;
    public static String encodedValueA = "";
    public static String encodedValueB = "";
    public static String encodedValueC = "";
    public static String encodedValueD = "";
    public static String encodedValueE = "";
    public static String encodedValueF = "";
    public static String encodedValueG = "";
    public static String encodedValueH = "";
    public static String encodedValueI = "";
    public static String encodedValueJ = "";
    public static String encodedValueK = "";
    public static String encodedValueL = "";
    public static String encodedValueM = "";
    public static int divisorValue = 2;
    public static int offsetValue = 1;
    public static int seedA = 34;
    public static int seedB;

    static {
        try {
            // Decode the obfuscated string constants in place
            KonyAPM.encodedValueA = DecoderRegistry.decodeChars(KonyAPM.encodedValueA, '\u0013', (char)'\0');
            KonyAPM.encodedValueB = DecoderRegistry.decodeString(KonyAPM.encodedValueB, 'b', '\u00ad', (char)'\u0001');
            KonyAPM.encodedValueC = DecoderRegistry.decodeChars(KonyAPM.encodedValueC, '_', (char)'\u0005');
            KonyAPM.encodedValueD = DecoderRegistry.decodeChars(KonyAPM.encodedValueD, 'N', (char)'\0');
            KonyAPM.encodedValueE = DecoderRegistry.decodeString(KonyAPM.encodedValueE, 'B', '\u00aa', (char)'\u0003');
            KonyAPM.encodedValueF = DecoderRegistry.decodeString(KonyAPM.encodedValueF, '\u008e', 'f', (char)'\u0001');
            if ((KonyAPM.seedA + KonyAPM.offsetValue) * KonyAPM.seedA % KonyAPM.divisorValue != KonyAPM.seedB) {
                KonyAPM.seedA = 35;
                KonyAPM.seedB = getModulusSeed();
            }
            KonyAPM.encodedValueG = DecoderRegistry.decodeChars(KonyAPM.encodedValueG, '\u0088', (char)'\u0005');
            KonyAPM.encodedValueH = DecoderRegistry.decodeChars(KonyAPM.encodedValueH, '.', (char)'\0');
            KonyAPM.encodedValueI = DecoderRegistry.decodeString(KonyAPM.encodedValueI, '\u00e2', '\u0086', (char)'\u0001');
            KonyAPM.encodedValueJ = DecoderRegistry.decodeString(KonyAPM.encodedValueJ, '\u001d', '\u00c7', (char)'\0');
            KonyAPM.encodedValueK = DecoderRegistry.decodeString(KonyAPM.encodedValueK, '\u00dd', '\u00a3', (char)'\u0001');
            KonyAPM.encodedValueL = DecoderRegistry.decodeChars(KonyAPM.encodedValueL, '\u009a', (char)'\u0004');
            KonyAPM.encodedValueM = DecoderRegistry.decodeChars(KonyAPM.encodedValueM, '@', (char)'\u0003');
            KonyAPM.enabled = false;
            KonyAPM.listeners = null;
        }
        catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static int getListenerCount() {
        int size = 0;
        if (KonyAPM.listeners != null) {
            size = KonyAPM.listeners.size();
            if ((KonyAPM.seedA + getOneValue()) * KonyAPM.seedA % KonyAPM.divisorValue != getZeroValue()) {
                KonyAPM.seedA = 24;
                KonyAPM.seedB = getModulusSeed();
            }
        }
        return size;
    }

    public static boolean isEnabled() {
        if ((KonyAPM.seedA + KonyAPM.offsetValue) * KonyAPM.seedA % KonyAPM.divisorValue != KonyAPM.seedB) {
            KonyAPM.seedA = 51;
            KonyAPM.seedB = getModulusSeed();
        }
        try {
            return KonyAPM.enabled;
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    public static void registerListener(final IKonyAPMProvider konyAPMProvider) {
        if (konyAPMProvider == null) {
            return;
        }
        if (KonyAPM.listeners == null) {
            KonyAPM.listeners = new ArrayList<IKonyAPMProvider>();
            if (KonyAPM.seedA * (KonyAPM.offsetValue + KonyAPM.seedA) % KonyAPM.divisorValue != 0) {
                KonyAPM.seedA = getModulusSeed();
                KonyAPM.seedB = getModulusSeed();
            }
        }
        Label_Outer:
        while (true) {
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch (1) {
                            case 0:
                                continue Label_Outer;
                            case 1: {
                                KonyAPM.listeners.add(konyAPMProvider);
                                return;
                            }
                            default:
                                continue;
                        }
                    }
            }
            KonyAPM.listeners.add(konyAPMProvider);
            return;
        }
    }

    public static void setEnabled(final boolean b) {
        KonyAPM.enabled = b;
    }

    public static void unregisterListener(final IKonyAPMProvider konyAPMProvider) {
        Label_Outer:
        while (true) {
            Label_Dispatch:
            switch (0) {
                case 0:
                    break;
                case 1:
                    continue;
                default:
                    while (true) {
                        switch (0) {
                            case 0:
                                break Label_Dispatch;
                            case 1:
                                continue Label_Outer;
                            default:
                                continue;
                        }
                    }
            }
            if (konyAPMProvider != null) {
                if ((KonyAPM.seedA + KonyAPM.offsetValue) * KonyAPM.seedA % KonyAPM.divisorValue != KonyAPM.seedB) {
                    KonyAPM.seedA = getModulusSeed();
                    KonyAPM.seedB = 63;
                }
                if (KonyAPM.listeners != null) {
                    KonyAPM.listeners.remove(konyAPMProvider);
                }
            }
            return;
        }
    }

    public static int getZeroValue() {
        return 0;
    }

    public static int getOneValue() {
        return 1;
    }

    public static int getModulusSeed() {
        return 74;
    }
}
