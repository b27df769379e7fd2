/*
 * Shows a settings list under an optional header, which is either a top image or a summary block
 * made of an image, a title and text. Setters can run before the view exists: they store state in
 * fields, and onViewCreated applies that state later. Once the views exist, the setters also
 * update them directly. items, settingsView and selectedPosition must be assigned before the view
 * is created, because onViewCreated hands them to the list.
 */
package app.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.velronor.remote.R;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.SettingsListView;

import java.util.List;
import androidx.fragment.app.Fragment;

public class SettingsSelectionFragment extends Fragment {
    public List items;
    /**
     * Stays -1 until a position is chosen, and is passed to the list as is.
     */
    public int selectedPosition = -1;
    public SettingsListView listView;
    public VelronorSettingsView settingsView;
    public boolean showTopImage = false;
    public int topImageRes;
    public boolean showSummary = false;
    public int summaryImageRes = 0;
    public String summaryTitle = "";
    public String summaryContent = "";
    public ShapeableImageView topImage;
    public LinearLayout textLayout;
    public ShapeableImageView summaryImage;
    public TextView titleText;
    public TextView contentText;

    public SettingsSelectionFragment() {
    }

    /**
     * Always stores the values, but pushes them to the views only after onViewCreated has found
     * them and when both strings are non-null. It never changes visibility, so setSummaryVisible
     * decides whether the block shows.
     */
    public final void setSummary(int toggleImageResId, String title, String content) {
        summaryImageRes = toggleImageResId;
        summaryTitle = title;
        summaryContent = content;

        if (summaryImage != null && title != null && content != null) {
            summaryImage.setImageResource(toggleImageResId);
            titleText.setText(title);
            contentText.setText(content);
        }
    }

    public final void selectPosition(int position) {
        selectedPosition = position;
        // The list is null before onViewCreated; the stored position is applied there instead.
        if (this.listView != null) {
            listView.setSelectedPosition(selectedPosition);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup ViewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_settings_selection, ViewGroup, false);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        listView = view.findViewById(R.id.fragment_settings_selection_list);
        // settingsView is used as the list's listener, so it must be assigned before the view is
        // created.
        listView.setSettingsListener(settingsView);
        listView.setItems(items);
        listView.setSelectedPosition(selectedPosition);

        topImage = view.findViewById(R.id.fragment_settings_selection_iv);
        textLayout = view.findViewById(R.id.fragment_settings_selection_iv_text_layout);
        summaryImage = view.findViewById(R.id.fragment_settings_selection_si);
        summaryImage.setVisibility(View.VISIBLE);
        titleText = view.findViewById(R.id.fragment_settings_selection_si_title);
        contentText = view.findViewById(R.id.fragment_settings_selection_si_content);

        // A top image resource of 0 keeps the image hidden even when showTopImage is true.
        if (showTopImage && topImageRes != 0) {
            topImage.setVisibility(View.VISIBLE);
            topImage.setImageResource(this.topImageRes);
        } else {
            topImage.setVisibility(View.GONE);
        }

        // The summary shows only when it is enabled and has a non-zero image and non-empty title
        // and content. For example, an empty title hides the whole block.
        if (showSummary && summaryImageRes != 0 && summaryTitle != null && !summaryTitle.isEmpty()
                && summaryContent != null && !summaryContent.isEmpty()) {
            textLayout.setVisibility(View.VISIBLE);
            summaryImage.setImageResource(summaryImageRes);
            titleText.setText(summaryTitle);
            contentText.setText(summaryContent);
        } else {
            textLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Turning the top image off does not bring the summary back; the caller must enable the
     * summary again.
     */
    public final void setTopImageVisible(boolean topImageVisible) {
        showTopImage = topImageVisible;

        // The top image and the summary are mutually exclusive
        if (topImageVisible) {
            setSummaryVisible(false);
        }

        if (topImage != null) {
            topImage.setVisibility(topImageVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Does not touch the top image, so the two stay exclusive only when the top image is switched
     * through setTopImageVisible.
     */
    public final void setSummaryVisible(boolean summaryVisible) {
        showSummary = summaryVisible;

        if (textLayout != null) {
            textLayout.setVisibility(summaryVisible ? View.VISIBLE : View.GONE);
        }
    }
}
