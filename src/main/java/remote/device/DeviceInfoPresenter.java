/*
 * Wraps a DeviceInfoView and returns its child views through DeviceInfoView's static peek
 * accessors. It also sets the device image and toggles the BLE connection icon, recording that
 * choice on the view.
 */
package remote.device;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velronor.remote.widget.DeviceInfoView;

import logging.DebugLogger;

public final class DeviceInfoPresenter {
    public final DeviceInfoView view;

    public DeviceInfoPresenter(DeviceInfoView deviceInfoView) {
        this.view = deviceInfoView;
    }

    /**
     * Runs once the view is built: loads the orientation constraints and lays the view out in the
     * default (horizontal) orientation. attrs may be null.
     */
    public final void setupSelf(Context context, DeviceInfoView deviceInfoView, AttributeSet attrs) {
        // Acts on the view passed in, not necessarily the one this presenter stores.
        deviceInfoView.loadTransitions(context);
        deviceInfoView.applyHorizontal();
    }

    public final TextView getTvDeviceName() {
        return DeviceInfoView.peekTvDeviceName(this.view);
    }

    public final ImageView getIvBleStatus() {
        return DeviceInfoView.peekIvBleStatus(this.view);
    }

    public final ImageView getIvGimbalPower() {
        return DeviceInfoView.peekIvGimbalPower(this.view);
    }

    public final ImageView getIvPhonePower() {
        return DeviceInfoView.peekIvPhonePower(this.view);
    }

    public final ImageView getIvBleConnection() {
        return DeviceInfoView.peekIvBleConnection(this.view);
    }

    public final void setDeviceImage(int res) {
        DeviceInfoView deviceInfoView = this.view;
        // res is a drawable resource id handed straight to setImageResource.
        DeviceInfoView.peekIvDeviceImg(deviceInfoView).setImageResource(res);
    }

    public final void setBleConnectionVisible(boolean isVisible) {
        DebugLogger.d("setBleConnectionVisible: isVisible = ", "DeviceInfoView", isVisible);
        DeviceInfoView deviceInfoView = this.view;
        // The view keeps the flag alongside the icon. GONE removes the icon from layout rather
        // than leaving blank space, as INVISIBLE would.
        deviceInfoView.bleVisible = isVisible;
        DeviceInfoView.peekIvBleConnection(deviceInfoView).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
