/*
 * Routes callbacks from many unrelated listener interfaces into one class. Each instance holds an
 * untyped target and casts it to whatever type the invoked callback needs, so an instance works
 * only for the callbacks that match its target. Where two interfaces share a method name, kind
 * picks the branch, as in the landscape-dialog result (11) and the common-dialog result (31). The
 * firmware upgrade callbacks (start, progress, stop, cancel, error) reach the gimbal upgrade
 * manager through the target's device helper and its timer holder; they send handler messages to
 * the manager's dialog holder and end through finishUpgrade on the main thread. The other
 * callbacks forward to camera views, the recording controller, WebRTC answer creation, the user
 * and me pages, and the photo month list.
 */
package app.callbacks2;

import android.app.Activity;
import android.content.Intent;
import android.preference.DialogPreference;
import android.util.Log;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.VideoController;
import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.AppUtils;
import com.velronor.moudle.camera.activity.CameraCallbackHandler;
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
import app.util2.MediaEventListener;
import app.webrtc.WebRtcManager;

import ble.connection.BleManager;

import config.FeatureFlags;

import app.bluetooth2.BleSessionState;
import app.bluetooth2.TaskRunner;


import app.photo.section.SectionedAdapter;


import lock.SyncLock;

import log.LogHelper;

import app.media4.AppManager;


import moment.MomentPresenter;

import java.util.Iterator;
import java.util.List;

import org.webrtc.MediaConstraints;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;



import progress.ProgressiveCallback;




import text.TextResultListener;


import app.callbacks.TaskRunnable;
import app.callbacks.TimerHolder;

