package com.calvetec.hohempro.baselib.view.happybubble.landscape;

import android.content.Context;
import android.util.AttributeSet;

import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

/**
 * Bubble of the landscape camera screens. The screen itself stays landscape; when the phone is
 * held upright the arrow is turned a quarter so it still points at its target on screen.
 */
public class ArrowLayout extends BubbleRelativeLayout {
    /** How the phone is held. */
    public enum PHONE_DIRECTION {
        PORTRAIT,
        LANDSCAPE
    }

    public PHONE_DIRECTION phoneDirection = PHONE_DIRECTION.LANDSCAPE;
    /** The arrow side for a phone held in landscape. */
    public ArrowDirection arrowDirection = ArrowDirection.Left;
    public int orientationDegrees = -1;

    public ArrowLayout(Context context) {
        this(context, null);
    }

    public ArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        UiAudioHelper.getInstance();
        UiAudioHelper.enableOrientationListener(getContext(), new ArrowOrientationListener(this));
    }

    @Override
    public void setArrowDirection(ArrowDirection direction) {
        arrowDirection = direction;
        super.setArrowDirection(phoneDirection == PHONE_DIRECTION.PORTRAIT ? turned(direction) : direction);
    }

    private static ArrowDirection turned(ArrowDirection direction) {
        if (direction == null) {
            return ArrowDirection.None;
        }
        switch (direction) {
            case Left:
                return ArrowDirection.Down;
            case Down:
                return ArrowDirection.Right;
            case Right:
                return ArrowDirection.Up;
            case Up:
                return ArrowDirection.Left;
            default:
                return ArrowDirection.None;
        }
    }
}
