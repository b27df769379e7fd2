// Stub: stands in for DiscreteScrollView's Pivot (not served): the point of an item that scaling
// keeps in place.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class Pivot {
    private static final int AXIS_X = 0;
    private static final int AXIS_Y = 1;
    private static final int CENTER = -1;
    private static final int START = -2;
    private static final int END = -3;

    private final int axis;
    private final int where;

    private Pivot(int axis, int where) {
        this.axis = axis;
        this.where = where;
    }

    public void setOn(View view) {
        int size = axis == AXIS_X ? view.getWidth() : view.getHeight();
        float at = where == CENTER ? size * 0.5f : where == START ? 0f : size;
        if (axis == AXIS_X) {
            view.setPivotX(at);
        } else {
            view.setPivotY(at);
        }
    }

    public enum X {
        LEFT(START), CENTER(Pivot.CENTER), RIGHT(END);

        private final int where;

        X(int where) {
            this.where = where;
        }

        public Pivot create() {
            return new Pivot(AXIS_X, where);
        }
    }

    public enum Y {
        TOP(START), CENTER(Pivot.CENTER), BOTTOM(END);

        private final int where;

        Y(int where) {
            this.where = where;
        }

        public Pivot create() {
            return new Pivot(AXIS_Y, where);
        }
    }
}
