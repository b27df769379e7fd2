/*
 * Provides two static helpers that each set one platform property: autofill importance on a
 * Compose view, and a preferred decode colour space.
 */
package retrofit2;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import androidx.compose.ui.platform.AndroidComposeView;

public abstract class I_2 {

    public static void k(AndroidComposeView view) {
        // The value 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        view.setImportantForAutofill(1);
    }

    public static void f(BitmapFactory.Options opts, ColorSpace space) {
        opts.inPreferredColorSpace = space;
    }
}
