package fonts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** Loads font resources through {@link ResourcesCompat}. */
public final class FontResources {

    public static final ThreadLocal<TypedValue> TEMP_TYPED_VALUE = new ThreadLocal<>();

    private FontResources() {
    }

    /**
     * With a callback the font loads asynchronously, the result goes to the callback and null is
     * returned. Without one it loads now (or, when cachedOnly, only from the cache) and is returned.
     */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, IntListener callback,
                                    boolean fromXml, boolean cachedOnly) throws Resources.NotFoundException {
        if (callback != null) {
            ResourcesCompat.getFont(context, id, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(Typeface typeface) {
                    callback.onFontLoaded(typeface);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    callback.onFailed(reason);
                }
            }, null);
            return null;
        }
        if (cachedOnly) {
            return ResourcesCompat.getCachedFont(context, id);
        }
        return ResourcesCompat.getFont(context, id);
    }
}
