// Stub: stands in for DiscreteScrollView's ScaleTransformer and its Builder (not served).
package com.yarolegovich.discretescrollview.transform;

public class ScaleTransformer extends a_2 {

    public static class Builder {
        private final ScaleTransformer transformer = new ScaleTransformer();
        private float maxScale = 1f;

        public Builder setMinScale(float scale) {
            transformer.l = scale;
            return this;
        }

        public Builder setMaxScale(float scale) {
            maxScale = scale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivot) {
            transformer.o = pivot.create();
            return this;
        }

        public Builder setPivotY(Pivot.Y pivot) {
            transformer.a = pivot.create();
            return this;
        }

        public ScaleTransformer build() {
            transformer.I = maxScale - transformer.l;
            return transformer;
        }
    }
}
