/*
 * Holds the external mic's connection state and its audio settings, and forwards settings to the
 * mic routing only while the mic is connected. init loads the settings from preferences once;
 * connectMic runs init, then starts the accessory listener, whose reports land in
 * onMicConnectChanged, which stores micState and posts it on EventBus. Until the first report
 * micState is null, which every connection test treats as disconnected, so routing calls made
 * earlier are dropped while the setters still update the fields.
 */
package app.core;

import android.content.Context;
import android.media.AudioManager;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.bean.MicStateConnect;
import com.solvifen.swiss.provide.enums.ANSLevel;
import com.solvifen.swiss.provide.enums.AudioBitrate;
import com.solvifen.swiss.provide.enums.RecordMode;
import com.solvifen.swiss.provide.enums.SampleRate;
import com.solvifen.swiss.provide.enums.State;
import com.solvifen.swiss.sdk.MicAccessory;

import org.greenrobot.eventbus.EventBus;

import im.MicRouting;
import logging.PreferencesUtils;

public final class MicController {

    public static final int DEFAULT_VALUE = 0;

    public Context context;
    public AudioManager audioManager;

    /**
     * Null until the first connection report; only CONNECT counts as connected.
     */
    public MicStateConnect micState;
    public int micVolume;
    public int micCounter;
    public SampleRate sampleRate;
    public AudioBitrate audioBitrate;

    //external mike
    public boolean externalMicGain;
    public int micAddProgress;   // mike add progress
    public int checkListenerProgress;
    public int noiseReductionIndex;// Noise reduction index
    public int soundMixProgress;// Sound mix progress
    public boolean useMusicMix;// Whether music mixing is used
    public int musicProgress;// Music progress
    public boolean initialized = false;


    /**
     * With the mic connected the stored IS_OPEN_PHONE_MIC choice decides, default false; without
     * it the phone mic counts as open, so a disconnected mic gives true whatever is stored.
     */
    public final boolean isPhoneMicOpen() {
        if (micState == MicStateConnect.CONNECT) {
            return PreferencesUtils.getBooleanPref(context, "IS_OPEN_PHONE_MIC", false);
        }
        return true;
    }

    /**
     * The mirror of isPhoneMicOpen: IS_USE_MIC, default true, is read only when connected, and a
     * disconnected mic always gives false.
     */
    public final boolean isMicEnabled() {
        if (micState == MicStateConnect.CONNECT) {
            return PreferencesUtils.getBooleanPref(context, "IS_USE_MIC", true);
        }
        return false;
    }

    public final boolean isMicConnected() {
        return micState == MicStateConnect.CONNECT;
    }


    /**
     * The index goes through ANSLevel.valueOf only when connected; setLevel stores it first, so a
     * level set while disconnected is kept in noiseReductionIndex but never sent.
     */
    public final void setAnsLevel(int index) {
        isMicConnected();
        if (isMicConnected()) {
            ANSLevel ansLevel = ANSLevel.valueOf(index);
            int routingInit = MicRouting.$r8$clinit;
            MicRouting.setANSLevel(ansLevel);
        }

    }

    public final void handleState(State state) {
        if (isMicConnected()) {
            int routingInit = MicRouting.$r8$clinit;
            MicRouting.setMonitor(state);
        }
    }

    /**
     * Needs both a connected mic and the stored IS_USE_MIC choice, default true; otherwise the
     * record mode is left unchanged.
     */
    public final void startRecording(BaseLibActivity activity) {
        boolean isUserMike = PreferencesUtils.getBooleanPref(activity, "IS_USE_MIC", true);
        if (isMicConnected() && isUserMike) {
            int routingInit = MicRouting.$r8$clinit;
            RecordMode mode = RecordMode.NORMAL_OPEN;
            MicRouting.setRecordMode(mode);
        }
    }

    /**
     * Sends the same NORMAL_OPEN record mode under the same two conditions as startRecording.
     */
    public final void restartRecording(BaseLibActivity activity) {
        boolean isUserMike = PreferencesUtils.getBooleanPref(activity, "IS_USE_MIC", true);
        isMicConnected();
        if (isMicConnected() && isUserMike) {
            int routingInit = MicRouting.$r8$clinit;
            MicRouting.setRecordMode(RecordMode.NORMAL_OPEN);
        }
    }

