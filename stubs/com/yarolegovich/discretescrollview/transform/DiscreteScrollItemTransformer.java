// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer).
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

/**
 * 滚动时按位置变换每一项；position 为 0 时居中，-1 / 1 为左右相邻一项的位置
 */
public interface DiscreteScrollItemTransformer {
    void transformItem(View item, float position);
}
