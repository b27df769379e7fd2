/*
 * Wires the three entries of the convention row to actions. Start-shoot branches on the shared
 * Bluetooth connection state: when connected it opens the camera screen, otherwise the connection
 * screen, and both need the adapter's context. FAQ opens the video list with the argument "4" when
 * a product type is set. Support starts SupportActivity from the hosting fragment's context when a
 * presenter exists. All inputs are read from the owning ConventionAdapter and the scanner
 * singleton at click time.
 */
package home.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.activity.SupportActivity;
import com.calvetec.hohempro.view.PermissionManager;

import app.core.BaseLibFragment;
import app.bluetooth2.BleScannerHolder;
import app.ui.HomeUtils;
import app.home.HomeProFragment;
import logging.PlatformAdapter;
import app.media4.AppManager;
import app.media3.MediaAdapter;

public final class ConventionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ConventionAdapter adapter;
    public final RelativeLayout faqLayout;
    public final RelativeLayout startShootLayout;
    public final RelativeLayout supportLayout;

    public ConventionHolder(ConventionAdapter conventionAdapter, View view) {
        super(view);
        this.adapter = conventionAdapter;
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rl_start_shoot);
        this.startShootLayout = relativeLayout;
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_start_shoot);
        TextView textView = (TextView) view.findViewById(R.id.tv_start_shoot);
        RelativeLayout relativeLayout2 = (RelativeLayout) view.findViewById(R.id.rl_fqa);
        this.faqLayout = relativeLayout2;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.iv_fqa);
        TextView textView2 = (TextView) view.findViewById(R.id.tv_fqa);
        RelativeLayout relativeLayout3 = (RelativeLayout) view.findViewById(R.id.rl_server_support);
        this.supportLayout = relativeLayout3;
        ImageView imageView3 = (ImageView) view.findViewById(R.id.iv_server_support);
        TextView textView3 = (TextView) view.findViewById(R.id.tv_server_support);
        textView3.setSelected(true);
        // One listener, this holder, serves all three entries; onClick tells them apart by view
        // id.
        relativeLayout3.setOnClickListener(this);
        relativeLayout2.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.rl_start_shoot) {
            // The connection state is read at the moment of the tap, so a device that connects
            // later is picked up on the next tap without rebinding.
            if (BleScannerHolder.instance.connectStatus == BleConnectStatus.BLE_CONNECTED) {
                ConventionAdapter conventionAdapter = this.adapter;
                if (conventionAdapter.context != null) {
                    PermissionManager.getInstance().getClass();
                    PermissionManager.gotoCameraActivity(conventionAdapter.context);
                }
            } else {
                ConventionAdapter conventionAdapter2 = this.adapter;
                // A null context, meaning the row is not yet bound, makes the tap a no-op instead
                // of a crash.
                if (conventionAdapter2.context != null) {
                    PermissionManager.getInstance().getClass();
                    PermissionManager.gotoBleConnectionActivity(conventionAdapter2.context);
                }
            }
        } else if (view.getId() == R.id.rl_fqa) {
            PlatformAdapter.getInstance();
            ConventionAdapter conventionAdapter3 = this.adapter;
            // A null productType skips opening the list.
            if (conventionAdapter3.productType != null) {
                HomeUtils.getInstance().getClass();
                HomeUtils.openVideoList(conventionAdapter3.context, "4", conventionAdapter3.productType);
            }
        } else if (view.getId() == R.id.rl_server_support) {
            ConventionAdapter conventionAdapter4 = this.adapter;
            MediaAdapter mediaAdapter = conventionAdapter4.presenter;
            // Without a presenter the support tap does nothing.
            if (mediaAdapter != null) {
                Intent intent = new Intent();
                // The cast requires the presenter's target to be a HomeProFragment; any other
                // target throws ClassCastException here.
                BaseLibFragment fragment = (HomeProFragment) mediaAdapter.target;
                intent.setClass(fragment.context, SupportActivity.class);
                AppManager.getInstance().getClass();
                // setFlags replaces all other flags. CLEAR_TOP finishes the activities above an
                // existing SupportActivity in the task instead of stacking a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                fragment.context.startActivity(intent);
            }
        }
    }
}
