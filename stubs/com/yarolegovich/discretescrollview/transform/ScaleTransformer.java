// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.transform.ScaleTransformer).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * 居中项原大小，离中心越远越小，相邻项缩到 minScale
 */
public class ScaleTransformer implements DiscreteScrollItemTransformer {
    private float mMinScale = 0.8f;

    @Override
    public void transformItem(View item, float position) {
        float scale = 1f - (1f - mMinScale) * Math.min(1f, Math.abs(position));
        // Pivot is fixed at the centre; the library's Builder also sets pivots and a maximum
        // scale.
        item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private final ScaleTransformer mTransformer = new ScaleTransformer();

        public Builder setMinScale(float scale) {
            mTransformer.mMinScale = scale;
            return this;
        }

        public ScaleTransformer build() {
            return mTransformer;
        }
    }
}
