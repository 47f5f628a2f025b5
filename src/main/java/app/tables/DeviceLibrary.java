package app.tables;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.JSTable;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

//Top class for device library implementation.
public class DeviceLibrary implements Library {

    private static final int CODE_TWO_1015 = 1015;

    private static final int CODE_FIVE_1019 = 1019;

    public static final int TYPE_TWO = 2;

    private static final int CODE_DEFAULT_1013 = 1013;

    private static final int CODE_THREE_FOUR_1017 = 1017;

    public static final int TYPE_ONE = 1;

    public static String decodedText01 = "";
    public static String decodedText02 = "";
    public static String decodedText03 = "";
    public static String decodedText04 = "";
    public static String decodedText05 = "";
    public static String decodedText06 = "";
    public static String decodedText07 = "";
    public static String decodedText08 = "";
    public static String decodedText09 = "";
    public static String decodedText10 = "";
    public static String decodedText11 = "";
    public static String decodedText12 = "";
    public static String decodedText13 = "";
    public static String decodedText14 = "";
    public static String decodedText15 = "";
    public static String decodedText16 = "";
    public static String decodedText17 = "";
    public static String decodedText18 = "";
    public static String decodedText19 = "";
    public static String decodedText20 = "";
    public static String decodedText21 = "";
    public static String decodedText22 = "";
    public static String decodedText23 = "";
    public static String decodedText24 = "";
    public static String decodedText25 = "";
    public static String decodedText26 = "";
    public static String decodedText27 = "";
    public static String decodedText28 = "";
    public static String decodedText29 = "";
    public static String decodedText30 = "";
    public static String decodedText31 = "";
    public static String decodedText32 = "";
    public static String decodedText33 = "";
    public static String decodedText34 = "";
    public static String decodedText35 = "";
    public static String decodedText36 = "";
    public static String decodedText37 = "";
    public static String decodedText38 = "";
    public static String decodedText39 = "";

    private static String privateText01 = "";
    private static String privateText02 = "";
    private static String privateText03 = "";
    private static String privateText04 = "";
    private static String privateText05 = "";

    public static final String[] methodNames;

    public static boolean listenerDisabled;

    private static Function batteryCallback = null;

    private static DeviceLibrary.BatteryBroadcastReciever batteryReceiver = null;

    // Libraries registered through registerLibrary with type 1
    private static ArrayList<Library> libraries = null;

    static
    {
        decodedText01 = StringDecoder.decodeExtended(decodedText01, '\u00f2', 'O', '\u0002');
        decodedText02 = StringDecoder.decodeExtended(decodedText02, '\u00bb', '\u0099', '\u0002');
        decodedText03 = StringDecoder.decode(decodedText03, '\u0089', '\0');
        decodedText04 = StringDecoder.decodeExtended(decodedText04, '\u00e7', '\u0096', '\u0003');
        decodedText05 = StringDecoder.decode(decodedText05, '\u00cb', '\u0005');
        decodedText06 = StringDecoder.decode(decodedText06, '\u00a8', '\u0003');
        decodedText07 = StringDecoder.decode(decodedText07, '\u00c3', '\u0004');
        decodedText08 = StringDecoder.decode(decodedText08, '3', '\u0001');
        decodedText09 = StringDecoder.decode(decodedText09, '\u0085', '\0');
        decodedText10 = StringDecoder.decodeExtended(decodedText10, '\u0080', '@', '\u0003');
        decodedText11 = StringDecoder.decodeExtended(decodedText11, '\u0098', 'V', '\u0003');
        decodedText12 = StringDecoder.decode(decodedText12, '\u0086', '\0');
        decodedText13 = StringDecoder.decodeExtended(decodedText13, '\u0093', 'r', '\u0001');
        decodedText14 = StringDecoder.decodeExtended(decodedText14, '\u0018', '\u0097', '\u0003');
        decodedText15 = StringDecoder.decode(decodedText15, '\u008e', '\u0001');
        decodedText16 = StringDecoder.decode(decodedText16, '\u001d', '\u0003');
        decodedText17 = StringDecoder.decode(decodedText17, '\u008d', '\u0003');
        decodedText18 = StringDecoder.decodeExtended(decodedText18, '\u00e0', '\u001d', '\u0001');
        decodedText19 = StringDecoder.decode(decodedText19, 'f', '\u0004');
        decodedText20 = StringDecoder.decodeExtended(decodedText20, '\u0083', '\u0095', '\u0003');
        decodedText21 = StringDecoder.decode(decodedText21, '(', '\u0002');
        decodedText22 = StringDecoder.decode(decodedText22, '\u00a2', '\u0005');
        decodedText23 = StringDecoder.decode(decodedText23, '\u00ae', '\u0002');
        decodedText24 = StringDecoder.decode(decodedText24, '\u00df', '\u0002');
        decodedText25 = StringDecoder.decode(decodedText25, '(', '\u0005');
        decodedText26 = StringDecoder.decodeExtended(decodedText26, '\u0015', '\u0088', '\0');
        decodedText27 = StringDecoder.decode(decodedText27, '\u0096', '\u0004');
        decodedText28 = StringDecoder.decodeExtended(decodedText28, ',', '\u008a', '\u0002');
        decodedText29 = StringDecoder.decode(decodedText29, '\u00bd', '\u0003');
        decodedText30 = StringDecoder.decodeExtended(decodedText30, '\u00fb', '\u00e4', '\u0003');
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        decodedText31 = StringDecoder.decodeExtended(decodedText31, '\u00a7', '\u0007', '\u0001');
        decodedText32 = StringDecoder.decode(decodedText32, 'R', '\u0005');
        decodedText33 = StringDecoder.decodeExtended(decodedText33, '0', 'V', '\u0002');
        decodedText34 = StringDecoder.decodeExtended(decodedText34, '\u00da', '\u00ba', '\u0003');
        decodedText35 = StringDecoder.decodeExtended(decodedText35, '2', 'u', '\u0002');
        decodedText36 = StringDecoder.decode(decodedText36, '\u000b', '\u0005');
        decodedText37 = StringDecoder.decodeExtended(decodedText37, '\b', 'I', '\0');
        decodedText38 = StringDecoder.decodeExtended(decodedText38, '|', '\f', '\0');
        decodedText39 = StringDecoder.decode(decodedText39, 'Y', '\u0001');
        privateText01 = StringDecoder.decodeExtended(privateText01, '\u008d', '`', '\u0002');
        privateText02 = StringDecoder.decodeExtended(privateText02, '\u00dd', '[', '\0');
        privateText03 = StringDecoder.decodeExtended(privateText03, 'D', '\u00f9', '\u0003');
        privateText04 = StringDecoder.decodeExtended(privateText04, 'E', '=', '\u0003');
        privateText05 = StringDecoder.decodeExtended(privateText05, 'Z', 'e', '\u0003');
        String[] names = new String[38];
        names[0] = StringDecoder.decodeExtended("", '\u0081', '\u00d8', '\0');
        names[1] = StringDecoder.decode("", '\u00bb', '\u0005');
        names[2] = StringDecoder.decodeExtended("", '\u009a', '9', '\0');
        names[3] = StringDecoder.decode("", 'M', '\u0003');
        names[4] = StringDecoder.decode("", '\u00ae', '\u0002');
        names[5] = StringDecoder.decode("", '\u00a4', '\u0003');
        names[6] = StringDecoder.decode("", '\u0084', '\u0001');
        names[7] = StringDecoder.decodeExtended("", '\u00d6', '\u0006', '\u0002');
        names[8] = StringDecoder.decodeExtended("", 'u', 'G', '\u0002');
        names[9] = StringDecoder.decodeExtended("", '\u00a7', '\u0015', '\0');
        names[10] = StringDecoder.decode("", '\u00f8', '\u0004');
        names[11] = StringDecoder.decode("", '\u0080', '\0');
        names[12] = StringDecoder.decodeExtended("", '\u00a3', '\u00c5', '\u0001');
        names[13] = StringDecoder.decode("", '\u00a7', '\u0002');
        names[14] = StringDecoder.decodeExtended("", ')', '\u00c9', '\0');
        names[15] = StringDecoder.decode("", '\u00c4', '\u0001');
        names[16] = StringDecoder.decode("", 'P', '\u0002');
        names[17] = StringDecoder.decodeExtended("", ',', 'v', '\u0002');
        names[18] = StringDecoder.decodeExtended("", '\u00eb', '\u00c7', '\u0001');
        names[19] = StringDecoder.decodeExtended("", '\u0014', '\u00eb', '\u0001');
        int check2 = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
        names[20] = StringDecoder.decodeExtended("", '1', '\u00ab', '\0');
        names[21] = StringDecoder.decodeExtended("", '\u0013', '\t', '\0');
        names[22] = StringDecoder.decodeExtended("", ',', '\u00ab', '\0');
        names[23] = StringDecoder.decode("", '\u00b2', '\u0005');
        names[24] = StringDecoder.decodeExtended("", '\u0019', '\u00b6', '\u0001');
        names[25] = StringDecoder.decodeExtended("", '\u0080', '\u0082', '\u0001');
        names[26] = StringDecoder.decodeExtended("", '\u00a7', 'z', '\u0002');
        names[27] = StringDecoder.decode("", '\u00b8', '\u0002');
        names[28] = StringDecoder.decode("", '\u00c8', '\u0002');
        names[29] = StringDecoder.decodeExtended("", '\u00bd', '\u00d9', '\u0003');
        names[30] = StringDecoder.decodeExtended("", '\u00ad', '$', '\u0001');
        names[31] = StringDecoder.decode("", '\u001f', '\u0001');
        names[32] = StringDecoder.decode("", '\u00c9', '\u0002');
        names[33] = StringDecoder.decodeExtended("", '\u00b6', '}', '\0');
        names[34] = StringDecoder.decode("", '\u00d5', '\u0003');
        names[35] = StringDecoder.decode("", '\u00f7', '\0');
        names[36] = StringDecoder.decode("", '\u00f1', '\u0003');
        names[37] = StringDecoder.decodeExtended("", '\u00b4', 'c', '\0');
        methodNames = names;
        listenerDisabled = false;
        batteryCallback = null;
        batteryReceiver = null;
        libraries = null;
    }

