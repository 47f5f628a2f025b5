package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class JasmineReportLibrary implements Library {

    public static final String[] reporterMethods;
    private static String reservedText;
    private static AutomationSession session;
    private static String spareText;
    private static String heldText;
    private static String storedText;
    private static String cachedText;
    private static String extraText;

    public JasmineReportLibrary() {
        session = KonyApplication.getAutomationSession();
    }

    public static AutomationSession getSession() {
        return session;
    }

    static {
        reservedText = "";
        spareText = "";
        extraText = "";
        storedText = "";
        cachedText = "";
        heldText = "";
        reservedText = StringDecoder.decodeChars(reservedText, '\u0019', '\u0003');
        spareText = StringDecoder.decodeChars(spareText, '{', '\u0000');
        extraText = StringDecoder.decodeChars(extraText, '\u00cc', '\u0002');
        storedText = StringDecoder.decodeChars(storedText, '\u00ee', '\u0002');
        cachedText = StringDecoder.decodeChars(cachedText, '@', '\u0002');
        heldText = StringDecoder.decodeChars(heldText, '\n', '\u0005');
        reporterMethods = new String[]{StringDecoder.decodeString("", 'R', '\u0088', '\u0000'), StringDecoder.decodeChars("", '2', '\u0002'), StringDecoder.decodeChars("", '\u001d', '\u0005'), StringDecoder.decodeChars("", '\u00c0', '\u0004'), StringDecoder.decodeChars("", ',', '\u0000')};
    }

    @Override
    public Object[] execute(int methodId, Object[] args) {
        KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u00bb', '\u00ca', '\u0002'), (StringDecoder.decodeChars("", '7', '\u0005') + reporterMethods[methodId]));
        String message;
        switch(methodId) {
            case 3:
                AutomationSession.Timer timer = session.getTimer();
                if (timer != null) {
                    timer.stop();
                }
                break;
            case 4:
                if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof LuaTable) {
                    String[] report = ValueConverter.tableToStrings(args[0]);
                    int firstMarker = ValueConverter.indexOfMarker(report);
                    if (firstMarker != -1) {
                        Object[] specPairs = ValueConverter.parseSpecTables(report, firstMarker);
                        report = ValueConverter.tableToStrings(specPairs[0]);
                    }
                    TouchDispatcher.linkWidgets(report);
                }
                break;
            case 0:
                if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof Double) {
                    int currentSpecIndex = ((Double)args[0]).intValue();
                    ValueConverter.setCurrentIndex(currentSpecIndex);
                    message = StringDecoder.decodeString("", '\u009e', '\b', '\u0003') + reporterMethods[methodId];
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'M', '\u0000'), message);
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", '\u00bb', '\u0005'), (StringDecoder.decodeChars("", '\u0097', '\u0002') + reporterMethods[methodId] + StringDecoder.decodeChars("", '\u00c1', '\u0000')));
                    throw new LuaError(202, StringDecoder.decodeChars("", 'd', '\u0002'), StringDecoder.decodeString("", '\u008c', 'b', '\u0003'));
                }
                break;
            case 1:
                if (args.length == 0) {
                    SessionHelper.captureLog(null);
                    KonyApplication.getLogger().log(1, StringDecoder.decodeChars("", 'k', '\u0005'), (StringDecoder.decodeChars("", '\u00a0', '\u0001') + reporterMethods[methodId] + StringDecoder.decodeChars("", '\u0080', '\u0002')));
                } else if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof LuaTable) {
                    SessionHelper.captureLog(ValueConverter.tableToStrings(args[0]));
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", 'C', '\u00a5', '\u0002'), (StringDecoder.decodeString("", 'w', 'O', '\u0000') + reporterMethods[methodId] + StringDecoder.decodeChars("", '\u00e3', '\u0004')));
                } else {
                    KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '\u001b', '\u00c7', '\u0003'), (StringDecoder.decodeString("", 'A', 'y', '\u0000') + reporterMethods[methodId] + StringDecoder.decodeChars("", '\u00b2', '\u0004')));
                    throw new LuaError(202, StringDecoder.decodeChars("", '\u00ad', '\u0002'), StringDecoder.decodeString("", '\u00a5', '8', '\u0000'));
                }
                break;
            case 2:
                // Without an open automation connection, events go to the JS userReporter instead
                Runnable runJS;
                if (AutomationSession.getState() != AutomationSession.State.CONNECTED
                        || session.getConnection() == null
                        || !session.getConnection().isOpen()) {
                    if (args[0].equals(StringDecoder.decodeChars("", '\b', '\u0004'))) {
                        String jsCode = (String)args[1];
                        KonyApplication.getAutomationSession().handleMessage(jsCode);
                        return null;
                    }

                    runJS = new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Object[] eventData = new Object[args.length - 1];
                                System.arraycopy(args, 1, eventData, 0, args.length - 1);
                                Function jsMethod = KonyMain.getCurrentEngine().bх0445х04450445х0445х(("userReporter." + (String)args[0]));
                                jsMethod.b04240424ФФФФФ0424(jsMethod.getJSCallback(), eventData, 0L);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    };
                    KonyMain.getCurrentDispatcher().post(runJS);
                    return null;
                } else {
                    runJS = new Runnable() {
                        @Override
                        public void run() {
                            Object[] data = new Object[args.length - 1];
                            System.arraycopy(args, 1, data, 0, args.length - 1);
                            JSONObject messageData = new JSONObject();
                            JSONObject wrapper = new JSONObject();

                            try {
                                messageData.put("jasmineStage", args[0]);
                                if (!args[0].equals("jasmineStarted") && !args[0].equals("jasmineDone")) {
                                    messageData.put("metadata", data[0].toString());
                                }

                                if (args[0].equals("specDone")) {
                                    JSONObject resultData = new JSONObject();
                                    resultData.put("messageType", "jasmineResult");
                                    JSONObject payload = new JSONObject();
                                    Object status = ((LuaTable)data[0]).getTable("status");
                                    payload.put("result", status);
                                    resultData.put("messageData", payload);
                                    JasmineReportLibrary.getSession().getConnection().send(resultData.toString());
                                }

                                wrapper.put("messageType", "jasmineEvent");
                                wrapper.put("messageData", messageData);
                                wrapper.put("UUID", UUID.randomUUID().toString());
                                Log.d("Automation Thread", wrapper.toString());
                                JasmineReportLibrary.getSession().getConnection().send(wrapper.toString());
                                if (args[0].equals("jasmineDone")) {
                                    KonyMain.getActivityContext().finish();
                                    System.exit(0);
                                }

                                KonyApplication.getLogger().log(1, "JSAutomationLib", " EXIT automation.report");
                            } catch (JSONException e) {
                                KonyApplication.getLogger().log(1, "JSAutomationLib", " EXIT automation.report via json exception");
                                e.printStackTrace();
                            }

                        }
                    };
                    KonyMain.getCurrentDispatcher().post(runJS);
                    return null;
                }
        }
        return null;
    }

    @Override
    public String[] getMethods() {
        return reporterMethods;
    }

    @Override
    public String getNameSpace() {
        return StringDecoder.decodeChars("", '9', '\u0000');
    }
}
