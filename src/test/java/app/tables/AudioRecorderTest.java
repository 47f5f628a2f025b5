/*
 * Robolectric tests of AudioRecorder, run with the audio permission granted or withheld. They
 * check that it reports through the onSuccess and onFailure functions of a callbacks table, and
 * that it resets and can record again after a recorder error. They also check that its callbacks
 * reach the script thread as messages. Each test builds the recorder through the recorder helper,
 * which starts the engine first. tearDown resets DeviceTestSupport so recorded callback arguments
 * don't leak between tests.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.*;
import com.solvavo.libintf.*;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    final Function onSuccess = new Function();
    final Function onFailure = new Function();

    @After
    public void tearDown() {
        DeviceTestSupport.reset();
    }

    private AudioRecorder recorder(File target) {
        // the engine's "kony.io.File" class
        EngineFactory.createBridge(2).isReady();
        LuaTable callbacks = new LuaTable();
        callbacks.setTable("onSuccess", onSuccess);
        callbacks.setTable("onFailure", onFailure);
        // The arguments mirror a script call: the KonyFile wrapping the target, then the table
        // whose onSuccess and onFailure entries the recorder calls.
        return new AudioRecorder(new Object[]{new KonyFile(new Object[]{target}, 0), callbacks}, 7L);
    }

    @Test
    public void recordedIntoTheFileAndTheSuccessCallbackGivenIt() throws Exception {
        DeviceTestSupport.startHost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File target = File.createTempFile("memo", ".aac");
        AudioRecorder recorder = recorder(target);
        recorder.start();
        recorder.stop();
        // lastArgs gives the arguments of a function's latest call, or null when it was never
        // called; the first argument is stored under "key0".
        KonyFile file = (KonyFile) DeviceTestSupport.lastArgs(onSuccess).getSerializable("key0");
        // The reported file is the target with ".aac" turned into "."; for example, /tmp/memo1.aac
        // is expected back as /tmp/memo1.
        assertEquals(target.getPath().replace(".aac", "."), file.getFile().getPath());
        // Stopping must have released the audio focus taken when recording started.
        assertNotNull(shadowOf((android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService("audio")).getLastAbandonedAudioFocusListener());
        recorder.release();
        file.getFile().delete();

        // a target file not yet made is recorded into too
        target = new File(RuntimeEnvironment.getApplication().getFilesDir(), "new-memo.aac");
        recorder = recorder(target);
        recorder.start();
        recorder.stop();
        assertNull(DeviceTestSupport.lastArgs(onFailure));
        file = (KonyFile) DeviceTestSupport.lastArgs(onSuccess).getSerializable("key0");
        assertEquals(target.getPath().replace(".aac", "."), file.getFile().getPath());
        recorder.release();
    }

    @Test
    public void anErrorWhileRecordingEndsTheRecording() throws Exception {
        DeviceTestSupport.startHost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        File target = File.createTempFile("memo", ".aac");
        AudioRecorder recorder = recorder(target);
        recorder.start();
        // The recorder's error callback is called directly; the failure function receives the
        // error's constant name.
        recorder.onError(null, android.media.MediaRecorder.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("MEDIA_ERROR_SERVER_DIED", DeviceTestSupport.lastArgs(onFailure).getSerializable("key0"));
        // the reset recorder is not stopped; a new start records again
        recorder.stop();
        assertNull(DeviceTestSupport.lastArgs(onSuccess));
        recorder.start();
        recorder.stop();
        assertNotNull(DeviceTestSupport.lastArgs(onSuccess));
        recorder.release();
        // The recording from the second start sits under the renamed path, so that file is the one
        // deleted.
        new File(target.getPath().replace(".aac", ".")).delete();
    }

    @Test
    public void withoutThePermissionTheFailureCallbackIsCalled() {
        DeviceTestSupport.startHost();
        // No permission is granted in this test, so start must report failure before any recording
        // begins.
        recorder(new File("memo")).start();
        assertEquals("PermissionDenied", DeviceTestSupport.lastArgs(onFailure).getSerializable("key0"));
        assertNull(DeviceTestSupport.lastArgs(onSuccess));
    }

    @Test
    public void aCallbackMessageRunsItsFunctionOnTheScriptThread() throws Exception {
        // the engine and the script thread as the start's later phase sets them up; the main handler is the plain one
        java.lang.reflect.Field engine = AppLauncher.class.getDeclaredField("widgetBridge");
        engine.setAccessible(true);
        engine.set(null, EngineFactory.createBridge(EngineFactory.tagC));
        AppLauncher.setRootCheckPassed(true);
        AppLauncher.MessageThread thread = new AppLauncher.MessageThread();
        thread.start();
        com.solvavo.android.KonyMain.setAppContext(RuntimeEnvironment.getApplication());
        java.util.concurrent.SynchronousQueue<Object[]> ran = new java.util.concurrent.SynchronousQueue<Object[]>();
        AudioRecorder recorder = recorder(new File("memo"));
        // The failure function is replaced so it hands its arguments to the test thread through a
        // SynchronousQueue; put blocks until the test's poll takes them.
        recorder.onFailureCallback = new Function() {
            @Override
            public Object[] execute(Object[] params) throws Exception {
                ran.put(params);
                return null;
            }
        };
        // Polls every 10 ms until the current dispatcher is active, so the callback message sent
        // by start has a live thread to run on.
        while (!com.solvavo.android.KonyMain.getCurrentDispatcher().isActive()) {
            Thread.sleep(10);
        }
        recorder.start();
        DeviceTestSupport.runScriptThread();
        // poll waits up to 5 seconds and returns null on timeout, which fails the comparison.
        assertArrayEquals(new Object[]{"PermissionDenied"}, ran.poll(5, java.util.concurrent.TimeUnit.SECONDS));
        // Quitting the looper and clearing the static handler, engine and root-check flag keeps
        // this test's state out of later tests.
        thread.handler.getLooper().quit();
        com.solvavo.android.KonyMain.getCurrentDispatcher().setHandler(null);
        engine.set(null, null);
        AppLauncher.setRootCheckPassed(false);
    }
}