    private void registerDeviceListener()
    {
        KonyMain.getCurrentEngine().dispatchEvent(KonyMain.getCurrentDispatcher());
        int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
    }

    public static Object[] getImei(Object aobj[]) {
        if(aobj != null && aobj.length >= 1) {
            String str = null;
            if (KonyMain.sdkVersion >= Build.VERSION_CODES.Q) {
                //This method is not available from Android version 10+
                return new Object[]{null};
            }
            Object slot = ArgConverter.toNumberArg(aobj[0], 1);
            if (slot == null) {
                throw new LuaError(100, StringDecoder.decode("", 'r', '\u0005'),
                        StringDecoder.decode("", '\u00c9', '\u0002'));
            }
            int intval = ((Double) slot).intValue();
            PermissionChecker.requirePermission(2048, StringDecoder.decode("", '\u00c4', '\0'));
            TelephonyManager telephonymanager = (TelephonyManager) KonyMain.getAppContext()
                    .getSystemService(StringDecoder.decodeExtended("", 'p', '\\', '\u0001'));
            if (KonyMain.sdkVersion >= 23 && KonyMain.sdkVersion < 26) {
                str = telephonymanager.getDeviceId(intval);
            } else if (KonyMain.sdkVersion >= 26) {
                int i = telephonymanager.getPhoneType();
                if (i == TelephonyManager.PHONE_TYPE_GSM) {
                    str = telephonymanager.getImei(intval);
                } else if (telephonymanager.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA) {
                    str = telephonymanager.getMeid(intval);
                }
            }
            return new Object[]{
                    str
                };
        }
        LuaError lee = new LuaError(101, StringDecoder.decodeExtended("", 'v', '+', '\u0002'),
                StringDecoder.decode("", 'a', '\u0001'));
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        throw lee;
    }

    public static String getDeviceIdentifier()
    {
        String myIdentifier = null;
        try
        {
            TelephonyManager telephonymanager = (TelephonyManager)KonyMain.getAppContext()
                    .getSystemService(StringDecoder.decodeExtended("", 'V', '\u0084', '\u0002'));
            myIdentifier = telephonymanager.getDeviceId();
            if(myIdentifier == null) {
                int sdk = KonyMain.sdkVersion;
                int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
                getZero();
                if(sdk > 8)
                    if (KonyMain.sdkVersion >= Build.VERSION_CODES.O &&
                            KonyMain.targetSdkVersion >= Build.VERSION_CODES.O) {
                        myIdentifier = Build.getSerial();
                    } else
                        myIdentifier = Build.SERIAL;

                if(myIdentifier == null)
                    myIdentifier = Settings.Secure.getString(KonyMain.getAppContext().getContentResolver(),
                            StringDecoder.decode("", '\u00f6', '\u0005'));
            }
        }
        catch(SecurityException securityexception)
        {
            if(myIdentifier == null) {
                if(KonyMain.sdkVersion > 8)
                    myIdentifier = Build.SERIAL;
                if(myIdentifier == null)
                    myIdentifier = Settings.Secure.getString(KonyMain.getAppContext().getContentResolver(),
                            StringDecoder.decodeExtended("", '\u00cd', '\u00a2', '\u0003'));
            }
        }
        if(myIdentifier == null)
            myIdentifier = StringDecoder.decode("", '_', '\u0005');
        return myIdentifier;
    }

    public static int getTwentyFive() {
        return 25;
    }

