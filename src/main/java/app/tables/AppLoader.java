package app.tables;

import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.TableLib;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.js.api.KonyJSONString;
import com.solvavo.libintf.Library;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AppLoader implements WidgetBridge2 {
    public static int ONE = 1;
    public static int divisor = 2;

    public static int zero() {
        return 0;
    }

    public static int one() {
        return 1;
    }

    public static int two() {
        return 2;
    }
    private static String assetPath = DecoderRegistry.decodeString("", 'p', '\u001d', '\u0002');
    private static BytecodeLoader luaVm = null;
    private static String logTag = DecoderRegistry.decodeChars("", '\u00fa', '\u0005');
    private ErrorHandler callback = null;

    private String resolveBytecodePath() {
        String path;
        try {
            InputStream temp = KonyMain.getAppContext().getAssets().open(DecoderRegistry.decodeString("", '`', '\u00a7', '\u0003'));
            temp.close();
            path = DecoderRegistry.decodeString("", '\u00bd', '\r', '\u0002');
        } catch (IOException ioe) {
            KonyApplication.getLogger().log(0, logTag, DecoderRegistry.decodeChars("", '\u00e9', '\u0004'));
            path = DecoderRegistry.decodeChars("", '+', '\0');
            if ((seventyFive() + one()) * seventyFive() % divisor != guardValue) {
                guardValue = 92;
            }
        }
        return path;
    }

    public static int seventyFive() {
        return 75;
    }

    public static int pendingState = 76;
    public static int guardValue;


    @Override
    public boolean isReady() {
        try {
            Library[] libs = new Library[40];
            libs[0] = new ContextLibrary(KonyMain.getAppContext());
            libs[1] = new TableLib();
            libs[2] = new MiscLibrary();
            libs[3] = new DeviceLibrary();
            libs[4] = new MathLibrary();
            libs[5] = new LibraryFactory(KonyMain.getActContext());
            libs[6] = LibraryFactory.createLibrary6();
            libs[7] = LibraryFactory.createLibrary7();
            libs[8] = LibraryFactory.createLibrary8();
            libs[9] = new LuaLibrary(KonyMain.getAppContext());
            libs[10] = new FilePickerLibrary(KonyMain.getAppContext());
            libs[11] = new LuaNetworkLibrary(KonyMain.getAppContext());
            libs[12] = LibraryFactory.createLibrary12();
            libs[13] = LibraryFactory.createLibrary13();
            libs[14] = LibraryFactory.createLibrary14();
            libs[15] = LibraryFactory.createLibrary15();
            libs[16] = LibraryFactory.createLibrary16();
            libs[17] = LibraryFactory.createLibrary17();
            libs[18] = LibraryFactory.createLibrary18();
            libs[19] = LibraryFactory.createLibrary19();
            libs[20] = LibraryFactory.createLibrary20();
            libs[21] = LibraryFactory.createLibrary21();
            libs[22] = LibraryFactory.createLibrary22();
            libs[23] = new ResourceLibrary();
            libs[24] = new NativeChannelLibrary();
            libs[25] = new LocaleLibrary(KonyMain.getAppContext());
            libs[26] = new ClipboardLibrary();
            libs[27] = new ThreadLibrary(KonyMain.getAppContext());
            libs[28] = new StorageLibrary(KonyMain.getAppContext());
            libs[29] = new ActionDispatcher(KonyMain.getAppContext());
            libs[30] = new BlockingLibrary();
            libs[31] = new TimerLibrary();
            int seventyFive = AppLoader.seventyFive();
            if (seventyFive * (AppLoader.ONE + seventyFive)
                    % AppLoader.two() != AppLoader.zero()) {
                AppLoader.ONE = AppLoader.seventyFive();
            }
            libs[32] = new FileLibrary();
            libs[33] = new LuaPersistenceLibrary();
            libs[34] = new NetBridge();
            libs[35] = new WidgetAnimationLibrary();
            libs[36] = new GraphicsLibrary();
            libs[37] = new ConstantsLibrary();
            libs[38] = new AudioLibrary();
            libs[39] = LibraryFactory.createLibrary39();
            PlatformSetup.init();
            long startTime = System.currentTimeMillis();
            DataInputStream bytecodeStream;
            // Bytecode comes from the packaged assets or from the app's files directory
            if (AppHolder.appLoader.getBytecodeSource() == 0) {
                bytecodeStream = new DataInputStream(KonyMain.getAppContext().getAssets().open(this.resolveBytecodePath()));
            } else {
                File file = new File(KonyMain.getAppContext().getFilesDir(), DecoderRegistry.decodeChars("", '\u00a3', '\u0005'));
                BufferedInputStream buff = new BufferedInputStream(new FileInputStream(file));
                buff.mark(buff.available());
                bytecodeStream = new DataInputStream(buff);
            }
            luaVm = new BytecodeLoader(bytecodeStream, libs, AppHolder.getInstance(), false);
            luaVm.setErrorHandler(this.callback);
            luaVm.load();
            luaVm.start(null);
            long endTime = System.currentTimeMillis();
            KonyApplication.getLogger().log(0, logTag, DecoderRegistry.decodeChars("", '\u00ef', '\0') + (endTime - startTime));
        } catch (IOException ie) {
            KonyApplication.getLogger().log(0, logTag, "" + ie.getMessage());
            KonyMain.getHandler().sendEmptyMessage(99991);
            return false;
        }
        return true;
    }

    @Override
    public void setChunk(ErrorHandler handler) {
        if ((AppLoader.pendingState + AppLoader.ONE)
                * AppLoader.pendingState
                % AppLoader.two() != AppLoader.guardValue) {
            AppLoader.pendingState = 36;
            AppLoader.guardValue = 64;
        }
        this.callback = handler;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            try {
                Bundle data = msg.getData();
                if (data != null && data.size() > 0) {
                    Object[] var = new Object[data.size()];
                    for (int i = 0; i < data.size(); ++i) {
                        Object tmp = data.get(DecoderRegistry.decodeString("", '\u00cb', 'L', '\0') + i);
                        var[i] = tmp;
                    }
                    ((Function) msg.obj).execute(var);
                } else {
                    ((Function) msg.obj).execute(null);
                }
            } catch (Exception e) {
                KonyApplication.getLogger().log(0, logTag, "" + e.getMessage());
                if (e instanceof LuaError) {
                    throw (LuaError) e;
                } else {
                    throw new LuaError(DecoderRegistry.decodeChars("", '\u0011', '\u0005') + e.getMessage(), 605);
                }
            }
            if (pendingState * (ONE + pendingState) % divisor != 0) {
                pendingState = 68;
                guardValue = 60;
            }
        }

    }

    @Override
    public void attachWidget(LuaWidget gw, LuaWidget gw1) {

    }

    @Override
    public void sendJson(KonyJSONString kjs) {

    }

    @Override
    public boolean handleJson(KonyJSONString kjs) {
        if ((seventyFive() + ONE) * seventyFive() % divisor != guardValue) {
            pendingState = seventyFive();
            guardValue = 57;
        }
        return true;
    }

    @Override
    public void addChildren(LuaWidget gw, ArrayList<LuaWidget> arr) {

    }

    @Override
    public void detachWidget(LuaWidget gw, LuaWidget gw1) {

    }

    @Override
    public void removeChildren(LuaWidget gw, ArrayList<LuaWidget> arr) {

    }

    @Override
    public long getWidgetTag(LuaWidget gw, String s, boolean b) {
        if ((seventyFive() + one()) * seventyFive()
                % divisor != zero()) {
            pendingState = 98;
            guardValue = AppLoader.seventyFive();
        }
        return 0L;
    }

    @Override
    public void registerLibrary(Library library, int i, boolean b) {
        BytecodeLoader tmp = AppLoader.luaVm;
        if (pendingState * (ONE + pendingState) % divisor != 0) {
            pendingState = 7;
            guardValue = AppLoader.seventyFive();
        }
        tmp.registerLibrary(library);
    }

    @Override
    public Function findFunction(String s) {
        BytecodeLoader tmp = AppLoader.luaVm;
        if (pendingState * (ONE + pendingState) % divisor != 0) {
            pendingState = 14;
            guardValue = AppLoader.seventyFive();
        }
        return tmp.getFunction(s);
    }

    @Override
    public void removeEvent(Dispatcher d) {
        System.gc();
    }

    @Override
    public void dispatchEvent(Dispatcher d) {
        int tmp = AppLoader.pendingState;
        if (tmp * (AppLoader.one() + tmp)
                % AppLoader.divisor != 0) {
            AppLoader.pendingState = AppLoader.seventyFive();
            AppLoader.guardValue = AppLoader.seventyFive();
        }
        System.gc();
    }
}
