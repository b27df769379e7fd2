package events;

/**
 * Posted when a sign-in started from a web page has finished, releasing the page's wait for the
 * login result.
 */
public class NotifyWebViewLoginEvent {
}
