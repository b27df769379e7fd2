/*
 * Reads text styling from a style resource, resolves a Typeface for it, and applies size, color,
 * shadow, letter spacing and typeface to a TextPaint. The typeface and fontLoaded fields are
 * shared by getFont, loadFontAsync and FontLoadCallback. Once fontLoaded is true, the stored
 * typeface is reused. If the font resource cannot be loaded right away, applyFontToPaint draws
 * with a fallback first. It then reapplies the real font through TextAppearanceFontCallback when
 * loadFontAsync delivers it.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.gms.internal.measurement.x4;
import com.google.android.material.R;

import fonts.FontResources;

/** Class that loads attributes of a TextAppearance. */
public final class TextAppearance {
    private static final String TAG = "TextAppearance";

    /**
     * Typeface style bits, or Typeface.NORMAL when the style sets none. They are applied with
     * Typeface.create and compared with the real font's style in applyStyleToPaint.
     */
    public final int textStyle;
    /**
     * Defaults to 1, which resolveFallbackTypeface turns into SANS_SERIF.
     */
    public final int typefaceIndex;
    public final String fontFamilyName;
    /**
     * 0 when no font resource is set. In that case isFontAvailable returns false, and
     * loadFontAsync reports success at once with the fallback.
     */
    public final int fontFamilyResId;

    public final float shadowRadius;
    public final float shadowDx;
    public final float shadowDy;
    public final ColorStateList shadowColor;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;

    /**
     * Set after any load attempt, whether it worked or not. Once it is true, getFont returns
     * typeface without loading again.
     */
    public boolean fontLoaded = false;
    public Typeface typeface;

    public float textSize;
    public ColorStateList textColor;

