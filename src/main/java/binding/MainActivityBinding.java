/*
 * Holds the two views of the main screen, a BottomNavigationView and a ViewPager2, under a
 * ConstraintLayout root. It only stores them; linking navigation selections to pager pages is not
 * done here.
 */
package binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BottomNavigationView bottomNavigation;

    public final ViewPager2 viewPager;

    public MainActivityBinding(ConstraintLayout rootView,
                               BottomNavigationView bottomNavigation,
                               ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
