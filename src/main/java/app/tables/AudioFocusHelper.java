package app.tables;

import android.content.Context;
import android.media.AudioManager;

import com.solvavo.android.KonyApplication;

public class AudioFocusHelper {
    private final static String logTag = "AudioFocus";
    private static AudioManager audioManager;

    public AudioFocusHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    }

    /**
     * Request audio focus for playback
     *
     * @return Returns true if audio focus was received, false if audio focus was not received
     */
    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener listener, int audioStream, int focusGain) {
        int result = audioManager.requestAudioFocus(listener, audioStream,
                focusGain);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            KonyApplication.getLogger().log(0, logTag, "AudioFocus Audio focus received");
            return true;
        }
        KonyApplication.getLogger().log(0, logTag, "AudioFocus Audio focus not received");
        return false;
    }

    /**
     * Abandons the audio focus for other audio to resume
     */
    public void abandonFocus(AudioManager.OnAudioFocusChangeListener listener) {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(listener);
        }
    }
}
