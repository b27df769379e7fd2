/*
 * Holds one menu entry's integer, which the adapter uses as its selection type.
 */
package app.settings.ui;

public final class IconItem {
    public final int iconRes;

    public IconItem(int iconRes) {
        this.iconRes = iconRes;
    }
}
