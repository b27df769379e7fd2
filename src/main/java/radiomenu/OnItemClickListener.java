package radiomenu;

import android.view.View;

/** Told when an item of a RadioMenu is tapped. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
