package im;

import com.solvifen.swiss.provide.enums.ANSLevel;
import com.solvifen.swiss.provide.enums.RecordMode;
import com.solvifen.swiss.provide.enums.State;
import com.solvifen.swiss.sdk.MicAccessory;
import com.solvifen.swiss.sdk.protocol.AppPriority;
import com.solvifen.swiss.sdk.protocol.DeviceFeature;
import com.solvifen.swiss.sdk.protocol.DynamicsParam;
import com.solvifen.swiss.sdk.protocol.EffectParam;
import com.solvifen.swiss.sdk.protocol.MessageType;
import com.solvifen.swiss.sdk.protocol.MicEqParam;
import com.solvifen.swiss.sdk.protocol.MonitorChannel;
import com.solvifen.swiss.sdk.protocol.NoiseSuppressionParam;
import com.solvifen.swiss.sdk.protocol.SpeakerEqParam;

/**
 * Audio routing of the external microphone: the settings the app sends to the connected mic
 * receiver, each as a parameter message of the mic library's protocol. Callers read $r8$clinit
 * first to make sure the class is initialised.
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
        MicAccessory.sendParam(MessageType.ANS_PARAM, NoiseSuppressionParam.ANS_LEVEL.getValue(), level.getCode());
    }

    public static void setRecordMode(RecordMode mode) {
        recordMode = mode;
        MicAccessory.sendParam(MessageType.EFFECT_PARAM, EffectParam.SOUND_EFFECT.getCode(), mode.getValue());
    }

    public static void setMonitor(State state) {
        monitor = state;
        MicAccessory.sendParam(MessageType.MONITOR, MonitorChannel.MONITOR_BOTH_CHANNEL.getCode(), onOff(state));
    }

    public static void setForeground(boolean isForeground) {
        foreground = isForeground;
        AppPriority priority = isForeground ? AppPriority.FOREGROUND : AppPriority.BACKGROUND;
        MicAccessory.sendParam(MessageType.EXTEND_PARAMTERS, DeviceFeature.APP_WORKSTATE.getCode(), priority.getCode());
    }

    /** Gain of the external mic (MIKE_ADD_PROGRESS, 0..100). */
    public static void setGain(int value) {
        gain = value;
        MicAccessory.sendParam(MessageType.MIC_PARAM, MicEqParam.MIC_BOTH_CHANNEL_G.getCode(), value);
    }

    /** Automatic gain of the external mic on or off (MIKE_ADD_STATE / USE_EXTERNAL_MIC_GAIN). */
    public static void setGainState(State state) {
        gainState = state;
        MicAccessory.sendParam(MessageType.AGC_PARAM, DynamicsParam.AGC_ON_OFF.getCode(), onOff(state));
    }

    /** Volume of the monitor (CHECK_LISTENER_PROGRESS, 0..100). */
    public static void setMonitorVolume(int value) {
        monitorVolume = value;
        MicAccessory.sendParam(MessageType.SPK_PARAM, SpeakerEqParam.SPK_VOLUME_BOTH_CHANNEL.getCode(), value);
    }

    /** Level of the sound mix / reverb (SOUND_MIX_PROGRESS, 0..100). */
    public static void setMixVolume(int value) {
        mixVolume = value;
        MicAccessory.sendParam(MessageType.EFFECT_PARAM, EffectParam.REVB_RATIO.getCode(), value);
    }

    /** Mixing the phone's music into the mic sound on or off (USE_MUSIC_MIX). */
    public static void setMusicMix(State state) {
        musicMix = state;
        MicAccessory.sendParam(MessageType.EFFECT_PARAM, EffectParam.MUSIC_MIXER.getCode(), onOff(state));
    }

    /** A switch as the mic takes it: 1 on, 0 off. */
    private static int onOff(State state) {
        return state == State.OPEN ? 1 : 0;
    }
}
