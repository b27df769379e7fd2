/*
 * Binds each ProductInfoEntity in items to a card with its title and a rounded cover image, and
 * opens that product's video when the card is tapped. Unlike ProductListAdapter, it keeps the card
 * at its layout size instead of computing one from the screen width. items must be non-null before
 * the list asks for its count.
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
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.ArrayList;

import app.ui.DialogDismissListener;
import app.util2.ValueUtils;

public final class PromotionProductAdapter extends com.alibaba.android.vlayout.l_2 {
    public ArrayList items;

    @Override
    public final com.alibaba.android.vlayout.layout.LinearLayoutHelper a() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public final int getItemCount() {
        // A null items list throws here.
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PromotionItemHolder promotionItemHolder = (PromotionItemHolder) viewHolder;
        Context context = promotionItemHolder.itemView.getContext();
        // The cast fails with ClassCastException if items holds anything but ProductInfoEntity.
        ProductInfoEntity productInfoEntity = (ProductInfoEntity) this.items.get(i);
        promotionItemHolder.titleText.setText(productInfoEntity.getTitle());
        DialogDismissListener dialogDismissListener = DialogDismissListener.getInstance();
        promotionItemHolder.itemView.getContext();
        dialogDismissListener.getClass();
        DialogDismissListener.loadImage(promotionItemHolder.coverImage, productInfoEntity.getCover(), i);
        promotionItemHolder.coverImage.setOutlineProvider(new com.calvetec.hohempro.view.RoundedOutlineProvider(1));
        // Clipping must be enabled for the rounded outline to affect how the cover is drawn.
        promotionItemHolder.coverImage.setClipToOutline(true);
        // A fresh listener per bind ties the tap to the entity now shown, which matters when cards
        // are recycled.
        promotionItemHolder.root.setOnClickListener(new PromotionVideoClickListener(context, productInfoEntity));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ValueUtils.inflateView(viewGroup, R.layout.item_main_promotional, viewGroup, false);
        PromotionItemHolder promotionItemHolder = new PromotionItemHolder(inflateView);
        promotionItemHolder.root = (RelativeLayout) inflateView.findViewById(R.id.rl_main);
        promotionItemHolder.coverImage = (ImageView) inflateView.findViewById(R.id.imageView);
        promotionItemHolder.titleText = (TextView) inflateView.findViewById(R.id.tv_title);
        return promotionItemHolder;
    }
}
