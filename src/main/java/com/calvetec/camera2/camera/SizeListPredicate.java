package com.calvetec.camera2.camera;

import android.util.Size;

import java.util.List;
import java.util.function.Predicate;

/** Keeps the sizes that are in the given list. */
public final class SizeListPredicate implements Predicate<Size> {
    private final List<Size> sizes;

    public SizeListPredicate(List<Size> sizes) {
        this.sizes = sizes;
    }

    @Override
    public boolean test(Size size) {
        return sizes.contains(size);
    }
}
