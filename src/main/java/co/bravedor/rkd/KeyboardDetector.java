/*
 * Emits the soft keyboard's open or closed state for one Activity as an RxJava Observable. Each
 * subscription adds a global layout listener to the content view and removes it again when
 * disposed. On every layout pass the listener compares the visible window frame with the root
 * view's height. distinctUntilChanged drops repeats, so subscribers only see changes.
 */
package co.bravedor.rkd;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * 观察 Activity 的软键盘打开/关闭: 可见区域比根布局矮出 15% 以上视为打开, 只在状态变化时发出
 */
public class KeyboardDetector {

    private static final float MIN_KEYBOARD_RATIO = 0.15f;

    private final Activity activity;

    public KeyboardDetector(Activity activity) {
        this.activity = activity;
    }

    public Observable<KeyboardStatus> observe() {
        final View root = activity.findViewById(android.R.id.content);
        return Observable.create(new ObservableOnSubscribe<KeyboardStatus>() {
            @Override
            public void subscribe(final ObservableEmitter<KeyboardStatus> emitter) {
                final ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect visible = new Rect();
                        root.getWindowVisibleDisplayFrame(visible);
                        int height = root.getRootView().getHeight();
                        // Example: a root height of 2000 with a visible bottom of 1500 leaves 500
                        // hidden, which is above 2000 × 0.15 = 300, so this reads OPENED; a zero
                        // height before layout always reads CLOSED.
                        boolean opened = height > 0 && height - visible.bottom > height * MIN_KEYBOARD_RATIO;
                        emitter.onNext(opened ? KeyboardStatus.OPENED : KeyboardStatus.CLOSED);
                    }
                };
                root.getViewTreeObserver().addOnGlobalLayoutListener(listener);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    }
                });
            }
        }).distinctUntilChanged();
    }
}
