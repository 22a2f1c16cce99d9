/*
 * Feeds a ViewPager2 the fragments from the home activity's pages list, so the page count and each
 * page come straight from that list.
 */
package app.ui.handlers;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvelia.audio.ui.AppHomeActivity;

public final class HomePagerAdapter extends FragmentStateAdapter {

    public final AppHomeActivity homeActivity;

    /**
     * The second activity hosts the fragments and the first supplies the pages list.
     */
    public HomePagerAdapter(AppHomeActivity appHomeActivity, AppHomeActivity activity) {
        super(activity);
        this.homeActivity = appHomeActivity;
    }

    @Override
    public int getItemCount() {
        return homeActivity.pages.size();
    }

    @Override
    public Fragment createFragment(int position) {
        return homeActivity.pages.get(position);
    }
}
