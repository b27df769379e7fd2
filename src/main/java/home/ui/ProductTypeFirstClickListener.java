/*
 * Opens the video list with the argument "1" for the owning PromotionGroupAdapter's product type.
 * productType is read at click time, and when it is null the tap does nothing.
 */
package home.ui;

import android.content.Context;
import android.view.View;

import app.ui.HomeUtils;

public final class ProductTypeFirstClickListener implements View.OnClickListener {
    public final Context context;
    public final PromotionGroupAdapter owner;

    public ProductTypeFirstClickListener(PromotionGroupAdapter promotionGroupAdapter, Context context2) {
        this.owner = promotionGroupAdapter;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.productType != null) {
            HomeUtils.getInstance().getClass();
            HomeUtils.openVideoList(this.context, "1", this.owner.productType);
        }
    }
}
