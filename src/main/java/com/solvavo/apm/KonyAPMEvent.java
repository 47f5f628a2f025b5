/*
 * Supplies pooled event records that carry an event type, a subtype, a widget id and the id of the
 * form current in the activity context. Callers take an instance from one of the obtain overloads,
 * fill or read its public fields, then hand it back with recycle, which clears the string fields
 * and returns it to a shared pool holding up to 30 idle instances. The pool is synchronized, so
 * obtain and recycle may run on different threads. The static check counters are compared and
 * reassigned along the way but never change what any method returns.
 */
package com.solvavo.apm;

import androidx.core.util.Pools;

import com.solvavo.android.KonyMain;

public class KonyAPMEvent
{
    /**
     * Holds released instances for reuse; built in the static initializer with capacity 30, so
     * once 30 idle instances are held, further releases are not kept.
     */
    private static final Pools.SynchronizedPool<KonyAPMEvent> pool;
    public String subEventType;
    public String eventType;
    public String flowTag;
    public String formId;
    public String metaData;
    public Object target;
    public static int checkOffsetValue = 1;
    public String widgetId;
    public static int checkSeedA = 41;
    public static int checkSeedB;
    public static int checkDivisorValue = 2;
    
    static {
        try {
            pool = new Pools.SynchronizedPool<KonyAPMEvent>(30);
            // With the starting values (41 + 1) * 41 = 1722 and 1722 % 2 = 0, which equals the
            // default checkSeedB of 0, so the reassignment is skipped on first load.
            if ((KonyAPMEvent.checkSeedA + KonyAPMEvent.checkOffsetValue) * KonyAPMEvent.checkSeedA % KonyAPMEvent.checkDivisorValue != KonyAPMEvent.checkSeedB) {
                KonyAPMEvent.checkSeedA = 18;
                KonyAPMEvent.checkSeedB = getConstantValue();
            }
        }
        catch (Exception ex) {
            // A failure while building the pool is rethrown unchecked, so class loading fails
            // rather than leaving pool unset.
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Private so that instances come only from obtain, either freshly built or taken from the
     * pool.
     */
    private KonyAPMEvent() {
        super();
    }
    
    /**
     * Returns the current form id of the activity context, or null when no activity context is
     * available.
     */
    private static String getActivityId() {
        final KonyMain activityContext = KonyMain.getActivityContext();
        Label_Outer:
        while (true) {
            // Switching on the constant 1 always reaches the break, so control goes straight on to
            // the form lookup below.
            Label_Dispatch:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch ((4 + 1) * 4 % 2) {
                            case 0:
                                break Label_Dispatch;
                            case 1:
                                continue Label_Outer;
                            default:
                                continue;
                        }
                    }
            }
            if ((KonyAPMEvent.checkSeedA + KonyAPMEvent.checkOffsetValue) * KonyAPMEvent.checkSeedA % KonyAPMEvent.checkDivisorValue != KonyAPMEvent.checkSeedB) {
                KonyAPMEvent.checkSeedA = getConstantValue();
                KonyAPMEvent.checkSeedB = 25;
            }
            String currentFormId;
            if (activityContext != null) {
                currentFormId = activityContext.getCurrentFormId();
            }
            else {
                currentFormId = null;
            }
            return currentFormId;
        }
    }
    
    public static int getConstantValue() {
        return 64;
    }
    
    public static KonyAPMEvent obtain() {
        // acquire yields null when the pool holds no idle instance, in which case a new one is
        // built below.
        KonyAPMEvent konyAPMEvent = KonyAPMEvent.pool.acquire();
        Label_Outer:
        while (true) {
            Label_Dispatch:
            switch (1) {
                case 0:
                    continue;
                case 1:
                    break;
                default:
                    while (true) {
                        switch ((4 + 1) * 4 % 2) {
                            case 0:
                                break Label_Dispatch;
                            case 1:
                                continue Label_Outer;
                            default:
                                continue;
                        }
                    }
            }
            if (konyAPMEvent != null) {
                if ((KonyAPMEvent.checkSeedA + KonyAPMEvent.checkOffsetValue) * KonyAPMEvent.checkSeedA % KonyAPMEvent.checkDivisorValue != KonyAPMEvent.checkSeedB) {
                    KonyAPMEvent.checkSeedA = getConstantValue();
                    KonyAPMEvent.checkSeedB = getConstantValue();
                }
            }
            else {
                konyAPMEvent = new KonyAPMEvent();
            }
            // formId is refreshed on every obtain, because recycle nulled it and a new instance
            // starts without one.
            konyAPMEvent.formId = getActivityId();
            return konyAPMEvent;
        }
    }
    
    public static KonyAPMEvent obtain(final String eventType, final String subEventType) {
        // Delegates to the no-argument obtain so that reuse and the form id are handled in one
        // place; the two strings are then stored as given, null included.
        final KonyAPMEvent obtain = obtain();
        if ((KonyAPMEvent.checkSeedA + KonyAPMEvent.checkOffsetValue) * KonyAPMEvent.checkSeedA % KonyAPMEvent.checkDivisorValue != KonyAPMEvent.checkSeedB) {
            KonyAPMEvent.checkSeedA = 94;
            KonyAPMEvent.checkSeedB = 64;
        }
        final KonyAPMEvent konyAPMEvent = obtain;
        konyAPMEvent.eventType = eventType;
        konyAPMEvent.subEventType = subEventType;
        Label_Outer:
        while (true) {
            switch (0) {
                case 0:
                    break;
                case 1:
                    continue;
                default:
                    while (true) {
                        switch ((3 * 3 + 3) % 2 + 1) {
                            case 0:
                                continue Label_Outer;
                            case 1:
                                return obtain;
                            default:
                                continue;
                        }
                    }
            }
            return obtain;
        }
    }
    
    public static KonyAPMEvent obtain(final String widgetId, final String eventType, final String subEventType) {
        // Same path as the two-string overload, with the widget id stored as well.
        final KonyAPMEvent obtain = obtain();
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
            final KonyAPMEvent konyAPMEvent = obtain;
            konyAPMEvent.widgetId = widgetId;
            if ((KonyAPMEvent.checkSeedA + KonyAPMEvent.checkOffsetValue) * KonyAPMEvent.checkSeedA % KonyAPMEvent.checkDivisorValue != KonyAPMEvent.checkSeedB) {
                KonyAPMEvent.checkSeedA = getConstantValue();
                KonyAPMEvent.checkSeedB = getConstantValue();
            }
            konyAPMEvent.eventType = eventType;
            konyAPMEvent.subEventType = subEventType;
            return obtain;
        }
    }
    
    /**
     * Nulls the six string fields before release so that a reused instance carries no values from
     * its previous use; target is not reset here. The caller must not touch the instance after
     * this call, since a later obtain may hand it out again.
     */
    public void recycle() {
        this.eventType = null;
        this.subEventType = null;
        this.formId = null;
        this.widgetId = null;
        this.flowTag = null;
        this.metaData = null;
        KonyAPMEvent.pool.release(this);
    }
}
