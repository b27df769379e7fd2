package com.velronor.pro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeProFragment;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pro home: the bottom tabs all get room on screen (each tab inflates layout_bottom_item); the product page
 * shows the start-shooting / FAQ / support rows with their icons (ConventionHolder: "All three rows share this holder
 * as their click listener"); and the tutorial group with no items is hidden whole, title included
 * (PromotionGroupAdapter: "With no items the whole content area is hidden").
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProHomeLookTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("list item " + position + " not laid out", holder);
        return holder.itemView;
    }

    @Test
    public void tabsConventionRowsAndEmptyTutorialGroup() {
        HomeProActivity home = Robolectric.buildActivity(HomeProActivity.class).setup().get();
        idle();

        for (int id : new int[] {R.id.bt_community_centre, R.id.bt_home, R.id.bt_me, R.id.bt_photo_album, R.id.bt_release}) {
            View tab = home.findViewById(id);
            assertTrue(home.getResources().getResourceEntryName(id) + " tab has no room on screen",
                    tab.isShown() && tab.getHeight() > 0);
        }

        HomeProFragment page = (HomeProFragment) home.fragments.get(0);
        RecyclerView list = page.recyclerView;
        assertTrue("product page has no room on screen", list.isShown() && list.getHeight() > 0);

        // Item 1 is the start-shooting / FAQ / support header.
        View header = scrollTo(list, 1);
        int[][] rows = {{R.id.rl_start_shoot, R.id.iv_start_shoot}, {R.id.rl_fqa, R.id.iv_fqa},
                {R.id.rl_server_support, R.id.iv_server_support}};
        for (int[] row : rows) {
            String name = home.getResources().getResourceEntryName(row[0]);
            View rowView = header.findViewById(row[0]);
            ImageView icon = header.findViewById(row[1]);
            assertTrue(name + " row has no room to tap", rowView.isShown() && rowView.getHeight() > 0);
            assertTrue(name + " icon not in its row", icon.getParent() == rowView);
            assertNotNull(name + " icon draws nothing", icon.getDrawable());
        }

        // The last item is the tutorial group; nothing fills it, so neither its title nor "more" shows.
        View group = scrollTo(list, list.getAdapter().getItemCount() - 1);
        TextView title = group.findViewById(R.id.tv_title);
        assertFalse("empty tutorial group still shows its title \"" + title.getText() + "\"", title.isShown());
        assertFalse("empty tutorial group still shows \"more\"", group.findViewById(R.id.tv_more).isShown());
    }
}
