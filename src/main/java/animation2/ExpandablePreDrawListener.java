/*
 * One-shot pre-draw callback that, on the sibling view's next frame, asks an ExpandableBehavior to
 * sync a child widget with that sibling, but only while the behavior still matches the component
 * id given at construction. The listener detaches itself first, so each registration runs at most
 * once. It always returns false, which cancels that one drawing pass.
 */
package animation2;

import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.transformation.ExpandableBehavior;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandablePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ExpandableBehavior behavior;

    public final int expandedComponentId;

    public final ExpandableWidget expandable;

    public final View siblingView;

    public ExpandablePreDrawListener(ExpandableBehavior behavior, View siblingView, int expandedComponentId, ExpandableWidget expandable) {
        this.behavior = behavior;
        this.siblingView = siblingView;
        this.expandedComponentId = expandedComponentId;
        this.expandable = expandable;
    }

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        // Removing itself before any other work means a later frame won't call this listener
        // again, whatever happens below.
        this.siblingView.getViewTreeObserver().removeOnPreDrawListener(this);
        ExpandableBehavior expandableBehavior = this.behavior;
        // Acts only when the behavior's field l equals the id captured at construction; otherwise
        // the frame is just skipped.
        if (expandableBehavior.l == this.expandedComponentId) {
            ExpandableWidget child = this.expandable;
            // The widget is cast to FloatingActionButton to read m.I, so any other
            // ExpandableWidget type would throw ClassCastException here.
            expandableBehavior.v((View) child, this.siblingView, ((FloatingActionButton) child).m.I, false);
            return false;
        }
        return false;
    }
}
