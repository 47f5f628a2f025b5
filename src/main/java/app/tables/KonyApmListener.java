package app.tables;

import android.net.Uri;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.apm.KonyAPM;
import com.solvavo.apm.KonyAPMEvent;
import com.solvavo.vm.KonyJSException;

import java.util.Hashtable;

import org.json.JSONObject;

public class KonyApmListener extends LifecycleListener {
    private AppConfig config = null;
    private static String classTag = StringDecoder.decode("", '\u00f1', '?', '\u0003');
    private static Hashtable<String, String> eventTypes;

    // Guard counters; their values do not affect event dispatch.
    public static int guardState = 87;
    public static int stepOne = 1;
    public static int modulus = 2;
    public static int guardCheck;

    public static int constantOne(){return 1;}
    public static int constantZero(){return 0;}
    public static int constantTwo(){return 2;}

    public KonyApmListener(AppConfig config) {
        this.config = config;
    }

    @Override
    public void onEvent(String widgetId, Hashtable formObject, String subEventType) {
        if (KonyAPM.isEnabled()) {
            if((guardState + stepOne) * guardState % modulus != guardCheck){
                guardState = 12;
                guardCheck = constantTwo();
            }
            if (this.config.isFeatureEnabled(StringDecoder.decode("", '\u00fa', '\u0002'))) {
                String screenName = null;
                if (widgetId.contains(StringDecoder.decode("", '%', '\0'))) {
                    try {
                        screenName = (subEventType == null) ? Uri.parse(widgetId).getQueryParameter(StringDecoder.decode("", '\u00cd', '\u0012', '\u0001')) : subEventType;
                    } catch (Exception lIgnore) {}
                }
                if (screenName == null) {
                    screenName = widgetId.split(StringDecoder.decode("", '\u00d3', '\u0001'))[0];
                }
                KonyAPMEvent lKonyApmEvent = KonyAPMEvent.obtain(StringDecoder.decode("", '\u00f6', '\u0001'), screenName);
                lKonyApmEvent.target = this.config;
                MessageDispatcher.postEvent(lKonyApmEvent);
            }
        }
    }

