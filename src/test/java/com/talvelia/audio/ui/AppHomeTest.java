/*
 * Checks the home activity under Robolectric: selecting a bottom-navigation item moves the
 * ViewPager2 to that item's page and inflates that page's layout, and back from a later page
 * returns the pager to the first one.
 */
package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen: its bottom navigation switches the three tabs, each with its own layout. */
@RunWith(RobolectricTestRunner.class)
public class AppHomeTest {

    @Test
    public void tabsSwitchAndBackReturnsToTheFirst() {
        AppHomeActivity activity = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottom_navigation_view);
        ViewPager2 pager = activity.findViewById(R.id.vp_home);
        // Idling the main looper runs posted work, so the first page's views are attached before
        // rv_list_device is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.rv_list_device));

        navigation.setSelectedItemId(R.id.menu_product);
        shadowOf(Looper.getMainLooper()).idle();
        // menu_product maps to page index 1 and menu_mine to index 2.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.id.menu_product, navigation.getSelectedItemId());
        assertNotNull(activity.findViewById(R.id.view_banner_product));

        navigation.setSelectedItemId(R.id.menu_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(activity.findViewById(R.id.sll_feedback));

        // The pager is checked right after back, without idling, so the return to page 0 happens
        // within onBackPressed.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }
}
