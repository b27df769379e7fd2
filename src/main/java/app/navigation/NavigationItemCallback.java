/*
 * Interface that only extends g_2 and declares nothing of its own.
 */
package app.navigation;

import com.google.android.material.navigation.g_2;

public interface NavigationItemCallback extends g_2 {
}
