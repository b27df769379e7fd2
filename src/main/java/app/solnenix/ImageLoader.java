/*
 * Chooses one of several preset filter objects by the numeric type of a clip effect. resolve reads
 * clipEffect.type and returns the field stored for that type. Any type without its own field falls
 * back to defaultSource. The fields are plain Objects set from outside and cast at lookup time, so
 * each one must hold the matching filter class or be null.
 */
package app.solnenix;

import app.effect.ClipEffect;

import gl.filter.AbstractBlendFilter;
import gl.filter.BlendFilter;
import gl.filter.OffsetBlendFilter;

public final class ImageLoader {
    public Object defaultSource;
    public Object typeTwoSource;
    public Object typeEightSource;
    public Object typeNineSource;
    public Object typeTenSource;
    public Object typeTwelveSource;
    public Object typeThirteenSource;
    public Object typeFourteenSource;
    public Object typeFifteenSource;
    public Object typeSixteenSource;
    public Object typeSeventeenSource;
    public Object typeEighteenSource;
    public Object typeNineteenSource;

    public final AbstractBlendFilter resolve(ClipEffect clipEffect) {
        int i = 0;
        try {
            i = clipEffect.type;
        } catch (Exception e) {
            // an unreadable effect falls back to the default source
        }
        AbstractBlendFilter obj;
        // Types 0, 1, 3 to 7 and 11, and any value below 2 or above 19, all share the default
        // branch.
        switch (i) {
            case 2:
                obj = (BlendFilter) typeTwoSource;
                break;
            case 8:
                obj = (BlendFilter) typeEightSource;
                break;
            case 9:
                obj = (BlendFilter) typeNineSource;
                break;
            case 10:
                obj = (BlendFilter) typeTenSource;
                break;
            case 12:
                obj = (BlendFilter) typeTwelveSource;
                break;
            case 13:
                obj = (BlendFilter) typeThirteenSource;
                break;
            case 14:
                obj = (BlendFilter) typeFourteenSource;
                break;
            case 15:
                obj = (BlendFilter) typeFifteenSource;
                break;
            case 16:
                obj = (BlendFilter) typeSixteenSource;
                break;
            case 17:
                obj = (BlendFilter) typeSeventeenSource;
                break;
            // Type 18 is the only case cast to OffsetBlendFilter; if that field holds anything
            // else that is not null, resolve throws ClassCastException.
            case 18:
                obj = (OffsetBlendFilter) typeEighteenSource;
                break;
            case 19:
                obj = (BlendFilter) typeNineteenSource;
                break;
            // Every other field, the default included, is cast to BlendFilter, so each must hold a
            // BlendFilter or null.
            default:
                obj = (BlendFilter) defaultSource;
                break;
        }
        return obj;
    }
}
