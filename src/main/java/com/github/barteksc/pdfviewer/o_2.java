/*
 * Tracks which chips in a chip group are checked, and also runs the timed animations and flings
 * for a PDF view. The three shared fields hold different types in each role. For selection, a is
 * the HashSet of checked ids, o maps ids to checkable views, b is the callback and l marks single
 * selection. For animation, a is the running ValueAnimator, o is the PDFView and b is the
 * OverScroller. Each method casts the fields for one role only.
 */
package com.github.barteksc.pdfviewer;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import adapter.CheckedStateAdapter;
import app.camera.callback.PermissionHelper;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.chip.ChipGroup;
import listener.CheckedStateListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public final class o_2 {

    // Either the set of checked ids or the running ValueAnimator
    public Cloneable a;
    // Either the PDFView or the map of ids to checkable views
    public Object o;
    // Either the OverScroller or the checked-state callback
    public Object b;
    public boolean I;
    public boolean l;

    /**
     * Returns the selected chip ids in child order, not set order; children that are not MaterialCheckable chips
     * are ignored.
     */
    public final ArrayList I(com.google.android.material.chip.ChipGroup group) {
        HashSet selectedCopy = new HashSet((HashSet) a);
        ArrayList checkedIds = new ArrayList();

        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof com.google.android.material.internal.MaterialCheckable) {
                com.google.android.material.internal.MaterialCheckable chip =
                        (com.google.android.material.internal.MaterialCheckable) child;
                // Example: with checked ids {7, 3} and child ids 3, 5, 7, the result is [3, 7].
                if (selectedCopy.contains(chip.getId())) {
                    checkedIds.add(chip.getId());
                }
            }
        }
        return checkedIds;
    }

    public final void a() {
        PDFView pdfView = (PDFView) o;

        // Without a scroll handle this does nothing; with one, it posts the handle's runnable on
        // the handle's own view to run 1000 ms later.
        if (pdfView.getScrollHandle() != null) {
            DefaultScrollHandle scrollHandle = (DefaultScrollHandle) pdfView.getScrollHandle();
            scrollHandle.c.postDelayed(scrollHandle.d, 1000);
        }
    }

    public final void b() {
        PermissionHelper stateChangeListener = (PermissionHelper) this.b;
        if (stateChangeListener != null) {
            new HashSet((HashSet) a);

            ChipGroup chipGroup = (ChipGroup) stateChangeListener.target;

            CheckedStateListener delegate = chipGroup.d;
            if (delegate != null) {
                chipGroup.e.I(chipGroup);
                ChipGroup ownerGroup = (ChipGroup) ((CheckedStateAdapter) delegate).group;
                if (ownerGroup.e.l) {
                    ownerGroup.getCheckedChipId();
                    throw null;
                }
            }
        }
    }

    // =========================================================
    // Animation Logic
    // =========================================================

    public void e(float tx, float ty, float scale, float endScale) {
        // Stops any running animator and fling first, so a only ever holds one animator.
        f();
        a = ValueAnimator.ofFloat(scale, endScale);
        // I_2 gets this object and the tx, ty values, and serves as both the update listener and
        // the lifecycle listener of an animator that runs for 400 ms with deceleration.
        I_2 animListener = new I_2(this, tx, ty);
        ((ValueAnimator) a).setInterpolator(new DecelerateInterpolator());

        ((ValueAnimator) a).addUpdateListener(animListener);
        ((ValueAnimator) a).addListener(animListener);
        ((ValueAnimator) a).setDuration(400);
        ((ValueAnimator) a).start();
    }

    public void d(float startY, float endY) {
        f();
        a = ValueAnimator.ofFloat(startY, endY);
        // Same as c except for the 1 passed to l_2, where c passes 0.
        l_2 animListener = new l_2(this, 1);
        ((ValueAnimator) a).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) a).addUpdateListener(animListener);
        ((ValueAnimator) a).addListener(animListener);
        ((ValueAnimator) a).setDuration(400);
        ((ValueAnimator) a).start();
    }

    public void c(float startX, float endX) {
        f();
        a = ValueAnimator.ofFloat(startX, endX);
        l_2 animListener = new l_2(this, 0);
        ((ValueAnimator) a).setInterpolator(new DecelerateInterpolator());
        ((ValueAnimator) a).addUpdateListener(animListener);
        ((ValueAnimator) a).addListener(animListener);
        ((ValueAnimator) a).setDuration(400);
        ((ValueAnimator) a).start();
    }

    public void f() {
        // Nulling a after cancel lets later calls see that no animation is running. The cast below
        // needs b to be an OverScroller, so this is only valid in the animation role.
        if (a != null) {
            ((ValueAnimator) a).cancel();
            a = null;
        }
        l = false;
        ((OverScroller) b).forceFinished(true);
    }

    // =========================================================
    //  Selection Logic
    // =========================================================

    public final boolean g(com.google.android.material.internal.MaterialCheckable chip, boolean force) {
        int chipId = chip.getId();
        HashSet currentSet = (HashSet) a;

        // An id that is not checked leaves everything unchanged and reports false.
        if (!currentSet.contains(chipId)) {
            return false;
        } else if (force && currentSet.size() == 1 && currentSet.contains(chipId)) {
            chip.setChecked(true);
            return false;
        } else {
            boolean removed = currentSet.remove(chipId);
            // setChecked is called only when the view's state differs from the target state.
            if (chip.isChecked()) {
                chip.setChecked(false);
            }
            return removed;
        }
    }

    public final boolean l(com.google.android.material.internal.MaterialCheckable chip) {
        int chipId = chip.getId();
        HashSet currentSet = (HashSet) a;

        // An id that is already checked reports false, so adding a duplicate changes nothing.
        if (currentSet.contains(chipId)) {
            return false;
        } else {
            HashMap chipMap = (HashMap) o;
            // When l is true, o() gives the one checked id, and that chip is unchecked through g
            // without force before the new id is added. Otherwise o() is -1, which matches no chip
            // unless -1 is a key in the map.
            com.google.android.material.internal.MaterialCheckable previous =
                    (com.google.android.material.internal.MaterialCheckable) chipMap.get(o());
            if (previous != null) {
                g(previous, false);
            }
            boolean added = currentSet.add(chipId);
            if (!chip.isChecked()) {
                chip.setChecked(true);
            }
            return added;
        }
    }

    public final int o() {
        // Example: l true with set {4} gives 4, while l false or an empty set gives -1. With
        // several ids, the HashSet iteration order picks the one returned.
        return (l && !((HashSet) a).isEmpty()) ? (int) ((HashSet) a).iterator().next() : -1;
    }
}
