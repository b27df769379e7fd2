package menu;

/** A screen that hides its menu mask when a popup menu closes. */
public interface ActivityHelper {

    void onPopupDismiss();
}
