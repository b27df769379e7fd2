/*
 * Interface that only extends NavigationView.OnNavigationItemSelectedListener and declares nothing of its own.
 */
package app.navigation;

import com.google.android.material.navigation.NavigationView;

public interface NavigationViewCallback extends NavigationView.OnNavigationItemSelectedListener {
}
