package listener;

import com.velronor.remote.widget.timelapse.bean.CenteredEntity;

/** Told which item of a centered picker list was tapped. */
public interface CenteredItemClickListener {

    void onItemClicked(int index, CenteredEntity item);
}
