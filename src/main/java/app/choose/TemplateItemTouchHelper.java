package app.choose;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** ItemTouchHelper for the template slot bar; keeps its recycler and a gesture listener for the quicker long press. */
public class TemplateItemTouchHelper extends ItemTouchHelper {
    public RecyclerView recyclerView;
    public TemplateGestureListener gestureListener;

    public TemplateItemTouchHelper(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        if (gestureListener != null) {
            gestureListener.shouldReactToLongPress = false;
            gestureListener = null;
        }
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            gestureListener = new TemplateGestureListener(this);
        }
    }
}
