/*
 * Renders one section made of a title bar and a horizontal list of product cards. Each bind
 * creates a new ProductListAdapter over the shared types list and titles the section with the
 * product type name followed by the teaching-video string. It hides the title bar when the list is
 * empty. Tapping the title opens the video list through ProductTypeThirdClickListener, which reads
 * productType at click time.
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

import text.TextJoiner;
import app.util2.ValueUtils;

public final class ProductTypeGroupAdapter extends com.alibaba.android.vlayout.l_2 {
    public static final int TYPE_PRODUCT_GROUP = 0;
    /**
     * Its elements are cast to ProductInfoEntity by ProductListAdapter, so they must be of that
     * type.
     */
    public final ArrayList types;
    public ProductTypeEntity productType;

    public ProductTypeGroupAdapter(ArrayList arrayList) {
        new ArrayList();
        this.types = arrayList;
    }

    @Override
    public final com.alibaba.android.vlayout.layout.LinearLayoutHelper a() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public final int getItemCount() {
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String str;
        ProductTypeGroupHolder productTypeGroupHolder = (ProductTypeGroupHolder) viewHolder;
        Context context = viewHolder.itemView.getContext();
        ProductListAdapter productListAdapter = new ProductListAdapter();
        productListAdapter.products = new ArrayList();
        ArrayList arrayList = this.types;
        // The inner adapter uses this same list object, not a copy.
        productListAdapter.products = arrayList;
        viewHolder.itemView.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Cards scroll sideways, unlike the vertical list in PromotionGroupAdapter.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        productTypeGroupHolder.recyclerView.setLayoutManager(linearLayoutManager);
        productTypeGroupHolder.recyclerView.setAdapter(productListAdapter);
        ProductTypeEntity productTypeEntity = this.productType;
        // A null productType gives an empty name, so the title then starts with the space
        // separator.
        if (productTypeEntity != null) {
            str = productTypeEntity.getName();
        } else {
            str = "";
        }
        productTypeGroupHolder.titleText.setText(TextJoiner.joinText(str, " ").append(context.getResources().getString(R.string.teaching_video)).toString());
        productTypeGroupHolder.titleLayout.setOnClickListener(new ProductTypeThirdClickListener(this, context));
        // An empty list hides only the title bar; the empty horizontal list stays in the layout.
        if (arrayList.size() > 0) {
            productTypeGroupHolder.titleLayout.setVisibility(View.VISIBLE);
        } else {
            productTypeGroupHolder.titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every view of the section is looked up once here and cached in the holder for later binds.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateView = ValueUtils.inflateView(viewGroup, R.layout.layout_product_pro2, viewGroup, false);
        ProductTypeGroupHolder productTypeGroupHolder = new ProductTypeGroupHolder(inflateView);
        productTypeGroupHolder.titleLayout = (RelativeLayout) inflateView.findViewById(R.id.rl_title);
        productTypeGroupHolder.divider = inflateView.findViewById(R.id.view);
        productTypeGroupHolder.titleText = (TextView) inflateView.findViewById(R.id.tv_title);
        TextView textView = (TextView) inflateView.findViewById(R.id.tv_more);
        productTypeGroupHolder.recyclerView = (RecyclerView) inflateView.findViewById(R.id.recyclerView);
        return productTypeGroupHolder;
    }
}
