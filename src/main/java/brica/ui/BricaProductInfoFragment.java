/*
 * Shows one product page: an image always, plus an optional name image and name text, all taken
 * from a bean passed in the fragment arguments. onCreate reads the bean and onCreateView binds it,
 * reusing one inflated view across recreations.
 */
package brica.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrolia.brica.bean.BricaProductInfoBean;
import com.jalsanor.gopro.R;

import app.camera.controller.StatusBarFragment;

public class BricaProductInfoFragment extends StatusBarFragment {
    public View rootView;
    public ImageView productImage;
    public ImageView nameImage;
    public TextView nameText;
    public BricaProductInfoBean bricaProductInfoBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The key must match the one the creating fragment puts into the bundle; without
            // arguments the bean stays null and the page shows only the layout defaults.
            bricaProductInfoBean = (BricaProductInfoBean) getArguments().getSerializable("bricaProductInfoBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brica_product_info, null);
        } else {
            // Detach the kept view from its old container so it can be attached again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        productImage = rootView.findViewById(R.id.iv_details);
        nameImage = rootView.findViewById(R.id.iv_name);
        nameText = rootView.findViewById(R.id.tv_name);
        if (bricaProductInfoBean != null) {
            productImage.setImageResource(bricaProductInfoBean.getProductImage());

            // -1 marks no name image; in that case, and for null name text, the view keeps the
            // visibility set by the layout.
            if (bricaProductInfoBean.getNameImage() != -1) {
                nameImage.setImageResource(bricaProductInfoBean.getNameImage());
                nameImage.setVisibility(View.VISIBLE);
            }

            if (bricaProductInfoBean.getNameText() != null) {
                nameText.setText(bricaProductInfoBean.getNameText());
                nameText.setVisibility(View.VISIBLE);
            }
        }

        return rootView;
    }



}
