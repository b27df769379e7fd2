package cj;

/**
 * Told when a player surface's video format changes. The one implementation, app.callback.CallbackDispatcher,
 * is reached by a cast (onFormatChanged), so the type declares no member.
 */
public interface FormatChangeListener {
}
