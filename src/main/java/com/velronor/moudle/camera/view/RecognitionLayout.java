/*
 * A pair of buttons for face and object recognition. Clicks are routed to the listener, which must
 * be a CameraActivityKt, and toggle the matching recognition on the activity while setting the
 * config's hdrEnabled to the new state. updateRecognitionState stores IS_QUERY_BATTERY as the
 * opposite of the new state and sends a device command pair when CACHE_PITCH_MARK_DEFAULT is 2. It
 * then applies or resets the record state unless the pattern is MOBILE_DELAY, TIME_LAPSE_MOVING or
 * TIME_LAPSE. setFaceDetect and setObjectTrack swap the button icons.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleSessionState;
import workstate.CameraActivityWorkState;
import app.media4.Adapter;
import app.media4.CameraCommands;
import app.util.AppHelper;
import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.ByteCommandTask;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.bean.PatternType;
import logging.PlatformAdapter;
import logging.PreferencesUtils;

import java.util.Objects;

/**
 * 人脸识别和追踪拍摄
 */

public class RecognitionLayout extends RelativeLayout implements View.OnClickListener {
    public RelativeLayout faceLayout;
    public RelativeLayout objectLayout;
    public ImageView faceIcon;
    public ImageView objectIcon;

    /**
     * Final and set to NORMAL, so getRecognitionType returns NORMAL on every call.
     */
    public final RecognitionType recognitionType = RecognitionType.NORMAL;
    /**
     * Starts at 0; initViews sets it to 270 and turns both icons by that many degrees.
     */
    public int rotationDegrees;
    /**
     * Must be a CameraActivityKt for clicks to work, since onClick casts it; while it is null,
     * clicks do nothing.
     */
    public RecordStateListener recognitionListener;
    /**
     * Decides in updateRecognitionState whether the record state is touched; it stays VIDEO until
     * setPatternType changes it.
     */
    public PatternType patternType = PatternType.VIDEO;
    public final Context context;


    public enum RecognitionType {
        FACE, OBJECT, NORMAL
    }


    /**
     * get the recognition layout listener
     */
    public RecordStateListener getRecognitionLayoutListener() {
        return recognitionListener;
    }

    /**
     * get the recognition type
     */
    public RecognitionType getRecognitionType() {
        return recognitionType;
    }

    @Override
    public final void onClick(View view) {
        // The face button reads the open state from getRecording() and sets hdrEnabled before
        // calling the activity. The object button below reads the capturing field and sets
        // hdrEnabled after the call.
        if (view.getId() == R.id.rl_face_recognition) {
            if (recognitionListener != null) {
                CameraActivityKt activityObject = (CameraActivityKt) recognitionListener;
                CameraActivityWorkState cameraConfig = activityObject.getCameraConfig();
                boolean isOpen = cameraConfig.getRecording();
                if (isOpen) {
                    cameraConfig.hdrEnabled = false;
                    activityObject.closeFaceRecognition();

                } else {
                    cameraConfig.hdrEnabled = true;
                    activityObject.openFaceRecognition();
                }
            }
        } else if (view.getId() == R.id.rl_object_recognition) {
            if (recognitionListener != null) {
                CameraActivityKt activityObject = (CameraActivityKt) recognitionListener;
                CameraActivityWorkState cameraConfig = activityObject.getCameraConfig();
                boolean isOpen = cameraConfig.capturing;
                a4_2.L("CameraActivityKt",("onClickBtnObjectTrack: E isOpenObjectTracker = "+cameraConfig.capturing) );
                if (isOpen) {
                    activityObject.closeObjectRecognition();
                    cameraConfig.hdrEnabled = false;
                } else {
                    activityObject.openObjectRecognition();
                    cameraConfig.hdrEnabled = true;
                }
                a4_2.L("CameraActivityKt",("onClickBtnObjectTrack: X"));
            }
        }
    }

    public final void initViews() {
        inflate(getContext(), R.layout.layout_recognition, this);
        LinearLayout operationLinearLayout = findViewById(R.id.ly_operation);
        faceLayout = findViewById(R.id.rl_face_recognition);
        faceIcon = findViewById(R.id.iv_face_recognition);
        objectLayout = findViewById(R.id.rl_object_recognition);
        objectIcon = findViewById(R.id.iv_object_recognition);
        faceLayout.setOnClickListener(this);
        objectLayout.setOnClickListener(this);

        // Runs only when the angle is not already 270, which it never is on the constructor's
        // call, since the field starts at 0.
        if (rotationDegrees != 270) {
            rotationDegrees = 270;
            objectIcon.setRotation(rotationDegrees);
            faceIcon.setRotation(rotationDegrees);
        }

        BleSessionState.getInstance().getClass();
    }

