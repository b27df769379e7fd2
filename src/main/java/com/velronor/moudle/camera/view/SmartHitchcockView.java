/*
 * Sizes a dotted 16:9 tracking box from the screen width and fits its parent frame around it with
 * a margin based on the screen height. All sizing happens once, in initView, when the view is
 * built.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

public class SmartHitchcockView extends RelativeLayout {

    public View dottedView;
    public RelativeLayout frameLayout;
    public int screenWidth = 0;

    public SmartHitchcockView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_smart_hitchcock_opeartion, this);
        initView();
    }

    public SmartHitchcockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_smart_hitchcock_opeartion, this);
        initView();
    }

    public SmartHitchcockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_smart_hitchcock_opeartion, this);
        initView();
    }


    public final void initView() {

        SmartMomentStatusLayout smartMomentStatusLayout = (SmartMomentStatusLayout) findViewById(R.id.smartMomentStatusLayout);

        frameLayout = (RelativeLayout) findViewById(R.id.rl_parent_frame);
        dottedView = findViewById(R.id.view_dotted);
        screenWidth = UiAudioHelper.getInstance().getScreenWidthWithInsets(getContext());
        // This margin is 9% of the screen height and is added to both sides of the frame.
        int screenHeight = (int) (UiAudioHelper.getInstance().getScreenHeight(getContext()) * 0.09);
        // dotted frame is 55% of the screen width at 16:9
        int trackingBoxWidth = (int) (screenWidth * 0.55);
        // For example, with screen width 2000 and height 1000 the box is 1100 by 618 (the integer
        // division drops .75) and the frame is 1190 by 708.
        int trackingBoxHeight = trackingBoxWidth * 9 / 16;

        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.width = trackingBoxWidth + screenHeight;
        layoutParams.height = trackingBoxHeight + screenHeight;
        frameLayout.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams dottedLayoutParams = dottedView.getLayoutParams();
        dottedLayoutParams.width = trackingBoxWidth;
        dottedLayoutParams.height = trackingBoxHeight;
        dottedView.setLayoutParams(dottedLayoutParams);


    }

}
