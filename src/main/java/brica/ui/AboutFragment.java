/*
 * Shows the app version on an about screen, keeping a single inflated view across view
 * recreations.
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

import app.camera.controller.StatusBarFragment;

import com.jalsanor.gopro.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public class AboutFragment extends StatusBarFragment {
    public View rootView;
    public TextView versionText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_brica_me, null);
        } else {
            // The kept view may still sit in its previous container, and a view can have only one
            // parent, so it is detached before being returned for reattachment.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        versionText = rootView.findViewById(R.id.tv_app_version);
        String versionName = UiAudioHelper.getInstance().getVersionName(context);
        // Prefixes the version name, so "1.2" shows as " V1.2".
        versionText.setText(" V" + versionName);
        ImageView productImageView = rootView.findViewById(R.id.iv_brica_product);
        return rootView;
    }

}
