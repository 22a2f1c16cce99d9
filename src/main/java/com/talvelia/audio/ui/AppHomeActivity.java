package com.talvelia.audio.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.t_2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import binding.MainActivityBinding;

import com.bumptech.glide.e_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talvelia.audio.R;
import com.talvelia.audio.data.EventBusEntity;
import com.talvelia.audio.ui.base.BaseActivity;

import app.fragment.DeviceListFragment;
import app.fragment.MineFragment;
import app.fragment.ProductFragment;

import eventbus.d_2;
import eventbus.i;
import eventbus.k_2;
import eventbus.l_2;
import eventbus.m_2;
import eventbus.n_2;

import app.ui.handlers.HomePagerAdapter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.android.AndroidComponentsImpl;

import text.TextJoiner;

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

    public final ArrayList<Fragment> pages = new ArrayList<>();

    // 重写父类 BaseActivity 的方法

    @Override
    public final ViewBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_app_home, null, false);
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
        d_2 eventBus = d_2.b();
        if (e_2.o()) {
            try {
                // 让 catch 子句可以捕获 ClassNotFoundException
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                AndroidComponentsImpl components = AndroidComponentsImpl.c;
            } catch (ClassNotFoundException e) {
                throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
            }
        }
        Class subscriberClass = getClass();
        ConcurrentHashMap methodCache = m_2.a;
        List subscriberMethods = (List) methodCache.get(subscriberClass);
        if (subscriberMethods == null) {
            // 从对象池中取出查找状态，池中没有时新建
            l_2[] pool = m_2.b;
            l_2 findState;
            obtain: {
                synchronized (pool) {
                    for (int index = 0; index < 4; index++) {
                        l_2[] states = m_2.b;
                        findState = states[index];
                        if (findState != null) {
                            states[index] = null;
                            break obtain;
                        }
                    }
                }
                findState = new l_2();
            }
            findState.f = subscriberClass;
            findState.a = false;
            while (true) {
                Class clazz = (Class) findState.f;
                if (clazz == null) {
                    break;
                }
                Method[] methods;
                try {
                    methods = clazz.getDeclaredMethods();
                } catch (Throwable e) {
                    try {
                        methods = ((Class) findState.f).getMethods();
                    } catch (LinkageError error) {
                        String message = TextJoiner.join("Could not inspect methods of ".concat(((Class) findState.f).getName()),
                                ". Please make this class visible to EventBus annotation processor to avoid reflection.");
                        throw new t_2(message, error);
                    }
                    findState.a = true;
                }
                for (Method method : methods) {
                    int modifiers = method.getModifiers();
                    // 只处理 public 且不是 static、abstract、bridge、synthetic 的方法
                    if ((modifiers & 1) != 0 && (modifiers & 0x1448) == 0) {
                        Class[] parameterTypes = method.getParameterTypes();
                        if (parameterTypes.length == 1) {
                            i annotation = method.getAnnotation(i.class);
                            if (annotation != null) {
                                Class eventType = parameterTypes[0];
                                HashMap methodsByEventType = (HashMap) findState.c;
                                Object existing = methodsByEventType.put(eventType, method);
                                boolean add;
                                if (existing == null) {
                                    add = true;
                                } else {
                                    if (existing instanceof Method) {
                                        if (!findState.a((Method) existing, eventType)) {
                                            throw new IllegalStateException();
                                        }
                                        methodsByEventType.put(eventType, findState);
                                    }
                                    add = findState.a(method, eventType);
                                }
                                if (add) {
                                    ThreadMode mode = annotation.threadMode();
                                    ((ArrayList) findState.b)
                                            .add(new k_2(method, eventType, mode, annotation.priority(), annotation.sticky()));
                                }
                            }
                        }
                    }
                }
                if (findState.a) {
                    findState.f = null;
                    continue;
                }
                Class superclass = ((Class) findState.f).getSuperclass();
                findState.f = superclass;
                String name = superclass.getName();
                if (!name.startsWith("java.") && !name.startsWith("javax.") && !name.startsWith("android.")
                        && !name.startsWith("androidx.")) {
                    continue;
                }
                findState.f = null;
            }
            ArrayList foundMethods = new ArrayList<>((ArrayList) findState.b);
            subscriberMethods = foundMethods;
            ((ArrayList) findState.b).clear();
            ((HashMap) findState.c).clear();
            ((HashMap) findState.d).clear();
            ((StringBuilder) findState.e).setLength(0);
            findState.f = null;
            findState.a = false;
            // 把查找状态放回对象池
            synchronized (m_2.b) {
                for (int index = 0; index < 4; index++) {
                    l_2[] states = m_2.b;
                    if (states[index] == null) {
                        states[index] = findState;
                        break;
                    }
                }
            }
            if (foundMethods.isEmpty()) {
                throw new t_2("Subscriber " + subscriberClass
                        + " and its super classes have no public methods with the @Subscribe annotation", 0);
            }
            methodCache.put(subscriberClass, subscriberMethods);
        }
        synchronized (eventBus) {
            for (k_2 subscriberMethod : (List<k_2>) subscriberMethods) {
                eventBus.i(this, subscriberMethod);
            }
        }

        AppUtils.setupWindow(getWindow());

        binding.bottomNavigation.setItemIconTintList(null);

        // 添加Fragment到 ArrayList 中
        pages.add(deviceListFragment);
        pages.add(productFragment);
        pages.add(mineFragment);

        binding.viewPager.setUserInputEnabled(false);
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
        d_2 eventBus = d_2.b();
        synchronized (eventBus) {
            List subscribedTypes = (List) eventBus.b.get(this);
            if (subscribedTypes != null) {
                for (Class eventType : (List<Class>) subscribedTypes) {
                    List subscriptions = (List) eventBus.a.get(eventType);
                    if (subscriptions != null) {
                        int size = subscriptions.size();
                        for (int index = 0; index < size; index++) {
                            n_2 subscription = (n_2) subscriptions.get(index);
                            if (subscription.a == this) {
                                subscription.c = false;
                                subscriptions.remove(index);
                                index--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.b.remove(this);
            } else {
                eventBus.p.G0(Level.WARNING,
                        "Subscriber to unregister was not registered before: " + String.valueOf(getClass()));
            }
        }
        super.onDestroy();
    }

    /**
     * 订阅主线程调用
     */
    @i(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusEntity<String> data) {
        // 接收到EventBus发来的消息处理
        // 只处理响应码为200的消息
        if (data.getCode() == 200) {
            switch (data.getTag()) {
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
