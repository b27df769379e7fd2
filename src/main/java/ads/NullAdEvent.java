package ads;

/**
 * Posted when the app configuration offers no pop-up ad to show, so the home screen goes on with
 * its camera-button tip and device scan.
 */
public class NullAdEvent {
}
