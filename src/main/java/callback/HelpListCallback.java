package callback;

/**
 * Marks a screen that lists help content (FAQ, videos, topics); it declares no members.
 */
public interface HelpListCallback {
}