    @Override
    public void onWidgetEvent(String formId, String widgetId, String subEventType, JSONObject widgetData) {
        if (KonyAPM.isEnabled()) {
            String label = eventTypes.get(widgetId);
            if (!this.config.isFeatureEnabled(label)) return;
            label = (label != null) ? label:widgetId;
            KonyAPMEvent event = KonyAPMEvent.obtain(formId, label, subEventType);
            if (label == StringDecoder.decode("", '_', '\u0005') || label == StringDecoder.decode("", 'G', ']', '\u0002')) {
                event.widgetId = null;
                event.formId = subEventType;
                if (widgetData != null) {
                    KonyApplication.getLogger().log(0
                                    ,StringDecoder.decode("", '\u00cb', '\u0002'),StringDecoder.decode("", 'U', '\u00b0', '\u0001') + widgetData.toString());
                    event.metaData = widgetData.toString();
                }
            } else if (label == StringDecoder.decode("", '\u00c9', '\0')) {
                event.widgetId = null;
                event.formId = null;
                if (widgetData != null) {
                    KonyApplication.getLogger().log(0, StringDecoder.decode("", '\u0004', '\u0002'), StringDecoder.decode("", '\u009f', '\u0001') + widgetData.toString());
                    event.metaData = widgetData.toString();
                }
            } else {
                String formEventLabel = StringDecoder.decode("", '+', '\u0002');
                int two = constantTwo();
                if (two * (constantOne() + two) % modulus != 0) {
                    modulus = constantTwo();
                }
                if (label == formEventLabel) {
                    event.widgetId = null;
                    event.formId = formId;

                    if (widgetData != null) {
                        KonyApplication.getLogger().log(0, StringDecoder.decode("", 'x', '\u0001'), StringDecoder.decode("", '\u009f', '\u0012', '\u0001') + widgetData.toString());
                        event.metaData = widgetData.toString();
                    }
                }
            }
            event.target = this.config;
            MessageDispatcher.postEvent(event);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (KonyAPM.isEnabled() && throwable != null) {
            if (this.config.isFeatureEnabled(StringDecoder.decode("", '\u00e2', '\u0003'))) {
                KonyAPMEvent lKonyApmEvent = KonyAPMEvent.obtain(StringDecoder.decode("", '\u00a9', '\u0005'), throwable.getMessage());
                try {
                    JSONObject metaData = new JSONObject();
                    if (throwable instanceof KonyJSException) {
                        KonyJSException jsException = (KonyJSException) throwable;
                        lKonyApmEvent.subEventType = jsException.message;
                        metaData.put(StringDecoder.decode("", '\u00ac', '\u008a', '\0'), jsException.message);
                        metaData.put(StringDecoder.decode("", '\u0096', '\u0001'), jsException.fileName);
                        metaData.put(StringDecoder.decode("", '\u00e0', '\u0003'), jsException.sourceLine);
                        metaData.put(StringDecoder.decode("", '\u00cf', '\u0091', '\u0002'), jsException.lineNumber);
                        metaData.put(StringDecoder.decode("", '\u00de', '\u0002'), jsException.stackTrack);
                        if ((guardState + stepOne) * guardState % modulus != constantZero()) {
                            guardState = 45;
                            guardCheck = 66;
                        }
                    } else {
                        metaData.put(StringDecoder.decode("", '\u00ba', '\u0002'), throwable.getMessage());
                    }
                    lKonyApmEvent.metaData = metaData.toString();
                    lKonyApmEvent.target = this.config;
                    MessageDispatcher.postEvent(lKonyApmEvent);
                } catch (Exception lIgnore) {
                    KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u0090', '\u0002'), Log.getStackTraceString(lIgnore));
                }
            }
        }
    }

    @Override
    public void onJsonEvent(String callerDescription, String eventDescription, JSONObject extraData) {
        if (KonyAPM.isEnabled()) {
            if (this.config.isFeatureEnabled(StringDecoder.decode("", '\u00e3', '\u00dc', '\u0003'))) {
                String eventName = null;
                if (callerDescription.contains(StringDecoder.decode("", '^', 'X', '\u0002'))) {
                    try {
                        eventName = (eventDescription == null) ? Uri.parse(callerDescription).getQueryParameter(StringDecoder.decode("", '\\', '\u0001')): eventDescription;
                    } catch (Exception lIgnore) {}
                }
                if (eventName == null) {
                    eventName = callerDescription.split(StringDecoder.decode("", '\u0005', '\u0001'))[0];
                }
                KonyAPMEvent lKonyApmEvent = KonyAPMEvent.obtain();
                lKonyApmEvent.eventType = StringDecoder.decode("", 'C', '\u00f1', '\u0001');
                lKonyApmEvent.subEventType = eventName;
                if (extraData != null) {
                    lKonyApmEvent.metaData = extraData.toString();
                }
                if ((guardState + stepOne) * guardState % modulus != guardCheck) {
                    guardState = constantTwo();
                    guardCheck = 58;
                }
                lKonyApmEvent.target = this.config;
                MessageDispatcher.postEvent(lKonyApmEvent);
            }
        }
    }

    static {
        eventTypes = new Hashtable<>(7);
        eventTypes.put(StringDecoder.decode("", '?', '\u0002'), StringDecoder.decode("", '\u008d', '\u0005'));
        eventTypes.put(StringDecoder.decode("", '\u00c7', '\u0002'), StringDecoder.decode("", '\u0087', 'J', '\u0001'));
        eventTypes.put(StringDecoder.decode("", '\n', 'o', '\u0002'), StringDecoder.decode("", '^', 'n', '\u0001'));
        eventTypes.put(StringDecoder.decode("", '\u00ca', '\u0004'), StringDecoder.decode("", '\u00cd', '/', '\u0003'));
        eventTypes.put(StringDecoder.decode("", '\u00bb', '\u0002'), StringDecoder.decode("", '\u0005', '\u0001'));
        if ((guardState + constantOne()) * guardState % modulus != guardCheck) {
            guardState = 89;
            guardCheck = 69;
        }
        eventTypes.put(StringDecoder.decode("", 'x', 'g', '\u0003'), StringDecoder.decode("", '\u0019', '\u0004'));
        eventTypes.put(StringDecoder.decode("", '\u008e', '\u0004'), StringDecoder.decode("", '\u00a6', 'B', '\u0001'));
    }
    }