    /**
     * Updates the battery query flag and the record state when recognition is switched
     *
     * @param isOpen whether recognition is switched on
     */
    public ImageView getObjectRecognitionIcon() {
        return objectIcon;
    }

    public ImageView getFaceRecognitionIcon() {
        return faceIcon;
    }

    /**
     * Only forwards to updateRecognitionState, with no extra step.
     */
    public final void sendRecognitionCommand(boolean isOpen) {
        updateRecognitionState(isOpen);
    }

    public final void updateRecognitionState(boolean isOpen) {
        Context recordStateUtil = context;
        // Opening stores IS_QUERY_BATTERY as false and closing stores true.
        if (isOpen) {
            PreferencesUtils.putBooleanPref(recordStateUtil, "IS_QUERY_BATTERY", false);
            // CACHE_PITCH_MARK_DEFAULT is read with default 1, so no command goes out until 2 has
            // been stored. With 2, the command built with argument 2 is sent at once and a short
            // command follows 100 ms later on the main looper.
            int result2 = recordStateUtil.getSharedPreferences("velronor_joy",
                    Context.MODE_PRIVATE).getInt("CACHE_PITCH_MARK_DEFAULT", 1);
            PlatformAdapter.getInstance();
            if (result2 == 2) {
                CameraCommands sInstance = CameraCommands.INSTANCE;
                byte[] bytes = CameraCommands.buildCommand(recordStateUtil, 2);
                BleScannerHolder.instance.send(bytes);

                byte[] buildConnectionByte = AppHelper.buildShortCommand();
                Handler handler = new Handler(Looper.getMainLooper());
                ByteCommandTask byteCommandTask = new ByteCommandTask(buildConnectionByte, 11);
                handler.postDelayed(byteCommandTask, 100);
            }
        } else {
            PreferencesUtils.putBooleanPref(recordStateUtil, "IS_QUERY_BATTERY", true);
            int result = recordStateUtil.getSharedPreferences("velronor_joy",
                    Context.MODE_PRIVATE).getInt("CACHE_PITCH_MARK_DEFAULT", 1);
            PlatformAdapter.getInstance();

            // The closing path sends the command built with argument 3 under the same rule, again
            // followed by the delayed short command.
            if (result == 2) {
                CameraCommands sInstance = CameraCommands.INSTANCE;
                byte[] bytes = CameraCommands.buildCommand(recordStateUtil, 3);
                BleScannerHolder.instance.send(bytes);
                byte[] buildConnectionByte = AppHelper.buildShortCommand();
                Handler handler = new Handler(Looper.getMainLooper());
                ByteCommandTask byteCommandTask = new ByteCommandTask(buildConnectionByte, 11);
                handler.postDelayed(byteCommandTask, 100);
            }
        }

        PlatformAdapter.getInstance();

        Objects.toString(this.patternType);
        PatternType sPatternType = this.patternType;

        // For MOBILE_DELAY, TIME_LAPSE_MOVING and TIME_LAPSE the record state is left as it is.
        // Any other pattern, VIDEO included, applies the state when opening and resets it when
        // closing.
        if (sPatternType != PatternType.MOBILE_DELAY && sPatternType != PatternType.TIME_LAPSE_MOVING && sPatternType != PatternType.TIME_LAPSE) {
            if (isOpen) {

                Adapter.getInstance().applyRecordState(
                        true);
            } else {
                Adapter.getInstance().getClass();
                Adapter.resetRecordState();

            }
        }
    }

    /**
     * Updates the face recognition icon
     */
    public void setFaceDetect(boolean isFaceDetection) {
        // Needs initViews to have run, which every constructor does, since faceIcon is assigned
        // there.
        if (isFaceDetection) {
            faceIcon.setImageResource(R.mipmap.ic_face_recognition_pressed);
        } else {
            faceIcon.setImageResource(R.mipmap.ic_face_recognition_normal);
        }
    }

    /**
     * Updates the object recognition icon
     */
    public void setObjectTrack(boolean isObjectTrack) {
        // Likewise depends on objectIcon from initViews; the pressed icon marks tracking on.
        if (isObjectTrack) {
            objectIcon.setImageResource(R.mipmap.ic_object_recognition_pressed);
        } else {
            objectIcon.setImageResource(R.mipmap.ic_object_recognition_normal);
        }
    }

    /**
     * set recognition layout listener
     */
    public void setRecognitionLayoutListener(RecordStateListener listener) {
        this.recognitionListener = listener;
    }

    public void setPatternType(PatternType patternType) {
        this.patternType = patternType;
    }

    /**
     * Each constructor stores the context, which updateRecognitionState uses for preferences, and
     * then builds the views.
     */
    public RecognitionLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RecognitionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public RecognitionLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        initViews();
    }

}
