/*
 * Wraps one MediaPlayer set to a file path and prepares it lazily on the first play call, tracking
 * readiness in prepared and audio focus in hasFocus. play requests focus when it is not held, a
 * focus loss pauses playback, and stop or release hand focus back. Seeks and position reads do
 * nothing or return 0 until the player is prepared.
 */
package app.tables;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * A media player on one audio file, handed to scripts and driven by PlayerLibrary (play, pause, stop,
 * position, rewind, skip forward). Playing takes the audio focus; stopping or releasing gives it back.
 */
public class PlayerHandle {

    /** Rewind and skip forward move the position by this many milliseconds. */
    public static final int SKIP_MILLIS = 10000;

    private final MediaPlayer player = new MediaPlayer();
    private final AudioFocusHelper audioFocusHelper;
    private final AudioManager.OnAudioFocusChangeListener focusListener;
    private boolean prepared = false;
    private boolean hasFocus = false;

    public PlayerHandle(Context context, String path) throws IOException {
        audioFocusHelper = new AudioFocusHelper(context);
        focusListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
                // A permanent or transient loss pauses and clears hasFocus, so the next play asks
                // for focus again.
                if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                    pause();
                    hasFocus = false;
                }
            }
        };
        player.setDataSource(path);
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener);
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener);
    }

    public void play() {
        try {
            if (!prepared) {
                player.prepare();
                prepared = true;
            }
        } catch (IOException e) {
            // A failed prepare leaves prepared false, so a later play tries again.
            throw new IllegalStateException(e);
        }
        if (!hasFocus) {
            hasFocus = audioFocusHelper.requestFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        player.start();
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stop() {
        if (prepared) {
            player.stop();
            // A stopped MediaPlayer must be prepared again before start, so clearing prepared
            // makes the next play re-run prepare.
            prepared = false;
        }
        abandonFocus();
    }

    public void rewind() {
        if (prepared) {
            // Clamped at the start: at 4000 ms, 4000 - 10000 gives -6000, so it seeks to 0.
            player.seekTo(Math.max(0, player.getCurrentPosition() - SKIP_MILLIS));
        }
    }

    public void skipForward() {
        if (prepared) {
            // Clamped at the end: at 55000 ms of a 60000 ms file it seeks to 60000, not 65000.
            player.seekTo(Math.min(player.getDuration(), player.getCurrentPosition() + SKIP_MILLIS));
        }
    }

    /** The play position in seconds (0 when not prepared). */
    public Double getPosition() {
        // Milliseconds to seconds: 2500 ms gives 2.5.
        return new Double(prepared ? player.getCurrentPosition() / 1000.0 : 0.0);
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public void release() {
        abandonFocus();
        player.release();
        prepared = false;
    }

    private void abandonFocus() {
        if (hasFocus) {
            audioFocusHelper.abandonFocus(focusListener);
            hasFocus = false;
        }
    }
}
