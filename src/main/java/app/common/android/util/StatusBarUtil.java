package app.common.android.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helper: the screens draw under a transparent status bar and size a top spacer view
 * to its height.
 */
public class StatusBarUtil {

    /** Height of the status bar in pixels, 0 when the system does not report one. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Makes the top spacer view as tall as the status bar, so the content below starts under it. */
    public static void fitStatusBar(View topView) {
        ViewGroup.LayoutParams params = topView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = getStatusBarHeight();
        topView.setLayoutParams(params);
    }

    /** Lets the window draw under a transparent status bar. */
    public static void setTransparent(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** Whether the status bar icons can be switched between dark and light (API 23+). */
    public static boolean canSetDarkText() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static void setDarkText(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
