package com.calvetec.hohempro.baselib.view.happybubble.landscape;

/**
 * Shape settings of a speech-bubble layout.
 */
public interface BubbleStyle {
    /** The side of the bubble its arrow sticks out of. */
    enum ArrowDirection {
        None,
        Left,
        Up,
        Right,
        Down
    }
}
