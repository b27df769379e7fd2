/*
 * Callback contract for a dismissal event and a string result.
 */
package app.camera.state;

public interface ZoomCallback{
	
	void onDismiss();

	void onResult(String data);
}
