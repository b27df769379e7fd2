package moment.click;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

/**
 * Library code (the banner library's item click, type 2) that the shrinker merged into
 * ClickDispatcher, moved here unchanged; no app code creates this type. Kept out of the build.
 */
public final class ClickDispatcherLibraryKinds implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter target;
    public final Object data;
    public final int position;

    public ClickDispatcherLibraryKinds(RecyclerView.Adapter adapter, Object data, int position, int type) {
        this.type = type;
        this.target = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 2:
                Object item = this.data;
                int bannerPosition = this.position;
                // The clicked view is forwarded along with the item and position.
                BannerAdapter.a((BannerAdapter) this.target, item, bannerPosition, view);
                return;
        }
    }
}
