package tables;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import app.tables.*;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.debug.JSDebugAgent;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vmintf.KonyJSVM;
import com.solvavo.vmintf.KonyJavaScriptVM;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BundleManager {
    // Guard counters; the checks below only ever change these fields.
    public static int checkValue;
    public static int checkModulus = 2;
    public static int checkSeed = 22;
    public static int checkStep = 1;

    public static String tag = StringDecoder.decodeChars("", '\u009d', '\u0003');

    private static BundlePaths paths = null;
    private static boolean initialized = false;
    public static boolean cacheReady = false;
    public static boolean hasExtractedFiles = false;
    public static boolean hasPendingFiles = false;
    private static JSDebugAgent debugAgent = null;
    private static int resultCode = 0;
    private static boolean running = false;
    public static final Vector cachedEntries = new Vector();

    private static void shutdownRuntime() {
        ContextSetup.reset();
    }

    private static void extractDefaultFiles() {
        if (paths != null && paths.defaultFile != null) {
            File marker = new File(paths.defaultFile + StringDecoder.decodeChars("", '\u001e', '\u0004'));
            if (!marker.exists()) {
                copyAssetTree(KonyMain.getAppContext(), StringDecoder.decodeChars("", 'h', '\u0001'), paths.defaultFile + StringDecoder.decodeString("", '\u00a5', '\u009d', '\u0002'));

                try {
                    marker.createNewFile();
                } catch (IOException e) {
                    KonyApplication.getLogger().log(2, StringDecoder.decodeString("", 'd', 'B', '\u0000'), Log.getStackTraceString(e));
                }
            }

            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00fa', '\u0004'), StringDecoder.decodeChars("", '\u0019', '\u0001'));
        }

    }

    private static void copyAssetTree(Context context, String assetPath, String targetDir) {
        AssetManager am = context.getAssets();

        try {
            String[] files = am.list(assetPath);
            if(files.length == 0)
                copyAssetFile(am, assetPath, targetDir);
            else {
                File f = new File(targetDir);
                f.mkdir();
                for(int file = 0; file < files.length; ++file) {
                    copyAssetTree(context, assetPath + StringDecoder.decodeChars("", '\u00e4', '\u0001') + files[file], targetDir + StringDecoder.decodeString("", 'A', 'e', '\u0003') + files[file]);
                }
            }
        } catch (IOException e) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00ec', '\u0003'), StringDecoder.decodeChars("", '\u00b6', '\u0003') + assetPath + StringDecoder.decodeString("", '\u00c4', '<', '\u0000') + e.toString());
        }

    }

    private static void copyAssetFile(AssetManager assetManager, String assetFilePath, String destinationFilePath) {
        InputStream in = null;
        OutputStream out = null;

        try {
            in = assetManager.open(assetFilePath);
            out = new FileOutputStream(destinationFilePath);
            byte[] buffer = new byte[1024];

            int read;
            while((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();
        } catch (Exception e) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u009a', '\u0003'), StringDecoder.decodeString("", 'a', '\u00fe', '\u0003') + assetFilePath + StringDecoder.decodeChars("", '>', '\u0001') + e.toString());
        } finally {
            StreamUtils.closeQuietly(in);
            StreamUtils.closeQuietly(out);
        }

    }

    private static void loadModuleFiles() {
        try {
            ModuleLoader loader = ModuleLoader.getInstance(KonyMain.getAppContext());
            loader.reset();
            if (paths != null) {
                File folder = new File(paths.cacheDir);
                if (!folder.exists()) {
                    return;
                }

                for (File f : folder.listFiles()) {
                    String name = f.getName();
                    if (name.endsWith(StringDecoder.decodeChars("", '\u0089', '\u0004'))) {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'z', 'G', '\u0002'), StringDecoder.decodeChars("", '\u00e4', '\u0001') + name);
                        FileInputStream fis = new FileInputStream(f);
                        loader.load(fis, name.substring(0, name.indexOf(StringDecoder.decodeChars("", 'U', '\u0001'))));
                        StreamUtils.closeQuietly(fis);
                    }
                }
            } else {
                Context appContext = KonyMain.getAppContext();
                String[] assetNames = appContext.getAssets().list("");
                ModuleLoader assetLoader = ModuleLoader.getInstance(appContext);

                for (String fn : assetNames) {
                    if (fn.endsWith(StringDecoder.decodeChars("", 'F', '\u0005'))) {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00a2', '\u0003'), StringDecoder.decodeString("", '\u00e8', '\u00ac', '\u0002') + fn);
                        InputStream assetStream = appContext.getAssets().open(fn);
                        assetLoader.load(assetStream, fn.substring(0, fn.indexOf(StringDecoder.decodeChars("", '\u0099', '\u0002'))));
                        StreamUtils.closeQuietly(assetStream);
                    }
                }
            }
        } catch (IOException e) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u0085', '\u00a7', '\u0002'), "" + e.getMessage());
        }

    }

    public static boolean unzipFile(File zipFileName, String targetFolder) {
        ZipInputStream zipInputStream = null;
        BufferedOutputStream destStream = null;

        try {
            FileInputStream fileInputStream = new FileInputStream(zipFileName);
            zipInputStream = new ZipInputStream(new BufferedInputStream(fileInputStream));

            while(true) {
                ZipEntry zipEntry = zipInputStream.getNextEntry();
                if(zipEntry == null) {
                    zipInputStream.close();
                    KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00d9', '\u00e4', '\u0002'), StringDecoder.decodeChars("KLMNOPQRSTUVWXYZ[\\]^_`abcdefghij", '\u000f', '\u0000'));
                    KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u0088', '\u0004'), StringDecoder.decodeString("", '\u008a', '\u00ec', '\u0003'));
                    return true;
                }

                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", 'f', '\u00dc', '\u0001'), StringDecoder.decodeChars("", '\u0086', '\u0004') + zipEntry.getName() + StringDecoder.decodeChars("", '\u00f9', '\u0003'));
                String path = targetFolder + StringDecoder.decodeString("", '\u00ad', '%', '\u0001') + zipEntry.getName();
                String canonicalPath = resolveSafePath(path, targetFolder);
                // Entries resolving outside the target folder are skipped.
                if(!canonicalPath.isEmpty()) {
                    File tmp = new File(path);
                    if(zipEntry.isDirectory()) {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00ea', '\u0000'), StringDecoder.decodeChars("", '8', '\u0003'));
                        tmp.mkdirs();
                    } else {
                        KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u0007', '\u00bc', '\u0001'), StringDecoder.decodeChars("", '5', '\u0002'));
                        File parentFlr = tmp.getParentFile();
                        if(!parentFlr.exists()) {
                            if(parentFlr.mkdirs()) {
                                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00a0', '\u00d1', '\u0003'), StringDecoder.decodeChars("", '\u00d9', '\u0004') + parentFlr + StringDecoder.decodeString("", '\u000b', 't', '\u0001'));
                            } else {
                                KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u00f1', '\u0094', '\u0000'), StringDecoder.decodeChars("", '\u00a5', '\u0005') + parentFlr);
                            }
                        }

                        int count;
                        FileOutputStream fileOutputStream = new FileOutputStream(path);
                        destStream = new BufferedOutputStream(fileOutputStream);
                        byte[] data = new byte[1024];

                        while((count = zipInputStream.read(data, 0, 1024)) != -1) {
                            destStream.write(data, 0, count);
                        }

                        destStream.flush();
                        destStream.close();
                        destStream = null;
                    }
                }

                zipInputStream.closeEntry();
            }
        } catch (IOException e) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", '\u00ac', '\u0004'), StringDecoder.decodeChars("", '\u00f4', '\u0002') + e.getMessage());
            KonyApplication.getLogger().log(2, StringDecoder.decodeString("", '\u0094', '\u00ce', '\u0002'), Log.getStackTraceString(e));
            return false;
        } finally {
            StreamUtils.closeQuietly(zipInputStream);
            StreamUtils.closeQuietly(destStream);
        }
    }

    // Sets up the bundle paths from the root given in args[0] and restarts the runtime.
    public static void startBundle(Object[] args) {
        try {
            if (KonyMain.getActivityContext() == null) {
                return;
            }
            if (initialized) {
                return;
            }
            initialized = true;

            boolean loaded = false;
            if (args != null && args.length != 0 && args[0] != null) {
                Object first = args[0];
                if ((checkSeed + checkStep) * checkSeed % getCheckModulus() != checkValue) {
                    checkSeed = 68;
                    checkValue = getCheckReset();
                }
                if (first != LuaNil.nil) {
                    RuntimeState.mode.setEnabled(true);
                    KonyMain.setAppType(3);
                    paths = new BundlePaths();
                    paths.rootDir = (String) args[0];
                    if (!new File(paths.rootDir).exists()) {
                        throw new LuaError(101, StringDecoder.decodeString("", '\u0002', '\u0080', '\u0002'),
                                StringDecoder.decodeChars("", '\u00b8', '\u0001') + paths.rootDir
                                + StringDecoder.decodeChars("", '\u008b', '\u0002'));
                    }
                    paths.workDir = paths.rootDir + StringDecoder.decodeChars("", '2', '\u0000');
                    paths.bundleDir = paths.rootDir + StringDecoder.decodeChars("", 'c', '\u0000');
                    paths.assetsDir = paths.rootDir + StringDecoder.decodeChars("", '\u0096', '\u0004');
                    paths.cacheDir = paths.rootDir + StringDecoder.decodeChars("", '`', '\u0004');
                    paths.libDir = paths.rootDir + StringDecoder.decodeString("", '\u00bc', '\u0004', '\u0003');
                    if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
                        checkSeed = getCheckReset();
                        checkValue = getCheckReset();
                    }
                    paths.modulesDir = paths.rootDir + StringDecoder.decodeChars("", '\u00f0', '\u0005');
                    if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
                        checkSeed = getCheckReset();
                        checkValue = getCheckReset();
                    }
                    paths.stateFile = paths.rootDir + StringDecoder.decodeChars("", '\u00c7', '\u0005');
                    paths.archivePath = paths.rootDir + StringDecoder.decodeString("", '\u00df', 'f', '\u0000');
                    paths.defaultFile = paths.rootDir + StringDecoder.decodeString("", '5', '\u00a0', '\u0002');
                    if ((checkSeed + checkStep) * checkSeed % checkModulus != checkValue) {
                        checkSeed = getCheckReset();
                        checkValue = 30;
                    }
                    paths.extractedDir = paths.workDir + StringDecoder.decodeChars("", '\u00a1', '\u0004');
                    paths.readyDir = paths.workDir + StringDecoder.decodeString("", '\u00ea', 'a', '\u0002');
                    paths.pendingDir = paths.workDir + StringDecoder.decodeChars("", '\u009b', '\u0002');

                    // Each folder's check method is looked up on File by its encoded name.
                    File pendingFolder = new File(paths.pendingDir);
                    if (pendingFolder.exists()) {
                        Method method = File.class.getMethod(NameDecoder.decodeString("", '.', '0', '\u0000'));
                        Object result;
                        try {
                            result = method.invoke(pendingFolder, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if ((Boolean) result && pendingFolder.listFiles().length > 0) {
                            hasPendingFiles = true;
                        }
                    }

                    File readyFolder = new File(paths.readyDir);
                    if (readyFolder.exists()) {
                        if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
                            checkSeed = 32;
                            checkValue = 17;
                        }
                        Method method = File.class.getMethod(NameDecoder.decodeChars("", '\u00d1', '\u0001'));
                        Object result;
                        try {
                            result = method.invoke(readyFolder, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if ((Boolean) result && readyFolder.listFiles().length > 0) {
                            if ((checkSeed + checkStep) * checkSeed % checkModulus != checkValue) {
                                checkSeed = getCheckReset();
                                checkValue = getCheckReset();
                            }
                            cacheReady = true;
                        }
                    }

                    File extractedFolder = new File(paths.extractedDir);
                    if (extractedFolder.exists()) {
                        Method method = File.class.getMethod(NameDecoder.decodeString("", 'b', '+', '\u0003'));
                        Object result;
                        try {
                            result = method.invoke(extractedFolder, new Object[0]);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if ((Boolean) result && extractedFolder.listFiles().length > 0) {
                            hasExtractedFiles = true;
                        }
                    }
                    loaded = true;
                }
            }

            if (!loaded) {
                KonyMain.setAppType(0);
                RuntimeState.mode.setEnabled(false);
                paths = null;
            }

            initialize();
            KonyMain.getActivityContext().b04250425ХХ04250425ХХ();
            restartRuntime();
            KonyApplication.getLogger().log(1, StringDecoder.decodeString("", '=', '3', '\u0001'), StringDecoder.decodeChars("", '\u00c4', '\u0003'));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public static boolean isRunning() {
        return running;
    }

    public static int getCheckStep() {
        return 1;
    }

    public static int getCheckReset() {
        return 50;
    }

    public static int getCheckModulus() {
        return 2;
    }

    public static BundlePaths getPaths() {
        return paths;
    }

    private static String resolveSafePath(String targetPath, String targetFolder) throws IOException {
        String canonicalPath = (new File(targetPath)).getCanonicalPath();
        return canonicalPath.startsWith((new File(targetFolder)).getCanonicalPath() + File.separator)?canonicalPath:"";
    }

    public static InputStream openBundleStream(String relativePath) {
        try {
            if(relativePath != null && relativePath.endsWith(StringDecoder.decodeChars("", '@', '\u0004'))) {
                File file = new File(paths.assetsDir, relativePath);
                return new FileInputStream(file);
            }
        } catch (Exception e) {
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", 'e', '\u0004'), Log.getStackTraceString(e));
        }
        return null;
    }

    public static InputStream openConfigStream() {
        try {
            File file = new File(paths.rootDir, StringDecoder.decodeString("", '\u00ff', '\u0086', '\u0000'));
            return new FileInputStream(file);
        } catch (Exception e) {
            KonyApplication.getLogger().log(2, StringDecoder.decodeChars("", 'W', '\u0001'), Log.getStackTraceString(e));
            return null;
        }
    }

    public static String getLastLine() {
        int index = paths.rootDir.lastIndexOf(StringDecoder.decodeChars("\n", '-', '\u0000')) + 1;
        return paths.rootDir.substring(index, paths.rootDir.length());
    }

    private static Drawable decodeNinePatch(FileInputStream fileStream, String drawableId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScreenDensity = 160;
        Rect padding = new Rect();
        Bitmap bitmap = BitmapFactory.decodeResourceStream(KonyMain.getAppContext().getResources(), new TypedValue(), fileStream, padding, opts);
        if(bitmap != null) {
            byte[] chunk = bitmap.getNinePatchChunk();
            if(chunk != null && NinePatch.isNinePatchChunk(chunk)) {
                return new NinePatchDrawable(KonyMain.getAppContext().getResources(), bitmap, chunk, padding, drawableId);
            }
        }

        return null;
    }

    public static InputStream openCachedFile(String cacheName) {
        FileInputStream stream = null;

        try {
            File file = new File(paths.bundleDir, cacheName);
            stream = new FileInputStream(file);
        } catch (Exception e) {
        }

        return stream;
    }

    public static Bitmap loadCachedBitmap(String cacheName) {
        if(paths == null) {
            return null;
        } else {
            FileInputStream stream = null;

            try {
                File file = new File(paths.bundleDir, cacheName);
                stream = new FileInputStream(file);
                return BitmapFactory.decodeStream(stream);
            } catch (Exception e) {
                KonyApplication.getLogger().log(0, StringDecoder.decodeChars("", 'w', '\u0000'), StringDecoder.decodeString("", 's', '\u008e', '\u0000') + e.getMessage());
                return null;
            } finally {
                StreamUtils.closeQuietly(stream);
            }
        }
    }

    public static Uri getBundleFileUri(String name) {
        if (name == null) {
            return null;
        }
        return Uri.fromFile(new File(paths.bundleDir, name));
    }

    public static Drawable loadDrawable(String name) {
        FileInputStream stream = null;
        CachedBitmapDrawable drawable = null;

        try {
            Object cached = ImageCache.get(name, true);
            if (cached != null && cached instanceof BitmapDrawable) {
                return (BitmapDrawable) cached;
            }
            File file = new File(paths.bundleDir, name);
            stream = new FileInputStream(file);
            if (name.endsWith(StringDecoder.decodeChars("", '0', '\u0002'))) {
                return decodeNinePatch(stream, name);
            }
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            drawable = new CachedBitmapDrawable(bitmap);
            ImageCache.put(name, drawable, true);
            return drawable;
        } catch (Exception e) {
            KonyApplication.getLogger().log(0, StringDecoder.decodeString("", '\u0010', '\u00d0', '\u0003'), StringDecoder.decodeChars("", '\u00ee', '\u0003') + e.getMessage());
            return drawable;
        } finally {
            StreamUtils.closeQuietly(stream);
        }
    }

    public static JSDebugAgent setDebugAgent(JSDebugAgent agent) {
        debugAgent = agent;
        return agent;
    }

    public static JSDebugAgent getDebugAgent() {
        return debugAgent;
    }

    public static int getResultCode() {
        return resultCode;
    }

    public static boolean setInitialized(boolean value) {
        initialized = value;
        return value;
    }

    private static void warmUp() {
        WarmupHelper.warmUp();
    }

    public static void initialize() {
        PlatformSetup.reset();
        releaseCaches();
        KonyMain.b043Eо043E043Eоо = false;
        shutdownRuntime();
        loadModuleFiles();
        warmUp();
    }

    // Stops running work, clears runtime state and recreates the JavaScript context.
    private static void restartRuntime() {
        TaskQueue.cancelAll();
        WorkerThread.terminateAllWorkerThreads();
        RequestQueue.cancelAll();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                WidgetRegistry.clear();
                WidgetRegistry.reset();
                TimerRegistry.cancelAll();
                NetworkRegistry.cancelAll();
                StorageCache.clear();
                EventRegistry.clear();
                EventRegistry.reset();
                ImageCache.clear();
                SessionManager.getInstance().reset();
                ServiceManager.getInstance().reset();
                KonyMain.clearEngine();
                CallbackRegistry.clear();
                ListenerRegistry.clear();
                ScheduleRegistry.clear();
                ModuleRegistry.clear();
                cachedEntries.clear();
                SkinRegistry.clear();
                KonyMain.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (getDebugAgent() != null) {
                            getDebugAgent().stop();
                            setDebugAgent(null);
                        }
                        KonyJSVM.disposeContext(JsContextHolder.getContext());
                        KonyMain.getHandler().removeMessages(1);
                        KonyMain.getHandler().removeMessages(7);
                        System.gc();
                        prepareDefaultFile();
                        if (isRunning() && KonyMain.getAppType() == 3) {
                            setDebugAgent(new JSDebugAgent(getResultCode()));
                        }
                        ((KonyJavaScriptVM) KonyMain.getCurrentEngine())
                                .b0445х04450445044504450445х(getResultCode(), getDebugAgent());
                        setInitialized(false);
                        if (KonyMain.getAppType() == 0) {
                            cacheReady = false;
                            hasExtractedFiles = false;
                            hasPendingFiles = false;
                        }
                    }
                });
            }
        };

        int next = checkSeed + getCheckStep();
        if (checkSeed * (checkStep + checkSeed) % checkModulus != 0) {
            checkSeed = getCheckReset();
            checkValue = getCheckReset();
            if (checkSeed * (getCheckStep() + checkSeed) % checkModulus != 0) {
                checkSeed = getCheckReset();
                checkValue = 63;
            }
        }
        if (next * checkSeed % checkModulus != checkValue) {
            checkSeed = 32;
            checkValue = 63;
            if ((checkSeed + checkStep) * checkSeed % checkModulus != checkValue) {
                checkSeed = getCheckReset();
                checkValue = getCheckReset();
            }
        }

        KonyMain.postToMainThread(task);
    }

    public static void releaseCaches() {
        if(AppStateManager.instance != null) {
            AppStateManager.instance.release();
        }

    }

    public static void prepareDefaultFile() {
        extractDefaultFiles();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static class BundlePaths {
        public String archivePath;
        public String rootDir;
        public String cacheDir;
        public String pendingDir;
        public String modulesDir;
        public String bundleDir;
        public String extractedDir;
        public String stateFile;
        public String assetsDir;
        public String readyDir;
        public String libDir;
        public String workDir;
        public String defaultFile;

        public String getPendingDir() {
            return this.pendingDir;
        }

        public String getLibDir() {
            return this.libDir;
        }

        public String getDefaultFile() {
            return this.defaultFile;
        }

        public String getReadyDir() {
            return this.readyDir;
        }

        public String getArchivePath() {
            return this.archivePath;
        }

        public String getWorkDir() {
            return this.workDir;
        }

        public String getExtractedDir() {
            return this.extractedDir;
        }

        public String getStateFile() {
            return this.stateFile;
        }

        public String getAssetsDir() {
            return this.assetsDir;
        }

        public String getBundleDir() {
            return this.bundleDir;
        }

        public String getModulesDir() {
            return this.modulesDir;
        }
    }
}
