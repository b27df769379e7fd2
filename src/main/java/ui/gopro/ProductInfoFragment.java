/*
 * Page fragment that shows one product: a detail image plus an optional name image and name text,
 * all taken from a serializable bean passed in its arguments. The inflated view is kept and reused
 * across view recreation, and it is detached from any previous parent before being returned.
 */
package ui.gopro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrolia.brica.bean.BricaProductInfoBean;
import com.jalsanor.gopro.R;

import app.camera.controller.StatusBarFragment;

public class ProductInfoFragment extends StatusBarFragment {

    public BricaProductInfoBean productInfo;
    public ImageView detailsImage;
    public ImageView nameImage;
    public TextView nameText;
    public View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, productInfo stays null and the page shows the bare layout with no
        // product data filled in.
        if (bundle != null){
            productInfo = (BricaProductInfoBean) bundle.getSerializable("bricaProductInfoBean");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once with no parent. On later calls the kept view is removed from
        // its old parent, because a view can have only one parent and attaching it again would
        // throw.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product_info_gopro, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        detailsImage = rootView.findViewById(R.id.iv_details);
        nameImage = rootView.findViewById(R.id.iv_name);
        nameText = rootView.findViewById(R.id.tv_name);

        if (productInfo != null) {
            detailsImage.setImageResource(productInfo.getProductImage());
            // -1 marks the absence of a name image. Both name views are set to VISIBLE only when a
            // value is present; otherwise they keep the visibility the layout defines.
            if (productInfo.getNameImage() != -1){
                nameImage.setImageResource(productInfo.getNameImage());
                nameImage.setVisibility(View.VISIBLE);
            }
            if (productInfo.getNameText() != null){
                nameText.setText(productInfo.getNameText());
                nameText.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }
}
