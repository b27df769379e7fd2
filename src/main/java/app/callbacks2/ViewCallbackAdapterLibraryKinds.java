package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.preference.DialogPreference;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;
import androidx.compose.foundation.gestures.p_2;
import androidx.compose.foundation.gestures.q_2;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;
import com.google.gson.internal.ObjectConstructor;
import com.velronor.moudle.camera.CameraRunnable;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.RecordingController;
import com.velronor.moudle.camera.activity.AbResponseHandler;
import com.velronor.moudle.camera.view.BilocationView;
import com.velronor.moudle.camera.view.MomentHitchcockView;
import com.velronor.moudle.camera.view.SpringFestivalView;
import com.velronor.moudle.camera.view.StickerViewHolder;
import com.velronor.moudle.camera.view.VisibilityListener;
import com.velronor.moudle.camera.view.ZoomStateListener;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.calvetec.camera2.camera.RecordStatus;
import com.calvetec.camera2.camera.RecordStatusListener;
import com.calvetec.hohempro.activity.ActivitionOneActivity;
import com.calvetec.hohempro.activity.UserInfoActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.GimbalUpgradeManager;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.StringCallback;
import com.calvetec.app.main.preferences.PreferencesViewModel;
import com.calvetec.hohempro.baselib.utils.ToastUtils;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.baselib.utils.VideoBitrateMode;
import com.calvetec.hohempro.entity.CountryEntity;
import com.calvetec.hohempro.fragment.MeFragment;
import com.calvetec.hohempro.view.ActionRunnable;
import com.calvetec.hohempro.view.ActivityStarter;
import com.calvetec.hohempro.view.CountryPickListener;
import com.calvetec.hohempro.view.ViewContract;
import app.photo.list.MonthAdapterBase;
import app.bluetooth3.BluetoothHelper;
import app.bridge.DelegatingAdapter;
import app.dialog.CommonDialog;
import app.dialog.DialogResultListener;
import app.dialog.LandscapeDialog;
import app.dialog.ResultCallback;
import app.scroll.OnRangeChangedListener;
import app.task3.EmojiInitializer;
import app.util2.MediaEventListener;
import app.util2.MomentPlayListener;
import app.webrtc.WebRtcManager;
import ble.connection.BleManager;
import config.FeatureFlags;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.TaskRunner;
import font.TypefaceListener;
import gallery.SectionedAdapter;
import loader.AppHost;
import loader.DialogLayoutUtils;
import loader.LoadErrorAction;
import loader.LoadRetry;
import lock.SyncLock;
import log.LogHelper;
import app.media4.AppManager;
import media.MediaLog;
import media.ParsableBytes;
import moment.MomentPresenter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import org.webrtc.MediaConstraints;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import packed.BitMask;
import packed.PackedValues;
import player.PlayerController;
import progress.ProgressiveCallback;
import records.RecordHelper;
import reflect.CompletionCallback;
import source.AppLogger;
import text.TextResultListener;
import time.TimeState;
import upgrade.TaskRunnable;
import app.callbacks.TimerHolder;

/**
 * Library code that the shrinker merged into ViewCallbackAdapter: media3's Dolby Vision codec-string parser and
 * DASH time-offset loader callbacks, Gson's no-argument constructor, Compose's bring-into-view offset and parcel
 * encoder, material's text-appearance font callback, and WindowInsetsControllerCompat's implementations. It reads
 * private library members under shrunk names, so it cannot compile against the real libraries and stays out of
 * the build; the libraries do this work themselves and nothing in the app creates these kinds.
 */
public final class ViewCallbackAdapterLibraryKinds implements q_2, TypefaceListener, ObjectConstructor, DialogLayoutUtils {
    public Object target;
    public final int kind;

