/*
 * Provides an on-screen panel for nudging a face position horizontally and vertically in steps of
 * 20 and sending each new pair of offsets to a connected device over Bluetooth. Arrow clicks
 * change the shared AiFaceAdjustInfo, then refresh the value labels, refresh the arrow buttons'
 * enabled state and send a command, in that order. Device replies posted on the EventBus are
 * decoded back into the same AiFaceAdjustInfo, and the labels and buttons are refreshed without
 * sending anything. Layout sizes come from the screen height, and applyOrientation switches
 * between a rotated 270-degree layout and an upright one.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsanor.gopro.activity.ActivityMessageHandler;
import com.velronor.moudle.camera.CameraSettingsCallback;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.AiFaceAdjustInfo;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import app.bluetooth2.BleScannerHolder;
import app.camera.callback.PermissionHelper;
import app.util.AppHelper;
import logging.PlatformAdapter;
import hex.HexUtils;

import org.greenrobot.eventbus.ThreadMode;

public class AiFaceAdjustmentView extends RelativeLayout implements View.OnClickListener
{
    public static final int DEFAULT_STATE = 0;
    /**
     * Single source of the current horizontal and vertical offsets; clicks, incoming device
     * messages and the outgoing command all read or write it.
     */
    public final AiFaceAdjustInfo adjustInfo;
    /**
     * Amount added or subtracted per arrow click; from 0 it takes five clicks to reach 100 or
     * -100.
     */
    public final int stepSize;
    /**
     * Starts at -1 so the first applyOrientation call, made with 0 from initViews, always differs
     * and lays the views out.
     */
    public int lastOrientation;
    /**
     * Latest requested orientation, stored even when applyOrientation skips the relayout because
     * the value repeats.
     */
    public int orientation;
    public final Context context;
    /**
     * Screen height in pixels as reported by UiAudioHelper, used as the side of the square hint
     * and middle layouts and as the base for the other size ratios.
     */
    public int screenSize;
    public TextView hintText;
    public ImageView cameraTransformImage;
    public RelativeLayout saveSettingsLayout;
    public TextView saveSettingsText;
    public RelativeLayout recoverSettingsLayout;
    public TextView recoverSettingsText;
    public ImageView portraitClosedImage;
    public ImageView landscapeClosedImage;
    public RelativeLayout mainMiddleLayout;
    public TextView faceUpText;
    public ImageButton faceUpButton;
    public TextView faceDownText;
    public ImageButton faceDownButton;
    public TextView faceRightText;
    public ImageButton faceRightButton;
    public TextView faceLeftText;
    public ImageButton faceLeftButton;
    public RelativeLayout mainHintLayout;
    public RelativeLayout itemHintLayout;
    public final ActivityMessageHandler mainHandler;

    public final ActivityMessageHandler getUiHandler() {
        return mainHandler;
    }

    public AiFaceAdjustmentView(Context context)
    {
        super(context);
        adjustInfo = new AiFaceAdjustInfo();
        stepSize = 20;
        lastOrientation = -1;
        orientation = -2;

        // Handler bound to the main looper, exposed through getUiHandler.
        mainHandler = new ActivityMessageHandler(Looper.getMainLooper(), 4, false);
        // The layout must be inflated before initViews, which looks up every child by id and would
        // otherwise get null views.
        LayoutInflater.from(context).inflate(R.layout.layout_ai_face_adjust_ment, this);
        this.context = context;
        initViews();
    }

    public AiFaceAdjustmentView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        adjustInfo = new AiFaceAdjustInfo();
        stepSize = 20;
        lastOrientation = -1;
        orientation = -2;

        mainHandler = new ActivityMessageHandler(Looper.getMainLooper(), 4, false);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.layout_ai_face_adjust_ment, this);
        initViews();
    }

    public AiFaceAdjustmentView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        adjustInfo = new AiFaceAdjustInfo();
        stepSize = 20;
        lastOrientation = -1;
        orientation = -2;

        mainHandler = new ActivityMessageHandler(Looper.getMainLooper(), 4, false);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_ai_face_adjust_ment, this);
        initViews();
    }

    /**
     * Relayouts only when the orientation changes: 270 rotates the hint, middle panel, camera
     * transform image and settings texts by 270 degrees and shows the portrait close button, and
     * every other value resets those rotations to 0 and shows the landscape close button. It reads
     * screenSize and the views' layout params, so it must run after initViews has found the views
     * and measured the screen.
     */
    public final void applyOrientation(int newOrientation)
    {
        orientation = newOrientation;
        if (lastOrientation == newOrientation)
        {
            return;
        }
        this.lastOrientation = newOrientation;
        if (orientation == 270)
        {
            PlatformAdapter.getInstance();

            landscapeClosedImage.setVisibility(GONE);
            portraitClosedImage.setVisibility(VISIBLE);
            mainHintLayout.setRotation(270.0F);
            ViewGroup.LayoutParams layoutParams = hintText.getLayoutParams();
            // Hint text is 70% of screenSize wide, for example 756 pixels when screenSize is 1080;
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height.
            layoutParams.width = (int) ((double) screenSize * 0.7D);
            layoutParams.height = -2;
            hintText.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = itemHintLayout.getLayoutParams();
            layoutParams1.width = screenSize;

            // In the rotated layout the item hint box is taller for Russian (60%) and Japanese
            // (58%) than for other languages (50%); with screenSize 1080 that gives 648, 626 or
            // 540 pixels.
            if (UiAudioHelper.getInstance().getLanguageCode(context).equalsIgnoreCase("ru"))
            {
                layoutParams1.height = (int) ((double) screenSize * 0.6D);
            } else if (UiAudioHelper.getInstance().getLanguageCode(context).equalsIgnoreCase("ja"))
            {
                layoutParams1.height = (int) ((double) screenSize * 0.58D);
            } else
            {
                layoutParams1.height = (int) ((double) screenSize * 0.5D);
            }
            itemHintLayout.setLayoutParams(layoutParams1);
            recoverSettingsText.setRotation(270.0F);
            saveSettingsText.setRotation(270.0F);
            mainMiddleLayout.setRotation(270.0F);
            cameraTransformImage.setRotation(270.0F);

        } else
        {
            PlatformAdapter.getInstance();

            landscapeClosedImage.setVisibility(VISIBLE);
            portraitClosedImage.setVisibility(GONE);
            mainHintLayout.setRotation(0.0F);
            ViewGroup.LayoutParams layoutParams = hintText.getLayoutParams();
            layoutParams.width = (int) ((double) screenSize * 0.7D);
            layoutParams.height = -2;
            hintText.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams layoutParams1 = itemHintLayout.getLayoutParams();
            layoutParams1.width = screenSize;
            // Upright layout uses a fixed 35% of the width instead of the language-dependent
            // ratios, for example 378 pixels for a width of 1080.
            layoutParams1.height = (int) ((double) layoutParams1.width * 0.35D);
            itemHintLayout.setLayoutParams(layoutParams1);
            mainMiddleLayout.setRotation(0.0F);
            recoverSettingsText.setRotation(0.0F);
            saveSettingsText.setRotation(0.0F);
            cameraTransformImage.setRotation(0.0F);
        }
    }

    /**
     * Every arrow is first re-enabled with its normal selector so that one disabled at a limit
     * earlier comes back once the offset moves away from that limit. An arrow is then disabled
     * with its grey icon when its axis is at or beyond 100 in its own direction, for example up
     * and right at +100, down and left at -100.
     */
    public final void updateArrowButtons()
    {
        faceUpButton.setBackgroundResource(R.drawable.ic_face_up_selector);
        faceDownButton.setBackgroundResource(R.drawable.ic_face_down_selector);
        faceLeftButton.setBackgroundResource(R.drawable.ic_face_left_selector);
        faceRightButton.setBackgroundResource(R.drawable.ic_face_right_selector);
        faceUpButton.setEnabled(true);
        faceDownButton.setEnabled(true);
        faceLeftButton.setEnabled(true);
        faceRightButton.setEnabled(true);

        if (adjustInfo.getVerticalOffset() >= 100)
        {
            faceUpButton.setEnabled(false);
            faceUpButton.setBackgroundResource(R.mipmap.ic_face_up_disabled);
        }

        if (adjustInfo.getHorizontalOffset() >= 100)
        {
            faceRightButton.setEnabled(false);
            faceRightButton.setBackgroundResource(R.mipmap.ic_face_right_disabled);
        }

        if (adjustInfo.getHorizontalOffset() <= -100)
        {
            faceLeftButton.setEnabled(false);
            faceLeftButton.setBackgroundResource(R.mipmap.ic_face_left_disabled);
        }

        if (adjustInfo.getVerticalOffset() <= -100)
        {
            faceDownButton.setEnabled(false);
            faceDownButton.setBackgroundResource(R.mipmap.ic_face_down_disabled);
        }
    }

    /**
     * All four labels are hidden first, then exactly one label per axis is shown. Zero and
     * positive horizontal values appear on the right label and negative ones on the left, with
     * their minus sign, so -20 shows as "-20". Vertical values work the same way with up and down.
     */
    public final void updateValueLabels()
    {
        faceRightText.setVisibility(INVISIBLE);
        faceLeftText.setVisibility(INVISIBLE);
        faceUpText.setVisibility(INVISIBLE);
        faceDownText.setVisibility(INVISIBLE);
        if (adjustInfo.getHorizontalOffset() >= 0)
        {
            faceRightText.setText(adjustInfo.getHorizontalOffset() + "");
            faceRightText.setVisibility(VISIBLE);
        } else
        {
            faceLeftText.setText(adjustInfo.getHorizontalOffset() + "");
            faceLeftText.setVisibility(VISIBLE);

        }
        if (adjustInfo.getVerticalOffset() >= 0)
        {
            faceUpText.setText(adjustInfo.getVerticalOffset() + "");
            faceUpText.setVisibility(VISIBLE);
        } else
        {
            faceDownText.setText(adjustInfo.getVerticalOffset() + "");
            faceDownText.setVisibility(VISIBLE);
        }
    }

    public final void initViews()
    {
        View head = findViewById(R.id.lfam_v_head);
        // Shifts the header view by the notch width reported by UiAudioHelper.
        UiAudioHelper.getInstance().applyNotchWidth(context, head);

        // Subscribes to the EventBus here as well as in onAttachedToWindow; that method checks
        // isRegistered first, so the view is not registered twice.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);

        hintText = findViewById(R.id.tv_hint);
        cameraTransformImage = findViewById(R.id.iv_face_camera_transform);
        RelativeLayout topLayout = findViewById(R.id.rl_top);
        mainMiddleLayout = findViewById(R.id.rl_main_middle);
        ImageView faceFrame = findViewById(R.id.iv_face_frame);
        RelativeLayout faceUpLayout = findViewById(R.id.rl_face_up);
        faceUpButton = findViewById(R.id.imageButton_face_up);
        faceUpText = findViewById(R.id.tv_face_up);

        RelativeLayout faceDownLayout = findViewById(R.id.rl_face_down);
        faceDownButton = findViewById(R.id.imageButton_face_down);
        faceDownText = findViewById(R.id.tv_face_down);

        RelativeLayout faceRightLayout = findViewById(R.id.rl_face_right);
        faceRightButton = findViewById(R.id.imageButton_face_right);
        faceRightText = findViewById(R.id.tv_face_right);

        RelativeLayout faceLeftLayout = findViewById(R.id.rl_face_left);
        faceLeftButton = findViewById(R.id.imageButton_face_left);
        faceLeftText = findViewById(R.id.tv_face_left);
        RelativeLayout leftBottomLayout = findViewById(R.id.rl_settings);
        saveSettingsLayout = findViewById(R.id.rl_save_settings);
        saveSettingsText = findViewById(R.id.tv_save_settings);
        recoverSettingsLayout = findViewById(R.id.rl_recover_settings);
        recoverSettingsText = findViewById(R.id.tv_recover_settings);
        landscapeClosedImage = findViewById(R.id.iv_landscape_closed);
        portraitClosedImage = findViewById(R.id.iv_portrait_closed);
        mainHintLayout = findViewById(R.id.rl_main_hint);
        itemHintLayout = findViewById(R.id.rl_item_hint);

        UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        // Both the hint layout and the middle layout are made squares with the screen height as
        // their side; the getScreenWidthWithNotch calls discard their results.
        screenSize = UiAudioHelper.getInstance().getScreenHeight(context);

        ViewGroup.LayoutParams layoutParams2 = mainHintLayout.getLayoutParams();
        layoutParams2.width = screenSize;
        layoutParams2.height = screenSize;
        mainHintLayout.setLayoutParams(layoutParams2);

        UiAudioHelper.getInstance().getScreenWidthWithNotch(context);
        int screenHeight = UiAudioHelper.getInstance().getScreenHeight(context);

        ViewGroup.LayoutParams layoutParams3 = mainMiddleLayout.getLayoutParams();
        int width2 = screenHeight;
        layoutParams3.width = width2;
        layoutParams3.height = width2;
        mainMiddleLayout.setLayoutParams(layoutParams3);

        ViewGroup.LayoutParams layoutParams4 = saveSettingsLayout.getLayoutParams();
        // Save and recover buttons are squares 35% of the screen height, for example 378 pixels
        // when the height is 1080.
        int width3 = (int) ((double) width2 * 0.35D);
        layoutParams4.width = width3;
        layoutParams4.height = width3;
        saveSettingsLayout.setLayoutParams(layoutParams4);

        ViewGroup.LayoutParams layoutParams5 = recoverSettingsLayout.getLayoutParams();
        layoutParams5.width = width3;
        layoutParams5.height = width3;

        recoverSettingsLayout.setLayoutParams(layoutParams5);
        // Hooks the device orientation listener; the PermissionHelper built with this view and 11
        // is what gets notified.
        UiAudioHelper.getInstance().enableOrientationListener(getContext(), new PermissionHelper(this, 11));
        portraitClosedImage.setOnClickListener(this);
        landscapeClosedImage.setOnClickListener(this);
        recoverSettingsText.setOnClickListener(this);
        saveSettingsText.setOnClickListener(this);
        faceDownButton.setOnClickListener(this);
        faceLeftButton.setOnClickListener(this);
        faceRightButton.setOnClickListener(this);
        faceUpButton.setOnClickListener(this);
        // Forces the first layout pass in the upright orientation; lastOrientation is still -1, so
        // the call is not skipped.
        applyOrientation(0);
        // Looks the camera transform image up again before attaching the click listener, so the
        // listener lands on the same view held in the field.
        cameraTransformImage = findViewById(R.id.iv_face_camera_transform);
        cameraTransformImage.setOnClickListener(this);
    }

    /**
     * Packs the two offsets into one signed byte each, horizontal then vertical, and sends them
     * under command code 27 through AppHelper framing to the Bluetooth scanner. Each offset is
     * converted through a hex string and parsed back: a positive 40 becomes "28" and then 40
     * again.
     */
    public final void sendFaceAdjustCommand()
    {
        int horizontalValue = adjustInfo.getHorizontalOffset();
        int horizontalByte;
        if (horizontalValue >= 0)
        {
            horizontalByte = Integer.parseInt(Integer.toHexString(horizontalValue), 16);
        } else
        {
            // negative values: keep only the lowest byte of the two's complement hex
            String hex = Integer.toHexString(horizontalValue);
            horizontalByte = Integer.parseInt(hex.substring(6, hex.length()), 16);
        }
        byte commandValue0 = (byte) horizontalByte;

        int verticalValue = adjustInfo.getVerticalOffset();
        int verticalByte;
        if (verticalValue >= 0)
        {
            verticalByte = Integer.parseInt(Integer.toHexString(verticalValue), 16);
        } else
        {
            String hex = Integer.toHexString(verticalValue);
            verticalByte = Integer.parseInt(hex.substring(6, hex.length()), 16);
        }
        byte commandValue1 = (byte) verticalByte;

        PlatformAdapter.getInstance();

        byte[] commandValue = new byte[]{commandValue0, commandValue1};

        // Framing is done by AppHelper with the key from getCommandKey.
        byte[] commandValue2 = AppHelper.buildFramedCommand(AppHelper.getCommandKey(), (byte) 27, commandValue);
        BleScannerHolder.instance.sendCommand(commandValue2);
    }

    @Override
    public final void onClick(View v)
    {
        // Both close buttons hide the panel through the activity held by CameraSettingsCallback;
        // which one is visible depends on applyOrientation.
        if (v.getId() == R.id.iv_landscape_closed)
        {
            CameraSettingsCallback.getInstance().activity.hideAiFaceAdjustment();
        } else if (v.getId() == R.id.iv_portrait_closed)
        {
            CameraSettingsCallback.getInstance().activity.hideAiFaceAdjustment();
        } else if (v.getId() == R.id.tv_recover_settings)
        {
            // Recover sets both offsets to 0, so the right and up labels show "0", all four arrows
            // are enabled, and the zeroed pair is sent to the device.
            adjustInfo.setHorizontalOffset(0);
            adjustInfo.setVerticalOffset(0);

            updateValueLabels();
            updateArrowButtons();
            sendFaceAdjustCommand();

        } else if (v.getId() == R.id.tv_save_settings)
        {
            // Save sends only a one-byte command built by AppHelper and leaves the offsets
            // unchanged.
            byte[] command = AppHelper.buildByteCommand((byte) 1);
            BleScannerHolder.instance.sendCommand(command);

        } else
        {
            if (v.getId() == R.id.imageButton_face_up)
            {
                // An offset already at or above 100 is pinned to exactly 100; otherwise 20 is
                // added, so 80 goes to 100 and 100 stays 100.
                if (adjustInfo.getVerticalOffset() >= 100)
                {
                    adjustInfo.setVerticalOffset(100);
                } else
                {
                    adjustInfo.setVerticalOffset(adjustInfo.getVerticalOffset() + stepSize);
                }

                // Labels and arrows are refreshed before sending, so the screen reflects the new
                // offset even if the send does not reach the device.
                updateValueLabels();
                updateArrowButtons();
                sendFaceAdjustCommand();

            } else if (v.getId() == R.id.imageButton_face_down)
            {
                // Mirror of the up case: an offset at or below -100 is pinned to -100, otherwise
                // 20 is subtracted, so -80 goes to -100.
                if (adjustInfo.getVerticalOffset() <= -100)
                {
                    adjustInfo.setVerticalOffset(-100);
                } else
                {
                    adjustInfo.setVerticalOffset(adjustInfo.getVerticalOffset() - stepSize);

                }

                updateValueLabels();
                updateArrowButtons();
                sendFaceAdjustCommand();

            } else if (v.getId() == R.id.imageButton_face_left)
            {
                // Horizontal counterpart of the down case: at or below -100 the offset stays at
                // -100, otherwise it moves 20 to the left.
                if (adjustInfo.getHorizontalOffset() <= -100)
                {
                    adjustInfo.setHorizontalOffset(-100);
                } else
                {
                    adjustInfo.setHorizontalOffset(adjustInfo.getHorizontalOffset() - stepSize);
                }

                updateValueLabels();
                updateArrowButtons();
                sendFaceAdjustCommand();

            } else if (v.getId() == R.id.imageButton_face_right)
            {
                // Horizontal counterpart of the up case: at or above 100 the offset stays at 100,
                // otherwise it moves 20 to the right.
                if (adjustInfo.getHorizontalOffset() >= 100)
                {
                    adjustInfo.setHorizontalOffset(100);
                } else
                {
                    adjustInfo.setHorizontalOffset(adjustInfo.getHorizontalOffset() + stepSize);
                }

                updateValueLabels();
                updateArrowButtons();
                sendFaceAdjustCommand();

            } else if (v.getId() == R.id.iv_face_camera_transform)
            {
                CameraSettingsCallback.getInstance();
                PlatformAdapter.getInstance();
            }
        }
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // Re-subscribes when the view is attached again after an earlier detach, and skips this if
        // initViews already registered it.
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
        {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        // Unsubscribes before the superclass detach so device messages stop updating a view that
        // is off screen.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this))
        {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runs on the main thread because it touches views; it accepts any byte array posted on the
     * bus and ignores every one that is not 10 bytes long with code 28 at index 5.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(byte[] data)
    {
        if (data.length == 10 && data[5] == (byte) 28)
        {
            // Bytes 6 and 7 are turned into unsigned values from 0 to 255 by formatting them as
            // hex and parsing that back.
            int horizontalValue = Integer.parseInt(HexUtils.bytesToHex(new byte[]{data[6]}), 16);
            int verticalValue = Integer.parseInt(HexUtils.bytesToHex(new byte[]{data[7]}), 16);

            // bytes are signed offsets
            if (horizontalValue > 127)
            {
                // Values above 127 are shifted down by 256 to get the signed offset, so 236
                // becomes -20, while 127 and below are stored as they are.
                horizontalValue = horizontalValue - 256;
                adjustInfo.setHorizontalOffset(horizontalValue);
            } else
            {
                adjustInfo.setHorizontalOffset(horizontalValue);
            }

            if (verticalValue > 127)
            {
                verticalValue = verticalValue - 256;
                adjustInfo.setVerticalOffset(verticalValue);
            } else
            {
                adjustInfo.setVerticalOffset(verticalValue);
            }
            PlatformAdapter.getInstance();

            // Only the labels and arrows are refreshed here; no command is sent back, so a device
            // reply does not trigger another send.
            updateValueLabels();
            updateArrowButtons();
        }
    }
}
