/*
 * Runs one of two actions on a GalleryPreviewActivity, chosen by actionType when the view is
 * clicked: 0 records in preferences that the quick-playback guide was seen and hides the guide
 * layout, and any other value shows the activity's bars.
 */
package app.gallery;

import android.view.View;

import com.velronor.moudle.photo.ui.GalleryPreviewActivity;

import logging.PreferencesUtils;

public final class PreviewActionClickListener implements View.OnClickListener
{
    public final GalleryPreviewActivity previewActivity;
    public final int actionType;
    public PreviewActionClickListener(GalleryPreviewActivity previewActivity, int actionType)
    {
        this.actionType = actionType;
        this.previewActivity = previewActivity;
    }
    @Override
    public final void onClick(View view)
    {
        GalleryPreviewActivity pa = previewActivity;
        int action = actionType;

        switch (action)
        {
            case 0:
            {
                int pos = GalleryPreviewActivity.DEFAULT_POSITION;
                //引导页
                PreferencesUtils.putBooleanPref(pa, "KEY_QUICK_PLAYBACK_GUIDE", true);
                pa.guideLayout.setVisibility(View.GONE);
                return;
            }
            // Every actionType other than 0 lands here, so an unknown value also shows the bars.
            default:
            {
                int pos2 = GalleryPreviewActivity.DEFAULT_POSITION;
                //展开
                pa.setBarsVisible(true);
                return;
            }
        }
    }
}
