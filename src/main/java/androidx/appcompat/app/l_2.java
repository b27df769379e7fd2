/*
 * Acts as one click listener for many screens. The constructor stores a kind number and a target
 * object, and onClick switches on the kind, casts the target to the type that kind expects and
 * acts on it. Most kinds do one small step, such as finishing an activity, dismissing a dialog,
 * swapping which of two layouts is visible, or toggling whether a password field is masked. Larger
 * branches step remote-control seek bars within 1 to 5 and save a BLE send speed. The gallery
 * branch gathers the chosen videos, queues those over a size or frame-rate limit for conversion
 * into the draft folder, then either shows a progress dialog or posts the result list on EventBus.
 * Kinds 0, 3 and 4 throw, and any unmatched kind cancels a CircleProgressDialog.
 */
package androidx.appcompat.app;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import app.choose.MediaChooseAdapter;
import app.choose.MediaItemEvent;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.view.CameraBlankMarker;
import com.velronor.moudle.camera.view.CameraLensMarker;
import com.velronor.moudle.camera.view.CameraSettingView;
import com.velronor.moudle.camera.view.MicItemView;
import com.velronor.moudle.camera.view.MicView;
import com.velronor.moudle.camera.view.PtzSettingItemView;
import com.velronor.moudle.camera.view.PtzSettingView;
import com.velronor.moudle.photo.bean.PhotoItem;
import com.velronor.moudle.photo.ui.HomeReleaseActivity;
import com.velronor.moudle.photo.ui.LookImageActivity;
import com.velronor.moudle.photo.ui.PhotoActivity;
import com.velronor.moudle.photo.ui.VideoListActivity;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.remoteactivity.SpeedFragment;
import com.calvetec.hohempro.activity.ActivitionOneActivity;
import com.calvetec.hohempro.activity.AgreementActivity;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.activity.BleSettingsActivity;
import com.calvetec.hohempro.activity.BoConPopActivity;
import com.calvetec.hohempro.activity.ConnectHelpActivity;
import com.calvetec.hohempro.activity.LookAtPDFActivity;
import com.calvetec.hohempro.activity.TearchVideoActivity;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.bean.PhotoInfo;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.view.CountryListDialog;
import com.calvetec.hohempro.view.PermissionManager;
import com.calvetec.hohempro.view.PubEditText;
import com.calvetec.hohempro.view.PubPwdEditText;
import app.handler.DispatchAdapter;
import org.greenrobot.eventbus.EventBus;
import video.editor.support.ExportProgressDialog;
import app.gallery.GalleryFragment;
import app.photo.adapter.PhotoGridAdapter;
import app.media.MultiTypeHolder;
import appcore.MultiTypeListener;
import app.dialog.CircleProgressDialog;
import logging.PlatformAdapter;
import logging.PreferencesUtils;
import app.media4.AppManager;
import app.scroll.ItemPair;
import photo.gallery.MonthView;
import app.convert.MediaTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Has no state beyond its two final fields, so one instance can serve several views of the same
 * screen. Only kinds 9, 10 and 28 read the clicked view to decide what to do.
 */
public final class l_2 implements View.OnClickListener {
    public final int l;

    /**
     * Target of the click, such as an activity, view, dialog, fragment or adapter, depending on l.
     * A target of the wrong type for its kind throws ClassCastException only when the view is
     * clicked, not when the listener is built. Kind 13 never reads it.
     */
    public final Object I;

    /**
     * Stores the pair as given; nothing here checks that the object suits the kind.
     */
    public l_2(Object object, int kind) {
        this.l = kind;
        this.I = object;
    }

