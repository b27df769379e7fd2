package text.appearance;

import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.text.StaticLayout;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

/** Static wrappers around platform setters for layouts, image decoders and view shadows. */
public abstract class ApiHelper {

    /** Calls {@code setUseLineSpacingFromFallbacks()} */
    public static void setLineSpacingFromFallbacks(StaticLayout.Builder builder, boolean setFallbacks) {
        builder.setUseLineSpacingFromFallbacks(setFallbacks);
    }

    /**
     * ImageDecoder and the setters in this class exist only from API 28, so callers must check the
     * SDK level first.
     */
    public static void setLowRamMemoryPolicy(ImageDecoder imageDecoder) {
        imageDecoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    /**
     * Hardware bitmaps are immutable and their pixels cannot be read in software. Use the software
     * allocator when pixels must be accessed.
     */
    public static void setHardwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static void setSoftwareAllocator(ImageDecoder imageDecoder) {
        imageDecoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /** Clears the outline ambient shadow color of the bar. */
    public static void clearAmbientShadowColor(BottomAppBar bottomAppBar) {
        // Transparent hides the ambient shadow; it does not restore the default color.
        bottomAppBar.setOutlineAmbientShadowColor(Color.TRANSPARENT);
    }

    /** Calls {@code setOutlineAmbientShadowColor()} */
    public static void setAmbientShadowColor(int color, View view) {
        view.setOutlineAmbientShadowColor(color);
    }

    /** Clears the outline spot shadow color of the bar. */
    public static void clearSpotShadowColor(BottomAppBar bottomAppBar) {
        // Transparent hides the spot shadow instead of resetting it.
        bottomAppBar.setOutlineSpotShadowColor(Color.TRANSPARENT);
    }

    /** Calls {@code setOutlineSpotShadowColor()} */
    public static void setSpotShadowColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }
}
