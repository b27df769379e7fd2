/*
 * Contract for a host taking offsets, a bitmap and a refresh switch, and exposing its container.
 */
package app.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

public interface ViewHost {

    void setOffsets(int x, int y, int z);

    ViewGroup getContainer();

    void setBitmap(Bitmap bitmap);

    void setRefreshEnabled(boolean enabled);
}
