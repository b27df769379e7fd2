package remote.device;

import com.velronor.remote.widget.DeviceInfoView;

import logging.DebugLogger;

public final class DeviceInfoPresenter {
    public final DeviceInfoView view;

    public DeviceInfoPresenter(DeviceInfoView deviceInfoView) {
        this.view = deviceInfoView;
    }

    /**
     * The resource id goes straight to the image view, and the presenter keeps no copy.
     */
    public final void setDeviceImage(int res) {
        DeviceInfoView deviceInfoView = this.view;
        DeviceInfoView.peekIvDeviceImg(deviceInfoView).setImageResource(res);
    }

    public final void setBleConnectionVisible(boolean isVisible) {
        DebugLogger.d("setBleConnectionVisible: isVisible = ", "DeviceInfoView", isVisible);
        DeviceInfoView deviceInfoView = this.view;
        // The view's bleVisible field is kept in step with the icon's visibility.
        deviceInfoView.bleVisible = isVisible;
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden icon takes no layout space.
        DeviceInfoView.peekIvBleConnection(deviceInfoView).setVisibility(isVisible ? 0 : 8);
    }
}
