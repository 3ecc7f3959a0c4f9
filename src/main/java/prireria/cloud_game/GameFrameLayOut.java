/*
 * Adds no behaviour to FrameLayout and offers only the constructor that layout inflation uses.
 */
package prireria.cloud_game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 游戏画面区域：CustomGameActivity 按横竖屏改它的宽高，并在其上加减虚拟手柄或光标面板
 */
public class GameFrameLayOut extends FrameLayout {

    public GameFrameLayOut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
