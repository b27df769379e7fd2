/*
 * Shows one product type name and, on tap, switches the hosting VideoListActivity from its product
 * list to the video list for that type. The click reads the tapped entry from the adapter's types
 * and stores it as the activity's product type. It then updates the name label and swaps which
 * views are visible. Finally it requests the files and the videos for the type's id.
 */
package home.ui;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.VideoListActivity;
import com.calvetec.hohempro.entity.ProductTypeEntity;

import app.media4.Adapter;

public final class ProductTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ProductTypeAdapter adapter;
    public final TextView nameText;

    public ProductTypeHolder(ProductTypeAdapter productTypeAdapter, View view) {
        super(view);
        this.adapter = productTypeAdapter;
        this.nameText = (TextView) view.findViewById(R.id.tv_produce_name);
        ((RelativeLayout) view.findViewById(R.id.rl_product_name)).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns NO_POSITION (-1) while the holder has no position, for
        // example during removal, and the check below ignores such taps.
        int adapterPosition = getAdapterPosition();
        if (adapterPosition >= 0) {
            ProductTypeAdapter productTypeAdapter = this.adapter;
            Adapter presenter = productTypeAdapter.presenter;
            // Without a presenter, the tap is ignored.
            if (presenter != null) {
                ProductTypeEntity productTypeEntity = (ProductTypeEntity) productTypeAdapter.types.get(adapterPosition);
                Log.i("PresenterManagerLog", "点击的产品型号" + productTypeEntity.toString());
                // The cast requires the presenter's target to be a VideoListActivity.
                VideoListActivity videoListActivity = (VideoListActivity) presenter.target;
                videoListActivity.productType = productTypeEntity;
                videoListActivity.produceNameText.setText(productTypeEntity.getName());
                // Hiding the product list and top view and showing the video list happen before
                // the requests, so the video list is visible while its data loads.
                videoListActivity.productListView.setVisibility(View.GONE);
                videoListActivity.videoListView.setVisibility(View.VISIBLE);
                videoListActivity.topView.setVisibility(View.GONE);
                // This uses the productType just assigned two steps above, so it must stay after
                // that assignment.
                videoListActivity.requestFiles(videoListActivity.productType.getId());
                // selectedProduct is set to the chosen type inside this call, before the video
                // list request is made.
                VideoListActivity.requestVideoList(videoListActivity, (videoListActivity.selectedProduct = videoListActivity.productType).getId());
            }
        }
    }
}
