/*
 * Runs PlayerLibrary and AudioLibrary on Robolectric's media player and audio manager, calling
 * each method by index as the engine would. Each test calls DeviceTestSupport.startHost() first,
 * then runScriptThread() after any call whose effect it needs to see. SystemClock.sleep advances
 * Robolectric's clock, so playback moves on without real waiting. tearDown clears the shared
 * player in ScriptHandlers and the support state, because tests read
 * ScriptHandlers.getInstance().getPlayer() and would otherwise see a player left over from an
 * earlier test.
 */
package app.tables;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import com.solvavo.vm.LuaError;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
import java.io.*;

@RunWith(RobolectricTestRunner.class)
public class PlayerLibraryTest {

    @After
    public void tearDown() {
        ScriptHandlers.getInstance().reset();
        DeviceTestSupport.reset();
    }

    /** A 3-second silent 8 kHz WAV file; the media player stand-in is told its length. */
    static String audioFile() throws Exception {
        // Each call writes a new temporary file, so two calls give two distinct paths for the list
        // tests.
        File file = File.createTempFile("tone", ".wav");
        file.deleteOnExit();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeBytes("RIFF....WAVEfmt ");
            out.write(new byte[]{16, 0, 0, 0, 1, 0, 1, 0, 0x40, 0x1f, 0, 0, 0x40, 0x1f, 0, 0, 1, 0, 8, 0});
            out.writeBytes("data");
            out.write(new byte[24004]);
        }
        // MediaInfo(3000, 0) gives a 3000 ms duration and no preparation delay. Without it
        // registered for this path, the shadow player could not prepare the file, and the sleeps
        // below are sized against this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return file.getPath();
    }

    static ShadowAudioManager audio() {
        return shadowOf((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE));
    }

    @Test
    public void playPausePositionStopAndTheAudioLibrarysFilesPlayedInTurn() throws Exception {
        DeviceTestSupport.startHost();
        PlayerHandle handle = new PlayerHandle(RuntimeEnvironment.getApplication(), audioFile());
        PlayerLibrary lib = new PlayerLibrary();
        lib.execute(0, new Object[]{handle});
        DeviceTestSupport.runScriptThread();
        SystemClock.sleep(1500);
        lib.execute(1, new Object[]{handle});
        DeviceTestSupport.runScriptThread();
        SystemClock.sleep(1000);
        // Playback ran 1500 ms before the pause, and the next 1000 ms are not counted while
        // paused, so index 4 reports 1.5 seconds.
        assertEquals(1.5, (Double) lib.execute(4, new Object[]{handle})[0], 0.01);
        lib.execute(3, new Object[]{handle});
        DeviceTestSupport.runScriptThread();
        // Stop resets the position to 0 and gives up audio focus through the same listener that
        // requested it.
        assertEquals(0.0, lib.execute(4, new Object[]{handle})[0]);
        assertSame(audio().getLastAudioFocusRequest().listener, audio().getLastAbandonedAudioFocusListener());

        Function done = new Function();
        LuaTable files = new LuaTable();
        files.add(audioFile());
        files.add(audioFile());
        new AudioLibrary().execute(1, new Object[]{done, new Function(), files});
        // 3100 ms is just past the first file's 3000 ms, so by now the second file should be
        // playing.
        SystemClock.sleep(3100);
        DeviceTestSupport.runScriptThread();
        assertTrue(ScriptHandlers.getInstance().getPlayer().isPlaying());
        SystemClock.sleep(3100);
        // Once the second file ends, the done callback receives the last file's path as key0 and
        // the shared player is cleared.
        assertEquals(files.list.get(1), DeviceTestSupport.lastArgs(done).get("key0"));
        assertNull(ScriptHandlers.getInstance().getPlayer());
    }

    @Test
    public void anErrorOnOneFileIsReportedAndTheNextFilePlays() throws Exception {
        DeviceTestSupport.startHost();
        String failing = audioFile();
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3000, 0);
        // The error fires 500 ms into the failing file, so the 600 ms sleep lands just after it
        // and well inside the next file.
        info.scheduleErrorAtOffset(500, 1, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(failing), info);
        Function error = new Function();
        LuaTable files = new LuaTable();
        files.add(failing);
        files.add(audioFile());
        new AudioLibrary().execute(1, new Object[]{new Function(), error, files});
        SystemClock.sleep(600);
        DeviceTestSupport.runScriptThread();
        assertEquals(failing, DeviceTestSupport.lastArgs(error).get("key0"));
        assertTrue(ScriptHandlers.getInstance().getPlayer().isPlaying());
    }

    @Test
    public void rewindAndForwardOnSomethingNotAPlayerDoNothing() {
        DeviceTestSupport.startHost();
        new PlayerLibrary().execute(5, new Object[]{"not a player"});
        new PlayerLibrary().execute(6, new Object[]{"not a player"});
        DeviceTestSupport.runScriptThread();
    }

    @Test
    public void wrongCallsRaiseTheirCodes() {
        Object[][] calls = {{new PlayerLibrary(), 7, null}, {new AudioLibrary(), 0, new Object[]{new Function()}},
                {new AudioLibrary(), 3, new Object[]{"not a table"}}};
        // Each code pairs with the call at the same index: PlayerLibrary index 7 with null args,
        // AudioLibrary index 0 with only a Function, and AudioLibrary index 3 with a string where
        // a table belongs.
        int[] codes = {108, 101, 100};
        for (int i = 0; i < codes.length; i++) {
            try {
                ((com.solvavo.libintf.Library) calls[i][0]).execute((Integer) calls[i][1], (Object[]) calls[i][2]);
                fail();
            } catch (LuaError e) {
                assertEquals(codes[i], e.getErrorCode());
            }
        }
    }
}
