package im;

import com.solvifen.swiss.provide.enums.ANSLevel;
import com.solvifen.swiss.provide.enums.RecordMode;
import com.solvifen.swiss.provide.enums.State;

/**
 * Audio routing of the external microphone: the settings the app sends to the connected mic
 * receiver. Callers read $r8$clinit first to make sure the class is initialised.
 */
public final class MicRouting {

    /** Read to initialise this class. */
    public static int $r8$clinit;

    /** Current routing level of the external microphone (0 = phone microphone). */
    public static int level;

    public static ANSLevel ansLevel = ANSLevel.CLOSE;
    public static RecordMode recordMode = RecordMode.NORMAL_CLOSE;
    public static State monitor = State.CLOSE;
    public static boolean foreground;
    public static int gain;
    public static State gainState = State.OPEN;
    public static int monitorVolume;
    public static int mixVolume;
    public static State musicMix = State.CLOSE;

    private MicRouting() {
    }

    public static void setANSLevel(ANSLevel level) {
        ansLevel = level;
    }

    public static void setRecordMode(RecordMode mode) {
        recordMode = mode;
    }

    public static void setMonitor(State state) {
        monitor = state;
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    /** Gain of the external mic (MIKE_ADD_PROGRESS, 0..100). */
    public static void setGain(int value) {
        gain = value;
    }

    /** Automatic gain of the external mic on or off (MIKE_ADD_STATE / USE_EXTERNAL_MIC_GAIN). */
    public static void setGainState(State state) {
        gainState = state;
    }

    /** Volume of the monitor (CHECK_LISTENER_PROGRESS, 0..100). */
    public static void setMonitorVolume(int value) {
        monitorVolume = value;
    }

    /** Level of the sound mix / reverb (SOUND_MIX_PROGRESS, 0..100). */
    public static void setMixVolume(int value) {
        mixVolume = value;
    }

    /** Mixing the phone's music into the mic sound on or off (USE_MUSIC_MIX). */
    public static void setMusicMix(State state) {
        musicMix = state;
    }
}
