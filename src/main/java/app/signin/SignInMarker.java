package app.signin;

/**
 * Entry point of the sign-in screens into the activity component; it declares no members.
 */
public interface SignInMarker {
}
