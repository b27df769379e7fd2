/*
 * Callback interface that receives a new integer index when it changes.
 */
package app.media5;

public interface ValueListener {
    void onIndexChanged(int i);
}
