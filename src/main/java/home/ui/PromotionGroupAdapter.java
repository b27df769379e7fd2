/*
 * Renders one promotional section: a title bar with the title string and a vertical list of
 * product cards below it. Each bind builds a new PromotionProductAdapter over the shared items
 * list and hides the content layout when items is empty. Tapping the title opens the video list
 * through ProductTypeFirstClickListener, which reads productType when tapped. items must be
 * non-null and title should be set before binding.
 */
package home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import java.util.ArrayList;

import app.util2.ValueUtils;

public final class PromotionGroupAdapter extends com.alibaba.android.vlayout.l_2 {
    public ArrayList items;
    public ProductTypeEntity productType;
    public String title;

    @Override
    public final com.alibaba.android.vlayout.layout.LinearLayoutHelper a() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public final int getItemCount() {
        // The whole section is a single row; the cards are rows of the nested list.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PromotionGroupHolder promotionGroupHolder = (PromotionGroupHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        PromotionProductAdapter promotionProductAdapter = new PromotionProductAdapter();
        promotionProductAdapter.items = new ArrayList();
        ArrayList arrayList = this.items;
        // The nested adapter shares this list object, so its element type rules apply here: each
        // entry must be a ProductInfoEntity.
        promotionProductAdapter.items = arrayList;
        viewHolder.itemView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Unlike ProductTypeGroupAdapter's horizontal list, these cards stack vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        promotionGroupHolder.recyclerView.setLayoutManager(linearLayoutManager);
        promotionGroupHolder.recyclerView.setAdapter(promotionProductAdapter);
        promotionGroupHolder.titleText.setText(this.title);
        promotionGroupHolder.titleLayout.setOnClickListener(new ProductTypeFirstClickListener(this, context));
        // Here the whole rl_main content is hidden when empty, whereas ProductTypeGroupAdapter
        // hides only its title bar.
        if (arrayList.size() > 0) {
            promotionGroupHolder.contentLayout.setVisibility(View.VISIBLE);
        } else {
            promotionGroupHolder.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ValueUtils.inflateView(viewGroup, R.layout.layout_main_promotional, viewGroup, false);
        PromotionGroupHolder promotionGroupHolder = new PromotionGroupHolder(inflateView);
        promotionGroupHolder.recyclerView = (RecyclerView) inflateView.findViewById(R.id.recyclerView);
        promotionGroupHolder.contentLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_main);
        promotionGroupHolder.titleLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_title);
        promotionGroupHolder.titleText = (TextView) inflateView.findViewById(R.id.tv_title);
        TextView textView = (TextView) inflateView.findViewById(R.id.tv_more);
        promotionGroupHolder.recyclerView = (RecyclerView) inflateView.findViewById(R.id.recyclerView);
        return promotionGroupHolder;
    }
}