    public TextAppearance(Context context, int id) {
        TypedArray a =
                context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        // 0 when the style sets no text size.
        textSize = a.getDimension(R.styleable.TextAppearance_android_textSize, 0f);
        textColor =
                a4_2.t(
                        context, a, R.styleable.TextAppearance_android_textColor);
        a4_2.t(
                context, a, R.styleable.TextAppearance_android_textColorHint);
        a4_2.t(
                context, a, R.styleable.TextAppearance_android_textColorLink);
        textStyle = a.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        typefaceIndex = a.getInt(R.styleable.TextAppearance_android_typeface, 1);
        int fontFamilyIndex = R.styleable.TextAppearance_fontFamily;
        // The fontFamily attribute takes priority, and android:fontFamily is read only when it is
        // absent. The resource id and the name both come from the chosen index.
        if (!a.hasValue(fontFamilyIndex)) {
            fontFamilyIndex = R.styleable.TextAppearance_android_fontFamily;
        }
        fontFamilyResId = a.getResourceId(fontFamilyIndex, 0);
        fontFamilyName = a.getString(fontFamilyIndex);
        a.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        shadowColor =
                a4_2.t(
                        context, a, R.styleable.TextAppearance_android_shadowColor);
        shadowDx = a.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f);
        shadowDy = a.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f);
        shadowRadius = a.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f);
        // The first TypedArray is recycled before the variable is reused for the second style
        // read.
        a.recycle();

        // Load material TextAppearance
        a = context.obtainStyledAttributes(id, R.styleable.MaterialTextAppearance);
        // Tracked apart from the value, so an absent attribute leaves the paint's letter spacing
        // alone while an explicit 0 still sets it.
        hasLetterSpacing = a.hasValue(R.styleable.MaterialTextAppearance_android_letterSpacing);
        letterSpacing = a.getFloat(R.styleable.MaterialTextAppearance_android_letterSpacing, 0);
        a.recycle();
    }

    public boolean isFontAvailable(Context context) {
        if (fontFamilyResId == 0) {
            return false;
        }
        Typeface typeface = null;
        ThreadLocal typedValues = FontResources.TEMP_TYPED_VALUE;
        // A restricted context skips loading, and the method returns false.
        if (!context.isRestricted()) {
            // The loaded font is only checked for null here. It is neither stored nor styled.
            typeface =
                    FontResources.loadFont(
                            context,
                            fontFamilyResId,
                            new TypedValue(),
                            0,
                            null,
                            false,
                            true);
        }
        return typeface != null;
    }

    public Typeface getFont(Context context) {
        if (fontLoaded) {
            return typeface;
        }

        if (!context.isRestricted()) {
            // UnsupportedOperationException and NotFoundException leave typeface null without
            // logging, while other exceptions are logged. In every case, resolveFallbackTypeface
            // then supplies a typeface.
            try {
                ThreadLocal typedValues = FontResources.TEMP_TYPED_VALUE;
                if (context.isRestricted()) {
                    typeface = null;
                } else {
                    typeface = FontResources.loadFont(
                            context,
                            fontFamilyResId,
                            new TypedValue(),
                            0,
                            null,
                            false,
                            false);
                }
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException e) {
                // Expected if it is not a font resource.
            } catch (Exception e) {
                Log.d(TAG, "Error loading font " + fontFamilyName, e);
            }
        }
        resolveFallbackTypeface();
        // Set even when loading failed, so a font that failed is not tried again.
        fontLoaded = true;
        return typeface;
    }

    public void updateDrawState(
            Context context, TextPaint textPaint, x4 callback) {
        applyFontToPaint(context, textPaint, callback);
        // Text color.
        ColorStateList textColor = this.textColor;
        // Uses the color for the paint's drawableState. It falls back to the list's default color
        // when no state matches, and to black when no text color was set.
        textPaint.setColor(
                textColor != null
                        ? textColor.getColorForState(
                                textPaint.drawableState, textColor.getDefaultColor())
                        : Color.BLACK);
        // Shadow color.
        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        ColorStateList shadowColor = this.shadowColor;
        // A null shadowColor gives color 0. Without any shadow attributes, every shadow layer
        // value is 0.
        textPaint.setShadowLayer(
                shadowRadius,
                shadowDx,
                shadowDy,
                shadowColor != null
                        ? shadowColor.getColorForState(
                                textPaint.drawableState, shadowColor.getDefaultColor())
                        : 0);
    }

    public void applyFontToPaint(
            Context context, TextPaint textPaint, x4 callback) {
        // A font that is available is loaded and applied now. Otherwise the fallback is applied
        // first, and loadFontAsync later reapplies the loaded font through
        // TextAppearanceFontCallback.
        if (isFontAvailable(context)) {
            applyStyleToPaint(context, textPaint, getFont(context));
        } else {
            resolveFallbackTypeface();
            applyStyleToPaint(context, textPaint, typeface);
            loadFontAsync(
                    context,
                    new TextAppearanceFontCallback(
                            this, context, textPaint, callback));
        }
    }

    public void applyStyleToPaint(Context context, TextPaint textPaint, Typeface typeface) {
        Typeface styledTypeface =
                com.google.common.reflect.b_2.G(
                        context.getResources().getConfiguration(), typeface);
        // The result of b_2.G replaces the argument only when it is not null.
        if (styledTypeface != null) {
            typeface = styledTypeface;
        }
        textPaint.setTypeface(typeface);
        // Style bits that were asked for but are missing from the font are faked. For example,
        // textStyle BOLD_ITALIC (3) with a BOLD font (1) gives 3 & ~1 = 2, so there is no fake
        // bold but a -0.25 skew is applied. typeface must not be null here.
        int fake = textStyle & ~typeface.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    public void resolveFallbackTypeface() {
        // A named family is tried first, with textStyle applied.
        if (typeface == null && fontFamilyName != null) {
            typeface = Typeface.create(fontFamilyName, textStyle);
        }

        if (typeface == null) {
            // typefaceIndex 1 picks sans serif, 2 picks serif, 3 picks monospace, and any other
            // value picks the default typeface. textStyle is then applied, so typeface is never
            // null after this.
            switch (typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
            }
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public void loadFontAsync(Context context, x4 callback) {
        // This makes sure a typeface is in place before any callback runs, either the loaded font
        // or the fallback.
        if (isFontAvailable(context)) {
            getFont(context);
        } else {
            resolveFallbackTypeface();
        }

        // With no font resource there is nothing to wait for, so the callback gets the current
        // typeface with true.
        if (fontFamilyResId == 0) {
            fontLoaded = true;
        }
        // After getFont has run, fontLoaded is true and this branch is taken. So the asynchronous
        // load only runs when isFontAvailable was false for a non-zero resource.
        if (fontLoaded) {
            callback.y(typeface, true);
            return;
        }

        try {
            ThreadLocal typedValues = FontResources.TEMP_TYPED_VALUE;
            if (context.isRestricted()) {
                // In a restricted context, the FontLoadCallback's onRestricted is called with -4
                // instead of loading the font.
                FontLoadCallback font = new FontLoadCallback(this, callback);
                font.onRestricted(-4);
            } else {
                int id = fontFamilyResId;
                FontLoadCallback font = new FontLoadCallback(this, callback);
                // The FontLoadCallback receives the result, sets typeface and fontLoaded, and then
                // passes it on to callback.
                FontResources.loadFont(context, id, new TypedValue(), 0, font, false, false);
            }
        } catch (Resources.NotFoundException e) {
            // Expected if it is not an font resource.
            fontLoaded = true;
            // A missing resource reports reason 1, and any other exception reports reason -3. Both
            // set fontLoaded, so the load is not tried again.
            callback.x(1);
        } catch (Exception e) {
            Log.d(TAG, "Error loading font " + fontFamilyName, e);
            fontLoaded = true;
            callback.x(-3);
        }
    }
}
