/*
 * Launches VideoPlayerActivity for a promotional card. It sends the product's address as
 * "VideoUrl" and its title as "VideoTitle", starting from the context the card was bound with.
 */
package home.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velronor.ui.video.VideoPlayerActivity;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import app.media4.AppManager;

public final class PromotionVideoClickListener implements View.OnClickListener {
    public final Context context;
    public final ProductInfoEntity productInfo;

    public PromotionVideoClickListener(Context context2, ProductInfoEntity productInfoEntity) {
        this.context = context2;
        this.productInfo = productInfoEntity;
    }

    @Override
    public final void onClick(View view) {
        Context context2 = this.context;
        Intent intent = new Intent();
        intent.setClass(context2, VideoPlayerActivity.class);
        intent.putExtra("VideoUrl", this.productInfo.getAddress());
        intent.putExtra("VideoTitle", this.productInfo.getTitle());
        AppManager.getInstance().getClass();
        // This replaces all earlier flags. CLEAR_TOP makes an existing player in the task come
        // back by finishing the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context2.startActivity(intent);
    }
}
