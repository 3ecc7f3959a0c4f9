// Stand-in for DiscreteScrollView (com.yarolegovich.discretescrollview.DiscreteScrollView).
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向轮播：当前项停在正中（首尾两项也能居中），滑动后吸附到最近一项；
 * 当前项改变（以及设置适配器后第一次布局）时回调 OnItemChangedListener。
 */
public class DiscreteScrollView extends RecyclerView {
    private final List<OnItemChangedListener> mListeners = new ArrayList<>();
    private DiscreteScrollItemTransformer mTransformer;
    private boolean mSlideOnFling = false;
    private int mTransitionMillis = 150;
    /**
     * Kept only for clamping flings and for change notices; the library exposes the current item
     * through getCurrentItem, which this stub lacks.
     */
    private int mCurrent = NO_POSITION;

    private final LinearSnapHelper mSnapHelper = new LinearSnapHelper() {
        @Override
        public int findTargetSnapPosition(LayoutManager layoutManager, int velocityX, int velocityY) {
            int target = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            if (!mSlideOnFling && target != NO_POSITION && mCurrent != NO_POSITION) {
                // 不允许一次甩过多项：最多到相邻一项
                target = Math.max(mCurrent - 1, Math.min(mCurrent + 1, target));
            }
            return target;
        }

        @Nullable
        @Override
        protected SmoothScroller createScroller(@NonNull final LayoutManager layoutManager) {
            return new LinearSmoothScroller(getContext()) {
                @Override
                protected void onTargetFound(View targetView, State state, Action action) {
                    int[] distance = calculateDistanceToFinalSnap(layoutManager, targetView);
                    action.update(distance[0], distance[1], mTransitionMillis, new DecelerateInterpolator());
                }
            };
        }
    };

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lays items out with LinearLayoutManager and LinearSnapHelper, fixed horizontal, and
        // setLayoutManager is not blocked; the library uses its own layout manager, reads its
        // orientation from attributes and rejects setLayoutManager.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mSnapHelper.attachToRecyclerView(this);
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // 首项左侧、末项右侧留出（宽度 - 项宽）/ 2，使它们也能居中
                int position = parent.getChildAdapterPosition(view);
                if (position != 0 && position != state.getItemCount() - 1) {
                    return;
                }
                int width = view.getLayoutParams().width;
                if (width <= 0) {
                    view.measure(MeasureSpec.makeMeasureSpec(parent.getWidth(), MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(parent.getHeight(), MeasureSpec.AT_MOST));
                    width = view.getMeasuredWidth();
                }
                int side = Math.max(0, (parent.getWidth() - width) / 2);
                if (position == 0) {
                    outRect.left = side;
                }
                if (position == state.getItemCount() - 1) {
                    outRect.right = side;
                }
            }
        });
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateCurrent();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                applyTransformation();
            }
        });
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mCurrent = NO_POSITION;
        super.setAdapter(adapter);
    }

    public void setSlideOnFling(boolean result) {
        mSlideOnFling = result;
    }

    /** 切换一项所用的时间 */
    public void setItemTransitionTimeMillis(int millis) {
        mTransitionMillis = millis;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        mTransformer = transformer;
        applyTransformation();
    }

    public void addOnItemChangedListener(@NonNull OnItemChangedListener<?> listener) {
        mListeners.add(listener);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyTransformation();
        if (mCurrent == NO_POSITION) {
            updateCurrent();
        }
    }

    private void applyTransformation() {
        if (mTransformer == null) {
            return;
        }
        float center = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childCenter = (child.getLeft() + child.getRight()) / 2f;
            mTransformer.transformItem(child, (childCenter - center) / Math.max(1, child.getWidth()));
        }
    }

    @SuppressWarnings("unchecked")
    private void updateCurrent() {
        View snapView = mSnapHelper.findSnapView(getLayoutManager());
        if (snapView == null) {
            return;
        }
        int position = getChildAdapterPosition(snapView);
        if (position != NO_POSITION && position != mCurrent) {
            mCurrent = position;
            ViewHolder holder = getChildViewHolder(snapView);
            for (OnItemChangedListener listener : mListeners) {
                listener.onCurrentItemChanged(holder, position);
            }
        }
    }

    public interface OnItemChangedListener<T extends ViewHolder> {
        void onCurrentItemChanged(@Nullable T viewHolder, int adapterPosition);
    }
}
