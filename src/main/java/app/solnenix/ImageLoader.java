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
        int effectType = 0;
        try {
            effectType = clipEffect.type;
        } catch (Exception e) {
            // an unreadable effect falls back to the default source
        }
        AbstractBlendFilter filter;
        // Types 0, 1, 3 to 7 and 11, and any value below 2 or above 19, all share the default
        // branch.
        switch (effectType) {
            case 2:
                filter = (BlendFilter) typeTwoSource;
                break;
            case 8:
                filter = (BlendFilter) typeEightSource;
                break;
            case 9:
                filter = (BlendFilter) typeNineSource;
                break;
            case 10:
                filter = (BlendFilter) typeTenSource;
                break;
            case 12:
                filter = (BlendFilter) typeTwelveSource;
                break;
            case 13:
                filter = (BlendFilter) typeThirteenSource;
                break;
            case 14:
                filter = (BlendFilter) typeFourteenSource;
                break;
            case 15:
                filter = (BlendFilter) typeFifteenSource;
                break;
            case 16:
                filter = (BlendFilter) typeSixteenSource;
                break;
            case 17:
                filter = (BlendFilter) typeSeventeenSource;
                break;
            // Type 18 is the only case cast to OffsetBlendFilter; if that field holds anything
            // else that is not null, resolve throws ClassCastException.
            case 18:
                filter = (OffsetBlendFilter) typeEighteenSource;
                break;
            case 19:
                filter = (BlendFilter) typeNineteenSource;
                break;
            // Every other field, the default included, is cast to BlendFilter, so each must hold a
            // BlendFilter or null.
            default:
                filter = (BlendFilter) defaultSource;
                break;
        }
        return filter;
    }
}
