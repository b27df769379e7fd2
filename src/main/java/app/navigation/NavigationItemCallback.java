/*
 * Interface that only extends NavigationBarView.OnItemSelectedListener and declares nothing of its own.
 */
package app.navigation;

import com.google.android.material.navigation.NavigationBarView;

public interface NavigationItemCallback extends NavigationBarView.OnItemSelectedListener {
}