public final class ViewCallbackAdapter implements TextResultListener, MaterialDialog.SingleButtonCallback,
        RecordStatusListener, DialogResultListener, VisibilityListener,
        CountryPickListener, ViewContract, ActivityStarter, VideoBitrateMode, SdpObserver,
        ResultCallback, OnRangeChangedListener, ProgressiveCallback, MediaEventListener, StringCallback {
    /**
     * Receiver for the callbacks. Its runtime type must match the cast made by each callback that
     * uses it, or that callback throws ClassCastException.
     */
    public Object target;
    /**
     * Only the two dialog-result callbacks read this; every other callback ignores it.
     */
    public final int kind;

    /**
     * Leaves target null, so target must be assigned before any callback that reads it runs.
     */
    public ViewCallbackAdapter(int kind) {
        this.kind = kind;
    }

    public ViewCallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Kind 31: the clear-cache confirmation of the "me" page. */
    public ViewCallbackAdapter(MeFragment fragment) {
        this.kind = 31;
        this.target = fragment;
    }

    @Override
    public void onShow() {
        ((MomentHitchcockView) target).getClass();
    }

    @Override
    public void onHide() {
        // Hiding deactivates the view and, when it has a zoom listener, deactivates that listener
        // too; the listener must be a MomentPresenter or the cast throws.
        MomentHitchcockView view = (MomentHitchcockView) this.target;
        view.setActive(false);
        ZoomStateListener listener = view.listener;
        if (listener != null) {
            ((MomentPresenter) listener).setActive(false);
        }
    }

    @Override
    public void onSetFailure(String errorMessage) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        int ordinal = action.ordinal();
        // The dialog action is passed on as Android DialogInterface button constants: ordinal 1
        // becomes -3 (neutral), ordinal 2 becomes -2 (negative), and any other ordinal becomes -1
        // (positive).
        DialogPreference preference = (MaterialEditTextPreference) target;
        switch (ordinal) {
            case 1:
                preference.onClick(dialog, -3);
                break;
            case 2:
                preference.onClick(dialog, -2);
                break;
            default:
                preference.onClick(dialog, -1);
                break;
        }
    }

    @Override
    public void onStart() {
        // When the helper has no device manager, the upgrade callbacks do nothing.
        BleManager bleManager = ((BluetoothHelper) this.target).deviceHelper;
        if (bleManager != null) {
            TimerHolder timerHolder = bleManager.timerHolder;
            // Throws NullPointerException if the holder is null, before any message is queued.
            timerHolder.getClass();
            // The optional runnable is posted before the start message to the same handler, so the
            // handler runs it first.
            if (FeatureFlags.enabled) {
                ((GimbalUpgradeManager) timerHolder.manager).dialogHolder.post(new TaskRunnable(timerHolder, 29));
            }

            ((GimbalUpgradeManager) timerHolder.manager).dialogHolder.obtainMessage('\uff01', "start ota").sendToTarget();
            MediaFileUtils.logInfo("GimbalUpgradeManager", "bleStartUpgrade: send start ota message");
        }

    }

    @Override
    public void onStop() {
        BleManager bleManager = ((BluetoothHelper) this.target).deviceHelper;
        if (bleManager != null) {
            finishUpgrade(bleManager.timerHolder, true);
        }
    }

    /**
     * Ends the firmware upgrade of the upgrade timer: on the main thread, closes its manager's
     * progress dialog and shows the finish (success) or failure dialog.
     */
    static void finishUpgrade(TimerHolder timerHolder, final boolean success) {
        // Callers include the stop, cancel and error callbacks. The work is posted to the main
        // looper so that dialog changes happen on the main thread whatever thread reports the
        // event.
        final GimbalUpgradeManager upgradeManager = (GimbalUpgradeManager) timerHolder.manager;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                upgrade.UpgradeDialogHolder holder = upgradeManager.dialogHolder;
                // If no dialog holder exists, the dismiss is skipped, but the finish event is
                // still delivered.
                if (holder != null) {
                    holder.dismiss();
                }
                upgradeManager.onFirmwareUpgradeFinish(new event.FirmwareUpgradeEvent(success));
            }
        });
    }

    public void bindSpringFestival(StickerViewHolder holder, final int position) {
        synchronized (SyncLock.class) {
        }
        SpringFestivalView view = ((SpringFestivalView) this.target);
        int selected = SpringFestivalView.selectedIndex;
        view.getClass();
    }

    @Override
    public void onCancel() {
        BleManager bleManager = ((BluetoothHelper) this.target).deviceHelper;
        if (bleManager != null) {
            finishUpgrade(bleManager.timerHolder, true);
        }
    }

    @Override
    public void onProgress(float progress) {
        BleManager bleManager = ((BluetoothHelper) this.target).deviceHelper;
        if (bleManager != null) {
            // Progress is truncated, not rounded. Once the BLE session state is initialized, it is
            // mapped onto the upper half of the scale: 40.7 becomes 40, then 40 * 0.5 + 50 = 70.
            int progress1 = (int) progress;
            TimerHolder timerHolder = bleManager.timerHolder;
            timerHolder.getClass();
            if (BleSessionState.getInstance().initialized) {
                BleSessionState.getInstance().getClass();
            }
            if (!BleSessionState.getInstance().initialized) {
                BleSessionState.getInstance().getClass();
            } else {
                progress1 = (int) (progress1 * 0.5 + 50.0);
            }

            ((GimbalUpgradeManager) timerHolder.manager).dialogHolder.obtainMessage(500, Integer.valueOf(progress1)).sendToTarget();
            // Remembers the last value sent, so the holder reflects the mapped progress rather
            // than the raw one.
            if (timerHolder.progress != progress1) {
                timerHolder.progress = progress1;
            }

        }
    }

    @Override
    public void onError(androidx.collection.e_2 error) {
        int mode = BluetoothHelper.DEFAULT_FLAGS;
        Log.e("I", "onError: " + error);
        BleManager bleManager = ((BluetoothHelper) this.target).deviceHelper;
        if (bleManager != null) {
            Object detail = error.b;
            // An error closes the progress dialog and reports failure. The error itself is only
            // logged.
            finishUpgrade(bleManager.timerHolder, false);
        }
    }

    @Override
    public void onResult(LandscapeDialog dialog, boolean result) {
        // Kind 11 means the target is a BilocationView, and that dialog is not dismissed here.
        // Every other kind expects a CameraCallbackHandler.
        switch (this.kind) {
            case 11: {
                // The view's confirm-dialog reference is cleared for either answer; only a true
                // answer stops the bilocation.
                BilocationView view = (BilocationView) this.target;
                view.setConfirmDialog(null);
                if (result) {
                    view.stopBilocation2();
                }
                return;
            }
            default:
                // Declining only closes the dialog. Confirming forwards the result to the camera
                // handler first and then closes it.
                if (!result) {
                    dialog.dismiss();
                } else {
                    ((CameraCallbackHandler) this.target).onResult(dialog, result);
                    dialog.dismiss();
                }
                return;
        }
    }

    @Override
    public void showText(String text) {
        ((MeFragment) this.target).mTvCache.setText(text);
    }

    @Override
    public void onCountrySelected(CountryEntity entity) {
        // The country name is shown, and the entity id is stored in the activity's birthday field.
        UserInfoActivity activity = (UserInfoActivity) this.target;
        activity.countryText.setText(entity.getName());
        activity.birthday = entity.getId();
        LogHelper.getInstance();
        entity.toString();
    }

    @Override
    public void onRecordStatus(RecordStatus status) {
        RecordStatus start = RecordStatus.START;
        VideoController controller = (VideoController) this.target;
        if (status == start) {
            controller.recordCallback.onRecordStart();
            // The stopping flag (cleared when the recording finishes or is cancelled) prevents a
            // repeated START from restarting the 14 s rotation timer.
            if (!controller.stopping) {
                controller.stopping = true;
                controller.countDownTimer.start();
            } else {
                LogHelper.getInstance();
            }
            // When a record item is set, its name is reported as both event arguments.
            RecordItem item = controller.recordItem;
            if (item != null) {
                AppUtils.getInstance().reportEvent(item.getName(), item.getName());
            }
        } else if (status == RecordStatus.FAILED) {
            // A failed recording shows a toast and cancels the recording. Statuses other than
            // START and FAILED are ignored.
            ToastUtils.showToastRes(controller.context, R.string.video_recording_failed, 0);
            controller.cancelRecording();
        }
    }

    /**
     * The target must be an Activity. The same holds for startActivityForResult below.
     */
    public void startActivity(Intent intent) {
        ((Activity) this.target).startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        ((Activity) this.target).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreateFailure(String error) {
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
    }

    /**
     * After a session description is set successfully, this creates an answer with empty
     * constraints. This adapter, wrapped in a DelegatingAdapter, is the observer for the answer.
     */
    @Override
    public void onSetSuccess() {
        ((WebRtcManager) this.target).getPeerConnection().createAnswer(new DelegatingAdapter(this), new MediaConstraints());
    }

    /** Kind 14: the cache size after a clear, shown by the preferences view model. */
    @Override
    public void onResult(String size) {
        ((PreferencesViewModel) this.target).getCacheSize().postValue(size);
    }

    @Override
    public void onResult(CommonDialog dialog, boolean result) {
        if (kind == 31) {
            // Clears the cache on confirm, then shows the new size on the page.
            dialog.dismiss();
            MeFragment fragment = (MeFragment) this.target;
            // isAdded is checked before requireActivity, because requireActivity throws when the
            // fragment is detached.
            if (result && fragment.isAdded()) {
                Activity activity = fragment.requireActivity();
                MediaFileUtils.clearCache(activity);
                MediaFileUtils.getCacheSize(activity, size -> {
                    // The size arrives later through the callback, so attachment is checked again
                    // before the text view is touched.
                    if (fragment.isAdded()) {
                        fragment.mTvCache.setText(String.valueOf(size));
                    }
                });
            }
            return;
        }
        // For other kinds, a confirm opens ActivitionOneActivity from the BaseLibActivity target.
        // A decline does nothing, and this branch never dismisses the dialog.
        if(result) {
            BaseLibActivity activity = (BaseLibActivity) this.target;
            Intent intent = new Intent(activity, ActivitionOneActivity.class);
            AppManager.getInstance().getClass();
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of that activity forward,
            // clearing the activities above it instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onRangeChanged(int start, int end, boolean inner) {
        // Applies a drag-selection range to the sectioned photo list. Every position from start to
        // end inclusive is either skipped as a header or has its photo's selected flag set to
        // inner.
        MonthAdapterBase monthAdapter = (MonthAdapterBase) this.target;
        SectionedAdapter dateAdapter = monthAdapter.adapter;
        // A negative start, or an end at or beyond the total row count (sections plus items),
        // changes nothing.
        if (start >= 0) {
            int itemCount = dateAdapter.allItems.size();
            if (end < dateAdapter.sections.size() + itemCount) {
                outer:
                while (start <= end) {
                    // The section list is walked again for every position, so the cost grows with
                    // range length times section count.
                    Iterator iterator = dateAdapter.sectionItems.iterator();
                    int targetPos = 0;
                    int headerPos = 0;
                    do {
                        if (!iterator.hasNext()) {
                            // No running total matched, so the position is treated as an item. Its
                            // photo index is start - sectionIds[start] - 1, and a negative result
                            // falls back to index 0.
                            int offsetPos = start - dateAdapter.sectionIds[start] - 1;
                            if (offsetPos >= 0) {
                                targetPos = offsetPos;
                            }
                            PhotoItem item = dateAdapter.allItems.get(targetPos);
                            item.selected = inner;
                            monthAdapter.zoomListener.activity.viewState.setItemSelected(item);
                            // Each item gets its flag, is reported to the view state, and its row
                            // is refreshed before the next position is handled.
                            dateAdapter.notifyItemChanged(start);
                            start++;
                            continue outer;
                        }
                        // Running totals of section size plus one mark skipped positions. With
                        // sections of 3 and 2 items, the totals are 4 and 7, so positions 4 and 7
                        // are skipped.
                        headerPos += ((List) iterator.next()).size() + 1;
                    } while (start != headerPos);
                    // a header position is skipped and the update continues
                    start++;
                }
            }
        } else {
            dateAdapter.getClass();
        }
    }
}
