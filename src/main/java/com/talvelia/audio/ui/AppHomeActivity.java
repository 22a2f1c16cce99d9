/*
 * Hosts the home screen, where a view pager shows three fragments (device list, product, mine) and
 * the bottom navigation bar switches between them. inflateBinding builds the binding from the
 * layout and throws if a required child view is missing. initView registers for EventBus, fills
 * pages in a fixed order and attaches the adapter, and initListeners wires the navigation bar.
 * Both the back key and logout or deactivate events return the pager to index 0. The EventBus
 * registration made in initView is undone in onDestroy.
 */
package com.talvelia.audio.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import binding.MainActivityBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;
import com.talvelia.audio.data.EventBusEntity;
import com.talvelia.audio.ui.base.BaseActivity;

import app.fragment.DeviceListFragment;
import app.fragment.MineFragment;
import app.fragment.ProductFragment;


import app.ui.handlers.HomePagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;

/**
 * 应用首页活动页面
 *
 * 直接继承 {@link BaseActivity}
 *
 * 该类为APP首页活动页面，配合底部导航栏切换首页中显示的fragment
 */
public class AppHomeActivity extends BaseActivity<MainActivityBinding> {

    public static final int DEFAULT_PAGE = 0;

    public final DeviceListFragment deviceListFragment = new DeviceListFragment();
    public final ProductFragment productFragment = new ProductFragment();
    public final MineFragment mineFragment = new MineFragment();

    /**
     * Filled once in initView, and its size of 3 also sets the pager's offscreen limit.
     */
    public final ArrayList<Fragment> pages = new ArrayList<>();

    // 重写父类 BaseActivity 的方法

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_home, null, false);
        // id follows each lookup so the exception names the first missing view; for example, if
        // the navigation bar is found but vp_home is not, the message names vp_home.
        int id = R.id.bottom_navigation_view;
        BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(view, R.id.bottom_navigation_view);
        if (bottomNavigation != null) {
            id = R.id.vp_home;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.vp_home);
            if (viewPager != null) {
                return new MainActivityBinding((ConstraintLayout) view, bottomNavigation, viewPager);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListeners() {
        binding.bottomNavigation.setOnItemSelectedListener(new androidx.camera.lifecycle.d_2(17, this));
    }

    @Override
    public final void initView() {
        // 注册EventBus订阅者
        EventBus.getDefault().register(this);

        AppUtils.setupWindow(getWindow());

        // A null tint list makes the navigation bar draw the item icons in their own colours
        // instead of a shared tint.
        binding.bottomNavigation.setItemIconTintList(null);

        // 添加Fragment到 ArrayList 中
        pages.add(deviceListFragment);
        pages.add(productFragment);
        pages.add(mineFragment);

        // With swiping off, pages change only through setCurrentItem and the navigation listener.
        binding.viewPager.setUserInputEnabled(false);
        // A limit of 3 with three pages keeps every page alive off screen, so switching tabs does
        // not recreate fragments.
        binding.viewPager.setOffscreenPageLimit(pages.size());
        binding.viewPager.setAdapter(new HomePagerAdapter(this, this));
    }

    @Override
    public final void onBackPressed() {
        // 如果当前不是首页，点击返回键后，显示首页
        if (binding.viewPager.getCurrentItem() != 0) {
            binding.viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // 注销EventBus订阅者
        EventBus.getDefault().unregister(this);
        // Pairs with the registration in initView; without it EventBus would keep a reference to
        // the destroyed activity.
        super.onDestroy();
    }

    /**
     * 订阅主线程调用
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEntity<String> data) {
        // 接收到EventBus发来的消息处理
        // 只处理响应码为200的消息
        if (data.getCode() == 200) {
            // Switching on a String needs a non-null tag, or this line throws
            // NullPointerException.
            switch (data.getTag()) {
                // Both tags fall through to the same reset to the first page; other tags, and any
                // code other than 200, change nothing.
                case "logout":
                case "deactivate":
                    // 退出登录或注销账户
                    binding.viewPager.setCurrentItem(0);
                    break;
                default:
                    break;
            }
        }
    }

}
