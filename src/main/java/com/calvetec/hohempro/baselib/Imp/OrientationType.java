package com.calvetec.hohempro.baselib.Imp;

/**
 * How the phone is held: upright, on its side, upside down, on the other side, or NORMAL when no
 * orientation has been read yet.
 */
public enum OrientationType {
    PORTRAIT,
    LANDSCAPE,
    REVERSE_PORTRAIT,
    REVERSE_LANDSCAPE,
    NORMAL
}