    public static String getPhoneDeviceId()
    {
        PermissionChecker.requirePermission(2048, StringDecoder.decode("", 'Y', '\u0002'));
        TelephonyManager tm = (TelephonyManager) KonyMain.getAppContext()
                .getSystemService(StringDecoder.decode("", '\u00c1', '\u0002'));
        String deviceId = null;

        if (KonyMain.sdkVersion < Build.VERSION_CODES.M)
        {
            deviceId = tm.getDeviceId();
        }
        else if (KonyMain.sdkVersion >= Build.VERSION_CODES.M && KonyMain.sdkVersion < Build.VERSION_CODES.O)
        {
            deviceId = tm.getDeviceId(0);
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
        }
        else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM)
        {
            deviceId = tm.getImei(0);
        }
        else if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_CDMA)
        {
            deviceId = tm.getMeid(0);
        }
        return deviceId;
    }

    private Object[] getBatteryLevel()
    {
        if (!listenerDisabled)
        {
            Logger logger = KonyApplication.getLogger();
            String tag = StringDecoder.decode("", '\'', '\u0002');
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            logger.log(1, tag, StringDecoder.decodeExtended("", '\u00d0', '\u00cd', '\0'));
            throw new LuaError(StringDecoder.decodeExtended("", '\u0006', '\u008f', '\u0002'), 101);
        }
        else
        {
            float level = 0.0F;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                KonyMain.getAppContext();
                BatteryManager bm = (BatteryManager) KonyMain.getAppContext()
                        .getSystemService(StringDecoder.decode("", 'v', '\u0005'));
                level = (float)bm.getIntProperty(4);
            }
            else {
                IntentFilter ifilter = new IntentFilter(StringDecoder.decode("", 'u', '\u0002'));
                Intent batteryIntent = KonyMain.getAppContext().registerReceiver(null, ifilter);
                int currLevel = batteryIntent.getIntExtra(StringDecoder.decode("", 'L', '\u0002'), -1);
                int scale = batteryIntent.getIntExtra(StringDecoder.decode("", '\u00b0', '\u0004'), -1);
                if (currLevel > 0 && scale > 0)
                    level = ((float)currLevel / (float)scale) * 100F;
            }
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u00c5', '\u0001'),
                    StringDecoder.decode("", '\u00da', '\0') + level);
            return (new Object[]{
                new Double(level)
            });
        }
    }

    // Maps a battery status value to the code reported to scripts.
    public static int mapBatteryStatus(int batteryStatus)
    {
        if(batteryStatus != 3) {
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            if(batteryStatus != 4) {
                if(batteryStatus == 5)
                    return CODE_FIVE_1019;
                if(batteryStatus == 2)
                    return CODE_TWO_1015;
                return CODE_DEFAULT_1013;
            }
        }
        return CODE_THREE_FOUR_1017;
    }

    public static void postTableMessage(Object callback, LuaTable tableObj)
    {
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        sendTableMessage(callback, tableObj);
    }

    private static void sendTableMessage(Object callback, LuaTable tableObj)
    {
        if(callback != LuaNil.nil) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = callback;
            Bundle bnd = new Bundle(3);
            bnd.putSerializable(StringDecoder.decode("", '\u0095', '\u0004'), tableObj);
            bnd.putSerializable(StringDecoder.decodeExtended("", 'j', ']', '\0'), Boolean.valueOf(true));
            msg.setData(bnd);
            KonyMain.getHandler().sendMessage(msg);
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
        }
    }

    private String normalizeDateString(String dateStr, String pattern)
            throws Exception
    {
        String parts[] = dateStr.split(StringDecoder.decodeExtended("", '\u008a', '}', '\u0003'));
        String patterns[] = pattern.split(StringDecoder.decode("", 'u', '\u0005'));
        boolean normalized = false;
        for(int i = 0; i < patterns.length; i++)
            if((patterns[i].equals(StringDecoder.decode("", '5', '\u0004'))
                    || patterns[i].equals(StringDecoder.decode("", '\u00f0', '\u0004'))) && parts[i].length() == 2) {
                parts[i] = StringDecoder.decodeExtended("", 'e', '/', '\u0003') + parts[i];
                normalized = true;
                break;
            }

        if(normalized)
        {
            StringBuffer result = new StringBuffer();
            int index = -1;
            for(int i = 0; i < parts.length; i++)
            {
                index += parts[i].length();
                result.append(parts[i]);
                index++;
                if(index < dateStr.length())
                {
                    char temp = dateStr.charAt(index);
                    int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
                    result.append(temp);
                }
            }

            return result.toString();
        } else
        {
            return dateStr;
        }
    }

    private void setBatteryListener(Object args[])
    {
        if(args != null && args.length > 0)
        {
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
            if(args[0] instanceof Function)
            {
                batteryCallback = (Function)args[0];
                if(batteryReceiver == null)
                {
                    listenerDisabled = true;
                    batteryReceiver = new BatteryBroadcastReciever();
                    IntentFilter ifilter = new IntentFilter(StringDecoder.decodeExtended("", '\u009c', 'h', '\u0001'));
                    KonyMain.getAppContext().registerReceiver(batteryReceiver, ifilter);
                }
                return;
            }
        }
        if(args == null || args.length != 0)
        {
            KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u00d6', '\u0002'),
                    StringDecoder.decode("", ',', '\u0005'));
        } else
        {
            listenerDisabled = true;
            batteryCallback = null;
            if(batteryReceiver != null) {
                KonyMain.getAppContext().unregisterReceiver(batteryReceiver);
                batteryReceiver = null;
            }
        }
    }

    public static int getZero() {
        return 0;
    }

    public static ArrayList<Library> getLibraries(){
        return libraries;
    }

    private Object[] getDaysBetween(Object args[]){
        try {
            String start = (String)args[0];
            String end = (String)args[1];
            String pattern = args[2].toString().toLowerCase();
            if(!isValidDatePattern(pattern)) {
                int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
                return new Object[] {
                        LuaNil.nil
                };
            }
            pattern = pattern.replace('m', 'M');
            start = normalizeDateString(start, pattern);
            end = normalizeDateString(end, pattern);
            SimpleDateFormat format1 = new SimpleDateFormat(pattern);
            format1.setLenient(false);
            Date date1 = format1.parse(start);
            Date date2 = format1.parse(end);
            int diff = (int)Math.round((date1.getTime() - date2.getTime()) / 86400000D);
            return new Object[] {
                    new Double(diff)
            };
        }
        catch(Exception e1) {
            KonyApplication.getLogger().log(2, StringDecoder.decode("", '^', '\u0002'),
                    (new StringBuilder()).append(e1).toString());
        }
        return null;
    }

    private boolean isValidDatePattern(String pattern)
    {
        return pattern.matches(StringDecoder.decodeExtended("", '\'', 'm', '\u0002'));
    }

    public static int getTwo() {
        return 2;
    }

    public static String getSerialNumber() {
        int sdkInt = KonyMain.sdkVersion;
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        if (sdkInt < Build.VERSION_CODES.O || KonyMain.targetSdkVersion < Build.VERSION_CODES.O) {
            return Build.SERIAL;
        }
        else{
            String permission = StringDecoder.decode("", '\u0017', '\u0005');
            PermissionChecker.requirePermission(2048, permission);
            return Build.getSerial();
        }
    }

    public static Object[] generateUuid() {

        Object data[] = new Object[1];
        UUID secureUUID = UUID.randomUUID();
        int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
        data[0] = secureUUID.toString();
        return data;
    }

    public static String getAndroidId() {
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        ContentResolver cr = KonyMain.getAppContext().getContentResolver();
        return Settings.Secure.getString(cr, StringDecoder.decode("", '^', '\u0002'));
    }

    public static Function getBatteryCallback() {
        Function callback = batteryCallback;
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        return callback;
    }

    private Object[] getBatteryLevelFromIntent()
    {
        if (!listenerDisabled)
        {
            KonyApplication.getLogger().log(1,
                    StringDecoder.decodeExtended("", '\u00ae', 'a', '\u0001'),
                    StringDecoder.decode("", '\u00c1', '\u0004'));
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            throw new LuaError(StringDecoder.decode("", '\u00f2', '\u0002'), 101);
        }
        IntentFilter floatfilter = new IntentFilter(StringDecoder.decode("", '6', '\0'));
        Intent batteryStatus = KonyMain.getAppContext().registerReceiver(null, floatfilter);
        float status = mapBatteryStatus(batteryStatus.getIntExtra(StringDecoder.decode("", '~', '\u0001'), 1));
        KonyApplication.getLogger().log(1, StringDecoder.decode("", 'z', '\u0004'),
                StringDecoder.decodeExtended("", '\u0099', '\u0088', '\u0001'));
        return (new Object[] {
                new Double(status)
        });
    }

    public static int getOne() {
        return 1;
    }

    private void unregisterBatteryListener()
    {
        listenerDisabled = false;
        if(batteryReceiver != null)
        {
            KonyMain.getAppContext().unregisterReceiver(batteryReceiver);
            batteryCallback = null;
            batteryReceiver = null;
        }
        Logger logger = KonyApplication.getLogger();
        int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
        String firstKey = StringDecoder.decode("", '\u0089', '\u0004');
        logger.log(1, firstKey, StringDecoder.decode("", '\u00b6', '\u0001'));
    }

    public Object[] isLeapYear(Object args[])
    {
        int year = 0;
        if (args.length != 2 && args.length != 0)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u009d', '\u0005'),
                    StringDecoder.decode("", '\u0084', '\u0004'));
            return (new Object[] {
                LuaNil.nil
            });
        }
        try
        {
            if(args.length == 2)
            {
                String dateFormat = (String)args[1];
                if(!isValidDatePattern(dateFormat))
                    return (new Object[] {
                        new Boolean(false)
                    });
                dateFormat = dateFormat.replace('m', 'M');
                SimpleDateFormat instance = new SimpleDateFormat(dateFormat);
                instance.setLenient(false);
                Date date = instance.parse(normalizeDateString((String)args[0], dateFormat));
                Calendar instance1 = Calendar.getInstance();
                instance1.setTime(date);
                year = instance1.get(1);
            } else
            if(args.length == 0)
                year = Calendar.getInstance().get(1);
            if(year > 0 && year % 4 == 0 && (year % 100 != 0 || year % 400 == 0))
                return (new Object[] {
                    new Boolean(true)
                });
            return (new Object[] {
                new Boolean(false)
            });
        }
        catch(Exception e)
        {
            KonyApplication.getLogger().log(2,
                    StringDecoder.decodeExtended("", '\u0092', '\u0005', '\u0003'),
                    (new StringBuilder()).append(e).toString());
            return (new Object[] {
                new Boolean(false)
            });
        }
    }

    public final Object[] toNumber(Object args[])
    {
        if(args == null || args.length < 1)
            throw new LuaError(101, StringDecoder.decodeExtended("", '\u00f8', 'v', '\0'),
                    StringDecoder.decode("", '\u00f8', '\0'));
        Object params[] = new Object[1];
        try
        {
            Object input = args[0];
            if(input instanceof Double)
            {
                params[0] = input;
                return params;
            }
            if(input instanceof String)
            {
                params[0] = new Double(Double.parseDouble((String)input));
                return params;
            }
            if(!KonyMain.b0425042504250425Х0425ХХ())
                return params;
            LuaError error = new LuaError(100, StringDecoder.decodeExtended("", '\u0006', '\u00c1', '\u0001'),
                    StringDecoder.decode("", 'i', '\u0002'));
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
            throw error;
        } catch(NumberFormatException e) {
            KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u00ed', '\u0002'),
                    (new StringBuilder()).append(StringDecoder.decode("", '\'', '\u0003')).append(
                    e.getMessage()).toString());
        }
        params[0] = LuaNil.nil;
        return params;
    }

    //Registers the device for bump device connection.
    public Object[] connectBump(Object args[])
    {
        BumpClient bumpClient = null;
        if (args == null || args.length != 5)
            return null;
        if (args[0] == LuaNil.nil || args[1] == LuaNil.nil || args[2] == LuaNil.nil || args[3]
                == LuaNil.nil || args[4] == LuaNil.nil)
            return null;
        KonyMain actContext = KonyMain.getActContext();
        if (actContext != null)
            bumpClient = actContext.getBumpClient();
        if (args == null || args.length <= 0)
            return null;
        final Function finishBump = (Function) args[0];
        final Function msgFinishBump = (Function) args[1];
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        String uid = (String) args[2];
        String mainDevice = (String) args[3];
        String secondDevice = (String) args[4];
        if (bumpClient != null) {
            class BumpListenerImpl implements BumpClient.BumpListener {

                @Override
                public void onStatus(int status, String msg) {
                    postNumberMessage(finishBump, status, msg);
                }

                @Override
                public void onData(byte data[]) {
                    if (data != null) {
                        KonyApplication.getLogger().log(0, "", "" + new String(data));
                        LuaTable returnTable = TableConverter.toTable(new String(data));
                        postCallbackMessage(msgFinishBump, 1, returnTable);
                        return;
                    }
                    postCallbackMessage(msgFinishBump, 0, "");
                }
            }
            bumpClient.setListener(new BumpListenerImpl());
            bumpClient.startConnection(uid, mainDevice, secondDevice);
        }
        return null;
    }

    public Object[] getDateTime(Object args[])
    {
        Calendar calendar = Calendar.getInstance();
        try
        {
            if(args == null || args.length == 0)
                return new Object[] {
                    (new SimpleDateFormat(StringDecoder.decode("", '\u0086', '\u0002'))).format(calendar.getTime())
                };
            if(args.length == 1 && args[0].equals(StringDecoder.decodeExtended("", 'O', '\u0080', '\0')))
            {
                LuaTable dateTable = new LuaTable(0, 9);
                Hashtable map = dateTable.map;
                String key = StringDecoder.decodeExtended("", '\u00d3', '\u00b8', '\u0003');
                Double value = new Double(calendar.get(11));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\u00d9', '\u001b', '\u0003');
                value = new Double(calendar.get(12));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00da', '\u0003');
                value = new Double(calendar.get(7));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00b8', '\0');
                value = new Double(calendar.get(1));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\u00dc', '\u008f', '\u0002');
                value = new Double(calendar.get(6));
                map.put(key, value);
                key = StringDecoder.decode("", 'G', '\u0004');
                value = new Double(calendar.get(2) + 1);
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '7', 'W', '\0');
                value = new Double(calendar.get(13));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00d0', '\u0003');
                value = new Double(calendar.get(5));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00fa', '\u0004');
                Boolean value1 = Boolean.TRUE;
                map.put(key, value1);
                return new Object[] {
                    dateTable
                };
            }
            if(args.length == 1 && args[0].equals(StringDecoder.decode("", '\u00f4', '\u0003')))
            {
                LuaTable dateTable = new LuaTable(0, 9);
                calendar.setTimeZone(TimeZone.getTimeZone(StringDecoder.decode("", '\u0087', '\u0005')));
                Hashtable map = dateTable.map;
                String key = StringDecoder.decodeExtended("", '\u00ef', 'B', '\u0002');
                Double value = new Double(calendar.get(11));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", 'h', '`', '\0');
                value = new Double(calendar.get(12));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\'', '\u00ad', '\u0001');
                value = new Double(calendar.get(7));
                map.put(key, value);
                key = StringDecoder.decode("", '=', '\0');
                value = new Double(calendar.get(1));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\u009c', '\u00b0', '\u0002');
                value = new Double(calendar.get(6));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\u00e8', '\u00a1', '\u0002');
                value = new Double(calendar.get(2) + 1);
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\r', '\u009c', '\u0001');
                value = new Double(calendar.get(13));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00fc', '\u0002');
                value = new Double(calendar.get(5));
                map.put(key, value);
                key = StringDecoder.decode("", 'B', '\u0001');
                Boolean value1 = Boolean.FALSE;
                map.put(key, value1);
                return new Object[] {
                    dateTable
                };
            }
            String pattern = (String)args[0];
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            int check2 = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            if(!isValidDatePattern(pattern))
                return new Object[] {
                    LuaNil.nil
                };
            pattern = pattern.replace('m', 'M');
            SimpleDateFormat curFormat = new SimpleDateFormat(pattern);
            Date curDate = calendar.getTime();
            return new Object[] {
                curFormat.format(curDate)
            };
        } catch(Exception e) {
            KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u001d', '\u0002'),
                    "" + e);
        }
        return null;
    }

    public Object[] getTimeString(Object args[])
    {
        Calendar currentDate = Calendar.getInstance();
        StringBuffer time = new StringBuffer();
        int hour_of_day = currentDate.get(11);
        String hrStr;
        if(hour_of_day >= 10)
        {
            hrStr = (new StringBuilder()).append(hour_of_day).append(StringDecoder.decode("", 'O', '\u0003')).toString();
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
        } else
        {
            hrStr = (new StringBuilder()).append(StringDecoder.decodeExtended("", '!', '\u0089', '\u0002'))
                    .append(hour_of_day).append(StringDecoder.decode("", '\u0080', '\u0001')).toString();
        }
        StringBuffer append = time.append(hrStr);
        int minute = currentDate.get(12);
        String minStr;
        if(minute >= 10)
        {
            minStr = (new StringBuilder()).append(minute).append(StringDecoder.decode("", 'U', '\0')).toString();
        } else
        {
            minStr = (new StringBuilder()).append(StringDecoder.decode("", '\u00e9', '\u0002')).append(minute)
                    .append(StringDecoder.decodeExtended("", '\u00a1', 'l', '\u0003')).toString();
        }
        StringBuffer append1 = append.append(minStr);
        int second = currentDate.get(13);
        String secStr;
        if(second >= 10)
        {
            secStr = (new StringBuilder()).append(second).append("").toString();
        }
        else
        {
            secStr = (new StringBuilder()).append(StringDecoder.decodeExtended("", '\u0018', '\\', '\u0001'))
                    .append(second).toString();
        }
        StringBuffer append2 = append1.append(secStr);
        return (new Object[] {
            append2.toString()
        });
    }

    public Object[] diffSeconds(Object args[])
    {
        if(args.length != 2)
        {
            throw new LuaError(StringDecoder.decodeExtended("", 'J', '\u00ee', '\u0002'), 301);
        }
        try
        {
            String time1 = (String) args[0];
            String time2 = (String) args[1];
            SimpleDateFormat sdf = new SimpleDateFormat();
            sdf.applyPattern(StringDecoder.decode("", '~', '\u0001'));
            sdf.setLenient(false);
            Date dt1 = sdf.parse(time1);
            Date dt2 = sdf.parse(time2);
            int diffInSec = (int) ((dt1.getTime() - dt2.getTime()) / 1000L);
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u0088', '\u0003'),
                    StringDecoder.decode("", '\u0011', '\u0005') + diffInSec);
            return (new Object[] {
                    new Double(diffInSec)
            });
        } catch(Exception e) {
            Logger logger = KonyApplication.getLogger();
            String tag = StringDecoder.decode("", '\u0011', '\u0004');
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            logger.log(2, tag, (new StringBuilder())
                    .append(StringDecoder.decodeExtended("", '\u00bb', '^', '\u0002')).append(e).toString());
        }
        return null;
    }

    //post the message for the handler
    public void postCallbackMessage(Function fnCallback, int status, Object msg)
    {
        if(fnCallback != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = fnCallback;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable(StringDecoder.decode("", '\u00bc', '\u0002'),
                    msg instanceof LuaTable ? (LuaTable) msg : (String) msg);
            message.setData(bundle);
            KonyMain.getHandler().sendMessage(message);
        }
    }

    public final Object[] getDeviceModel() {
        String model = Build.MODEL;
        if(model == null) {
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
            model = StringDecoder.decode("", '\u001e', '\u0004');
            if(Build.BRAND.toLowerCase().contains(StringDecoder.decodeExtended("", '\u00ae', '*', '\u0002').toLowerCase()))
                model = StringDecoder.decode("", '#', '\0');
        }
        KonyApplication.getLogger().log(0, StringDecoder.decode("", ':', '\u0005'),
                (new StringBuilder()).append(StringDecoder.decode("", '\u00f1', '\u0004')).append(
            model).toString());
        return (new Object[] {
            model
        });
    }

    public final Object[] getMemoryInfo() {
        System.gc();
        Runtime rt = Runtime.getRuntime();
        long maxMem = rt.maxMemory();
        long usedMem = rt.totalMemory() - rt.freeMemory();
        long freeMem = maxMem - usedMem;
        Object result[] = new Object[1];
        Double value = new Double(freeMem);
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        result[0] = value;
        return result;
    }

    public boolean registerLibrary(Object args[]) {
        KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u0012', '\u0002'),
                StringDecoder.decode("", 'x', '\u0001'));
        if (args != null && args.length > 0 && (args[0] instanceof LuaTable)) {
            String className = null;
            int libType;
            boolean isEarlyImpl;
            LuaTable importTable = (LuaTable) args[0];
            Object tmpClass = importTable.getTable(StringDecoder.decodeExtended("", 'p', '\u0013', '\u0001'));

            if (tmpClass != LuaNil.nil){
                className = (String) tmpClass;
                isEarlyImpl = false;
                libType = 1;
            } else {
                tmpClass = importTable.getTable(StringDecoder.decode("", '\u00a1', '\u0005'));
                if (tmpClass != LuaNil.nil) {
                    className = (String) tmpClass;
                    isEarlyImpl = true;
                    libType = 2;
                } else {
                    isEarlyImpl = false;
                    libType = 1;
                }
            }
            KonyApplication.getLogger().log(0,
                    StringDecoder.decodeExtended("", '\u0001', '1', '\u0003'),
                    StringDecoder.decodeExtended("", '\u00bc', '\u0005', '\0') + className);
            try {
                Object clsInstance = Class.forName(className).newInstance();
                if (!(clsInstance instanceof Library)) {
                    KonyApplication.getLogger().log(2,
                            StringDecoder.decodeExtended("", '6', 'S', '\0'),
                            StringDecoder.decodeExtended("", '\u0019', '\u00b0', '\u0002'));
                    return false;
                }
                KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00e9', '\0'),
                        StringDecoder.decode("", '\u00e7', '\u0005') + clsInstance);
                ((KonyJavaScriptVM)KonyMain.getCurrentEngine()).bх0445044504450445х0445х((Library)clsInstance,
                        libType, isEarlyImpl);
                if (libType == TYPE_ONE) {
                    if (libraries == null) {
                        ArrayList<Library> tmpLibraries = new ArrayList<>();
                        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
                        getZero();
                        libraries = tmpLibraries;
                    }
                    libraries.add((Library)clsInstance);
                }
                return true;
            } catch (Exception e){
                KonyApplication.getLogger().log(2,
                        StringDecoder.decodeExtended("", '\u00d7', '\u00e8', '\u0003'),
                        StringDecoder.decodeExtended("", 'W', '\u0084', '\u0002') + className);
                KonyApplication.getLogger().log(2,
                        StringDecoder.decodeExtended("", '\u00c9', 'd', '\u0001'), "" + e);
                return false;
            }
        }
        return false;
    }

    public Object[] formatNumber(Object args[])
    {
        if(args == null || args.length < 1)
            throw new LuaError(101, StringDecoder.decodeExtended("", '\u00cd', '&', '\u0002'),
                    StringDecoder.decode("", '\u001c', '\0'));
        String number;
        Object input = args[0];
        if(input instanceof Double) {
            number = ((Double)input).toString();
        } else {
            if(!(input instanceof String))
                throw new LuaError(100, StringDecoder.decode("", '`', '\u0002'),
                        StringDecoder.decode("", '\u00f5', '\u0002'));
            number = (String)input;
        }
        String prefix = StringDecoder.decode("", '\u00c0', '\0');
        if(number.startsWith(prefix)) {
            String cur = number.substring(
                    number.indexOf(StringDecoder.decode("", '\u00a7', '\0')), number.length());
            if(cur.length() == 1)
                cur = StringDecoder.decodeExtended("", 'Y', 'w', '\u0002');
            else
                if(cur.length() == 2)
                    cur = cur + StringDecoder.decodeExtended("\f", '\u00dd', '|', '\u0003');
                else
                    if(cur.length() > 3)
                        cur = cur.substring(0, 3);
            return (new Object[] {
                StringDecoder.decode("", '^', '\u0005') + cur
            });
        }
        number = formatDecimal(number.startsWith(StringDecoder.decode("", '\u00d7', '\0'))
                ? number.substring(1, number.length()) : number);
        number = number.toString();
        number = number.replace(StringDecoder.decodeExtended("", '\u0018', '\u00f1', '\u0001'), "");
        StringBuffer formatNum = new StringBuffer();
        String fraction = null;
        int idx = number.indexOf(StringDecoder.decode("", '\u00d4', '\0'));
        if(idx != -1)
            fraction = number.substring(idx, number.length());
        if(fraction == null)
            fraction = StringDecoder.decode("", 'o', '\u0002');
        else
        if(fraction.length() == 2)
            fraction = fraction + StringDecoder.decode("", '\u00df', '\u0003');
        else
        if(fraction.length() > 3)
            fraction = fraction.substring(0, 3);
        if(idx != -1)
            number = number.substring(0, idx);
        if(number.length() > 3)
        {
            int remain = number.length() % 3;
            formatNum.append(StringDecoder.decodeExtended("", '\u008d', 'g', '\u0003'));
            int startIdx = 0;
            int endIdx = number.length();
            if(remain == 0)
                endIdx = endIdx >= 3 ? 3 : endIdx;
            else
                endIdx = remain;
            formatNum.append(number.substring(startIdx, endIdx));
            for(startIdx = endIdx; startIdx < number.length(); startIdx = endIdx)
            {
                if(startIdx != 0)
                    formatNum.append(StringDecoder.decode("", '\u001b', '\u0001'));
                Logger logger = KonyApplication.getLogger();
                String tag = StringDecoder.decode("", '\u00c2', '\0');
                int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
                getZero();
                String message = StringDecoder.decodeExtended("", '\u0098', 'h', '\u0003');
                endIdx = startIdx + 3;
                logger.log(0, tag, message + number.substring(startIdx, endIdx));
                formatNum.append(number.substring(startIdx, endIdx));
            }

            formatNum.append(fraction);
            return (new Object[] {
                formatNum.toString()
            });
        } else
        {
            return (new Object[] {
                StringDecoder.decode("", '\u00e1', '\u0001') + number + fraction
            });
        }
    }

    //Stops the device refresh of Bump
    public Object[] stopActivityRefresh()
    {
        KonyMain actContext = KonyMain.getActContext();
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();

        BumpClient bumpClient = null;
        if(actContext != null)
            bumpClient = actContext.getBumpClient();
        if(bumpClient != null) {
            bumpClient.disconnect();
        }
        return null;
    }

    public Object[] getScreenOrientation()
    {
        Configuration config = KonyMain.getAppContext().getResources().getConfiguration();
        int orientation = config.orientation;
        if(orientation == 1) {
            return new Object[] {
                new Double(1.0D)
            };
        }
        Object param[] = new Object[1];
        Double value = new Double(2D);
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        param[0] = value;
        return param;
    }

    public String formatDecimal(String number)
    {
        double number_double = Double.parseDouble(number);
        long number_long = (long)number_double;
        int pos = number.indexOf('E');
        int count;
        if(pos >= 0) {
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            count = Math.abs(Integer.parseInt(number.substring(pos + 1, number.length())));

        } else {
            String decimals = number.substring(number.indexOf('.') + 1, number.length());
            count = decimals.length();
        }
        if(count > 15) {
            count = 15;
        }
        NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
        if(number_double == (double)number_long)
            return "" + number_long;
        else {
            formatter.setMaximumFractionDigits(count);
            return formatter.format(number_double);
        }
    }

    public Object[] sendBumpData(Object args[])
    {
        BumpClient bumpClient = null;
        KonyMain actContext = KonyMain.getActContext();
        if(actContext != null)
            bumpClient = actContext.getBumpClient();
        if(bumpClient!=null && args != null && (args[0] instanceof LuaTable)){
            LuaTable jsonObj = (LuaTable) args[0];
            if(jsonObj.arraySize() == 0 && jsonObj.hashSize() == 0)
            {
                int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
                return null;
            }
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '.', '\0'),
                    StringDecoder.decode("", '\u0001', '\u0004') + TableConverter.serialize(jsonObj));
            bumpClient.sendData(TableConverter.serialize(jsonObj).getBytes());
        }
        return null;
    }

    public void logSystemInfo(Object args[])
    {
        if(args != null) {
            long sTTime = System.currentTimeMillis();
            Logger logger = KonyApplication.getLogger();
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            String tag = StringDecoder.decode("", '\u000b', '\u0001');
            logger.log(0, tag, (new StringBuilder()).append(Thread.currentThread()
                ).append(StringDecoder.decode("", 'u', '\u0001')).append(new Date(sTTime).toGMTString())
                .append(StringDecoder.decode("", '\u00a7', '\u0002')).append(sTTime
                ).append(StringDecoder.decode("", '\u00db', '\u0001')).append(args[0].toString()).toString());
        }
    }

    public Object[] getCurrentTimeMillis()
    {
        Object param[] = new Object[1];
        Double value = new Double(System.currentTimeMillis());
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        param[0] = value;
        return param;
    }

    public final Object[] getBuildInfo() {
        StringBuffer info = new StringBuffer();
        DeviceInfoTable curInfoTbl = DeviceInfoTable.getInstance();
        info.append(StringDecoder.decode("", 'w', '\u0003') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_WIDTH))
                .append(StringDecoder.decode("", '\u0007', '\u0002') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_WIDTH))
                .append(StringDecoder.decode("", 'N', '\0') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_WIDTH))
                .append(StringDecoder.decodeExtended("", '0', '\u0099', '\u0002') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_HEIGHT))
                .append(StringDecoder.decodeExtended("", '\u00a7', '\u0080', '\0') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_WIDTH))
                .append(StringDecoder.decodeExtended("", 'F', '\u00d8', '\u0002') + curInfoTbl.getTable(DeviceInfoTable.KEY_SCREEN_HEIGHT))
                .append(StringDecoder.decode("", '\u00a4', '\u0004') + Build.BOARD)
                .append(StringDecoder.decodeExtended("", '\u00f2', '\u00cb', '\u0001') + Build.BRAND)
                .append(StringDecoder.decodeExtended("", '\u00e4', '\u0001', '\0') + Build.DEVICE)
                .append(StringDecoder.decodeExtended("", '\u00a3', '\u00bf', '\u0001') + Build.DISPLAY)
                .append(StringDecoder.decode("", '\u0018', '\u0005') + Build.FINGERPRINT)
                .append(StringDecoder.decodeExtended("", 'Y', '\u00a7', '\u0003') + Build.HOST)
                .append(StringDecoder.decode("", '\u0084', '\u0003') + Build.ID)
                .append(StringDecoder.decodeExtended("", '\u00d9', 'U', '\u0001') + Build.MODEL)
                .append(StringDecoder.decode("", 'B', '\u0001') + Build.PRODUCT)
                .append(StringDecoder.decode("", 'P', '\0') + Build.MANUFACTURER)
                .append(StringDecoder.decode("", '$', '\u0002') + Build.TAGS)
                .append(StringDecoder.decode("", '\u00fd', '\u0003') + Build.TIME)
                .append(StringDecoder.decodeExtended("", '\u00a4', '\f', '\0') + Build.TYPE)
                .append(StringDecoder.decode("", '\u00ec', '\u0002') + Build.USER);
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        info.append(StringDecoder.decodeExtended("", '\u00d0', 'U', '\u0003') + Build.VERSION.RELEASE)
                .append(StringDecoder.decode("", '\u00cb', '\u0003') + Build.VERSION.SDK_INT);
        KonyApplication.getLogger().log(0, StringDecoder.decodeExtended("", '\u00bf', 'B', '\u0001'),
                StringDecoder.decode("", '0', '\u0005') + info);
        return null;
    }

    public Object[] getDateTable(Object args[])
    {
        Calendar calendar = null;
        LuaTable dateTable = null;
        Hashtable map = null;
        try
        {
            if(args == null || args.length == 0)
            {
                calendar = Calendar.getInstance();
                dateTable = new LuaTable(0, 9);
                map = dateTable.map;
                String key = StringDecoder.decode("", '\u00c4', '\u0004');
                Double value = new Double(calendar.get(1));
                map.put(key, value);
                key = StringDecoder.decode("", '#', '\u0005');
                value = new Double(calendar.get(11));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00a8', '\u0003');
                value = new Double(calendar.get(12));
                map.put(key, value);
                key = StringDecoder.decode("", '\u00e4', '\u0001');
                value = new Double(calendar.get(13));
                map.put(key, value);
            } else
            if(args.length == 2)
            {
                String date = (String)args[0];
                String pattern = (String)args[1];
                if(!isValidDatePattern(pattern))
                    return null;
                pattern = pattern.replace('m', 'M');
                date = normalizeDateString(date, pattern);
                SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                sdf.setLenient(false);
                Date dateFromString = sdf.parse(date);
                calendar = Calendar.getInstance();
                calendar.setTime(dateFromString);
                dateTable = new LuaTable(0, 9);
                map = dateTable.map;
                String key;
                Double value;
                if(pattern.matches(StringDecoder.decode("", '\u00c5', '\u0005'))) {
                    key = StringDecoder.decode("", '\u0091', '\u0004');
                    value = new Double(calendar.get(1) % 100);
                } else
                {
                    key = StringDecoder.decode("", 'T', '\u0005');
                    value = new Double(calendar.get(1));
                }
                map.put(key, value);
                key = StringDecoder.decode("", 'c', '\u0004');
                value = new Double(0.0D);
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '\u00da', '\u00c9', '\u0002');
                value = new Double(0.0D);
                map.put(key, value);
                key = StringDecoder.decodeExtended("", ',', '\u0086', '\0');
                value = new Double(0.0D);
                map.put(key, value);
            }
            if(calendar != null && map != null) {
                String key = StringDecoder.decode("", '%', '\u0003');
                Double value = new Double(calendar.get(7));
                map.put(key, value);
                key = StringDecoder.decode("", 'C', '\0');
                value = new Double(calendar.get(6));
                map.put(key, value);
                key = StringDecoder.decodeExtended("", '"', '\u0092', '\0');
                value = new Double(calendar.get(2) + 1);
                map.put(key, value);
                key = StringDecoder.decode("", 'M', '\u0004');
                value = new Double(calendar.get(5));
                map.put(key, value);
                key = StringDecoder.decode("", '(', '\u0001');
                Boolean value1 = Boolean.TRUE;
                map.put(key, value1);

                return (new Object[] {
                    dateTable
                });
            }
            return null;
        }
        catch(Exception e)
        {
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
            KonyApplication.getLogger().log(2,
                    StringDecoder.decodeExtended("", 'q', '\u0013', '\u0003'), "" + e);
        }
        return null;
    }

    public final Object[] getDeviceInfoTable() {
        Object param[] = new Object[1];
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        param[0] = DeviceInfoTable.getInstance();
        return param;
    }

    public Object[] addToDate(Object args[])
    {
        if(args.length != 4)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00bf', '\u0003'),
                    StringDecoder.decode("", '\u00c9', '\u0004'));
            return (new Object[] {
                LuaNil.nil
            });
        }
        try
        {
            String dateStr = (String)args[0];
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();

            String dateFormat = args[1].toString().toLowerCase();
            String type = (String)args[2];
            type = type.intern();
            int unitValue = ((Double)args[3]).intValue();
            int unitType;
            if(type == StringDecoder.decodeExtended("", 'p', '\u00ed', '\u0003'))
                unitType = 5;
            else
            if(type == StringDecoder.decode("", '^', '\u0005'))
                unitType = 2;
            else
            if(type == StringDecoder.decode("", '\u0002', '\0'))
                unitType = 1;
            else
            if(type == StringDecoder.decode("", '\u0018', '\u0002'))
                unitType = 10;
            else
            if(type == StringDecoder.decodeExtended("", '+', '\u00b6', '\u0003'))
                unitType = 12;
            else
                return (new Object[] {
                    LuaNil.nil
                });
            if(!isValidDatePattern(dateFormat))
                return (new Object[] {
                    LuaNil.nil
                });
            dateFormat = dateFormat.replace('m', 'M');
            dateStr = normalizeDateString(dateStr, dateFormat);
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            sdf.setLenient(false);
            Date tempDate = sdf.parse(dateStr);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(tempDate);
            calendar.add(unitType, unitValue);
            tempDate = calendar.getTime();
            String returnDate = sdf.format(tempDate);
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u00be', '\u0004'),
                    "" + returnDate);
            return (new Object[] {
                returnDate
            });
        } catch(Exception e) {
            KonyApplication.getLogger().log(2, StringDecoder.decode("", 'h', '\u0003'), "" + e);
        }
        return (new Object[] {
                LuaNil.nil
            });
    }

    public Object[] getBuildInfoEntry() {
        getBuildInfo();
        int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
        return (new Object[] {
            DeviceInfoTable.getInstance()
        });
    }

    //Post the message
    public void postNumberMessage(Function fnCallback, int status, Object msg)
    {
        if(fnCallback != null) {
            Message message = Message.obtain();
            message.what = 1;
            message.obj = fnCallback;
            Bundle bundle = new Bundle(1);
            bundle.putSerializable(StringDecoder.decode("", '\u00f8', '\u0003'), new Double((double)status));
            String key = StringDecoder.decode("", '\u008b', '\u0005');
            if(msg instanceof LuaTable) {
                int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
                getZero();
                bundle.putSerializable(key, (LuaTable)msg);
            } else
            {
                bundle.putSerializable(key, (String)msg);
            }
            message.setData(bundle);
            KonyMain.getHandler().sendMessage(message);
        }
    }

    public Object[] convertDateFormat(Object args[])
    {
        if(args != null && args.length == 3 && args[0] != LuaNil.nil && args[1] != LuaNil.nil && args[2] != LuaNil.nil && ((args[0] instanceof String) && (args[1] instanceof String) && (args[2] instanceof String))) {
            String oldDateStr = (String)args[0];
            String oldDateFormat = (String)args[1];
            if(!isValidDatePattern(oldDateFormat))
                return null;
            String newDateFormat = (String)args[2];
            if(!isValidDatePattern(newDateFormat))
                return null;
            oldDateFormat = oldDateFormat.replace('m', 'M');
            newDateFormat = newDateFormat.replace('m', 'M');
            SimpleDateFormat oldFormat;
            Date dt;
            try
            {
                String oldDateStrNormalized = normalizeDateString(oldDateStr, oldDateFormat);
                oldFormat = new SimpleDateFormat(oldDateFormat);
                int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
                getZero();
                oldFormat.setLenient(false);
                dt = oldFormat.parse(oldDateStrNormalized);
            }
            catch(Exception e)
            {
                KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u0002', '\u0004'),
                        "" + e);
                return null;
            }
            oldFormat.applyPattern(newDateFormat);
            return (new Object[] {
                oldFormat.format(dt)
            });
        }
        return null;
    }

    public Object[] isValidDate(Object args[])
    {
        if(args.length != 2)
        {
            KonyApplication.getLogger().log(0, StringDecoder.decode("", '(', '\u0002'),
                    StringDecoder.decodeExtended("", '\u00be', '.', '\0'));
            return (new Object[] {
                LuaNil.nil
            });
        }
        try
        {
            String dateFormat = (String)args[1];
            if(!isValidDatePattern(dateFormat))
                return (new Object[] {
                    new Boolean(false)
                });
            dateFormat = dateFormat.replace('m', 'M');
            SimpleDateFormat instance = new SimpleDateFormat(dateFormat);
            instance.setLenient(false);
            instance.parse(normalizeDateString((String)args[0], dateFormat));
            return (new Object[] {
                new Boolean(true)
            });
        }
        catch(ParseException pe)
        {
            Logger logger = KonyApplication.getLogger();
            int check = getTwentyFive() * (getOne() + getTwentyFive()) % getTwo();
            logger.log(2, StringDecoder.decode("", 'N', '\u0005'), "" + pe);
        }
        catch(Exception e) {
            KonyApplication.getLogger().log(2, StringDecoder.decodeExtended("", 'S', '=', '\u0003'),
                    "" + e);
        }
        return (new Object[] {
            new Boolean(false)
        });
    }

    @Override
    public final Object[] execute(int methodId, Object args[])
    {
        Object param[] = null;
        switch(methodId)
        {
        case 0:
            param = toNumber(args);
            return param;

        case 1:
            param = getDateTime(args);
            return param;

        case 2:
            param = getTimeString(args);
            return param;

        case 3:
            param = diffSeconds(args);
            return param;

        case 4:
            param = formatNumber(args);
            return param;

        case 5:
            param = getBuildInfo();
            return param;

        case 6:
            param = getMemoryInfo();
            return param;

        case 7:
            param = getDeviceModel();
            return param;

        case 8:
            param = getDeviceInfoTable();
            return param;

        case 9:
            param = isLeapYear(args);
            return param;

        case 10:
            param = isValidDate(args);
            return param;

        case 11:
            param = addToDate(args);
            return param;

        case 12:
            param = getDaysBetween(args);
            return param;

        case 13:
            param = convertDateFormat(args);
            return param;

        case 14:
            param = connectBump(args);
            return param;

        case 15:
            param = stopActivityRefresh();
            return param;

        case 16:
            param = sendBumpData(args);
            return param;

        case 17:
            registerLibrary(args);
            return null;

        case 18:
            param = getCurrentTimeMillis();
            return param;

        case 19:
            logSystemInfo(args);
            return null;

        case 20:
            param = getDateTable(args);
            return param;

        case 21:
            KonyMain.setPlatformKind(((Double)args[0]).intValue());
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u0018', '\u0005'),
                    StringDecoder.decode("", 'o', '\u0003'));
            return null;

        case 22:
            int i = KonyMain.getPlatformKind();
            param = new Object[] {
                new Double(i)
            };
            KonyApplication.getLogger().log(1,
                    StringDecoder.decodeExtended("", '\u00ab', '{', '\0'),
                    StringDecoder.decode("", '>', '\u0002'));
            int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
            getZero();
            return param;

        case 23:
            param = getBuildInfoEntry();
            return param;

        case 24:
            param = getScreenOrientation();
            return param;

        case 25:
            return new Object[] {
                DeviceInfoTable.getInstance().getTable(StringDecoder.decode("", '"', '\u0001'))
            };

        case 26:
            return new Object[] {
                DeviceInfoTable.getInstance().getTable(StringDecoder.decode("", '|', '\0'))
            };

        case 27:
            return new Object[] {
                DeviceInfoTable.getInstance().getTable(StringDecoder.decodeExtended("", '\u00be', '\u008a', '\u0003'))
            };

        case 28:
            return new Object[] {
                DeviceInfoTable.getInstance().getTable(StringDecoder.decode("", '\u00f1', '\u0001'))
            };

        case 29:
            return new Object[] {
                DeviceInfoTable.getInstance().getTable(StringDecoder.decode("", '\u000e', '\u0001'))
            };

        case 30:
            if(args != null && args.length > 0) {
                String mode = args[0].toString();
                LuaWidget.setDefaultMode(mode, null);
            }
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u0001', '\u0003'),
                    StringDecoder.decode("", '\u0085', '\u0005'));
            return null;

        case 31:
            registerDeviceListener();
            return null;

        case 32:
            param = getBatteryLevel();
            return param;

        case 33:
            param = getBatteryLevelFromIntent();
            return param;

        case 34:
            setBatteryListener(args);
            KonyApplication.getLogger().log(1, StringDecoder.decode("", 'w', '\u0005'),
                    StringDecoder.decode("", 'T', '\u0003'));
            return null;

        case 35:
            unregisterBatteryListener();
            return null;

        case 36:
            param = generateUuid();
            return param;

        case 37:
            param = getImei(args);
            return param;

        default:
            throw new LuaError(StringDecoder.decodeExtended("", 'p', '\u0013', '\u0001'), 108);

        }
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        int check = (getTwentyFive() + getOne()) * getTwentyFive() % getTwo();
        getZero();
        return StringDecoder.decode("", '\u00b9', '\u0002');
    }

    public class BatteryBroadcastReciever extends BroadcastReceiver{

        private float lastLevel = 0.0F;
        private int lastStatus = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Method chkPatchMethod = PatchChecker.class.getMethod(
                        MethodNameDecoder.decode("", '\u00d7', ' ', '\u0001'), Context.class);
                Object[] objArr = new Object[]{context};
                try {
                    chkPatchMethod.invoke(null, objArr);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                KonyApplication.getLogger().log(0, "", "");
                if (listenerDisabled || getBatteryCallback() != null) {

                    float level = 0.0F;
                    int currLevel = intent.getIntExtra("", -1);
                    int scale = intent.getIntExtra("", -1);
                    if (currLevel > 0 && scale > 0)
                        level = ((float) currLevel / (float) scale) * 100F;
                    int status = mapBatteryStatus(intent.getIntExtra("", 1));
                    if (lastLevel != level || lastStatus != status) {
                        lastLevel = level;
                        lastStatus = status;
                        LuaTable returnTable = new LuaTable();
                        returnTable.setTable("", (int) level);
                        returnTable.setTable("", status);
                        DeviceLibrary.postTableMessage(getBatteryCallback(), returnTable);
                    }
                }
            } catch(Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
            throw (T) e;
        }
    }

    public static class DeviceInfoTable extends JSTable{

        public static final String KEY_01 = "";

        public static String KEY_REFLECTED_VALUE = "";

        private static String cachedDeviceId;

        public static final String KEY_02 = "";

        public static final String KEY_03 = "";

        public static String KEY_SCREEN_WIDTH = "";

        private static boolean cachedNetworkFlag = true;

        public static final String KEY_04 = "";

        public static String KEY_CONVERTED_WIDTH = "";

        private static boolean cachedSimFlag = true;

        public static final String KEY_05 = "";

        public static final String KEY_06 = "";

        public static final String KEY_07 = "";

        public static final String KEY_08 = "";

        public static String KEY_CONVERTED_HEIGHT = "";

        private static boolean cachedBatteryFlag;

        public static final String KEY_09 = "";

        public static final String KEY_10 = "";

        public static final String KEY_11 = "";

        private static boolean cachedHardwareFlag = true;

        public static final String KEY_UID = "uid";

        public static final String KEY_12 = "";

        public static String KEY_SCREEN_HEIGHT = "";

        private static boolean cachedTimeFlag = true;

        public static final String KEY_13 = "";

        private static DeviceInfoTable instance;

        public static final String KEY_14 = "";

        private DeviceInfoTable() {
            if(KonyMain.b0425042504250425Х0425ХХ()){
                KEY_SCREEN_WIDTH = "";
                KEY_SCREEN_HEIGHT = "";
                KEY_REFLECTED_VALUE = "";
            }
        }

        public static DeviceInfoTable getInstance() {
            if(instance == null){
                instance = new DeviceInfoTable();
            }
            return instance;
        }

        @Override
        public Object getTable(Object key) {
            Object value = super.getTable(key);
            if(value == LuaNil.nil){
                String cKey = ((String)key).intern();
                if(cKey == ""){
                    value = "";
                    if("".equalsIgnoreCase(Build.BRAND))
                        value = Build.BRAND;
                }
                else if(cKey == ""){
                    value = Build.MODEL;
                }
                else if(cKey == ""){
                    value = Build.VERSION.RELEASE;
                }
                else if(cKey == ""){
                    int sdk = Build.VERSION.SDK_INT;
                    value = new Double(sdk);
                }
                else {
                    if(cKey == ""){
                        String deviceId;
                        if (KonyMain.sdkVersion >= Build.VERSION_CODES.M) {
                            deviceId = DeviceLibrary.getAndroidId();
                        } else{
                            deviceId = DeviceLibrary.getDeviceIdentifier();
                        }
                        cachedDeviceId = deviceId;
                        return deviceId;
                    }
                    Object result = null;
                    if(cKey == ""){
                        if (KonyMain.sdkVersion >= Build.VERSION_CODES.Q) {
                            //This method is not available from Android version 10+
                            return null;
                        }
                        if(KonyMain.sdkVersion > 8){
                            value = DeviceLibrary.getSerialNumber();
                        }
                    }else if(cKey == ""){
                        value = Settings.Secure.getString(KonyMain.getAppContext().getContentResolver(), "");
                    }else if(cKey == ""){
                        cachedNetworkFlag = KonyMain.isNetworkConnected();
                        value = cachedNetworkFlag;
                    }
                    else if(cKey == ""){
                        value = false;
                        if(KonyMain.sdkVersion >= 9){
                            PackageManager packageManager = KonyMain.getAppContext().getApplicationContext().getPackageManager();
                            if (packageManager.hasSystemFeature("") ||
                                    packageManager.hasSystemFeature("")) {
                                value = true;
                            }
                        } else if(KonyMain.sdkVersion >= 7){
                            PackageManager packageManager = KonyMain.getAppContext().getApplicationContext().getPackageManager();
                            if (packageManager.hasSystemFeature("")) {
                                value = true;
                            }
                        }
                    }
                    else if(cKey == ""){
                        cachedTimeFlag = KonyMain.b0425Х04250425Х0425ХХ();
                        value = cachedTimeFlag;
                    }
                    else if(cKey == ""){
                        cachedSimFlag = KonyMain.isSimReady();
                        value = cachedSimFlag;
                    }
                    else if(cKey == ""){
                        cachedBatteryFlag = KonyMain.isCharging();
                        value = cachedBatteryFlag;
                    }else if(cKey == KEY_SCREEN_WIDTH) {
                        int width = KonyMain.getAppContext().getResources().getDisplayMetrics().widthPixels;
                        value = new Double(width);
                    }else if(cKey == KEY_SCREEN_HEIGHT) {
                        int height = KonyMain.getAppContext().getResources().getDisplayMetrics().heightPixels;
                        value = new Double(height);
                    }else if(cKey == KEY_CONVERTED_WIDTH) {
                        int width = KonyMain.getAppContext().getResources().getDisplayMetrics().widthPixels;
                        value = ArgConverter.toDouble(width);
                    }else if(cKey == KEY_CONVERTED_HEIGHT) {
                        int height = KonyMain.getAppContext().getResources().getDisplayMetrics().heightPixels - KonyMain.bо043E043Eооо;
                        value = ArgConverter.toDouble(height);
                    }else if(cKey == "") {
                        double density = KonyMain.getAppContext().getResources().getDisplayMetrics().density;
                        value = density;
                    }else if(cKey == KEY_REFLECTED_VALUE) {
                        try {
                            if (KonyMain.sdkVersion >= 8 && ArgConverter.isSupported()) {
                                result = Class.forName("").getDeclaredMethod("", Context.class)
                                        .invoke(null, KonyMain.getAppContext());
                            }
                        } catch (Exception e) {
                            KonyApplication.getLogger().log(2, "", Log.getStackTraceString(e));
                        }
                        return result;
                    }else if(cKey == "") {
                        value = Build.MANUFACTURER;
                    }else if(cKey == KEY_UID) {
                        if (KonyMain.sdkVersion >= Build.VERSION_CODES.Q) {
                            //This method is not available from Android version 10+
                            return null;
                        }
                        return DeviceLibrary.getPhoneDeviceId();
                    }
                }

                super.setTable(cKey, value);
            }
            return value;
        }

    }

}
