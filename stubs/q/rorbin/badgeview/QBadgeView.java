// Stand-in for QBadgeView (q.rorbin.badgeview.QBadgeView).
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 角标：画在目标视图右上角（通过目标的 ViewOverlay，不改动视图层级）。
 * 文字为空时是一个小红点，否则是带文字的红色圆角标签；setVisibility 控制显示。
 */
public class QBadgeView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mTarget;
    private String mText;
    private float mPadding;

    /**
     * Always drawn in the target's top-right corner in red with white 11sp text; the library also
     * lets gravity, offset, colours and text size be set, and this stub offers none of those
     * setters.
     */
    private final Drawable mBadge = new Drawable() {
        @Override
        public void draw(Canvas canvas) {
            if (getVisibility() != VISIBLE || mText == null) {
                return;
            }
            float right = getBounds().right;
            float top = getBounds().top;
            mPaint.setColor(0xFFE84E40);
            if (mText.isEmpty()) {
                canvas.drawCircle(right - mPadding, top + mPadding, mPadding, mPaint);
                return;
            }
            mPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
            float textWidth = mPaint.measureText(mText);
            float height = mPaint.getTextSize() + mPadding * 2;
            float width = Math.max(height, textWidth + mPadding * 2);
            RectF rect = new RectF(right - width, top, right, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, mPaint);
            mPaint.setColor(Color.WHITE);
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mText, rect.centerX(), rect.centerY() - (mPaint.descent() + mPaint.ascent()) / 2, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    };

    public QBadgeView(Context context) {
        super(context);
        mPadding = 5 * context.getResources().getDisplayMetrics().density;
    }

    public QBadgeView bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadge);
        }
        mTarget = target;
        mBadge.setBounds(0, 0, target.getWidth(), target.getHeight());
        target.getOverlay().add(mBadge);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v == mTarget) {
                    mBadge.setBounds(0, 0, right - left, bottom - top);
                }
            }
        });
        return this;
    }

    /** 空字符串显示为小红点，null 不显示 */
    public QBadgeView setBadgeText(String text) {
        mText = text;
        refresh();
        return this;
    }

    /** 文字四周的留白（也是小红点的半径） */
    public QBadgeView setBadgePadding(float padding, boolean isDpValue) {
        mPadding = isDpValue ? padding * getResources().getDisplayMetrics().density : padding;
        refresh();
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        refresh();
    }

    private void refresh() {
        if (mTarget != null) {
            mTarget.invalidate();
        }
    }
}
