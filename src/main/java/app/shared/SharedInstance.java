/*
 * Holds one ListController, created when the class loads, in a public static field.
 */
package app.shared;

import app.camera.controller.ListController;

public abstract class SharedInstance {

    public static ListController viLoader = new ListController();
}
