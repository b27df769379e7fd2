package app.viewmodel2;

/**
 * Entry point of the view-model listeners into the activity component; it declares no members.
 */
public interface ViewModelListener {
}
