package viewutil;

import android.view.View;
import android.view.ViewGroup;

/** Finds a view by id among the children of a root view, depth first; the root itself is not matched. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View root) {
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            if (child.getId() == id) {
                return child;
            }
        }
        for (int i = 0; i < count; i++) {
            View found = findChildViewById(id, group.getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static View findChild(int id, View root) {
        return findChildViewById(id, root);
    }
}
