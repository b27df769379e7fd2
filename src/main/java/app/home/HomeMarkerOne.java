package app.home;

/**
 * Entry point of the home screens into the activity component; it declares no members.
 */
public interface HomeMarkerOne {
}
