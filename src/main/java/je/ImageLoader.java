package je;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of the "shoot the same style" export screen (activity_take_sample_style_export);
 * the shrinker moved it to this package under a misleading name.
 */
public final class ImageLoader {
    public ConstraintLayout clTsseExportingParent;
    public CircularProgressIndicator indicatorTsseProgress;
    public ImageView ivTsseBack;
    public ImageView ivTsseDelete;
    public TextView ivTsseExport;
    public ImageView ivTsseProcessSuccess;
    public ImageView ivTsseTemplate;
    public LinearLayout llTsseShare;
    public RelativeLayout rlTsseToolbar;
    public PlayerView spvTssePlayer;
    public TextView tvTsseExportingInfo;
    public TextView tvTsseExportingProcessTip;
    public TextView tvTsseProgressText;
}
