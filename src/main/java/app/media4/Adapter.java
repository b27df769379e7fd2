/*
 * Routes many unrelated callbacks through a single delegate object, plus a few static and instance
 * helpers for a Bluetooth record session, a heap of ints and Media3 track labels. Each interface
 * method casts the shared target field to the type its caller expects and forwards to it, so an
 * instance only serves the callbacks that match what its constructor stored. The track label
 * helpers and joinNonEmpty need target to be a Resources, offer needs a List of Integer, and the
 * support click handler needs a SupportActivity. The record-state methods read and write shared
 * session flags and send framed commands through the manager held by BleScannerHolder.
 */
package app.media4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.common.Metadata;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.prefs.MaterialMultiSelectListPreference;
import com.jalsanor.gopro.R;
import com.google.android.material.navigation.NavigationBarView;
import com.velronor.camera.view.BeautyPanelController;
import com.velronor.camera.view.ProgressListener;
import com.velronor.camera.view.SaveResizeEyeProgressJob;
import com.velronor.camera.view.SaveSlimFaceProgressJob;
import com.velronor.moudle.camera.CameraHandler;
import com.velronor.moudle.camera.activity.ObjectSelectionListener;
import com.velronor.moudle.camera.view.ActionCallback;
import com.velronor.moudle.camera.view.MomentPlayView;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.calvetec.hohempro.activity.MultiCallbackAdapter;
import com.calvetec.hohempro.activity.SupportActivity;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.myplayer.MyMediaPlayer;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.NormalSupportInfoEntity;
import com.calvetec.hohempro.entity.QRCodeSupportInfoEntity;
import com.calvetec.hohempro.view.PubStartBootLayout;
import com.calvetec.hohempro.view.TipDialog;

import beauty.BeautyParams;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.BleSessionState;
import app.camera.controller.MagicStickReadyCallback;
import app.camera3.FilterManager;
import app.choose.MediaItemEvent;
import app.choose.PositionListener;
import app.gallery.GalleryFragment;
import logging.PlatformAdapter;
import androidx.media3.exoplayer.metadata.MetadataOutput;
import androidx.appcompat.view.menu.MenuBuilder;
import app.orientation.OrientationListener;
import androidx.media3.common.util.Util;
import app.playback.PlaybackEvent;
import app.playback.PlaybackListener;
import app.render2.RenderManager;
import app.ui.ToastHelper;
import app.util.AppHelper;
import androidx.media3.common.MimeTypes;
import appcore.MultiTypeListener;
import kotlin.collections.CollectionsKt;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.WeakHashMap;

import player.SampleSink;
import player.SinkException;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.core.view.ViewCompat;

/**
 * One class fulfils many callback interfaces. Which methods work depends on the runtime type of
 * target: calling a method whose cast does not match throws ClassCastException.
 */
