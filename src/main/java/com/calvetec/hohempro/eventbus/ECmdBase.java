package com.calvetec.hohempro.eventbus;

/** Base of the media-command events posted on the event bus; MyMediaType names the command. */
public class ECmdBase {
    public enum MyMediaType {
        T_VIDEO_CONVERT
    }
}
