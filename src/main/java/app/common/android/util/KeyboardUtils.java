package app.common.android.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardUtils {

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int keyboardHeight);
    }

    /** Reports the soft keyboard height (0 when hidden) each time it changes. */
    public static void registerKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                decor.getWindowVisibleDisplayFrame(visible);
                int rootHeight = decor.getRootView().getHeight();
                int height = rootHeight - visible.bottom;
                // a navigation bar also hides the bottom edge; only a taller cover is a keyboard
                if (height < rootHeight / 5) {
                    height = 0;
                }
                if (height != lastHeight) {
                    lastHeight = height;
                    listener.onKeyboardHeightChanged(height);
                }
            }
        });
    }
}