public final class Adapter implements androidx.appcompat.widget.q_2, androidx.profileinstaller.o_2,
        PlaybackListener, com.afollestad.materialdialogs.MaterialDialog.SingleButtonCallback, com.google.gson.internal.ObjectConstructor,
        ProgressListener, ActionCallback, OrientationListener, PositionListener,
        SampleSink, MetadataOutput, app.timelapse.TimelapseTemplateListener
{

    public static volatile Adapter instance;
    /**
     * The single delegate every forwarding method casts. It is set only by the constructors and
     * getInstance, and never reassigned by the methods here.
     */
    public Object target;

    /**
     * Lazily creates a shared instance whose target is null. Of the instance methods,
     * applyRecordState tolerates that null target because it null-checks the handler before use,
     * and d() never reads target.
     */
    public static Adapter getInstance() {
        if (instance == null)
            synchronized (Adapter.class) {
                Adapter singleton = new Adapter();
                singleton.target = null; // explicit initialization
                instance = singleton;
            }
        return instance;
    }

    /** Clears the sync flag and resends the sync command while the session is paused. */
    public static void resetRecordState() {
        // Acts only while the manager's protocol state reports ready. Otherwise the call has no
        // effect.
        BleServerManager bleServerManager = BleScannerHolder.manager;
        if (bleServerManager.protocolState.isReady()) {
            boolean wasAlreadySynced = BleSessionState.getInstance().wasConnected;
            boolean isPaused = BleSessionState.getInstance().paused;
            PlatformAdapter.getInstance();
            // Fires only when the session is paused and the flag was set earlier by
            // applyRecordState. Clearing the flag before sending means a repeated call sends
            // nothing until applyRecordState sets it again.
            if (isPaused && wasAlreadySynced) {
                BleSessionState.getInstance().wasConnected = false;
                PlatformAdapter.getInstance();
                byte camId = AppHelper.getCommandKey();
                byte syncCmd = 0x1E;
                byte[] payload = {};
                // The frame is built from the current command key, the fixed command byte 0x1E and
                // an empty payload, then handed to the manager as one message.
                byte[] framedData = AppHelper.buildFramedCommand(camId, syncCmd, payload);
                bleServerManager.sendMessage(framedData);
            }
        }
    }

    /**
     * Expects target to be a MomentPlayView. It removes the preview image from layout with GONE
     * rather than INVISIBLE.
     */
    @Override
    public void onAction() {
        ((MomentPlayView) this.target).previewImageView.setVisibility(View.GONE);
    }

    /**
     * The SampleSink methods here (writeBuffer, onMetadata, setEnabled, getPosition,
     * getFormatSupport) pass every argument and result straight through. Any SinkException comes
     * from the target unchanged.
     */
    @Override
    public void writeBuffer(int outputIndex, ByteBuffer buffer, long presentationTimeUs, int sampleFlags)
            throws SinkException {
        ((SampleSink) this.target).writeBuffer(outputIndex, buffer, presentationTimeUs, sampleFlags);
    }

    /**
     * Controls end up enabled exactly when hidden is false.
     */
    @Override
    public void onStateChanged(boolean hidden) {
        RemoteActivity remoteActivity = (RemoteActivity) this.target;
        if (hidden) {
            remoteActivity.setControlsEnabled(false);
        } else {
            remoteActivity.setControlsEnabled(true);
        }
    }

    /**
     * Only logs a fixed diagnostic tag and message. It does not touch target, so it works on any
     * instance.
     */
    @Override
    public void d() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public void onMetadata(Metadata metadata) {
        ((SampleSink) this.target).onMetadata(metadata);
    }

    @Override
    public void onClick(com.afollestad.materialdialogs.MaterialDialog dialog, DialogAction action) {
        // The ints -3, -2 and -1 match Android's DialogInterface BUTTON_NEUTRAL, BUTTON_NEGATIVE
        // and BUTTON_POSITIVE. Ordinal 0 and any ordinal above 2 fall to the positive case.
        switch (action.ordinal()) {
            case 1:// DialogAction.NEUTRAL
                ((MaterialMultiSelectListPreference) this.target).onClick(dialog, -3);
                return;
            case 2:// DialogAction.NEGATIVE
                ((MaterialMultiSelectListPreference) this.target).onClick(dialog, -2);
                return;
            default:// DialogAction.POSITIVE:
                ((MaterialMultiSelectListPreference) this.target).onClick(dialog, -1);
        }
    }

    @Override
    public void onOrientationChanged(OrientationType orientation) {
        UiAudioHelper.getInstance().getClass();
        UiAudioHelper.orientationToDegrees(orientation);
        System.currentTimeMillis();
        ((PubStartBootLayout) this.target).getClass();
    }

    @Override
    public void setEnabled(boolean enabled) throws SinkException {
        ((SampleSink) this.target).setEnabled(enabled);
    }

    @Override
    public long getPosition() {
        return ((SampleSink) this.target).getPosition();
    }

    @Override
    public int getFormatSupport(Format format) throws SinkException {
        return ((SampleSink) this.target).getFormatSupport(format);
    }

    /**
     * Never returns a value. It always throws JsonIOException with target as the message, so
     * target must be a String or null, or the cast itself throws ClassCastException.
     */
    @Override
    public Object construct() {
        throw new com.google.gson.JsonIOException((String) this.target);
    }

    public Adapter() {
        this.target = null;
    }

    public Adapter(Object obj) {
        this.target = obj;
    }

    public Adapter(Resources resources) {
        this.target = resources;
    }

    /**
     * The argument picks what target holds. 4 gives a WeakHashMap, 19 leaves it null, and any
     * other value gives an empty ArrayList, which is the shape offer needs.
     */
    public Adapter(int i) {
        switch (i) {
            case 4:
                this.target = new WeakHashMap();
                return;
            case 19:
                this.target = null;
                return;
            default:
                this.target = new ArrayList();
                return;
        }
    }

    /**
     * Expects target to be a MyMediaPlayer and its listener, when set, to be another Adapter. The
     * event passes down that chain of Adapters until a player with no listener ends it.
     */
    public void propagate(PlaybackEvent event) {
        PlaybackListener playerListener = ((MyMediaPlayer) this.target).listener;
        if (playerListener != null) {
            ((Adapter) playerListener).propagate(event);
        }
    }

    /** Adds a value to the heap unless it already sits at the first or last position. */
    public void offer(int i) {
        int insertionIndex;
        // Operator precedence reads this as isEmpty OR (first != i AND last != i). An empty list
        // always accepts the value. A value equal to the first or last element is dropped, but a
        // duplicate in the middle is still added.
        if (((Collection) this.target).isEmpty() || ((Number) ((List) this.target).get(0)).intValue() != i
                && ((Number) ((List) this.target).get(((List) this.target).size() - 1)).intValue() != i) {
            // Sift-up on a max-heap: the value is appended, then parents smaller than it are moved
            // down one level until its slot is found. Example: [9,5,3] offer 7 appends at index 3.
            // Parent index 1 holds 5, so 5 moves to index 3. Parent index 0 holds 9, so the loop
            // stops and 7 is written at index 1, giving [9,7,3,5].
            int size = ((List) this.target).size();
            ((List) this.target).add(Integer.valueOf(i));
            while (true) {
                insertionIndex = size;
                if (insertionIndex > 0) {
                    // For index k above 0 this gives (k-1)/2. Indexes 1 and 2 map to 0, and
                    // indexes 3 and 4 map to 1.
                    int parentIndex = (insertionIndex + 1 >>> 1) - 1;
                    int parentVal = ((Number) ((List) this.target).get(parentIndex)).intValue();
                    // Strictly greater, so a value equal to its parent stops climbing and sits
                    // below it.
                    if (i > parentVal) {
                        ((List) this.target).set(insertionIndex, parentVal);
                        size = parentIndex;
                        continue;
                    }
                }
                break;
            }
            ((List) this.target).set(insertionIndex, i);
        }
    }

    /** Starts recording or sends the sync command, depending on the session state. */
    public void applyRecordState(boolean shouldRecord) {
        BleServerManager bleServerManager = BleScannerHolder.manager;
        if (bleServerManager.protocolState.isReady()) {
            boolean wasAlreadySynced = BleSessionState.getInstance().wasConnected;
            boolean isPaused = BleSessionState.getInstance().paused;
            PlatformAdapter.getInstance();
            if (isPaused || androidx.recyclerview.widget.o_2.v()) {
                // Setting the flag here is what lets resetRecordState later clear it and resend
                // the sync frame.
                if (!wasAlreadySynced) {
                    BleSessionState.getInstance().wasConnected = true;
                    PlatformAdapter.getInstance();
                    byte camId = AppHelper.getCommandKey();
                    byte syncCmd = 0x1E;
                    byte[] payload = {};
                    byte[] framedData = AppHelper.buildFramedCommand(camId, syncCmd, payload);
                    bleServerManager.sendMessage(framedData);
                }
            } else {
                if (shouldRecord) {
                    byte activeCam = AppHelper.getCommandKey();
                    bleServerManager.sendMessage(AppHelper.buildHeaderCommand(activeCam, (byte) 0x84));
                    CameraHandler cameraHandler = (CameraHandler) target;
                    if (cameraHandler != null) {
                        int protocolConstant = 0xBBB;
                        // Removing pending copies first means repeated calls keep only one delayed
                        // message, and each call restarts its 1500 ms delay.
                        cameraHandler.removeMessages(protocolConstant);
                        ((CameraHandler) target).sendEmptyMessageDelayed(0xBBB, 1500L);
                    }
                }
            }
        }
    }

    /**
     * Builds a track's language text from format.language, capitalizes its first character, and
     * appends any role label. If both are empty it falls back to format.label, and otherwise
     * returns "". With an English display locale, "en" with no role flags yields "English".
     */
    public String getLanguageLabel(Format format) {
        String language = format.language;
        String languageLabel =
                !TextUtils.isEmpty(language) && !"".equals(language)
                        ? (Util.SDK_INT >= 21
                                        ? Locale.forLanguageTag(language)
                                        : new Locale(language))
                                .getDisplayName(
                                        Util.SDK_INT >= 24
                                                ? Locale.getDefault(Locale.Category.DISPLAY)
                                                : Locale.getDefault())
                        : "";
        if (!TextUtils.isEmpty(languageLabel)) {
            try {
                // Measuring one code point rather than one char keeps a surrogate pair together
                // when it is uppercased. If the offset fails, the exception is swallowed and the
                // label stays as it was.
                int firstCodePointLength = languageLabel.offsetByCodePoints(0, 1);
                languageLabel =
                        languageLabel.substring(0, firstCodePointLength).toUpperCase(
                                        Util.SDK_INT >= 24
                                                ? Locale.getDefault(Locale.Category.DISPLAY)
                                                : Locale.getDefault())
                                + languageLabel.substring(firstCodePointLength);
            } catch (IndexOutOfBoundsException e) {
                // Ignore.
            }
        }
        String roleLabel = getRoleLabel(format);
        // Uses the role label from getRoleLabel, so this path also needs target to be a Resources
        // once both parts are non-empty.
        languageLabel = joinNonEmpty(languageLabel, roleLabel);
        if (TextUtils.isEmpty(languageLabel)) {
            languageLabel = "";
            if (!TextUtils.isEmpty(format.label)) {
                languageLabel = format.label;
            }
        }
        return languageLabel;
    }

    @Override
    public void onItemUpdated(int position, MediaItemEvent event) {
        ((GalleryFragment) target).templateRecycler.scrollToPosition(position);
    }

    @Override
    public void onItemMoved(int from, int to) {
    }


    /**
     * Each role bit adds one localized Media3 string, in this fixed order: 2 alternate, 4
     * supplementary, 8 commentary. Returns "" when no tested bit is set.
     */
    public String getRoleLabel(Format format) {
        String str = "";
        if ((2 & format.roleFlags) != 0) {
            str = "" + ((Resources) this.target).getString(androidx.media3.ui.R.string.exo_track_role_alternate);
        }
        if ((4 & format.roleFlags) != 0) {
            str = joinNonEmpty(str, ((Resources) this.target).getString(androidx.media3.ui.R.string.exo_track_role_supplementary));
        }
        if ((8 & format.roleFlags) != 0) {
            str = joinNonEmpty(str, ((Resources) this.target).getString(androidx.media3.ui.R.string.exo_track_role_commentary));
        }
        // 1088 is 64 | 1024, so either of those bits adds the closed-captions text.
        return (1088 & format.roleFlags) != 0
                ? joinNonEmpty(str,
                        ((Resources) this.target).getString(androidx.media3.ui.R.string.exo_track_role_closed_captions))
                : str;
    }

    public String getTrackDescription(Format format) {
        // The type is inferred in order: sample MIME type, then a video codec, then an audio
        // codec, then which fields are set. 2 is used for video, 1 for audio, and -1 for unknown.
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType == -1) {
            if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
                trackType = 2;
            } else {
                if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
                    trackType = 1;
                } else {
                    trackType =
                            format.width == -1 && format.height == -1 ? format.channelCount == -1 && format.sampleRate == -1 ? -1 : 1 : 2;
                }
            }
        }
        Resources resource = (Resources) target;
        // The bitrate is shown in millions per second. For example, 2500000 is passed as 2.5f into
        // the exo_track_bitrate format.
        String bitrateDescription = format.bitrate != -1
                ? resource.getString(androidx.media3.ui.R.string.exo_track_bitrate, Float.valueOf(format.bitrate / 1E06F))
                : "";
        String trackDescription;
        if (trackType == 2) {
            String resolutionDescription = format.width != -1 && format.height != -1
                    ? resource.getString(androidx.media3.ui.R.string.exo_track_resolution,
                            Integer.valueOf(format.width), Integer.valueOf(format.height))
                    : "";
            // Video text is the role, then the resolution, then the bitrate, with empty parts
            // skipped.
            String trackDescription2 = joinNonEmpty(getRoleLabel(format),
                    resolutionDescription,
                    bitrateDescription);
            trackDescription = trackDescription2;
        } else if (trackType == 1) {
            int channelCount = format.channelCount;
            String channelDescription;
            // Zero or negative channel counts give no channel text. Counts 6 and 7 both read as
            // 5.1, and 3, 4, 5 or more than 8 read as generic surround.
            if (channelCount == -1 || channelCount < 1) {
                channelDescription = "";
            } else if (channelCount == 1) {
                channelDescription = resource.getString(androidx.media3.ui.R.string.exo_track_mono);
            } else if (channelCount == 2) {
                channelDescription = resource.getString(androidx.media3.ui.R.string.exo_track_stereo);
            } else if (channelCount == 6 || channelCount == 7) {
                channelDescription = resource.getString(androidx.media3.ui.R.string.exo_track_surround_5_point_1);
            } else if (channelCount == 8) {
                channelDescription = resource.getString(androidx.media3.ui.R.string.exo_track_surround_7_point_1);
            } else {
                channelDescription = resource.getString(androidx.media3.ui.R.string.exo_track_surround);
            }
            trackDescription =
                    joinNonEmpty(getLanguageLabel(format),
                            channelDescription,
                            bitrateDescription);
        } else {
            // Any type other than audio or video, including -1, is described only by its language
            // label.
            trackDescription = getLanguageLabel(format);
        }
        // An empty result is replaced by the localized unknown-track string, so the method never
        // returns "".
        if (trackDescription.length() == 0) {
            trackDescription = resource.getString(androidx.media3.ui.R.string.exo_track_unknown);
        }
        return trackDescription;
    }

    /**
     * Empty items are skipped and the first non-empty one is taken as is. Each later one is merged
     * with the running result through the exo_item_list format string. Example: ("", "A", "B")
     * gives exo_item_list applied to "A" and "B". An item must not be null, since its length is
     * read.
     */
    public String joinNonEmpty(String... items) {
        String result = "";
        for (String item : items)
            if (item.length() > 0)
                result = TextUtils.isEmpty(result) ? item
                        : ((Resources) target).getString(androidx.media3.ui.R.string.exo_item_list, result, item);
        return result;
    }

    /**
     * Only slider 2 (face slimming) and slider 3 (eye resizing) change anything, and other ids are
     * ignored. Progress is scaled by 0.01, so 50 becomes 0.5. The updated params are pushed to the
     * render manager first, then a coroutine in the view model scope stores the raw progress.
     */
    @Override
    public void onSliderValueChanged(int sliderId, int progress) {
        BeautyPanelController panel = (BeautyPanelController) this.target;
        final float multiplier = 0.01f;
        FilterManager filterModule;
        if (sliderId != 2) {
            if (sliderId == 3) {

                filterModule = panel.getFilterRenderModule();
                BeautyParams beautyParams = filterModule.getBufferPool();
                beautyParams.eyeResize = progress * multiplier;
                filterModule.getRenderManager().setFilterParams(beautyParams);
                BuildersKt.launch(ViewModelKt.getViewModelScope(panel.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveResizeEyeProgressJob(panel, progress).invoke(continuation));
            }
        } else {
            filterModule = panel.getFilterRenderModule();
            BeautyParams beautyParams = filterModule.getBufferPool();
            beautyParams.faceSlim = progress * multiplier;
            filterModule.getRenderManager().setFilterParams(beautyParams);
            BuildersKt.launch(ViewModelKt.getViewModelScope(panel.getViewModel()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new SaveSlimFaceProgressJob(panel, progress).invoke(continuation));
        }
        ObjectSelectionListener listener = panel.getObjectSelectionListener();
    }

    @Override
    public void onToggleChanged(boolean isEnabled) {
        BeautyPanelController panel = (BeautyPanelController) this.target;
        FilterManager filterModule = panel.getFilterRenderModule();
        RenderManager renderManager = filterModule.getRenderManager();
        // The current params are re-applied before transformEnabled turns on, so rendering resumes
        // with the latest values. Turning the toggle off only clears the flag.
        if (isEnabled)
            renderManager.setFilterParams(filterModule.getBufferPool());
        renderManager.transformEnabled = isEnabled;
        panel.getBeautyFaceView().setEnableBeautyFace(isEnabled);

        ObjectSelectionListener listener = panel.getObjectSelectionListener();
        // The listener is optional and is notified only after the render state and the face view
        // have been updated.
        if (listener != null)
            listener.onToggleChanged(isEnabled);
    }

    @Override
    public void onRefresh() {
        ((RemoteActivity) this.target).setControlsEnabled(false);
    }

    /**
     * Maps a profile install result code to its name for logging. Codes 9 and any unlisted value
     * log an empty message.
     */
    @Override
    public void o(int i, Serializable serializable) {
        String diagnostic;
        switch (i) {
        case 1:
            // RESULT_INSTALL_SUCCESS = 1;
            diagnostic = "RESULT_INSTALL_SUCCESS";
            break;
        case 2:
            // RESULT_ALREADY_INSTALLED = 2;
            diagnostic = "RESULT_ALREADY_INSTALLED";
            break;
        case 3:
            // RESULT_UNSUPPORTED_ART_VERSION = 3;
            diagnostic = "RESULT_UNSUPPORTED_ART_VERSION";
            break;
        case 4:
            // RESULT_NOT_WRITABLE = 4;
            diagnostic = "RESULT_NOT_WRITABLE";
            break;
        case 5:
            // RESULT_DESIRED_FORMAT_UNSUPPORTED = 5;
            diagnostic = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
            break;
        case 6:
            // RESULT_BASELINE_PROFILE_NOT_FOUND = 6;
            diagnostic = "RESULT_BASELINE_PROFILE_NOT_FOUND";
            break;
        case 7:
            // RESULT_IO_EXCEPTION = 7;
            diagnostic = "RESULT_IO_EXCEPTION";
            break;
        case 8:
            // RESULT_PARSE_EXCEPTION = 8;
            diagnostic = "RESULT_PARSE_EXCEPTION";
            break;
        case 10:
            // RESULT_INSTALL_SKIP_FILE_SUCCESS = 10;
            diagnostic = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
            break;
        case 11:
            // RESULT_DELETE_SKIP_FILE_SUCCESS = 11;
            diagnostic = "RESULT_DELETE_SKIP_FILE_SUCCESS";
            break;
        default:
            diagnostic = "";
        }

        // Codes 6, 7 and 8 are logged as errors with serializable cast to Throwable, so for those
        // codes it must be a Throwable or null. The receiver gets the code in every case.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", diagnostic, (Throwable) serializable);
        } else {
            Log.d("ProfileInstaller", diagnostic);
        }

        ((ProfileInstallReceiver) target).setResultCode(i);
    }

    /**
     * Expects target to be a SupportActivity. It branches on support.loaded and compares the
     * clicked item's title with localized resource strings in a fixed order. The first matching
     * title wins, and a title that matches nothing does nothing.
     */
    public void onSupportItemClick(int index) {
        SupportActivity support = (SupportActivity) target;
        if (support.loaded) {
            // In the loaded state the item is cast without a type check, so every entry reachable
            // by index must be a NormalSupportInfoEntity.
            NormalSupportInfoEntity item = (NormalSupportInfoEntity) support.supportItems.get(index);
            Resources resources = support.getResources();
            if (item.getTitle().equals(resources.getString(R.string.online_service))) {
                support.openOnlineService(null);
                return;
            }
            if (item.getTitle().equals(resources.getString(R.string.hotline_service))) {
                support.copyText(item.getContent1());
                return;
            }
            if (item.getTitle().equals(resources.getString(R.string.HH_Me_Profile_Email))) {
                String key_string = support.getResources().getString(R.string.email_service_url);
                // A copy is tried only when the configured string is non-null. The toast reports
                // whether copyToClipboard returned true.
                if (null != key_string && support.copyToClipboard(key_string)) {
                    ToastHelper.getInstance().show(
                        support.getApplicationContext(),
                        support.getResources().getString(R.string.copy_email_success)
                    );
                    return;
                } else {
                    ToastHelper.getInstance().show(
                        support.getApplicationContext(),
                        support.getResources().getString(R.string.copy_fail)
                    );
                    return;
                }
            }
            if (item.getTitle().equals(resources.getString(R.string.HH_Me_Profile_FaceBook))) {
                String key_string = support.getResources().getString(R.string.facebook_account);
                if (null != key_string && support.copyToClipboard(key_string)) {
                    TipDialog dialog = support.dialog;
                    String message = androidx.privacysandbox.ads.adservices.java.internal.l_2.t("[", key_string, "] copy ready.");
                    // Each dialog text is written both to its field and to its view when that view
                    // exists. This way the text shows whether or not the dialog's views have been
                    // created yet.
                    dialog.titleText = "Go to Facebook";
                    TextView titleTextView = dialog.titleView;
                    if (titleTextView != null) {
                        titleTextView.setText("Go to Facebook");
                    }
                    dialog.contentText = message;
                    TextView desTextView = dialog.contentView;
                    if (desTextView != null) {
                        desTextView.setText(message);
                    }
                    dialog.leftButtonText = "Cancel";
                    TextView leftBtTextView = dialog.leftButtonView;
                    if (leftBtTextView != null) {
                        leftBtTextView.setText("Cancel");
                    }
                    dialog.rightButtonText = "Let's go";
                    TextView rightBtTextView = dialog.rightButtonView;
                    if (rightBtTextView != null) {
                        rightBtTextView.setText("Let's go");
                    }
                    dialog.buttonListener = new MultiTypeListener(support, 16);
                    dialog.show();
                    return;
                } else {
                    ToastHelper.getInstance().show(
                        support.getApplicationContext(),
                        support.getResources().getString(R.string.copy_fail)
                    );
                    return;
                }
            }
            return;
        }
        // In the not-loaded state, QR-code entries are ignored before the cast below.
        if (support.supportItems.get(index) instanceof QRCodeSupportInfoEntity) {
            return;
        }
        NormalSupportInfoEntity item = (NormalSupportInfoEntity) support.supportItems.get(index);
        if (item.getTitle().equals(support.getResources().getString(R.string.online_service))) {
            // The token must not be null, since its length is read. An empty token opens the
            // dialog with the fixed message instead of the online service.
            String token = support.utils.getToken();
            if (token.length() > 0) {
                support.openOnlineService(token);
            } else {
                TipDialog dialog = support.dialog;
                String desContent = "您没有登录，无法进入在线客服，请先登录。";
                dialog.titleText = "";
                TextView titleTextView = dialog.titleView;
                if (titleTextView != null) {
                    titleTextView.setText("");
                }
                dialog.contentText = desContent;
                TextView desTextView = dialog.contentView;
                if (desTextView != null) {
                    desTextView.setText(desContent);
                }
                dialog.leftButtonText = "";
                TextView leftBtTextView = dialog.leftButtonView;
                if (leftBtTextView != null) {
                    leftBtTextView.setText("");
                }
                dialog.rightButtonText = "";
                TextView rightBtTextView = dialog.rightButtonView;
                if (rightBtTextView != null) {
                    rightBtTextView.setText("");
                }
                dialog.buttonListener = new MagicStickReadyCallback(support, 14);
                dialog.show();
            }
            return;
        }
        if (item.getTitle().equals(support.getResources().getString(R.string.hotline_service))) {
            support.copyText(item.getContent1());
            return;
        }
        if (item.getTitle().equals(support.getResources().getString(R.string.HH_Me_Profile_Email))) {
            String key_string = support.getResources().getString(R.string.email_service_url);
            if (null != key_string && support.copyToClipboard(key_string)) {
                ToastHelper.getInstance().show(
                    support.getApplicationContext(),
                    support.getResources().getString(R.string.copy_email_success)
                );
                return;
            } else {
                ToastHelper.getInstance().show(
                    support.getApplicationContext(),
                    support.getResources().getString(R.string.copy_fail)
                );
                return;
            }
        }
        // The fixed message is built around the copied string, and the dialog is shown only when
        // the copy succeeds. On failure only the copy-failed toast is shown.
        if (item.getTitle().equals(support.getResources().getString(R.string.wechat_service))) {
            String key_string = support.getResources().getString(R.string.wechat_service_descriptive1);
            if (null != key_string && support.copyToClipboard(key_string)) {
                String message = androidx.privacysandbox.ads.adservices.java.internal.l_2.t("", key_string, "]，请前往微信关注公众号。");
                TipDialog dialog = support.dialog;
                dialog.titleText = "";
                TextView titleTextView = dialog.titleView;
                if (titleTextView != null) {
                    titleTextView.setText("");
                }
                dialog.contentText = message;
                TextView desTextView = dialog.contentView;
                if (desTextView != null) {
                    desTextView.setText(message);
                }
                dialog.leftButtonText = "";
                TextView leftBtTextView = dialog.leftButtonView;
                if (leftBtTextView != null) {
                    leftBtTextView.setText("");
                }
                dialog.rightButtonText = "";
                TextView rightBtTextView = dialog.rightButtonView;
                if (rightBtTextView != null) {
                    rightBtTextView.setText("");
                }
                dialog.buttonListener = new MultiCallbackAdapter(support, 4)::onDialogViewClick;
                dialog.show();
                return;
            }
            ToastHelper.getInstance().show(
                support.getApplicationContext(),
                support.getResources().getString(R.string.copy_fail)
            );
        }
    }

}
