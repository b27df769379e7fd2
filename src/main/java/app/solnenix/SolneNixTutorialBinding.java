/*
 * Holds direct references to the views of the take-same tutorial layout in typed fields. The
 * constructor only stores its arguments and does no checks or setup of its own. The parameter
 * order decides which view lands in which field, so callers must pass views in exactly the order
 * the constructor lists them.
 */
package app.solnenix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import com.velronor.moment.solnenix.SolneNixCircleIndicator;
import com.velronor.moment.solnenix.SolneNixStyleTutorialView;
import com.calvetec.hohempro.baselib.view.RoundRelativeLayout;

public final class SolneNixTutorialBinding {
    public final TextView actionText;
    public final SolneNixCircleIndicator indicator;
    public final LinearLayout container;
    public final TextView descriptionText;
    public final View divider;
    public final TextView footerText;
    public final ImageView primaryImage;
    public final PlayerView playerView;
    public final TextView priceText;
    public final ImageView quaternaryImage;
    public final ImageView quinaryImage;
    public final RoundRelativeLayout roundLayout;
    public final PlayerView secondPlayerView;
    public final ImageView secondaryImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ImageView tertiaryImage;

    /**
     * No argument is null-checked, so a missing view shows up only when a caller dereferences its
     * field.
     */
    public SolneNixTutorialBinding(SolneNixStyleTutorialView solneNixStyleTutorialView, SolneNixCircleIndicator solneNixCircleIndicator, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, LinearLayout linearLayout, RoundRelativeLayout roundRelativeLayout, PlayerView playerView2, PlayerView playerView3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, View view) {
        this.indicator = solneNixCircleIndicator;
        // The five image views fill primary, secondary, tertiary, quaternary and quinary in
        // argument order.
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
        this.tertiaryImage = imageView3;
        this.quaternaryImage = imageView4;
        this.quinaryImage = imageView5;
        this.container = linearLayout;
        this.roundLayout = roundRelativeLayout;
        // The first PlayerView argument becomes playerView and the second becomes
        // secondPlayerView.
        this.playerView = playerView2;
        this.secondPlayerView = playerView3;
        // The six text views fill title, subtitle, description, action, price and footer in
        // argument order; swapping two arguments swaps the fields without any error.
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.actionText = textView4;
        this.priceText = textView5;
        this.footerText = textView6;
        this.divider = view;
    }
}
