package callback;

/**
 * Marks a screen of the account-help flow (password reset); it declares no members.
 */
public interface HelpCallbackBase {
}
