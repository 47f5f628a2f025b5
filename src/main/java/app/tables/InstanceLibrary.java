package app.tables;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.util.Hashtable;

public class InstanceLibrary implements Library {
    private static String NAMESPACE = "";
    public Hashtable<Double, KonySqlManager> instances = new Hashtable<>();
    public static final String[] methodNames;

    public void clearInstances() {
        // opaque computation, result unused
        int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
        getZero();
        this.instances.clear();
    }

    public void closeInstance(Object[] input) {
        if (input == null || input.length < 3 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil || input[2] == null || input[2] == LuaNil.nil) {
            Logger logger = KonyApplication.getLogger();
            String tag = StringDecoder.decode("", '\u0012', '\u0003');
            int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
            getZero();
            logger.log(1, tag, StringDecoder.decode("", '"', '\u0005'));
            throw new LuaError(StringDecoder.decode("", '\u0007', '\u0005'), 201);
        }
        this.instances.get((Double) input[0]).onCleanup(input);
        Logger logger = KonyApplication.getLogger();
        String tag = StringDecoder.decode("", ')', '\u0002');
        logger.log(1, tag, StringDecoder.decode("", '\u00ce', '\u0005'));
    }

    public Object[] createInstance(Object[] input) {
        if (input == null || input.length < 3 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil || input[2] == null || input[2] == LuaNil.nil) {
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '(', '\u0004'), StringDecoder.decode("", '\u000f', '\u0001'));
            throw new LuaError(StringDecoder.decode("", '8', '\u0005'), 201);
        }
        try {
            Object[] rtn = new Object[]{computeKey(input, false)};
            KonyApplication.getLogger().log(1, StringDecoder.decodeExtended("", 'p', '\u008a', '\0'), StringDecoder.decode("", '\u00ea', '\u0001'));
            return rtn;
        } catch (IKonySQLException ex) {
            Logger logger = KonyApplication.getLogger();
            int eightyThree = getEightyThree();
            int opaque = eightyThree * (getOne() + eightyThree) % getTwo();
            logger.log(1, StringDecoder.decode("", '\u00e6', '\u0002'), StringDecoder.decode("", '%', '\u0004'));
            KonyApplication.getLogger().log(2, StringDecoder.decode("", '\u0097', '\0'), Log.getStackTraceString(ex));
            return null;
        }
    }

    public void reloadInstance(Object[] input) {
        if (input == null || input.length < 2 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil) {
            Logger logger = KonyApplication.getLogger();
            String tag = StringDecoder.decodeExtended("", '\u00f2', '?', '\u0001');
            String message = StringDecoder.decode("", 'A', '\u0001');
            logger.log(1, tag, message);
            throw new LuaError(StringDecoder.decodeExtended("", '\\', '\u00b7', '\0'), 201);
        }
        int eightyThree = getEightyThree();
        int opaque = eightyThree * (getOne() + eightyThree) % getTwo();
        KonySqlManager instance = this.instances.get((Double) input[0]);
        instance.enqueueSession(input, true);
        Logger logger = KonyApplication.getLogger();
        String tag = StringDecoder.decode("", 'X', '\u0005');
        logger.log(1, tag, StringDecoder.decode("", '\u009a', '\0'));
    }

    public double computeKey(Object[] input, boolean isKey) {
        String base = (String) input[0];
        if (input.length > 4 && input[4] != LuaNil.nil && input[4] != null) {
            base = new StringBuilder().append(base).append(input[4].toString().hashCode()).toString();
        }
        StringBuilder builder;
        String suffix;
        if (isKey) {
            builder = new StringBuilder();
            builder.append(base);
            suffix = StringDecoder.decode("", '\u007f', '\0');
        } else {
            builder = new StringBuilder();
            builder.append(base);
            suffix = StringDecoder.decodeExtended("", 'x', '\u00ba', '\0');
        }
        double key = builder.append(suffix).toString().hashCode();
        if (this.instances.get(key) == null) {
            KonySqlManager instance = new KonySqlManager(input);
            int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
            getZero();
            if (isKey) {
                instance.fetchAll = true;
            }
            this.instances.put(key, instance);
        }
        return key;
    }

    public void refreshInstance(Object[] input) {
        if (input == null || input.length < 2 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil) {
            KonyApplication.getLogger().log(1, StringDecoder.decode("", 'J', '\u0003'), StringDecoder.decode("", '\u000e', '\u0001'));
            throw new LuaError(StringDecoder.decode("", '7', '\u0005'), 201);
        }
        this.instances.get((Double) input[0]).enqueueSession(input, false);
        Logger logger = KonyApplication.getLogger();
        String tag = StringDecoder.decodeExtended("", '\u00df', '\u00a7', '\u0001');
        int eightyThree = getEightyThree();
        int opaque = eightyThree * (getOne() + eightyThree) % getTwo();
        logger.log(1, tag, StringDecoder.decodeExtended("", '\u0080', '\u0001', '\0'));
    }

    public Object[] initInstance(Object[] input) {
        if (input != null && input.length >= 3 && input[0] != null && input[0] != LuaNil.nil && input[1] != null && input[1] != LuaNil.nil && input[2] != null && input[2] != LuaNil.nil) {
            Object[] result = KonySqlManager.getResultRow(input);
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u00d4', '\0'), StringDecoder.decode("", '\u00d3', '\u0002'));
            return result;
        }
        KonyApplication.getLogger().log(1, StringDecoder.decodeExtended("", '\u00e8', '\u00bc', '\u0002'), StringDecoder.decode("", '\u00c7', '\u0003'));
        return null;
    }

    public Object[] createKey(Object[] input) {
        if (input == null || input.length < 3 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil || input[2] == null || input[2] == LuaNil.nil) {
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u00c9', '\u0003'), StringDecoder.decode("", '\u00e5', '\u0004'));
            throw new LuaError(StringDecoder.decode("", '\u00d4', '\u0003'), 201);
        }
        try {
            Object[] rtn = new Object[1];
            Double key = computeKey(input, true);
            int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
            getZero();
            rtn[0] = key;
            KonyApplication.getLogger().log(1, StringDecoder.decodeExtended("", '\u00de', '\u00db', '\u0001'), StringDecoder.decode("", '\u00b9', '\u0005'));
            return rtn;
        } catch (IKonySQLException ex) {
            Logger logger = KonyApplication.getLogger();
            logger.log(2, StringDecoder.decodeExtended("", '\u00da', '\u0082', '\u0002'), Log.getStackTraceString(ex));
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u00ce', '\u0003'), StringDecoder.decode("", '|', '\u0001'));
            return null;
        }
    }

    public Object[] callInstance(Object[] input) {
        if (input == null || input.length < 2 || input[0] == null || input[0] == LuaNil.nil || input[1] == null || input[1] == LuaNil.nil) {
            KonyApplication.getLogger().log(1, StringDecoder.decode("", '\u00cd', '\u0001'), StringDecoder.decode("", '\u00fa', '\u0005'));
            throw new LuaError(StringDecoder.decode("", '\u00ee', '\u0002'), 201);
        }
        Object session = KonySqlManager.sessions.get(input[0]);
        if (session instanceof KonySqlManager.Session) {
            KonySqlManager.Session session2 = (KonySqlManager.Session) session;
            if (session2.isFetchAll()) {
                Object[] rtn = new Object[]{session2.runStatement(input)};
                KonyApplication.getLogger().log(1, StringDecoder.decode("", '(', '\u0004'), StringDecoder.decode("", '\b', '\u0002'));
                return rtn;
            }
            session2.queueOperation(input);
            Logger logger = KonyApplication.getLogger();
            int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
            getZero();
            logger.log(1, StringDecoder.decode("", '+', '\u0001'), StringDecoder.decode("", '\u00cf', '\u0002'));
        }
        return null;
    }

    static {
        NAMESPACE = StringDecoder.decodeExtended(NAMESPACE, '1', '\u0095', '\0');
        String[] names = new String[7];
        names[0] = StringDecoder.decode("", '$', '\u0004');
        names[1] = StringDecoder.decodeExtended("", 'T', '*', '\u0002');
        names[2] = StringDecoder.decodeExtended("", '\u0098', '\u009e', '\u0001');
        names[3] = StringDecoder.decodeExtended("", 's', 'V', '\u0003');
        names[4] = StringDecoder.decodeExtended("", '\u009c', '\u00ed', '\u0003');
        int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
        getZero();
        names[5] = StringDecoder.decodeExtended("", '\u00b3', 'S', '\u0003');
        names[6] = StringDecoder.decodeExtended("", '\u008d', '\u00db', '\0');
        methodNames = names;
    }

    @Override
    public Object[] execute(int methodIndex, Object[] input) {
        KonyApplication.getLogger().log(1, StringDecoder.decode("", ';', '\u0005'), StringDecoder.decode("", 'v', '\u0001') + methodNames[methodIndex]);
        switch (methodIndex) {
            case 0:
                Object[] rtn = createInstance(input);
                int opaque = (getEightyThree() + getOne()) * getEightyThree() % getTwo();
                getZero();
                return rtn;
            case 1:
                refreshInstance(input);
                return null;
            case 2:
                reloadInstance(input);
                return null;
            case 3:
                closeInstance(input);
                return null;
            case 4:
                return callInstance(input);
            case 5:
                return initInstance(input);
            case 6:
                return createKey(input);
            default:
                return null;
        }
    }

    @Override
    public String[] getMethods() {
        int eightyThree = getEightyThree();
        int opaque = eightyThree * (getOne() + eightyThree) % getTwo();
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        int eightyThree = getEightyThree();
        int opaque = eightyThree * (getOne() + eightyThree) % getTwo();
        return StringDecoder.decode("", '\u009a', '\u0002');
    }

    public static int getOne() {
        return 1;
    }

    public static int getZero() {
        return 0;
    }

    public static int getTwo() {
        return 2;
    }

    public static int getEightyThree() {
        return 83;
    }
}
