/*
 * Lists the capture and moment modes, with three predicates that place some of them into
 * multi-merger, normal and single-merger groups.
 */
package com.velronor.moudle.camera.bean;

public enum PatternType {

    /**
     * ordinal() and compareTo follow declaration order, so inserting a constant shifts the ordinal
     * of every later one.
     */
    BILOCATION,
    TIME_LAPSE_MOVING,
    TIME_LAPSE,
    TIME_WARP,
    SLOW_MOTION,
    PICTURE,
    VIDEO,
    PANORAMA,
    MOMENT,
    MOMENT_HITCHCOCK,
    MOMENT_SMART_HITCHCOCK,
    MOMENT_SMART_INCEPTION,
    MOMENT_INCEPTION,
    MOMENT_LUCKY,
    FANTASY_ROTATE,
    MOBILE_DELAY,
    PANORAMIC,
    SEGMENTED,
    MOMENT_CONTROL_RAIN,
    MOMENT_NIGHT_RAIN,
    MOMENT_TRAVEL,
    MOMENT_SEASIDE,
    MOMENT_CLASSIC_MOVIE,
    MOMENT_MAGIC_CLONE_VIDEO, PLAYBACK, MOMENT_SMART_INCEPTION_SPACE;


    /**
     * The three groups share no constant, and many constants, such as BILOCATION, PANORAMA or
     * PLAYBACK, fall into none. A new constant joins a group only if it is added to one of these
     * checks.
     */
    public boolean isMultiMerger() {
        return this == MOMENT_TRAVEL || this == MOMENT_SEASIDE || this == MOMENT_MAGIC_CLONE_VIDEO || this == SEGMENTED;
    }

    public boolean isNormalPattern() {
        return this == VIDEO || this == PICTURE || this == TIME_LAPSE || this == TIME_WARP || this == SLOW_MOTION || this == TIME_LAPSE_MOVING;
    }

    public boolean isSingleMerger() {
        return this == MOMENT_CLASSIC_MOVIE || this == MOMENT_NIGHT_RAIN || this == MOMENT_CONTROL_RAIN;
    }

}
