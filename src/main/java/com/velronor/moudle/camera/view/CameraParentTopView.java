/*
 * Builds the camera screen's top bar by inflating its layout into itself and looking up the
 * face-detect, flash and bluetooth icons plus four option panels. Each constructor stores the
 * context, sets faceDetectOn, inflates the layout and then calls initViews. initViews wires the
 * kid top view and the face-detect click, registers an orientation callback and rotates the icons
 * to 270 degrees. setFourKVisible and setSettingsVisible both call hideSettingPanels first, so
 * after either call at most one of the four panels is visible.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.callback.MultiCallback;

import com.calvetec.hohempro.baselib.utils.UiAudioHelper;


public class CameraParentTopView extends RelativeLayout implements View.OnClickListener, VelronorCameraTopViewListener {

    /**
     * Child top view found by id in initViews; this view registers itself as its listener there.
     */
    public CameraKidTopView kidTopView;
    public RelativeLayout faceDetectLayout;
    public ImageView faceDetectIcon;
    public ImageView flashLightIcon;
    
    public RelativeLayout settingsLayout;
    public RelativeLayout beautyLayout;
    public RelativeLayout fourKLayout;
    public RelativeLayout balanceLayout;
    public ImageView bluetoothIcon;
    /**
     * Final, and every constructor sets it to true, so onClick picks the pressed face-detect
     * image.
     */
    public final boolean faceDetectOn;
    

    /**
     * Stored before initViews runs because initViews passes it to the orientation listener
     * registration.
     */
    public Context context;

    public CameraParentTopView(Context context) {
        super(context);
        faceDetectOn = true;
        this.context = context;
        // Inflating with this view as the root attaches the layout's children here, so initViews
        // can find them by id on this view.
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_parent_top, this);
        initViews(this);
    }

    public CameraParentTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        faceDetectOn = true;
        this.context = context;
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_parent_top, this);
        initViews(this);
    }

    public CameraParentTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        faceDetectOn = true;
        this.context = context;
        LayoutInflater.from(context).inflate(com.velronor.moudle.camera.R.layout.layout_parent_top, this);
        initViews(this);
    }

    public void setListener(ParentTopViewListener listener) {
    }

    /**
     * 设置4K布局
     */
    public final void setFourKVisible(boolean enable){
        // Clearing all four panels first means the 4K panel is the only one that can remain
        // visible afterwards.
        hideSettingPanels();
        if(enable){
            fourKLayout.setVisibility(View.VISIBLE);
        }else{
            fourKLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏面部追踪
     */
    public final void hideFaceDetect() {
        faceDetectLayout.setVisibility(GONE);
    }

    /** Turns the icons to the given angle (270 or 0 as the device turns). */
    public final void rotateTo(int degrees) {
        rotateIcons(degrees);
    }

    /**
     * Rotates only the three icons; the layouts around them keep their orientation.
     */
    public final void rotateIcons(int angle) {
        faceDetectIcon.setRotation(angle);
        flashLightIcon.setRotation(angle);
        bluetoothIcon.setRotation(angle);
    }

    public ImageView getIvBluetooth() {
        return this.bluetoothIcon;
    }

    /**
     * Must run after inflation, since every lookup depends on the inflated layout. An id missing
     * from the layout leaves its field null, and later calls such as hideSettingPanels or
     * rotateIcons would then fail.
     */
    public final void initViews(View rootView){
        RelativeLayout leftLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_left);
        kidTopView = rootView.findViewById(com.velronor.moudle.camera.R.id.cameraKidTopView);
        RelativeLayout rlTopMiddle = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_top_middle);
        faceDetectLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_face_detect);
        faceDetectIcon = rootView.findViewById(com.velronor.moudle.camera.R.id.iv_face_detect);
        flashLightIcon = rootView.findViewById(com.velronor.moudle.camera.R.id.iv_flash_light);
        RelativeLayout rlBluetooth = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_bluetooth);
        bluetoothIcon = rootView.findViewById(com.velronor.moudle.camera.R.id.iv_bluetooth);
        settingsLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_top_settings);
        beautyLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_top_beauty);
        fourKLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_top_4K);
        balanceLayout = rootView.findViewById(com.velronor.moudle.camera.R.id.rl_top_balance);
        // Events from the kid top view come back through this class's
        // VelronorCameraTopViewListener methods.
        kidTopView.setCameraKidTopViewListener(this);
        faceDetectIcon.setOnClickListener(this);

        // Registers an orientation callback bound to this view, using the context stored by the
        // constructor.
        UiAudioHelper.enableOrientationListener(context, new MultiCallback(this, 11));
        // Sets the starting icon angle before any orientation event arrives.
        rotateIcons(270);
    }

    public final void setSettingsVisible(boolean enable) {
        hideSettingPanels();
        if (enable) {
            settingsLayout.setVisibility(View.VISIBLE);
        } else {
            settingsLayout.setVisibility(View.GONE);
        }
        // The face-detect row is hidden in both branches, whether the settings panel is shown or
        // hidden.
        faceDetectLayout.setVisibility(GONE);
    }

    @Override
    public final void onClick(View v) {
        // The face-detect icon is the only view given this listener in initViews.
        int i = v.getId();
        if (i == com.velronor.moudle.camera.R.id.iv_face_detect) {
            if (faceDetectOn) {
                faceDetectIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_recognition_pressed);
            } else {
                faceDetectIcon.setImageResource(com.velronor.moudle.camera.R.mipmap.ic_recognition_normal);
            }
            // throws NullPointerException
            throw null;
        } else if (i == com.velronor.moudle.camera.R.id.rl_bluetooth) {
            // throws NullPointerException
            throw null;
        }

    }

    /**
     * GONE removes the panels from layout as well as hiding them. This requires initViews to have
     * assigned all four fields.
     */
    public final void hideSettingPanels() {
        settingsLayout.setVisibility(View.GONE);
        beautyLayout.setVisibility(View.GONE);
        fourKLayout.setVisibility(View.GONE);
        balanceLayout.setVisibility(View.GONE);

    }
}
