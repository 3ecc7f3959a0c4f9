/*
 * Animates a number shown in a TextView. start runs a ValueAnimator from 0 to 1 and, on each
 * frame, sets the text to from plus (to minus from) times the animated fraction, passed through
 * format. All settings come from the Builder, which the counter keeps a reference to.
 */
package com.calnotec.esports.weiget.text_animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * 数字滚动动画：在 duration 毫秒内把 TextView 的数字从 from 变到 to。
 * type 为 TYPE_DECIMAL 时按 round 位小数显示，否则显示整数
 */
public class TextCounter {
    public static final int TYPE_DECIMAL = 6;
    private final Builder builder;

    private TextCounter(Builder builder) {
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public void start() {
        final TextView textView = builder.textView;
        // Without a TextView, start does nothing.
        if (textView == null) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(builder.duration);
        animator.addUpdateListener(animation -> {
            // Uses the interpolated fraction; for example, from 0 to 100 at fraction 0.25 shows
            // 25.
            double value = builder.from + (builder.to - builder.from) * animation.getAnimatedFraction();
            textView.setText(format(value));
        });
        animator.start();
    }

    private String format(double value) {
        // Only TYPE_DECIMAL uses round, clamped at 0; any other type shows a whole number.
        int scale = builder.type == TYPE_DECIMAL ? Math.max(builder.round, 0) : 0;
        // Rounds half up: 2.5 in whole-number mode gives "3", and 3.14159 with round 2 gives
        // "3.14". A NaN or infinite value makes the BigDecimal constructor throw.
        return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static class Builder {
        private TextView textView;
        private int type;
        /**
         * Defaults: one second, type 0 (whole numbers), and from and to both 0.
         */
        private long duration = 1000;
        private int round;
        private double from, to;

        public Builder setTextView(TextView textView) {
            this.textView = textView;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setRound(int round) {
            this.round = round;
            return this;
        }

        public Builder from(double from) {
            this.from = from;
            return this;
        }

        public Builder to(double to) {
            this.to = to;
            return this;
        }

        public TextCounter build() {
            return new TextCounter(this);
        }
    }
}
