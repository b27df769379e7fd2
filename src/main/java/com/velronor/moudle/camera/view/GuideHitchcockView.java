/*
 * Wraps a guide image inside a rotatable container. Both are looked up after inflation by
 * initViews, which every constructor runs.
 */
package com.velronor.moudle.camera.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;

public class GuideHitchcockView extends RelativeLayout {
    public ImageView guideImage;
    public RelativeLayout hitchcockContainer;
    public AnimationDrawable animation;
    public final Handler handler = new Handler();

    public GuideHitchcockView(Context context) {
        super(context);
        inflate(context, R.layout.layout_smart_hitchock_guide,this);
        initViews();
    }

    public final void initViews(){
        hitchcockContainer = (RelativeLayout)findViewById(R.id.rl_smart_hitchcock);
        guideImage = (ImageView)findViewById(R.id.iv_guide);
    }




    /**
     * Routes background changes to the inner guide image instead of this layout. It depends on
     * initViews having set guideImage.
     */
    @Override
    public void setBackgroundResource(int resid) {
        guideImage.setBackgroundResource(resid);
    }

    /**
     * An int argument selects this overload, which rotates only the inner container. Calls with a
     * float still reach View.setRotation and rotate the whole view.
     */
    public void setRotation(int rotation){
        hitchcockContainer.setRotation(rotation);
    }

    public GuideHitchcockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_smart_hitchock_guide,this);
        initViews();
    }

    public GuideHitchcockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_smart_hitchock_guide,this);
        initViews();
    }
}
