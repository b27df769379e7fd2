/*
 * Interface that only extends f_2 and declares nothing of its own.
 */
package app.navigation;

import com.google.android.material.navigation.f_2;

public interface NavigationViewCallback extends f_2 {
}