    @Override
    public final void onClick(View view) {
        // Every branch returns straight after its own work, so no kind falls into the code of
        // another.
        switch (this.l) {
            case 0: case 3: case 4:
                // Library click listeners (see l_2LibraryKinds): the libraries set their own; the app builds none.
                throw new IllegalStateException("l_2 kind " + this.l);
            // Kinds 1 and 19 only dismiss their dialog target.
            case 1:
                ((android.content.DialogInterface) this.I).dismiss();
                return;
            case 2:
                // Collapses the expanded action view, if any.
                ((Toolbar) this.I).collapseActionView();
                return;
            case 5:
                // Goes back from the item detail to the main list. The main layout is shown, its
                // type adapter refreshed, and the item layout hidden.
                CameraSettingView cameraSettingView = (CameraSettingView) this.I;
                cameraSettingView.mainLayout.setVisibility(View.VISIBLE);
                cameraSettingView.typeAdapter.notifyDataSetChanged();
                cameraSettingView.itemMainLayout.setVisibility(View.GONE);
                return;
            case 6:
                MicItemView micItemView = (MicItemView) this.I;
                // With no listener attached the click does nothing. Otherwise the listener is cast
                // to MultiTypeHolder, and its value must be the owning MicView, which hides the
                // item view and shows its main layout again.
                CameraLensMarker cameraLensMarker = micItemView.listener;
                if (cameraLensMarker != null) {
                    MicView micView = (MicView) ((MultiTypeHolder) cameraLensMarker).value;
                    micView.micItemView.setVisibility(View.GONE);
                    micView.mainLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 7:
                PtzSettingItemView ptzSettingItemView = (PtzSettingItemView) this.I;
                // Same pattern as kind 6, except that the listener itself is cast to
                // PtzSettingView.
                CameraBlankMarker cameraBlankMarker = ptzSettingItemView.listener;
                if (cameraBlankMarker != null) {
                    PtzSettingView ptzSettingView = (PtzSettingView) cameraBlankMarker;
                    ptzSettingView.itemView.setVisibility(View.GONE);
                    ptzSettingView.mainLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 8:
                int requestCode = GoproRemoteActivity.Companion.getROUTE_ZERO();
                // A DispatchAdapter of kind 19 that wraps the same activity is handed to
                // PermissionManager as the callback for the camera permission request.
                DispatchAdapter permissionCallback = new DispatchAdapter(this.I, 19);
                PermissionManager.requestCameraPermission((GoproRemoteActivity) this.I, permissionCallback);
                return;
            case 9:
                SpeedFragment speedFragment = (SpeedFragment) this.I;
                // Six buttons share this listener and are told apart by view id. Each moves one
                // seek bar by a step of 1, clamped to 1..5, stores the result in the matching
                // progress field and calls scheduleUpdate. Example: decrease at 1 gives 0, which
                // is raised back to 1, so the bar stays at 1 but an update is still scheduled.
                // Views with other ids are ignored.
                if (view.getId() == com.velronor.remote.R.id.ar_decrease_direction) {
                    int progress = speedFragment.directionSeekBar.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    speedFragment.directionSeekBar.setProgress(progress);
                    speedFragment.directionProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_direction) {
                    int progress = speedFragment.directionSeekBar.getProgress() + 1;
                    // Upper clamp: a bar at 5 gives 6 here, which is held at 5.
                    if (progress > 5) {
                        progress = 5;
                    }
                    speedFragment.directionSeekBar.setProgress(progress);
                    speedFragment.directionProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_decrease_pitching) {
                    int progress = speedFragment.pitchingSeekBar.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    speedFragment.pitchingSeekBar.setProgress(progress);
                    speedFragment.pitchingProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_pitching) {
                    int progress = speedFragment.pitchingSeekBar.getProgress() + 1;
                    if (progress > 5) {
                        progress = 5;
                    }
                    speedFragment.pitchingSeekBar.setProgress(progress);
                    speedFragment.pitchingProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_decrease_roll) {
                    int progress = speedFragment.rollSeekBar.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    speedFragment.rollSeekBar.setProgress(progress);
                    speedFragment.rollProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_roll) {
                    int progress = speedFragment.rollSeekBar.getProgress() + 1;
                    if (progress > 5) {
                        progress = 5;
                    }
                    speedFragment.rollSeekBar.setProgress(progress);
                    speedFragment.rollProgress = progress;
                    speedFragment.scheduleUpdate();
                    return;
                } else {
                    return;
                }
            case 10:
                SpeedFragment sensorSpeedFragment = (SpeedFragment) this.I;
                // Same 1..5 step and clamp on this fragment's seekDirection, seekPitching and
                // seekRoll bars. Here the new value is passed to a setter rather than stored in a
                // field, and scheduleUpdate is not called.
                if (view.getId() == com.velronor.remote.R.id.ar_decrease_direction) {
                    int progress = sensorSpeedFragment.seekDirection.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    sensorSpeedFragment.seekDirection.setProgress(progress);
                    sensorSpeedFragment.setDirectionMode(progress);
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_direction) {
                    int progress = sensorSpeedFragment.seekDirection.getProgress() + 1;
                    if (progress > 5) {
                        progress = 5;
                    }
                    sensorSpeedFragment.seekDirection.setProgress(progress);
                    sensorSpeedFragment.setDirectionMode(progress);
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_decrease_pitching) {
                    int progress = sensorSpeedFragment.seekPitching.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    sensorSpeedFragment.seekPitching.setProgress(progress);
                    sensorSpeedFragment.setRollValue(progress);
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_pitching) {
                    int progress = sensorSpeedFragment.seekPitching.getProgress() + 1;
                    if (progress > 5) {
                        progress = 5;
                    }
                    sensorSpeedFragment.seekPitching.setProgress(progress);
                    sensorSpeedFragment.setRollValue(progress);
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_decrease_roll) {
                    int progress = sensorSpeedFragment.seekRoll.getProgress() - 1;
                    if (progress < 1) {
                        progress = 1;
                    }
                    sensorSpeedFragment.seekRoll.setProgress(progress);
                    sensorSpeedFragment.setDirectionValue(progress);
                    return;
                } else if (view.getId() == com.velronor.remote.R.id.ar_increase_roll) {
                    int progress = sensorSpeedFragment.seekRoll.getProgress() + 1;
                    if (progress > 5) {
                        progress = 5;
                    }
                    sensorSpeedFragment.seekRoll.setProgress(progress);
                    sensorSpeedFragment.setDirectionValue(progress);
                    return;
                } else {
                    return;
                }
            case 11:
                ActivitionOneActivity activitionOneActivity = (ActivitionOneActivity) this.I;
                // Flips the switch state and enables the next button only while it is on. The
                // image is chosen from the flag after it has been updated, so it always matches
                // the new state.
                boolean checked = !activitionOneActivity.isOnSwitch;
                activitionOneActivity.isOnSwitch = checked;
                activitionOneActivity.nextButton.setEnabled(checked);
                if (activitionOneActivity.isOnSwitch) {
                    activitionOneActivity.switchImage.setImageResource(R.mipmap.ic_switch_on);
                    return;
                } else {
                    activitionOneActivity.switchImage.setImageResource(R.mipmap.ic_switch_off);
                    return;
                }
            // Kinds 12, 15, 18, 24, 25 and 27 each only finish their target activity.
            case 12:
                ((AgreementActivity) this.I).finish();
                return;
            case 13:
                // Ignores the target and stops the scan on the manager held statically by
                // BleScannerHolder.
                app.bluetooth2.BleScannerHolder.manager.stopScanning();
                return;
            case 14:
                BleSettingsActivity bleSettingsActivity = (BleSettingsActivity) this.I;
                // The text must parse as a decimal int; empty or non-numeric text is ignored and
                // nothing is stored.
                try {
                    // The value is written under the key BLE_SEND_SPEED through the activity's
                    // currentActivity. Integer.valueOf also accepts a leading minus or plus sign.
                    PreferencesUtils.putIntPref(bleSettingsActivity.currentActivity, Integer.valueOf(bleSettingsActivity.speedEditText.getText().toString()), "BLE_SEND_SPEED");
                } catch (NumberFormatException e) {
                    return;
                }
                return;
            case 15:
                ((BoConPopActivity) this.I).finish();
                return;
            case 16:
                AppManager appManager = AppManager.getInstance();
                // Builds an intent for BleConnectActivity from currentActivity. It passes the
                // AppManager instance, the intent, the flag value 67108864 and the host activity
                // to androidx.recyclerview.widget.o_2.u, then finishes this help screen.
                ConnectHelpActivity connectHelpActivity = (ConnectHelpActivity) this.I;
                BaseLibActivity helpHostActivity = connectHelpActivity.currentActivity;
                Intent intent = new Intent(connectHelpActivity.currentActivity, BleConnectActivity.class);
                androidx.recyclerview.widget.o_2.u(appManager, intent, 67108864, helpHostActivity, intent);
                connectHelpActivity.finish();
                return;
            case 17:
                PlatformAdapter.getInstance();
                LookAtPDFActivity lookAtPDFActivity = (LookAtPDFActivity) this.I;
                Handler handler = lookAtPDFActivity.handler;
                int msgWhat = LookAtPDFActivity.DEFAULT_STATE;
                // Any message with what 100 that is still queued is dropped before a new one is
                // sent, so rapid clicks do not stack them.
                handler.removeMessages(100);
                lookAtPDFActivity.handler.sendEmptyMessage(100);
                return;
            case 18:
                ((TearchVideoActivity) this.I).finish();
                return;
            case 19:
                ((CountryListDialog) this.I).dismiss();
                return;
            case 20:
                PubEditText pubEditText = (PubEditText) this.I;
                // passwordHidden holds the state before the click. When true, the text is shown in
                // plain form with the show icon; otherwise it is masked with the hide icon. The
                // flag is flipped only after the change.
                if (pubEditText.passwordHidden) {
                    pubEditText.showPwdIcon.setImageResource(pubEditText.showIconRes);
                    pubEditText.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    EditText editText = pubEditText.editText;
                    // Places the cursor after the last character once the display mode has been
                    // switched.
                    editText.setSelection(editText.getText().toString().length());
                } else {
                    pubEditText.showPwdIcon.setImageResource(pubEditText.hideIconRes);
                    pubEditText.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    EditText editText2 = pubEditText.editText;
                    editText2.setSelection(editText2.getText().toString().length());
                }
                pubEditText.passwordHidden = !pubEditText.passwordHidden;
                return;
            case 21:
                // Same show/hide toggle as kind 20, applied to a PubPwdEditText.
                PubPwdEditText pubPwdEditText = (PubPwdEditText) this.I;
                if (pubPwdEditText.passwordHidden) {
                    pubPwdEditText.showPwdIcon.setImageResource(pubPwdEditText.showIconRes);
                    pubPwdEditText.editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    EditText editText3 = pubPwdEditText.editText;
                    editText3.setSelection(editText3.getText().toString().length());
                } else {
                    pubPwdEditText.showPwdIcon.setImageResource(pubPwdEditText.hideIconRes);
                    pubPwdEditText.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    EditText editText4 = pubPwdEditText.editText;
                    editText4.setSelection(editText4.getText().toString().length());
                }
                pubPwdEditText.passwordHidden = !pubPwdEditText.passwordHidden;
                return;
            case 22:
                ((MediaChooseAdapter) this.I).getClass();
                return;
            case 23:
                GalleryFragment galleryFragment = (GalleryFragment) this.I;
                // Runs only when countUnselected() equals maxCount; at any other count the click
                // does nothing.
                if (galleryFragment.templateAdapter.countUnselected() == galleryFragment.maxCount) {
                    // Both counters restart for each run; extraCount then counts the tasks this
                    // pass queues.
                    galleryFragment.extraCount = 0;
                    galleryFragment.processedCount = 0;
                    MediaChooseAdapter mediaChooseAdapter = galleryFragment.templateAdapter;
                    mediaChooseAdapter.getClass();
                    ArrayList paths = new ArrayList();
                    // Keeps the adapter's item order and skips items marked excluded, so
                    // outputList indices are the ones stored later in each queued MediaTask.
                    Iterator itemIterator = mediaChooseAdapter.items.iterator();
                    while (itemIterator.hasNext()) {
                        MediaItemEvent mediaItemEvent = (MediaItemEvent) itemIterator.next();
                        if (!mediaItemEvent.excluded) {
                            paths.add(mediaItemEvent.path);
                        }
                    }
                    galleryFragment.outputList = paths;
                    for (int index = 0; index < galleryFragment.outputList.size(); index++) {
                        String sourcePath = (String) galleryFragment.outputList.get(index);
                        // Videos up to 1920x1080 at no more than 30 fps, and unreadable ones, are left as they are.
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                            mediaMetadataRetriever.setDataSource(sourcePath);
                            // A missing metadata value makes parseInt throw NumberFormatException,
                            // and the catch then leaves that source path in the list unconverted.
                            String width = mediaMetadataRetriever.extractMetadata(18);
                            String height = mediaMetadataRetriever.extractMetadata(19);
                            int frameCount = Integer.parseInt(mediaMetadataRetriever.extractMetadata(32));
                            int durationMs = Integer.parseInt(mediaMetadataRetriever.extractMetadata(9));
                            // Example: 1920x1080 is 2073600 pixels and passes, and 600 frames over
                            // 20000 ms gives 600 / 20.0 = 30 fps, which also passes, so the file
                            // is kept. 3840x2160 (8294400 pixels), or 1200 frames in 20000 ms (60
                            // fps), goes on to conversion. A zero duration with frames makes the
                            // division infinite, which casts to Integer.MAX_VALUE and converts; 0
                            // frames over 0 ms gives NaN, which casts to 0 and is kept.
                            if (Integer.parseInt(width) * Integer.parseInt(height) <= 2073600 && ((int) (((float) frameCount) / (((float) durationMs) / 1000.0f))) <= 30) {
                                mediaMetadataRetriever.release();
                                continue;
                            }
                        } catch (Exception e) {
                            continue;
                        } finally {
                            // Runs on every path, including after the explicit release and both
                            // continue statements. releaseQuietly swallows anything a repeated
                            // release throws.
                            releaseQuietly(mediaMetadataRetriever);
                        }
                        FilePathUtils.getInstance();
                        FragmentActivity hostActivity = galleryFragment.requireActivity();
                        String absolutePath = FilePathUtils.getDraftVideoDir(hostActivity).getAbsolutePath();
                        String separator = File.separator;
                        // The output path is the draft video folder, then tmp_gent_trans_, then
                        // the source name with every .mp4 removed, then .mp4. For example,
                        // /x/clip.mp4 becomes drafts/tmp_gent_trans_clip.mp4, and a name without
                        // that extension just gains it.
                        String outputPath = absolutePath + separator + "tmp_gent_trans_" + new File(sourcePath).getName().replace(".mp4", "") + ".mp4";
                        File file = new File(outputPath);
                        // A non-empty file already at that path is reused: its path replaces the
                        // source in outputList and nothing is queued. A missing or zero-length
                        // file gets a MediaTask carrying the list index and both paths.
                        if (!file.exists() || file.length() <= 0) {
                            MediaTask mediaTask = new MediaTask();
                            mediaTask.index = index;
                            mediaTask.inputPath = sourcePath;
                            mediaTask.outputPath = outputPath;
                            DispatchAdapter dispatchAdapter = galleryFragment.taskQueue;
                            // The add and the notify happen while holding the list's monitor, as
                            // Object.notify requires. This wakes one thread waiting on that same
                            // list.
                            synchronized (((ArrayList) dispatchAdapter.target)) {
                                ((ArrayList) dispatchAdapter.target).add(mediaTask);
                                ((ArrayList) dispatchAdapter.target).notify();
                                if (((ArrayList) dispatchAdapter.target).size() > Integer.MAX_VALUE) {
                                    ((ArrayList) dispatchAdapter.target).remove(0);
                                }
                            }
                            galleryFragment.extraCount++;
                        } else {
                            galleryFragment.outputList.set(index, outputPath);
                        }
                    }
                    // Checks the shared queue itself rather than extraCount. With work queued, it
                    // shows an ExportProgressDialog whose host is a kind-22 MultiTypeListener on
                    // this fragment. With nothing queued, it posts the final list and the selected
                    // items at once on the default EventBus as an ItemPair.
                    if (!((ArrayList) galleryFragment.taskQueue.target).isEmpty()) {
                        ExportProgressDialog exportProgressDialog = new ExportProgressDialog(galleryFragment.requireActivity(), com.calvetec.hohempro.baselib.R.style.dialog_comm_style, 1);
                        exportProgressDialog.host = new MultiTypeListener(galleryFragment, 22);
                        exportProgressDialog.show();
                    } else {
                        EventBus.getDefault().post(new ItemPair(galleryFragment.outputList, galleryFragment.selectedMediaItems));
                    }
                }
                return;
            case 24:
                ((HomeReleaseActivity) this.I).finish();
                return;
            case 25:
                ((LookImageActivity) this.I).finish();
                return;
            case 26:
                PhotoActivity photoActivity = (PhotoActivity) this.I;
                // An empty selection only shows a short toast and stops there.
                if (photoActivity.selectedItems.size() == 0) {
                    Toast.makeText(photoActivity.currentActivity, "请选择图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList photoInfos = new ArrayList();
                Bundle bundle = new Bundle();
                // Each selected PhotoItem becomes a PhotoInfo built from its path and name, in the
                // collection's iteration order. The list is then put in the bundle under
                // selectImageList.
                Iterator photoIterator = photoActivity.selectedItems.iterator();
                while (photoIterator.hasNext()) {
                    PhotoItem photoItem = (PhotoItem) photoIterator.next();
                    photoInfos.add(new PhotoInfo(photoItem.path, photoItem.name));
                }
                bundle.putParcelableArrayList("selectImageList", photoInfos);
                return;
            case 27:
                ((VideoListActivity) this.I).finish();
                return;
            case 28:
                MonthView monthView = (MonthView) this.I;
                // The clicked view must be a child of the month's recyclerView, since its adapter
                // position indexes photos. The item's selected flag is flipped, the month provider
                // is told, and only that one row is redrawn.
                int childAdapterPosition = monthView.recyclerView.getChildAdapterPosition(view);
                PhotoGridAdapter photoGridAdapter = monthView.adapter;
                PhotoItem clickedItem = (PhotoItem) photoGridAdapter.photos.get(childAdapterPosition);
                clickedItem.selected = !clickedItem.selected;
                photoGridAdapter.monthProvider.setItemSelected(clickedItem);
                photoGridAdapter.notifyItemChanged(childAdapterPosition);
                return;
            // Any kind not matched above, including negative values and values over 28, lands here
            // and cancels a CircleProgressDialog target.
            default:
                ((CircleProgressDialog) this.I).cancel();
                return;
        }
    }

    /**
     * Builds a kind-22 listener with the adapter as its target.
     */
    public l_2(MediaChooseAdapter adapter, int i, MediaItemEvent item) {
        this.l = 22;
        this.I = adapter;
    }

    /**
     * Releases the retriever and swallows any Exception, so a second release in onClick's finally
     * block does not escape the click handler.
     */
    private static void releaseQuietly(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            // already released or not releasable
        }
    }
}
