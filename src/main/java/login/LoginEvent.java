package login;

/**
 * Event asking the home screen to open the sign-in screen (for instance after the session
 * expired).
 */
public class LoginEvent {
}
