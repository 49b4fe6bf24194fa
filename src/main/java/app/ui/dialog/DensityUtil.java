package app.ui.dialog;

import android.content.Context;

public class DensityUtil {

    /** Converts dp to whole pixels for the screen's density. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
