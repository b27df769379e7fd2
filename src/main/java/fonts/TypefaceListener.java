package fonts;

import android.graphics.Typeface;

/** Told when a requested typeface has loaded. */
public interface TypefaceListener {
    void onTypeface(Typeface typeface);
}
