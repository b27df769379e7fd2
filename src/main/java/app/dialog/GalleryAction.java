package app.dialog;

/** Click on one of a title bar's image buttons (back, share, delete, ...). */
public interface GalleryAction {

    void onBack();
}
