package listener;

/** Marks a screen whose media and contact actions are run by its adapter callbacks. */
public interface MediaActionListener {
}
