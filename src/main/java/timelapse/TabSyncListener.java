/*
 * Moves a paged container to match the selected tab; the mode decides which container type is
 * expected, and the container must match it or the cast fails.
 */
package timelapse;

import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;

public final class TabSyncListener implements TabLayout.OnTabSelectedListener {
   public final int mode;
   public final ViewGroup container;

   public TabSyncListener(ViewGroup container, int mode) {
      this.mode = mode;
      this.container = container;
   }

   @Override
   public final void onTabSelected(TabLayout.Tab tab) {
      int position;
      switch(this.mode) {
      case 0:
         // Mode 0 passes the tab's id, not its position, so each tab's id must identify its page.
         position = tab.getId();
         TimelapseTemplateView.showTabPage((TimelapseTemplateView)this.container, position);
         break;
      case 1:
         ((ViewPager)this.container).setCurrentItem(tab.getPosition());
         break;
      // Any mode other than 0 or 1 treats the container as a ViewPager2 and scrolls smoothly.
      default:
         ((ViewPager2)this.container).setCurrentItem(tab.getPosition(), true);
      }

   }

   @Override
   public final void onTabUnselected(TabLayout.Tab tab) {
   }

   @Override
   public final void onTabReselected(TabLayout.Tab tab) {
   }
}
