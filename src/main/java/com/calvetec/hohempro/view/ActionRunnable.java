/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a target object
 * and an integer kind, and run() switches on the kind to cast the target and perform exactly one
 * action. Kind and target type must therefore agree at construction time. The actions include view
 * visibility and padding tweaks, dialog dismissal, splash-to-home hand-off, a double-press exit
 * check, building an ffmpeg audio/video merge command, gated fragment reloads and a stall timeout
 * check. Some cases also change static state outside the target: GlImageRenderer.defaultScale and
 * VideoEncoderHolder.instance.current.
 */
package com.calvetec.hohempro.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Toast;


import deferred.MomentPlayCallback;
import app.dialog3.HintDialog;
import app.video.editor.VideoEncoderHolder;
import androidx.fragment.app.Fragment;
import app.bluetooth2.BleScanCallback;
import app.effect.ClipEffect;
import app.fragment2.FragmentView;
import gl.filter.AbstractBlendFilter;
import lifecycle.ActivityUtils;
import loader.FragmentLoadTask;
import loader.LoadCounter;
import app.media4.AppManager;
import media.PlaybackTask;
import app.moment.BaseMoment;
import moment.MomentAction;
import monitor.MonitorState;
import monitor.StallMonitor;
import overlay.OverlayEntry;
import photo.gallery.VideoPreviewHolder;
import app.render.GlImageRenderer;
import app.click.TimerActionTask;

import com.elrolia.brica.BricaQSplashActivity;
import com.elrolia.brica.HomeBricaActivity;
import com.jalsanor.gopro.R;
import com.quadanor.FFmpegV1;
import com.velronor.moment.solnenix.SolneNixListener;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;
import com.velronor.settings.VelronorSettingsView;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.CommonUtils;
import com.calvetec.hohempro.baselib.utils.MediaFileUtils;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;

import java.io.File;

