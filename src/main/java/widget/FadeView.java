package widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view covered by a fading layer: fadeLayer is drawn over the whole view, its paint alpha set
 * from fadeAlpha (0..1) by the fade animator.
 */
public class FadeView extends View {
    public final Paint fadeLayer = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fadeAlpha;

    public FadeView(Context context) {
        this(context, null);
    }

    public FadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fadeLayer.setColor(Color.BLACK);
        fadeLayer.setAlpha(0);
    }

    public float getFadeAlpha() {
        return fadeAlpha;
    }

    public void setFadeAlpha(float fadeAlpha) {
        this.fadeAlpha = fadeAlpha;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fadeLayer.getAlpha() > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), fadeLayer);
        }
    }
}