    public ViewCallbackAdapterLibraryKinds(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Skips 2 bytes, then takes profile from the top 7 bits of the next byte. Level is built from
     * the header's low bit as bit 5 plus the top 5 bits of the following byte, giving a range of 0
     * to 63.
     */
    public static ViewCallbackAdapterLibraryKinds dolbyCodecOf(ParsableBytes bytes) {
        bytes.skipBytes(2);
        int header = bytes.readUnsignedByte();
        int profile = header >> 1;
        // Shifts bind tighter than & and |, so this is ((b >> 3) & 31) | ((header & 1) << 5). For
        // header 0x0B and b 0x30, profile is 5 and level is 6 | 32 = 38.
        int level = bytes.readUnsignedByte() >> 3 & 31 | (header & 1) << 5;
        String name;
        if (profile == 4 || profile == 5 || profile == 7) {
            name = "dvhe";
        } else if (profile == 8) {
            name = "hev1";
        }
        else {
            // Profiles other than 4, 5, 7, 8 and 9 yield null, so callers must handle a null
            // result.
            if (profile != 9) {
                return null;
            }

            name = "avc3";
        }

        // The codec string becomes target and the kind is 26. Levels below 10 get a leading zero,
        // so profile 5 with level 6 gives "dvhe.05.06" and level 38 gives "dvhe.05.38".
        return new ViewCallbackAdapterLibraryKinds(name + ".0" + profile + (level >= 10 ? "." : ".0") + level, 26);
    }


    /**
     * Target must be a no-argument Constructor. Every failure is rethrown as an unchecked
     * RuntimeException.
     */
    @Override
    public Object construct() {
        Constructor<?> constructor = (Constructor<?>) target;
        try {
            return constructor.newInstance();
        }
        catch (InstantiationException e) {
            throw new RuntimeException("Failed to invoke constructor '" + CompletionCallback.describe(constructor) + "' with no args", e);
        }
        catch (InvocationTargetException e) {
            // Reports the exception thrown inside the constructor, not the reflective wrapper
            // around it.
            throw new RuntimeException("Failed to invoke constructor '" + CompletionCallback.describe(constructor) + "' with no args", e.getCause());
        }
        catch (IllegalAccessException e) {
            RecordHelper recordHelper = CompletionCallback.recordHelper;
            throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
        }
    }


    /**
     * Both branches use kind 4. On API 30 and above the view is wrapped in d0_2 and also stored in
     * its o field; older levels use DelegatingAdapter.
     */
    public ViewCallbackAdapterLibraryKinds(View view) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.d0_2 controller = new androidx.core.view.d0_2(view);
            controller.o = view;
            this.target = controller;
        } else {
            this.target = new DelegatingAdapter(view);
        }
    }


    /**
     * Also kind 4. The wrapper gets no view, only the given controller, which is stored in its a
     * field.
     */
    public ViewCallbackAdapterLibraryKinds(WindowInsetsController controller) {
        this.kind = 4;
        androidx.core.view.d0_2 insets = new androidx.core.view.d0_2(null);
        insets.a = controller;
        this.target = insets;
    }


    public ViewCallbackAdapterLibraryKinds() {
        this.kind = 2;
        p_2 target = p_2.l;
        this.target = p_2.I;
    }


    /**
     * Returns 0 when the span [offset, offset+size] fits inside the container or overhangs both
     * ends. Otherwise it returns whichever of offset or trailing-containerSize is smaller in
     * magnitude, with ties going to the trailing value.
     */
    public float i(float offset, float size, float containerSize) {
        float trailing = size + offset;
        if (offset >= 0.0F && trailing <= containerSize || offset < 0.0F && trailing > containerSize) {
            offset = 0.0F;
        } else if (!(Math.abs(offset) < Math.abs(trailing - containerSize))) {
            // With offset 80, size 50 and container 100, trailing is 130, so the result is 30
            // rather than 80. With offset -10 and size 50, -10 is kept.
            offset = trailing - containerSize;
        }

        return offset;
    }


    /**
     * Target must be a Parcel for this method and the next one.
     */
    public void writeByteValue(byte value) {
        ((Parcel) target).writeByte(value);
    }


    public void writeFloatValue(float value) {
        ((Parcel) target).writeFloat(value);
    }


    /**
     * The type sits in the upper bits of the packed long: 1L << 32 maps to tag 1 and 2L << 32 maps
     * to tag 2.
     */
    public void writeCompactLong(long packed) {
        long type = PackedValues.typeOf(packed);
        // tag 0 is written for a zero type and for any type other than the two known ones
        byte tag = 0;
        if (!BitMask.equal(type, 0L)) {
            if (BitMask.equal(type, 4294967296L)) {
                tag = 1;
            } else if (BitMask.equal(type, 8589934592L)) {
                tag = 2;
            }
        }

        this.writeByteValue(tag);
        // A zero type writes only the tag byte. Any nonzero type is followed by the float,
        // whatever tag was chosen, so the reader must apply the same rule.
        if (!BitMask.equal(PackedValues.typeOf(packed), 0L)) {
            this.writeFloatValue(PackedValues.valueOf(packed));
        }

    }


    @Override
    public void applyTypeface(Typeface typeface) {
        com.google.android.material.internal.I_2 helper = (com.google.android.material.internal.I_2) this.target;
        if (helper.j(typeface)) {
            helper.f(false);
        }

    }


    @Override
    public LoadErrorAction onLoadError(AppHost loadable, long elapsedMs, long durationMs, IOException e, int errorCount) {
        // The target chain is EmojiInitializer, then its AppLogger.
        AppLogger source = (AppLogger) ((EmojiInitializer) this.target).target;
        source.getClass();
        MediaLog.error("DashMediaSource", "Failed to resolve time offset.", e);
        source.refresh(true);
        // Never retries, whatever errorCount is; refresh(true) is the only recovery.
        return LoadRetry.NO_RETRY;
    }


    @Override
    public void onLoadCompleted(AppHost appHost, long elapsedMs, long durationMs, boolean released) {

    }


    @Override
    public void resolveTimeOffset(AppHost host, long elapsedMs, long durationMs) {
        EmojiInitializer initializer = (EmojiInitializer) this.target;
        boolean resolved;
        // The resolved flag is read under TimeState.LOCK, and the lock is released before the
        // refresh or apply step runs.
        synchronized (TimeState.LOCK) {
            resolved = TimeState.resolved;
        }
        if (!resolved) {
            // An unresolved offset takes the same log-and-refresh path as onLoadError.
            IOException error = new IOException(new ConcurrentModificationException());
            AppLogger logger = (AppLogger) initializer.target;
            logger.getClass();
            MediaLog.error("DashMediaSource", "Failed to resolve time offset.", error);
            logger.refresh(true);
        } else {
            initializer.applyTimeSetting();
        }
    }

    // media3's video-sink listener on a playback controller (moved from ViewCallbackAdapter: no app class creates
    // this kind, and its frame task is ActionRunnable's library kind 23).

    @Override
    public void submitTask(MomentPlayListener listener) {
        final PlayerController controller = (PlayerController) this.target;
        controller.getClass();
        // The work runs on the controller's executor, not on the calling thread;
        // onVideoSizeChanged and onFirstFrame do the same.
        controller.executor.execute(new TaskRunner(17, controller, listener));
    }

    @Override
    public void onPosition(long position) {
        // atStart is only ever set here, never cleared. The position is stored for zero as well.
        if (position == 0L) {
            ((PlayerController) this.target).atStart = true;
        }
        ((PlayerController) this.target).position = position;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        ((PlayerController) this.target).executor.execute(new CameraRunnable(this, width, height, 4));
    }

    @Override
    public void onEnded() {
        PlayerController controller = (PlayerController) this.target;
        // ended must be set before update() so that update sees the finished state.
        controller.ended = true;
        controller.update();
    }

    @Override
    public void onFirstFrame() {
        ((PlayerController) this.target).executor.execute(new ActionRunnable(this, 23));
    }
}
