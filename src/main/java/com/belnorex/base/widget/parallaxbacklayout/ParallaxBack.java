/*
 * An annotation kept at runtime and inherited by subclasses, which marks an Activity type for
 * edge-swipe-back with a parallax view of the page beneath. Each enum here has a single constant,
 * so the defaults are the only values.
 */
package com.belnorex.base.widget.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标在 Activity（或其基类）上：ParallaxHelper 为它加上从边缘滑动返回，滑动时下层显示上一个页面（视差）
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    /**
     * 从哪条边滑
     */
    enum Edge {
        LEFT
    }

    /**
     * 从边缘一段距离内按下才开始滑
     */
    enum EdgeMode {
        EDGE
    }

    /**
     * 下层上一个页面随滑动做视差位移
     */
    enum Layout {
        PARALLAX
    }

    /**
     * Defaults to the left edge.
     */
    Edge edge() default Edge.LEFT;

    EdgeMode edgeMode() default EdgeMode.EDGE;

    Layout layout() default Layout.PARALLAX;
}
