package app.viewmodel2;

/**
 * Entry point of the view models into the view-model component; it declares no members.
 */
public interface ViewModelHolder {
}
