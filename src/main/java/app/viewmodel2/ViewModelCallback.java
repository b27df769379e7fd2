package app.viewmodel2;

/**
 * Entry point of the view-model factory into the activity component; it declares no members.
 */
public interface ViewModelCallback {
}
