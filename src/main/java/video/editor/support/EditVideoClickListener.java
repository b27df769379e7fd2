/*
 * Click handler for ActivityEditVideo whose action value selects the behaviour. Action 0 closes
 * the activity, and action 1 toggles playback of the exported video. Any other value starts an
 * export: it flags the export as pending, switches the screen to its progress state and shows the
 * cover image. It then stops preview playback and schedules EditVideoTask type 0 (restartExport)
 * one second later.
 */
package video.editor.support;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public final class EditVideoClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityEditVideo video;

    public EditVideoClickListener(ActivityEditVideo video, int action) {
        this.action = action;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        ActivityEditVideo act = this.video;

        switch (this.action) {
            case 0 :
                act.finish();
                return;
            case 1 :
                {
                    // The play button is shown only while paused. Any exception from the video
                    // view is swallowed, leaving playback and the button as they were.
                    try {
                        boolean isPlaying = act.successVideoView.isPlaying();
                        if (isPlaying) {
                            act.successVideoView.pause();
                            act.successPlayButton.setVisibility(View.VISIBLE);
                        } else {
                            act.successVideoView.start();
                            act.successPlayButton.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.toString();
                    }
                    return;
                }
            default:
                {
                    // Repeated taps are ignored while an export set up here is pending
                    // (hasUnsavedChanges) or after EditVideoTask's success screen has set
                    // resumeRequested.
                    if (act.getHasUnsavedChanges() || act.getResumeRequested()) {
                        return;
                    }

                    act.setAutoStartEncode(true);

                    act.setHasUnsavedChanges(true);

                    act.bottomListPanel.setVisibility(View.GONE);

                    act.exportButton.setVisibility(View.GONE);

                    act.customBar.setCenterText(act.getString(R.string.HH_VideoTemplate_Export));

                    act.previewPanel.setClickable(false);

                    act.exportProgressPanel.setVisibility(View.VISIBLE);

                    UiAudioHelper.getInstance();
                    // The 16 dp side margins are applied only to the plain cover. With an intro,
                    // coverImage's own LayoutParams object is handed unchanged to coverRectImage.
                    int margin = UiAudioHelper.dpToPxFloat(act.getActivity(), 16.0F);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) act.coverImage.getLayoutParams();

                    if (act.getHasIntro()) {

                        act.coverRectImage.setLayoutParams(layoutParams);
                    } else {

                        layoutParams.leftMargin = margin;
                        layoutParams.rightMargin = margin;

                        act.coverImage.setLayoutParams(layoutParams);
                    }

                    if (act.getHasIntro()) {
                        act.coverRectLayout.setVisibility(View.VISIBLE);
                        act.coverRectImage.setVisibility(View.VISIBLE);
                    } else {

                        act.coverLayout.setVisibility(View.VISIBLE);

                        act.coverImage.setVisibility(View.VISIBLE);
                    }

                    // The player and preview are stopped and surfaceReady is cleared before export
                    // begins. The new Handler is bound to the current (click) thread's looper, so
                    // restartExport later runs on that same thread.
                    act.releasePlayer();
                    act.stopPreview();

                    act.getRenderer().surfaceReady = false;

                    Handler handler = new Handler();

                    EditVideoTask task = new EditVideoTask(act, 0);

                    handler.postDelayed(task, 1000L);
                    return;
                }
        }
    }
}
