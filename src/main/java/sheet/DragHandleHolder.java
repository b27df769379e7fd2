/*
 * Immutable holder for one BottomSheetDragHandleView reference, set once in the constructor.
 */
package sheet;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

public final class DragHandleHolder {

    public final BottomSheetDragHandleView dragHandle;

    public DragHandleHolder(BottomSheetDragHandleView v) {
        this.dragHandle = v;
    }
}
