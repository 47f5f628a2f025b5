package app.tables;

import android.util.Log;

import com.wellato.cms.client.KonyCMSClient;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.apm.KonyAPM;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Hashtable;

public class CmsClientJSObject extends KonyJSObject {
    
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_STARTING = 2;
    public static final int STATE_ERROR = 3;
    private int state = 0;
    public KonyCMSClient cmsClient = null;
    public AppConfig jsObject = null;
    private static String tag = "";

    static {
        tag = StringDecoder.decodeChars(tag, '\u00DC', '\u0005');
    }

    public CmsClientJSObject(Object[] args) {
    }

    public static int getBaseOffset() {
        return 0;
    }

    public static int getMultiplier() {
        return 83;
    }

    public static int getAddend() {
        return 1;
    }

    public static int getModulus() {
        return 2;
    }

    public KonyCMSClient getCmsClient() {
        return this.cmsClient;
    }

    public void initCmsClient(Object[] args) {
        try {
            String firstValue = (String) ArgConverter.convertArg(args[1], 2);
            String secondValue = (String) ArgConverter.convertArg(args[2], 2);
            this.cmsClient = new KonyCMSClient();
            this.cmsClient.initWithServiceDoc(KonyMain.getAppContext(), firstValue, secondValue, TableConverter.toJson(((LuaTable) args[3]).map));
            this.state = 1;
        } catch (Exception e) {
            this.state = 3;
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", '6', '\u0005'), Log.getStackTraceString(e));
        }
    }

     public void applyClientParams(Hashtable hashtable) {
        if (this.state == 1 && this.cmsClient != null) {
            this.cmsClient.setClientParams(hashtable);
        }
    }

     public KonyJSObject getOrCreateJsObject(Object[] args) {
        if (this.state != 1) {
            return null;
        }
        if (this.jsObject != null) {
            if (this.jsObject.getJSObject() != 0) {
                return this.jsObject;
            }
        }
        this.jsObject = (AppConfig) KonyJSVM.createJSObject(StringDecoder.decodeString("", 'D', '\b', '\u0001'), new Object[]{this});
        if (this.jsObject != null) {
            this.jsObject.setState(this.state);
            MessageDispatcher.startOnce();
            KonyAPM.setEnabled(true);
            LifecycleListener.addListener(new KonyApmListener(this.jsObject));
        }
        return this.jsObject;
    }

    @Override
    // com.solvavo.js.api.KonyJSObject
    public void setJSObject(long j) {
        super.setJSObject(j);
        if (j == 0 && this.jsObject != null) {
            this.jsObject.release();
        }
    }
}
