/*
 * Handles taps on a manual row. It resolves the row's current position and reads that product from
 * the adapter's items. It then opens LookAtPDFActivity with the product attached as an extra,
 * using the context the adapter saved during binding.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.activity.LookAtPDFActivity;
import com.calvetec.hohempro.entity.ProductInfoEntity;

import java.util.List;

import logging.PlatformAdapter;
import app.media4.AppManager;

/**
 * 说明书页
 *
 */
public final class PdfViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TextView titleText;

    final PdfAdapter adapter;

    public PdfViewHolder(PdfAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;

        // UI
        RelativeLayout rl_pdf = (RelativeLayout) view.findViewById(R.id.rl_main);
        this.titleText = (TextView) view.findViewById(R.id.tv_pdf);

        rl_pdf.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_main) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 when the row has no current position, and such taps
            // are ignored.
            if (position > -1) {
                List items = this.adapter.items;
                ProductInfoEntity product = (ProductInfoEntity) items.get(position);

                // A null entry opens nothing; only the PlatformAdapter instance is fetched.
                if (product == null) {
                    PlatformAdapter.getInstance();
                } else {
                    Context context = this.adapter.context;

                    Intent intent = new Intent(context, LookAtPDFActivity.class);
                    // The product travels under the key "productInfoEntityInfo"; any reader of
                    // this intent must use the same key.
                    intent.putExtra("productInfoEntityInfo", product);

                    AppManager appManager = AppManager.getInstance();

                    // setFlags replaces any earlier flags. CLEAR_TOP brings an existing
                    // LookAtPDFActivity in the task to the front and removes the activities above
                    // it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            }
        }
    }
}
