/*
 * View holder for the banner row; its banner field is assigned by BannerAdapter2 right after
 * construction.
 */
package home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.view.banner.Banner;

public final class BannerHolder extends RecyclerView.ViewHolder {
    public Banner banner;

    public BannerHolder(View view) {
        super(view);
    }
}
