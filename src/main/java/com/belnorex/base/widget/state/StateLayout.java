/*
 * Shows either the content children or one state page, keyed by an int, inside a FrameLayout. The
 * built-in pages 1 to 4 are inflated on first use from layout ids read in the constructor, and
 * custom pages are added by key. Every state page is tracked in stateViews, which lets setState
 * tell state pages apart from content children. When a state page shows, content children are set
 * to GONE and their earlier visibility is kept in hiddenContent, then restored when the state
 * returns to content.
 */
package com.belnorex.base.widget.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.belnorex.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 多状态布局：布局里的子控件是内容，另有加载、空、错误、网络错误四个状态页（布局属性 loadingView、emptyView、
 * errorView、networkErrorView 指定，缺省用 default_view_* ），以及 putCustomStateView 登记的自定义页。
 * setState 只显示所要的那一页。
 */
public class StateLayout extends FrameLayout {
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_NETWORK_ERROR = 4;

    private final SparseArray<View> stateViews = new SparseArray<>();
    /**
     * Indexed by the state constants; slot 0, the content state, is never used.
     */
    private final int[] stateLayouts = new int[5];
    /**
     * Holds each hidden content child's earlier visibility; entries exist only while a non-content
     * state is active.
     */
    private final Map<View, Integer> hiddenContent = new HashMap<>();
    private int state = STATE_CONTENT;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        stateLayouts[STATE_EMPTY] = a.getResourceId(R.styleable.StateLayout_emptyView, R.layout.default_view_empty);
        stateLayouts[STATE_LOADING] = a.getResourceId(R.styleable.StateLayout_loadingView, R.layout.default_view_loading);
        stateLayouts[STATE_ERROR] = a.getResourceId(R.styleable.StateLayout_errorView, R.layout.default_view_error);
        // Network error defaults to the same layout as error but is inflated as a separate view.
        stateLayouts[STATE_NETWORK_ERROR] = a.getResourceId(R.styleable.StateLayout_networkErrorView, R.layout.default_view_error);
        a.recycle();
    }

    /**
     * 0 内容、1 空、2 加载、3 错误、4 网络错误
     */
    public void setState(int state) {
        if (state != STATE_CONTENT) {
            // Inflates a built-in page first so it is already a child when the loop runs; for
            // other keys this only looks up a registered view.
            getStateView(state);
        }
        this.state = state;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A child found among the state pages shows only if its key is the new state.
            int index = stateViews.indexOfValue(child);
            if (index >= 0) {
                child.setVisibility(stateViews.keyAt(index) == state ? VISIBLE : GONE);
            } else if (state == STATE_CONTENT) {
                // 内容子控件恢复隐藏前各自的可见性
                Integer visibility = hiddenContent.remove(child);
                if (visibility != null) {
                    child.setVisibility(visibility);
                }
            } else if (!hiddenContent.containsKey(child)) {
                hiddenContent.put(child, child.getVisibility());
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * 登记自定义状态页，之后 setCustomState(key) 显示它
     */
    public void putCustomStateView(int key, View view) {
        // Registering a key again removes the old view from the layout.
        View old = stateViews.get(key);
        if (old != null) {
            removeView(old);
        }
        stateViews.put(key, view);
        // The view is visible at once if its key is the current state.
        view.setVisibility(key == state ? VISIBLE : GONE);
        addView(view);
    }

    public void setCustomState(int key) {
        setState(key);
    }

    public View getEmptyView() {
        return getStateView(STATE_EMPTY);
    }

    public View getErrorView() {
        return getStateView(STATE_ERROR);
    }

    public View getNetworkErrorView() {
        return getStateView(STATE_NETWORK_ERROR);
    }

    /**
     * 取状态页，首次取时才加载
     */
    private View getStateView(int state) {
        View view = stateViews.get(state);
        // Only keys 1 to 4 are inflated; key 0 and any other key return the registered view or
        // null.
        if (view == null && state > STATE_CONTENT && state < stateLayouts.length) {
            // Inflating against this parent without attaching gives the view this layout's params
            // before it is added explicitly.
            view = LayoutInflater.from(getContext()).inflate(stateLayouts[state], this, false);
            view.setVisibility(this.state == state ? VISIBLE : GONE);
            stateViews.put(state, view);
            addView(view);
        }
        return view;
    }
}
