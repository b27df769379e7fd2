/*
 * Opens the video list with the argument "3" for the owning ProductTypeGroupAdapter's product
 * type, read at tap time. When the type is null, the tap opens nothing.
 */
package home.ui;

import android.content.Context;
import android.view.View;

import app.ui.HomeUtils;
import logging.PlatformAdapter;

public final class ProductTypeThirdClickListener implements View.OnClickListener {
    public final Context context;
    public final ProductTypeGroupAdapter owner;

    public ProductTypeThirdClickListener(ProductTypeGroupAdapter productTypeGroupAdapter, Context context2) {
        this.owner = productTypeGroupAdapter;
        this.context = context2;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner.productType != null) {
            HomeUtils.getInstance().getClass();
            HomeUtils.openVideoList(this.context, "3", this.owner.productType);
            // Returning here keeps the trailing PlatformAdapter call on the null-type path only.
            return;
        }
        PlatformAdapter.getInstance();
    }
}
