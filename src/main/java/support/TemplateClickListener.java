package support;

import android.content.Intent;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.bean.ItemVideoInfo;
import com.calvetec.hohempro.baselib.utils.ColorPaintParams;
import com.velronor.moudle.photo.ui.GalleryActivity;

import app.template.TemplateRequestHelper;
import app.core.util.AppHelper;

/**
 * Click listener of the template chooser: kind 0 toggles the preview video, kind 1 applies the
 * selected template (or downloads its files first), kind 2 opens the album.
 */
public final class TemplateClickListener implements View.OnClickListener {
    public final ActivityChooseTemplate activity;
    public final int kind;

    public TemplateClickListener(ActivityChooseTemplate activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActivityChooseTemplate act = activity;
        switch (kind) {
            case 0: {
                ExoPlayer player = act.getPlayer();
                if (player == null) {
                    return;
                }
                if (player.isPlaying()) {
                    player.pause();
                    act.playIcon.setVisibility(View.VISIBLE);
                } else {
                    player.play();
                    act.playIcon.setVisibility(View.GONE);
                }
                return;
            }
            case 1: {
                if (act.getVideoInfos().isEmpty() || act.getDownloadingIndex() != -1) {
                    return;
                }
                ItemVideoInfo item = act.getVideoInfos().get(act.getSelectedIndex());
                if (act.isTemplateDownloaded()) {
                    // The template description comes back as a TemplateConfig event (type 257).
                    ColorPaintParams params = new ColorPaintParams(item.getOtherFileAddress(),
                            new AppHelper[]{new AppHelper(14)}, 257);
                    TemplateRequestHelper.fetchTemplate(act, params);
                    return;
                }
                act.setDownloadingIndex(act.getSelectedIndex());
                act.setDownloadCount(0);
                act.setFileCount(2);
                act.lastProgress = 0;
                synchronized (act.getDownloadHandler().l) {
                    act.getDownloadHandler().l.clear();
                    act.getDownloadHandler().l.add(item.getMusicAddress());
                    act.getDownloadHandler().l.add(item.getTemplateVideoAddress());
                }
                if (act.progressDialog != null) {
                    act.progressDialog.show();
                }
                act.updateProgress(0, true);
                act.startNextDownload();
                return;
            }
            default: {
                Intent intent = new Intent(act, GalleryActivity.class);
                act.startActivity(intent);
            }
        }
    }
}
