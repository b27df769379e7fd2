/*
 * A container that inflates the landscape layout and passes move direction, zoom value and status
 * listener on to the land view inside it, so callers drive the nested view through one object.
 */
package com.velronor.moudle.camera.view.smarthitchcock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.intelligencezoom.SmartHitchcockParentLandView;

import app.camera.control.StatusListener;

public class SmartHitchcockParentView extends RelativeLayout {

    public final SmartHitchcockParentLandView landView;

    public SmartHitchcockParentView(Context context) {
        super(context);
        View.inflate(context, R.layout.layout_smart_hitchcock_parent, this);
        // Every constructor looks up landView right after inflation. The setters below use it with
        // no null check, so the layout must contain smartHitchcockParentLandView.
        landView = findViewById(R.id.smartHitchcockParentLandView);
    }

    public SmartHitchcockParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.layout_smart_hitchcock_parent, this);
        landView = findViewById(R.id.smartHitchcockParentLandView);
    }

    public SmartHitchcockParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.layout_smart_hitchcock_parent, this);
        landView = findViewById(R.id.smartHitchcockParentLandView);
    }

    public void setMoveIn(boolean moveIn) {
        landView.setMoveIn(moveIn);
    }

    public void setZoom(float zoom) {
        landView.setZoom(zoom);
    }

    public void setSmartMomentStatusLayoutListener(StatusListener listener) {
        landView.setSmartMomentStatusLayoutListener(listener);
    }
}