    public final void init(Context context) {
        // The flag is set before anything is read, and later calls return here, so the context
        // from the first call stays in use even if a later caller passes another.
        if (initialized) return;
        initialized = true;

        this.context = context;
        String appPackage = context.getPackageName();
        if (!"com.velronor.hohemjoy.beta".equals(appPackage)) {
            "com.velronor.moudle.camera".equals(appPackage);
        }

        PreferencesUtils.getBooleanPref(context, "IS_USE_MIC", true);
        PreferencesUtils.getBooleanPref(context, "IS_OPEN_PHONE_MIC", false);
        // External gain defaults to true when the key is unset.
        this.externalMicGain = PreferencesUtils.getBooleanPref(context, "USE_EXTERNAL_MIC_GAIN", true);
        // Defaults for unset keys are 44 here, then 66, 0, 50 and 50. The last four are read
        // directly from the "velronor_joy" preferences file.
        this.micAddProgress = PreferencesUtils.getIntPref(context, 44, "MIKE_ADD_PROGRESS");
        this.checkListenerProgress = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("CHECK_LISTENER_PROGRESS", 66);
        this.noiseReductionIndex = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("NOISE_REDUCTION_INDEX", 0);
        this.soundMixProgress = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("SOUND_MIX_PROGRESS", 50);
        this.useMusicMix = PreferencesUtils.getBooleanPref(context, "USE_MUSIC_MIX", false);
        this.musicProgress = context.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("MUSIC_PROGRESS", 50);

    }

    public final boolean isConnected() {
        return isMicConnected();
    }

    public final MicStateConnect getConnectState() {
        return micState;
    }

    public final MicStateConnect getState() {
        return micState;
    }

    public final void setState(State state) {
        handleState(state);
    }

    public final boolean isUseExternalMic() {
        return isMicEnabled();
    }

    public final boolean isUseLocalMic() {
        return isPhoneMicOpen();
    }

    public final int getAnsLevel() {
        return noiseReductionIndex;
    }

    public final void setLevel(int level) {
        noiseReductionIndex = level;
        setAnsLevel(level);
    }

    public final int getGain() {
        return micAddProgress;
    }

    /**
     * Only stores the value; unlike setMusicState it neither sends nor saves anything.
     */
    public final void setGain(int gain) {
        micAddProgress = gain;
    }

    public final int getVolume() {
        return micVolume;
    }

    public final boolean isUseMusicMix() {
        return useMusicMix;
    }

    public final void setUseMusicMix(boolean use) {
        useMusicMix = use;
    }

    /**
     * OPEN sets the flag and any other state clears it. The routing gets the state only while
     * connected, and the flag is saved only once init has set context, so before connectMic the
     * change lives in the field alone.
     */
    public final void setMusicState(State state) {
        useMusicMix = state == State.OPEN;
        if (isMicConnected()) {
            MicRouting.setMusicMix(state);
        }
        if (context != null) {
            PreferencesUtils.putBooleanPref(context, "USE_MUSIC_MIX", useMusicMix);
        }
    }

    public final void connectMic(Context context) {
        init(context);
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        // init has already run, so the settings fields are loaded before any report reaches
        // onMicConnectChanged.
        MicAccessory.start(context, this::onMicConnectChanged);
    }

    /** The mic receiver's report: kept as micState and posted to the screens that show it. */
    public final void onMicConnectChanged(boolean connected) {
        // Every report is posted, including one that repeats the current state.
        micState = connected ? MicStateConnect.CONNECT : MicStateConnect.DISCONNECT;
        EventBus.getDefault().post(micState);
    }

    public final void start(Context context) {
        // Only an activity context can start recording; any other context is ignored.
        if (context instanceof BaseLibActivity) {
            startRecording((BaseLibActivity) context);
        }
    }

    public final void stop(Context context) {
        // Sends State.CLOSE to the monitor setting through handleState; the record mode itself is
        // not changed here.
        if (isMicConnected() && context instanceof BaseLibActivity) {
            handleState(State.CLOSE);
        }
    }

}
