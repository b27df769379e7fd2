/*
 * Zero-argument callback that sends one fixed event to the handleEvent method of a
 * VideoPlayerViewModel and returns Unit.
 */
package com.velronor.ui.video;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoActionInvoker implements Function0<Unit> {
    public final int kind;
    public final VideoPlayerViewModel listener;

    public VideoActionInvoker(VideoPlayerViewModel listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final Unit invoke() {
        // kind 0 sends ShowControlChange; every other value, such as 1, sends PlayPauseAction.
        switch (kind) {
            case 0: {
                listener.handleEvent(ShowControlChange.INSTANCE);
                return Unit.INSTANCE;
            }

            default: {
                listener.handleEvent(PlayPauseAction.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }

}
