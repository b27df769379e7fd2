/*
 * Declares an empty marker interface with no methods to implement.
 */
package app.camera.controller;

public interface MarkerInterface {
}
