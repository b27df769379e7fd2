/*
 * Empty interface with no members or behavior.
 */
package app.viewmodel2;

public interface Marker {

}
