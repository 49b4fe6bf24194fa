/*
 * Runs the splash and then home in a single test, and for each screen prints the text of its
 * visible TextViews and writes a PNG of its decor view. Native graphics mode makes the drawing
 * produce real pixels in the saved file. The splash is shown once its skip bar is visible, and
 * home once follow() reaches it.
 */
package com.car.club;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.car.club.acvtivity.home.HomeActivity;

/**
 * The start command's host (see README): launches the app as a phone would, against the backend stand-in,
 * prints what each screen shows and saves a screenshot of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity splash = launch().get();
        waitFor(() -> splash.findViewById(R.id.skip_ll).getVisibility() == View.VISIBLE);
        show(splash);
        show(follow(splash, HomeActivity.class));
    }

    private static void show(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println(activity.getClass().getSimpleName() + " shows:" + text);
        File dir = new File("target/screens");
        dir.mkdirs();
        // The bitmap takes the decor view's laid-out size, and createBitmap rejects a width or
        // height of 0, so the view must already be laid out. The file is named after the activity
        // class and replaced on each run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder text) {
        // Depth-first walk: a view that is not VISIBLE is skipped with its whole subtree, and
        // empty texts add nothing. A label Home adds " [Home]".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
