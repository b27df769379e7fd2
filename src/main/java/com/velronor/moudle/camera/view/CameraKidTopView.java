/*
 * Runs a row of five top-bar buttons (settings, beauty, 4K, balance, home) and drives the panels
 * of a parent top view in response to clicks. onClick first calls onStateChanged with the button's
 * number to hide the panels owned by the other buttons, then toggles its own panel through the
 * listener. The listener is cast to CameraParentTopView on every use, so it must be of that type
 * and be set before the first click. The icons are drawn rotated from bitmap resources when the
 * view is built, on each orientation callback and through updateRotation.
 */
package com.velronor.moudle.camera.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public class CameraKidTopView extends RelativeLayout
        implements View.OnClickListener {
    public final Context context;
    public VelronorCameraTopViewListener cameraKidTopViewListener;
    public ImageView settingsIcon;
    public RelativeLayout settingsLayout;
    public RelativeLayout beautyLayout;
    public ImageView beautyIcon;
    public RelativeLayout cam4kLayout;
    public ImageView cam4kIcon;
    public RelativeLayout balanceLayout;
    public ImageView balanceIcon;
    public RelativeLayout homeLayout;
    public ImageView homeIcon;
    /**
     * Each flag means the next click on its button shows that panel. A flag flips only when its
     * own button is clicked, so hiding the panel from another button leaves it unchanged.
     */
    public boolean settingsOn = true;
    public final boolean beautyOn = true;
    public boolean cam4kOn = true;
    public boolean balanceOn = true;

    public void setCameraKidTopViewListener(VelronorCameraTopViewListener cameraKidTopViewListener) {
        this.cameraKidTopViewListener = cameraKidTopViewListener;
    }

    public CameraKidTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // inflate attaches the layout to this view and returns this view, so initViews searches
        // the whole view for its children.
        initViews(inflate(context, R.layout.layout_kid_top, this));
    }

    public CameraKidTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(inflate(context, R.layout.layout_kid_top, this));
    }

    /**
     * State numbers match the click branches: 1 settings, 2 beauty, 3 4K, 4 balance. Each state
     * hides the other buttons' panels and calls hideSettingPanels, and only state 2 also hides the
     * parent's balance panel. Any other value does nothing.
     */
    public final void onStateChanged(int state) {
        switch (state) {
            case 1:
                ((CameraParentTopView) cameraKidTopViewListener).setFourKVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).hideSettingPanels();
                break;
            case 2:
                ((CameraParentTopView) cameraKidTopViewListener).setSettingsVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).setFourKVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).hideSettingPanels();
                ((CameraParentTopView) cameraKidTopViewListener).balanceLayout.setVisibility(GONE);
                break;
            case 3:
                ((CameraParentTopView) cameraKidTopViewListener).setSettingsVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).hideSettingPanels();
                break;
            case 4:
                ((CameraParentTopView) cameraKidTopViewListener).setSettingsVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).setFourKVisible(false);
                ((CameraParentTopView) cameraKidTopViewListener).hideSettingPanels();
                break;
            default:
                break;
        }
    }

    /**
     * Needs a bitmap-backed drawable, otherwise the cast fails. createBitmap fits the rotated
     * image into a new bitmap, so 90 or 270 degrees swap width and height (40×60 becomes 60×40),
     * and filtering is applied while drawing.
     */
    public final void setRotatedIcon(ImageView iconView, int icon, int angle) {
        Matrix matrix = new Matrix();
        Bitmap bmp = ((BitmapDrawable) getResources().getDrawable(icon)).getBitmap();
        matrix.setRotate(angle);
        Bitmap nbmp2 = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        iconView.setImageBitmap(nbmp2);
    }

    public final void initViews(View content) {
        LinearLayout viewGroup = content.findViewById(R.id.ly_operation);
        settingsLayout = content.findViewById(R.id.rl_camera_settings);
        settingsIcon = content.findViewById(R.id.iv_camera_settings);
        beautyLayout = content.findViewById(R.id.rl_camera_beauty);
        beautyIcon = content.findViewById(R.id.iv_camera_beauty);
        cam4kLayout = content.findViewById(R.id.rl_camera_4k);
        cam4kIcon = content.findViewById(R.id.iv_camera_4k);
        balanceLayout = content.findViewById(R.id.rl_camera_balance);
        balanceIcon = content.findViewById(R.id.iv_camera_balance);
        homeLayout = content.findViewById(R.id.rl_camera_home);
        homeIcon = content.findViewById(R.id.iv_camera_home);
        settingsLayout.setOnClickListener(this);
        balanceLayout.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        beautyLayout.setOnClickListener(this);

        cam4kLayout.setOnClickListener(this);

        // The callback ignores the rotation it receives and, like the call below, always uses 270
        // degrees; other angles come only through updateRotation.
        UiAudioHelper.enableOrientationListener(context, rotation -> rotateIcons(270));
        rotateIcons(270);
    }

    public final void updateRotation(int degrees) {
        rotateIcons(degrees);
    }

    public final void rotateIcons(int rotation) {
        setRotatedIcon(settingsIcon, R.mipmap.ic_camera_settings, rotation);
        setRotatedIcon(beautyIcon, R.mipmap.ic_camera_beauty, rotation);
        setRotatedIcon(cam4kIcon, R.mipmap.ic_camera_4k, rotation);
        setRotatedIcon(balanceIcon, R.mipmap.ic_recognition_normal, rotation);
        setRotatedIcon(homeIcon, R.mipmap.ic_camera_home, rotation);
    }

    @Override
    public final void onClick(View view) {
        // setSettingsVisible gets the value from before the toggle: starting from true, the first
        // click shows the settings panel and the second hides it.
        if (view.getId() == R.id.rl_camera_settings) {
            onStateChanged(1);
            ((CameraParentTopView) cameraKidTopViewListener).setSettingsVisible(settingsOn);
            if (settingsOn) {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();

            } else {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();
            }
            settingsOn = !settingsOn;
        } else if (view.getId() == R.id.rl_camera_beauty) {
            onStateChanged(2);
            ((CameraParentTopView) cameraKidTopViewListener).hideSettingPanels();
            // Ends in a NullPointerException in either state
            if (beautyOn) {
                throw null;
            }
            throw null;
        } else if (view.getId() == R.id.rl_camera_4k) {
            onStateChanged(3);
            ((CameraParentTopView) cameraKidTopViewListener).setFourKVisible(cam4kOn);
            if (cam4kOn) {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();
            } else {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();
            }
            cam4kOn = !cam4kOn;
        } else if (view.getId() == R.id.rl_camera_balance) {
            onStateChanged(4);
            // balanceLayout here is the parent's field, not this view's button of the same name.
            CameraParentTopView parentTopView = (CameraParentTopView) cameraKidTopViewListener;
            parentTopView.hideSettingPanels();
            if (balanceOn) {
                parentTopView.balanceLayout.setVisibility(VISIBLE);
            } else {
                parentTopView.balanceLayout.setVisibility(GONE);
            }
            if (balanceOn) {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();
            } else {
                ((CameraParentTopView) cameraKidTopViewListener).hideFaceDetect();
            }
            balanceOn = !balanceOn;
        } else if (view.getId() == R.id.rl_camera_home) {
            ((Activity) ((CameraParentTopView) cameraKidTopViewListener).context).finish();
            settingsLayout.setVisibility(GONE);
        }
    }
}
