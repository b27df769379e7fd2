package app.photo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The gallery's month sections: each section is a header row followed by its item rows. */
@RunWith(RobolectricTestRunner.class)
public class SectionedAdapterTest {

    private final int[] sizes = {2, 3};
    private final List<String> bound = new ArrayList<>();

    private final SectionedHeaderAdapter adapter = new SectionedHeaderAdapter() {
        @Override
        public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override
        public void bindItem(RecyclerView.ViewHolder holder, int section, int item) {
            bound.add(section + ":" + item);
        }

        @Override
        public int sectionCount() {
            return sizes.length;
        }

        @Override
        public int sectionItemCount(int section) {
            return sizes[section];
        }

        @Override
        public String getHeaderTitle(int section) {
            return "month " + section;
        }
    };

    @Test
    public void sectionsBecomeAHeaderRowAndTheirItemRows() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        adapter.rebuildIndex();

        assertEquals(7, adapter.getItemCount());
        int[] types = new int[7];
        for (int row = 0; row < 7; row++) {
            types[row] = adapter.getItemViewType(row);
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, types[row]);
            adapter.onBindViewHolder(holder, row);
            if (types[row] == -1) {
                bound.add(((HeaderViewHolder) holder).titleView.getText().toString());
            }
        }

        assertEquals("[-1, -3, -3, -1, -3, -3, -3]", java.util.Arrays.toString(types));
        assertEquals(List.of("month 0", "0:0", "0:1", "month 1", "1:0", "1:1", "1:2"), bound);
    }
}
