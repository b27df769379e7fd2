/*
 * Lays out ProductInfoEntity cards, each sized from the screen width, showing a title and a
 * rounded cover image, and opening the product's video in a player when tapped. products must be
 * set before the adapter is attached, because getItemCount reads its size directly. Every element
 * must be a ProductInfoEntity or the bind cast fails.
 */
package home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.List;

import app.ui.DialogDismissListener;
import app.util2.ValueUtils;

public final class ProductListAdapter extends RecyclerView.Adapter {
    public List products;

    @Override
    public final int getItemCount() {
        // A null products list throws here when the RecyclerView first asks for the count.
        return this.products.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ProductItemHolder productItemHolder = (ProductItemHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        UiAudioHelper.getInstance().getClass();
        // Items are 40% of the screen width with a 16:9 aspect ratio
        int screenWidth = (int) (UiAudioHelper.getScreenWidth(context) * 0.4d);
        // screenWidth actually holds the card width. On a 1080-pixel screen it is 1080 * 0.4 =
        // 432, and the height is 432 * 9 / 16 = 243. Integer division drops any fraction.
        int height = (screenWidth * 9) / 16;
        ViewGroup.LayoutParams layoutParams = productItemHolder.root.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        // The params are set again so the new size is applied to recycled cards too.
        productItemHolder.root.setLayoutParams(layoutParams);
        ProductInfoEntity productInfoEntity = (ProductInfoEntity) this.products.get(i);
        productItemHolder.titleText.setText(productInfoEntity.getTitle());
        DialogDismissListener dialogDismissListener = DialogDismissListener.getInstance();
        productItemHolder.itemView.getContext();
        dialogDismissListener.getClass();
        DialogDismissListener.loadImage(productItemHolder.coverImage, productInfoEntity.getCover(), i);
        productItemHolder.coverImage.setOutlineProvider(new com.calvetec.hohempro.view.RoundedOutlineProvider(1));
        // Clipping to the outline is what rounds the drawn image; the outline provider only
        // defines the shape.
        productItemHolder.coverImage.setClipToOutline(true);
        // A new listener per bind captures this position's entity, so a recycled card opens the
        // video of the item it now shows.
        productItemHolder.root.setOnClickListener(new ProductVideoClickListener(context, productInfoEntity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ValueUtils.inflateView(viewGroup, R.layout.item_product_pro2, viewGroup, false);
        ProductItemHolder productItemHolder = new ProductItemHolder(inflateView);
        productItemHolder.root = (RelativeLayout) inflateView.findViewById(R.id.rl_main);
        productItemHolder.coverImage = (ImageView) inflateView.findViewById(R.id.imageView);
        productItemHolder.titleText = (TextView) inflateView.findViewById(R.id.tv_title);
        return productItemHolder;
    }
}
