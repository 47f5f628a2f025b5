package app.tables;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Audio playback for AudioLibrary: the script's two handlers (completion, error) and the player
 * (a PlayerHandle, with the audio focus) for a single file or a list of files played in turn. A file
 * table names the files in its array part. The completion handler gets the last file played, the
 * error handler the file and the error text.
 */
public class ScriptHandlers {

    private static ScriptHandlers instance;

    private Object onCompletion = null;
    private Object onError = null;
    private final ArrayList<String> queue = new ArrayList<String>();
    private PlayerHandle player = null;
    private String current = null;

    public static synchronized ScriptHandlers getInstance() {
        if (instance == null) {
            instance = new ScriptHandlers();
        }
        return instance;
    }

    /** The completion and error handlers. */
    public void handleFunctions(Object completion, Object error) {
        onCompletion = completion;
        onError = error;
    }

    /** Handlers, then the files of the table played in turn. */
    public void handleFunctionsAndTable(Object completion, Object error, Object files) {
        handleFunctions(completion, error);
        handleTable(files);
    }

    /** Plays the files of the table in turn, replacing what is playing. */
    public synchronized void handleTable(Object files) {
        stopPlayer();
        queue.clear();
        for (Object file : ((LuaTable) files).list) {
            queue.add(file.toString());
        }
        playNext();
    }

    /** Plays the first file of the table only, replacing what is playing. */
    public synchronized void handleSingleTable(Object files) {
        stopPlayer();
        queue.clear();
        if (!((LuaTable) files).list.isEmpty()) {
            queue.add(((LuaTable) files).list.get(0).toString());
        }
        playNext();
    }

    /** Stops playing, gives back the audio focus and forgets the handlers. */
    public synchronized void reset() {
        stopPlayer();
        queue.clear();
        onCompletion = null;
        onError = null;
    }

    public synchronized PlayerHandle getPlayer() {
        return player;
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    private void playNext() {
        if (queue.isEmpty()) {
            return;
        }
        current = queue.remove(0);
        try {
            player = new PlayerHandle(KonyMain.getAppContext(), current);
        } catch (IOException e) {
            player = null;
            post(onError, current, e.getMessage());
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                synchronized (ScriptHandlers.this) {
                    String finished = current;
                    stopPlayer();
                    if (queue.isEmpty()) {
                        post(onCompletion, finished, null);
                    } else {
                        playNext();
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mp, int what, int extra) {
                synchronized (ScriptHandlers.this) {
                    String failed = current;
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    post(onError, failed, "" + what);
                    playNext();
                }
                return true;
            }
        });
        try {
            player.play();
        } catch (IllegalStateException e) {
            post(onError, current, "" + e.getMessage());
        }
    }

    private static void post(Object callback, String file, String error) {
        if (!(callback instanceof Function)) {
            return;
        }
        Message message = Message.obtain();
        message.what = 1;
        message.obj = callback;
        Bundle args = new Bundle(2);
        args.putSerializable("key0", file);
        if (error != null) {
            args.putSerializable("key1", error);
        }
        message.setData(args);
        KonyMain.getHandler().sendMessage(message);
    }
}
