/*
 * Receives top-bar taps. TopHomeViewHolder calls onItemSelected first, then onItemClicked with the
 * tapped entry.
 */
package adapter;

import com.velronor.moudle.camera.bean.TopHomeInfo;

public interface TopHomeListener {
    void onItemSelected(int position);
    void onItemClicked(int position, TopHomeInfo info);
}
