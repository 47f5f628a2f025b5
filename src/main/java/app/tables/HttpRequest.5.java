package app.tables;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaNil;
import com.solvavo.vmintf.KonyJSVM;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class HttpRequest extends KonyJSObject implements Callbacks.EventListener, Lifecycle, Runnable {

    public static String bodyTableKey;
    public static String emptyB;
    public static String emptyC;
    public static String emptyD;
    public static String emptyE;
    public static String emptyF;
    public static String authKey;
    private String errorText;
    private int connectionState;
    private JsEventTarget eventTarget;
    private volatile boolean cancelled;
    private boolean aborted2;
    private boolean sessionOpen;
    private boolean closed;
    private String body;
    private String authToken;
    private KonyJSONString jsonBody;
    private HttpURLConnection connection;
    private URL url;
    private int statusCode;
    private CachedStream activeStream;
    private Hashtable<String, ArrayList<Function>> callbacks;
    private AuthHeaderProvider cacheStore;
    private Object payload;
    private Boolean sent;

    public void applyTimeouts(){
        Object suppliedVal=ArgConverter.convert(super.getTable(bodyTableKey),1);
        int cfgTout;
        if(suppliedVal!=null){
            cfgTout=((Double)suppliedVal).intValue();
        }else{
            cfgTout=180000;
        }
        connection.setReadTimeout(cfgTout);
        connection.setConnectTimeout(cfgTout);
        String tag=StringDecoder.decode("",(char)11,(char)5);
        // result is not used
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        KonyApplication.bЕ041504150415Е0415Е0415().log(0,tag,StringDecoder.decodeWithOffset("",(char)10,(char)61,(char)1)+cfgTout);
    }

    public void close(){
        if(authToken!=StringDecoder.decode("",(char)102,(char)4)&&connection!=null){
            connection.disconnect();
        }
        KonyMain activeCtx=KonyMain.getActContext();
        if(activeCtx!=null){
            activeCtx.bХХХ0425ХХ0425Х(this);
        }
    }

    @Override
    public void onProgress(long executed,long total){
        if(total<=0L){
            return;
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        String tag=StringDecoder.decode("",(char)160,(char)5);
        notifyResult(tag,executed,total);
        closed=true;
    }

    public int readResponseCode(){
        if(connection!=null&&cancelled){
            int code;
            try{
                code=connection.getResponseCode();
                int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
                opaqueReset();
            }catch(Exception e){
                KonyApplication.bЕ041504150415Е0415Е0415().log(2,StringDecoder.decodeWithOffset("",(char)205,(char)149,(char)1),Log.getStackTraceString(e));
                code=0;
            }
            super.setTable(emptyB,code);
            return code;
        }
        return -1;
    }

    public boolean isSuccess(){
        if(connection==null){
            return false;
        }
        try{
            int code=connection.getResponseCode();
            int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
            opaqueReset();
            statusCode=code;
        }catch(Exception e){
            KonyApplication.bЕ041504150415Е0415Е0415().log(2,StringDecoder.decodeWithOffset("",(char)50,(char)65,(char)0),Log.getStackTraceString(e));
        }
        return statusCode==200||statusCode==304;
    }

    public void finishRequest(){
        if(sent&&connection!=null){
            connection.disconnect();
            String tag=StringDecoder.decode("",(char)208,(char)4);
            int base=opaqueBase();
            int check=base*(opaqueStep()+base)%opaqueModulus();
            KonyApplication.bЕ041504150415Е0415Е0415().log(0,tag,StringDecoder.decode("",(char)150,(char)2)+Thread.currentThread().getId()+StringDecoder.decode("",(char)109,(char)5)+url);
            aborted2=false;
            dispatchCall(StringDecoder.decode("",(char)148,(char)2));
        }
    }

    public ArrayList<Function>getListeners(String s){
        Object raw;
        try{
            raw=callbacks.get(s);
        }catch(Exception e){
            throw e;
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        return (ArrayList)raw;
    }

    @Override
    public Object getTable(Object keyObj){
        String key=((String)keyObj).intern();
        if(key==emptyB){
            return readResponseCode();
        }
        if(key==emptyC){
            return getResponseMessage();
        }
        if(key==emptyD){
            if(authToken==null){
                return super.getTable(key);
            }
            return authToken;
        }
        if(key==emptyE){
            if(connection==null){
                return null;
            }else     if(authToken==StringDecoder.decodeWithOffset("",(char)167,(char)136,(char)2)){
                if(jsonBody==null&&body!=null){
                    jsonBody=new KonyJSONString(body,null);
                }
                return jsonBody;
            }else     if(authToken==StringDecoder.decode("",(char)30,(char)2)){
                if(activeStream==null){
                    InputStream s=getInputStream();
                    if(s!=null){
                        activeStream=(CachedStream)KonyJSVM.createJSObject(StringDecoder.decode("",(char)40,(char)4),new Object[]{s,1006});
                        sessionOpen=true;
                    }else{
                        return null;
                    }
                }
                return activeStream;
            }else{
                return body;
            }
        }
        if(key==emptyF){
            return new Double(connectionState);
        }
        if(key==authKey){
            if(cacheStore!=null){
                return cacheStore.getOne();
            }else{
                return 0;
            }
        }
        if(key==StringDecoder.decodeWithOffset("",(char)233,(char)105,(char)0)){
            if(authToken==StringDecoder.decode("",(char)177,(char)1)){
                if(errorText!=null){
                    return errorText;
                }
                if(activeStream==null){
                    InputStream s=getInputStream();
                    if(s!=null){
                        activeStream=(CachedStream)KonyJSVM.createJSObject(StringDecoder.decode("",(char)240,(char)0),new Object[]{s,1006});
                        sessionOpen=true;
                    }else{
                        return null;
                    }
                }
                errorText=activeStream.readAsString();
                return errorText;
            }
            return body;
        }
        if(key==StringDecoder.decode("",(char)248,(char)1)){
            Object stored=super.getTable(StringDecoder.decodeWithOffset("",(char)97,(char)210,(char)0));
            if(stored==null||stored==LuaNil.nil){
                eventTarget=JsEventTarget.create();
                super.setTable(StringDecoder.decodeWithOffset("",(char)26,(char)56,(char)0),eventTarget);
                return eventTarget;
            }
            return stored;
        }
        // fixed numeric values exposed under these keys
        if(key==StringDecoder.decode("",(char)113,(char)0)){
            return new Double(4.0);
        }
        if(key==StringDecoder.decode("",(char)89,(char)4)){
            return new Double(3.0);
        }
        int base=opaqueBase();
        int check=base*(opaqueStep()+base)%opaqueModulus();
        if(key==StringDecoder.decode("",(char)101,(char)3)){
            return new Double(2.0);
        }
        if(key==StringDecoder.decode("",(char)89,(char)1)){
            return new Double(1.0);
        }
        if(key==StringDecoder.decode("",(char)229,(char)3)){
            return new Double(0.0);
        }
        return super.getTable(key);
    }

    @Override
    public void run(){
        int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
        opaqueReset();
        finishRequest();
        aborted2=true;
        Object payload=this.payload;
        performRequest(payload);
    }

    @Override
    public void setJSObject(long objHandle){
        super.setJSObject(objHandle);
        int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
        opaqueReset();
        if(authToken==StringDecoder.decodeWithOffset("",(char)35,(char)254,(char)2)&&!sessionOpen&&connection!=null){
            connection.disconnect();
        }
    }

    @Override
    public void setTable(Object keyObj,Object value){
        super.setTable(keyObj,value);
        String key=((String)keyObj).intern();
        String event;
        if(key==StringDecoder.decode("",(char)107,(char)3)){
            event=StringDecoder.decodeWithOffset("",(char)236,(char)164,(char)3);
        }else     if(key==StringDecoder.decode("",(char)15,(char)0)){
            event=StringDecoder.decode("",(char)243,(char)4);
        }else     if(key==StringDecoder.decode("",(char)81,(char)1)){
            event=StringDecoder.decode("",(char)70,(char)5);
        }else     if(key==StringDecoder.decode("",(char)51,(char)4)){
            event=StringDecoder.decode("",(char)192,(char)3);
        }else     if(key==StringDecoder.decode("",(char)28,(char)3)){
            event=StringDecoder.decodeWithOffset("",(char)157,(char)137,(char)1);
        }else     if(key==StringDecoder.decode("",(char)67,(char)5)){
            event=StringDecoder.decode("",(char)39,(char)0);
        }else     if(key==StringDecoder.decode("",(char)107,(char)1)){
            event=StringDecoder.decodeWithOffset("",(char)5,(char)220,(char)0);
        }else     if(key==StringDecoder.decode("",(char)142,(char)0)){
            int check=(opaqueBase()+opaqueStep())*opaqueBase()%opaqueModulus();
            opaqueReset();
            event=StringDecoder.decode("",(char)173,(char)2);
        }else{
            // other keys register no listener
            return;
        }
        addEventListener(event,value);
    }
}
