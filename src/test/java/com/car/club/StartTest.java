/*
 * Follows the normal start: once the splash shows its skip bar it has an advert image. The home it
 * leads to shows the home fragment, hides the stores fragment and the salesman navigator, and
 * holds four fragments.
 */
package com.car.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import org.junit.Test;

import com.car.club.acvtivity.home.HomeActivity;
import com.car.club.acvtivity.startPager.StartPagerActivity;

public class StartTest extends AppTestBase {

    @Test
    public void splashShowsTheAdvertCountsDownAndOpensTheMemberHome() throws Exception {
        StartPagerActivity splash = (StartPagerActivity) launch().get();
        waitFor(() -> splash.skipLl.getVisibility() == View.VISIBLE);
        assertNotNull(splash.imageView.getDrawable());

        HomeActivity home = follow(splash, HomeActivity.class);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_fragment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.stores_fragment).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.salesman_navigator).getVisibility());
        assertEquals(4, home.getSupportFragmentManager().getFragments().size());
    }
}