/**
 * One Runnable whose behaviour is chosen by kind. The target must be the type the matching case
 * casts to, or run() throws ClassCastException. Library kinds (6, 23, 25, 26, 27) throw. Any kind above 28 treats the target as a
 * StallMonitor.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the switch branch in run(). Values 1, 11, 12, 18, 22 and 24 have no case, so they
     * fall to the default StallMonitor branch. So does any value above 28 or below 0.
     */
    public final int kind;
    /**
     * Read again on every run(). Cases 8, 17 and the default branch depend on state kept in the
     * target between calls.
     */
    public final Object target;

    /**
     * Arguments come as target first, kind second. Nothing is checked here, so a mismatched pair
     * only fails when run() executes.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Hides the cover image of the VideoViewHolder reached through the listener's owner
            // field.
            case 0:
                ((VideoViewHolder) ((SolneNixListener) this.target).owner).coverView.setVisibility(View.GONE);
                break;
            case 2:
                ((VelronorSettingsView) this.target).titleView.setSelected(true);
                break;
            case 3:
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((BleScanCallback) this.target).scanner.getContext(),
                        com.calvetec.upgrade.R.string.failed_to_start_scan, 0).show();
                break;
            case 4: {
                Dialog dialog = (Dialog) this.target;
                // Case 4 is the only case that tolerates a null target; every other case
                // dereferences it. Exceptions from dismiss are printed and not rethrown.
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 5: {
                GalleryPreviewActivity previewActivity = (GalleryPreviewActivity) this.target;
                if (previewActivity.guideLayout != null) {
                    int bottom = previewActivity.topBar.getBottom();
                    // getBottom() is 0 before the top bar has been laid out. In that case the
                    // position plus height stands in for the bottom edge, e.g. y 24.0 and height
                    // 96 give 120 px of top padding for the guide.
                    int topPadding = bottom == 0
                            ? (int) (previewActivity.topBar.getY() + previewActivity.topBar.getHeight())
                            : bottom;
                    previewActivity.guideLayout.setPadding(0, topPadding, 0, 0);
                }
                break;
            }
            case 7: {
                BricaQSplashActivity bricaQSplashActivity = (BricaQSplashActivity) this.target;
                bricaQSplashActivity.startActivity(new Intent(bricaQSplashActivity, HomeBricaActivity.class));
                // The fade transition is applied after both startActivity and finish, so the home
                // screen opens with it and the splash closes with it.
                bricaQSplashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                bricaQSplashActivity.finish();
                bricaQSplashActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            }
            case 8: {
                HomeBricaActivity homeBricaActivity = (HomeBricaActivity) this.target;
                // A second back press within two seconds exits the app
                if (System.currentTimeMillis() - homeBricaActivity.lastUpdateTime > 2000L) {
                    CommonUtils.INSTANCE.showToast(homeBricaActivity.currentActivity, R.string.HH_Public_AppSlideTips);
                    // The timestamp is reset only on the toast path, so the 2000 ms window counts
                    // from the last toast. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms
                    // show the toast twice; a gap of exactly 2000 ms exits.
                    homeBricaActivity.lastUpdateTime = System.currentTimeMillis();
                } else {
                    AppManager.getInstance().exitApp(homeBricaActivity.currentActivity);
                }
                break;
            }
            case 9: {
                // Only the activity held by the TimerActionTask is used.
                ActivityEditVideo editVideo = (ActivityEditVideo) ((TimerActionTask) this.target).getTarget();
                if (editVideo.getRenderer() != null) {
                    System.currentTimeMillis();
                    GlImageRenderer glImageRenderer = editVideo.getRenderer();
                    ClipEffect clip = glImageRenderer.pendingClip;
                    if (clip != null) {
                        AbstractBlendFilter clipRenderer = glImageRenderer.imageLoader.resolve(clip);
                        if (clipRenderer != null && clipRenderer.isNeedRealTimeControl()) {
                            // defaultScale is static, so every GlImageRenderer sees this change.
                            // It grows by 0.033 per run while the resolved filter asks for
                            // real-time control, e.g. 1.0 becomes about 1.033 and then 1.066.
                            GlImageRenderer.defaultScale = (float) (GlImageRenderer.defaultScale + 0.033);
                        }
                    }
                }
                break;
            }
            case 10: {
                ActivityEditVideo editActivity = (ActivityEditVideo) this.target;
                editActivity.setPendingCount(editActivity.getPendingCount() + 1);
                VideoEncoderHolder.instance.current = null;
                // The current output file becomes the first merge input. getSelectedKey() is then
                // read back for both the duration probe and the command.
                editActivity.setSelectedKey(editActivity.getOutputFilePath());
                // The FFmpegV1 wrapper is created lazily and reused on later runs.
                if (editActivity.getFfmpeg() == null) {
                    editActivity.setFfmpeg(new FFmpegV1(editActivity.getActivity()));
                }
                long duration = MediaFileUtils.getVideoDuration(editActivity.getSelectedKey());
                StringBuilder command = new StringBuilder();
                // -y overwrites the output. The first video stream of the first input is copied
                // without re-encoding. The first audio stream of the second input (the pending
                // path) is encoded as AAC. -shortest stops at the shorter input. Result: -y -i
                // "a.mp4" -i "b.m4a" -c:v copy -c:a aac -map 0:v:0 -map 1:a:0 -shortest  -b:v
                // 48000000 /out.mp4
                command.append("-y -i \"");
                command.append(editActivity.getSelectedKey()).append("\"");
                command.append(" -i \"");
                command.append(editActivity.getPendingPath()).append("\"");
                command.append(" -c:v copy");
                command.append(" -c:a aac");
                command.append(" -map 0:v:0");
                command.append(" -map 1:a:0");
                command.append(" ");
                command.append("-shortest ");
                // A new output file is created. Its path is stored as the activity's temp path and
                // is also handed, with the activity, to the MultiPurposeHelper given to
                // execFFmpegCmd.
                File videoFile = FilePathUtils.getInstance().createVideoFile(true);
                String path = videoFile.getAbsolutePath();
                editActivity.setTempPath(path);
                if (editActivity.getVideoWidthOut() == 1920) {
                    int height = editActivity.getVideoHeightOut();
                }
                command.append(" -b:v 48000000 ");
                command.append(path);
                String commandLine = command.toString();
                new File(editActivity.getSelectedKey()).exists();
                // Runs as an AV_COMBINE job, with the duration probed from the first input.
                editActivity.getFfmpeg().execFFmpegCmd(commandLine, FFmpegV1.Type.AV_COMBINE, duration,
                        new MultiPurposeHelper(editActivity, path, false));
                break;
            }
            case 13: {
                VideoPreviewHolder previewHolder = (VideoPreviewHolder) this.target;
                // The toggle is decided by the holder's own playing flag, not by querying a
                // player.
                if (previewHolder.playing) {
                    previewHolder.pausePlayback();
                } else {
                    previewHolder.startPlayback();
                }
                break;
            }
            case 14:
                ((BaseMoment) this.target).handleCommand();
                break;
            case 15:
                ((MomentAction) this.target).perform();
                break;
            case 16: {
                FragmentLoadTask loadTask = (FragmentLoadTask) this.target;
                Object host = loadTask.host;
                // The reload happens only while the fragment is attached, is not being removed,
                // and its activity is neither finishing nor destroyed. Otherwise the pending
                // callback stays queued and loaded is left unchanged for a later run.
                if (((Fragment) host).isAdded() && !((Fragment) host).isRemoving()
                        && !ActivityUtils.isFinishingOrDestroyed(((Fragment) host).getActivity())) {
                    MomentPlayCallback callback = loadTask.pendingCallback;
                    // The callback field is cleared before the action runs, so a later run cannot
                    // fire the same callback a second time.
                    loadTask.pendingCallback = null;
                    if (callback != null) {
                        ((Runnable) callback.action).run();
                    }
                    loadTask.loaded = true;
                    ((FragmentView) host).reload();
                }
                break;
            }
            case 17:
                ((LoadCounter) this.target).count++;
                break;
            case 19: {
                View overlayView = ((OverlayEntry) this.target).view;
                ViewParent parent = overlayView.getParent();
                // A view with no parent fails the instanceof test, so an overlay that was already
                // removed is left alone and repeated runs do nothing.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(overlayView);
                }
                break;
            }
            case 20: {
                HintDialog hintDialog = (HintDialog) this.target;
                // Alpha 0 hides the logo and explanation while they keep their layout space.
                // tipsShown records that the tips are no longer visible.
                hintDialog.logoNameView.setAlpha(0.0F);
                hintDialog.explanationView.setAlpha(0.0F);
                hintDialog.tipsShown = false;
                break;
            }
            case 21:
                ((PlaybackTask) this.target).execute();
                break;
            case 6:
            case 23:
            case 25:
            case 26:
            case 27:
                // Library kinds (media3 / datatransport internals): see ActionRunnableLibraryKinds.
                throw new UnsupportedOperationException("library kind " + this.kind);
            case 28:
                ((HandlerThread) this.target).quitSafely();
                break;
            default: {
                StallMonitor stallMonitor = (StallMonitor) this.target;
                // Once 300000 ms (five minutes) have accumulated, the owner's MonitorState is
                // flagged as timed out and the counter restarts from zero. For example, 299999
                // changes nothing, while 300000 triggers.
                if (stallMonitor.elapsedMs >= 300000L) {
                    ((MonitorState) stallMonitor.owner.target).timedOut = true;
                    stallMonitor.elapsedMs = 0L;
                }
                break;
            }
        }
    }
}
