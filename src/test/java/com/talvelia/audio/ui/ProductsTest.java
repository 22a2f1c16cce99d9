package com.talvelia.audio.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;

import app.dialog.ToastDialogFragment;
import app.fragment.ProductFragment;
import cn.jzvd.JzvdStd;

import java.io.InputStream;
import java.net.URL;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Products tab and the screens it opens, filled from the backend stand-in's catalogue. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Rule
    public final Accounts accounts = new Accounts();

    /**
     * Selects the Products item and idles so the ProductFragment is attached before it is looked
     * up.
     */
    private static AppHomeActivity productsTab() {
        AppHomeActivity home = Robolectric.buildActivity(AppHomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu_product);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /**
     * Fails the test with a clear message, instead of a null, when no Products fragment is
     * attached.
     */
    private static ProductFragment fragment(AppHomeActivity home) {
        for (Object f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductFragment) {
                return (ProductFragment) f;
            }
        }
        throw new AssertionError("no Products tab");
    }

    /** Taps the first view with the id inside the list (or banner) and returns what the screen started. */
    private static Intent tap(Activity screen, View list, int id) {
        // The lists fill asynchronously, so this waits until a view with that id has been added;
        // findViewById returns the first match in depth order.
        Accounts.await(() -> list.findViewById(id) != null);
        list.findViewById(id).performClick();
        // Returns null if the tap started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void assertPage(Intent intent, String title, String path) {
        assertEquals(AppWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").endsWith(path));
    }

    @Test
    public void tabFillsFromTheBackendAndEachItemOpensItsPage() {
        AppHomeActivity home = productsTab();
        ProductFragment tab = fragment(home);
        // Waits for the catalogue counts: two product banners, one video banner, two manuals and
        // two FAQ entries.
        Accounts.await(() -> tab.productBannerAdapter.getRealCount() == 2 && tab.videoBannerAdapter.getRealCount() == 1
                && tab.guideAdapter.getItemCount() == 2 && tab.problemAdapter.getItemCount() == 2);

        Intent banner = tap(home, home.findViewById(R.id.view_banner_product), R.id.iv_image);
        assertEquals(AppWebActivity.class.getName(), banner.getComponent().getClassName());
        // Any product page is accepted for the banner, as only its path prefix is checked.
        assertTrue(banner.getStringExtra("url").contains("/catalog/page/"));
        assertPage(tap(home, home.findViewById(R.id.rv_list_guide), R.id.scl_item), "S5-01 user manual", "catalog/page/s5-01-manual");
        assertPage(tap(home, home.findViewById(R.id.rv_list_problem), R.id.cl_item), "FAQ", "catalog/page/faq-pairing");
        // A video banner opens the video details screen rather than the web screen, passing the
        // title as video_title.
        Intent video = tap(home, home.findViewById(R.id.view_banner_video), R.id.iv_image);
        assertEquals(ProductVideoDetailsActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("Pairing your earbuds", video.getStringExtra("video_title"));

        // The page opens in the web screen with its title; the backend serves it.
        AppWebActivity web = Robolectric.buildActivity(AppWebActivity.class, banner).setup().get();
        // Built from the banner's intent, the web screen shows its title extra and loads its url
        // extra unchanged.
        assertEquals(banner.getStringExtra("title"), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(banner.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void withoutNetworkTheTabAndTheListsSayNoNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marked inactive before the tab is built, so its first load already sees no network.
        shadowOf(cm).setDefaultNetworkActive(false);
        ProductFragment tab = fragment(productsTab());
        awaitMessage(tab.loadingDialog, "No network connection");
        // Nothing was loaded into the product banner.
        assertEquals(0, tab.productBannerAdapter.getRealCount());
        // Each list screen reports the same message through its own loading popup.
        ProductGuideListActivity manuals = Robolectric.buildActivity(ProductGuideListActivity.class).setup().get();
        awaitMessage(manuals.loadingHelper, "No network connection");
        ProductVideoListActivity videos = Robolectric.buildActivity(ProductVideoListActivity.class).setup().get();
        awaitMessage(videos.loadingHelper, "No network connection");
    }

    private static void awaitMessage(ToastDialogFragment popup, String text) {
        // Waits until the popup's dialog exists, then compares its content text; a missing dialog
        // simply keeps waiting.
        Accounts.await(() -> popup.getDialog() != null
                && text.equals(((TextView) popup.getDialog().findViewById(R.id.tv_content)).getText().toString()));
    }

    /** Taps the row at position of the list once it holds count rows; returns what the screen started. */
    private static Intent tapRow(Activity screen, RecyclerView rows, int count, int position) {
        // After the adapter holds the rows, idling lets the list lay them out;
        // findViewHolderForAdapterPosition returns null for a row not laid out.
        Accounts.await(() -> rows.getAdapter().getItemCount() == count);
        shadowOf(Looper.getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.scl_item).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void tutorialVideoPlaysWithItsTitle() throws Exception {
        AppHomeActivity home = productsTab();
        // The tab's video link opens the full list screen, built from the started intent.
        home.findViewById(R.id.iv_goto_video_list).performClick();
        ProductVideoListActivity list = Accounts.next(home, ProductVideoListActivity.class);
        // Of two rows, position 1 is the second, the video titled "Tap gestures".
        Intent intent = tapRow(list, list.findViewById(R.id.rv_list_video), 2, 1);
        ProductVideoDetailsActivity player = Robolectric.buildActivity(ProductVideoDetailsActivity.class, intent).setup().get();
        JzvdStd video = player.findViewById(R.id.view_video);
        assertEquals("Tap gestures", video.titleTextView.getText().toString());
        // The player's current url is fetched to show the backend really serves the video.
        try (InputStream in = new URL((String) video.jzDataSource.getCurrentUrl()).openStream()) {
            assertTrue(in.readAllBytes().length > 0);
        }
    }

    @Test
    public void userManualOpensItsPage() {
        AppHomeActivity home = productsTab();
        home.findViewById(R.id.iv_goto_guide_list).performClick();
        ProductGuideListActivity list = Accounts.next(home, ProductGuideListActivity.class);
        // Row 1 of two manuals is the Y2603-01 manual, opened as a catalog page.
        assertPage(tapRow(list, list.findViewById(R.id.rv_list_guide), 2, 1), "Y2603-01 user manual", "catalog/page/y2603-01-manual");
    }
}
