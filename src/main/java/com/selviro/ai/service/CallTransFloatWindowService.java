/*
 * Keeps a window with a message list over other apps while the service runs. onCreate inflates the
 * layout and checks that the top bar, close button, top button and list all exist. It then adds
 * the window, sets up the ChatAdapter and the touch and click handlers, and registers a
 * FloatMessageListener in the shared HandlerHolder map. onDestroy removes the window, clears the
 * static instance and drops that registration, so instance is the live service or null.
 */
package com.selviro.ai.service;

import app.chat.adapter.ActionClickListener;
import androidx.viewbinding.ViewBindings;
import app.chat.adapter.ChatAdapter;
import app.chat.adapter.DiffCallback;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ClickDispatcher;

import com.talvelia.audio.R;

import app.dispatch2.a_2;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import services.FloatMessageListener;
import services.FloatTouchListener;
import services.FloatWindowTask;

import app.speech.HandlerHolder;

import util.Logger2;

public class CallTransFloatWindowService extends Service {
    private static final String TAG = "CallTransFloatWindowService";
    public WindowManager windowManager;
    public View floatView;
    public a_2 binding;
    public ChatAdapter adapter;

    public static CallTransFloatWindowService instance;

    public int state;

    public CallTransFloatWindowService() {
        new FloatWindowTask(this, 0);
        new ArrayList<>();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Logger2.debug(TAG, "onCreate");
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // 加载悬浮窗布局
        floatView = LayoutInflater.from(this).inflate(R.layout.ai_view_float_call_trans, null);

        // 绑定视图，缺少必需视图时抛出异常
        int id = R.id.cl_top_bar;
        // Views are checked in the order top bar, close, top button, list, and id is set to the
        // first one missing. For example, with iv_top absent, id becomes R.id.iv_top and the
        // exception names it. The window is added only once all four are found.
        if ((ConstraintLayout) ViewBindings.findChildViewById(floatView, R.id.cl_top_bar) != null) {
            if ((ImageView) ViewBindings.findChildViewById(floatView, R.id.iv_close) != null) {
                if ((ImageView) ViewBindings.findChildViewById(floatView, R.id.iv_top) != null) {
                    RecyclerView rvContent = (RecyclerView) ViewBindings.findChildViewById(floatView, R.id.rv_content);
                    if (rvContent != null) {
                        binding = new a_2(23, (ConstraintLayout) floatView, rvContent, false);

                        // 设置悬浮窗参数
                        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.WRAP_CONTENT,
                                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                PixelFormat.TRANSLUCENT
                        );
                        // With TOP|START gravity, x and y are offsets from the top-left corner, so
                        // the window starts at the left edge, 100 px down, and spans the full
                        // width. FLAG_NOT_FOCUSABLE leaves key input to whatever is behind it, and
                        // TYPE_APPLICATION_OVERLAY needs API 26 and the draw-over-apps permission.
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.x = 0;
                        params.y = 100;

                        // 添加悬浮窗
                        windowManager.addView(floatView, params);

                        // The fixed size and null item animator set below mean list updates
                        // neither resize the RecyclerView nor run change animations.
                        adapter = new ChatAdapter(new DiffCallback(7), 1);
                        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, (RecyclerView) binding.c);
                        ((RecyclerView) binding.c).setAdapter(adapter);
                        ((RecyclerView) binding.c).setHasFixedSize(true);
                        ((RecyclerView) binding.c).setItemAnimator(null);

                        // 顶部栏触摸事件
                        floatView.findViewById(R.id.cl_top_bar).setOnTouchListener(new FloatTouchListener(this, params));
                        // 顶部按钮点击事件
                        floatView.findViewById(R.id.iv_top).setOnClickListener(new ActionClickListener(this, 29, params));
                        // 关闭按钮事件
                        floatView.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(23, this));
                        // 添加消息监听
                        ((ConcurrentHashMap) HandlerHolder.handler.target).put("CallTransFloatWindowService",
                                new FloatMessageListener(this));
                        // The touch and top-button listeners hold the same params object the
                        // window was added with. The message listener is keyed by class name, the
                        // same key onDestroy removes, so a later put replaces any earlier entry.
                        return;
                    }
                    id = R.id.rv_content;
                } else {
                    id = R.id.iv_top;
                }
            } else {
                id = R.id.iv_close;
            }
        }
        // Reached only when a required view is missing; the exception aborts onCreate before the
        // window is added or any listener is registered.
        String resourceName = floatView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug(TAG, "onDestroy");
        // Cleared first, so code reading instance stops seeing this service while it is torn down.
        instance = null;
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
        ((ConcurrentHashMap) HandlerHolder.handler.target).remove("CallTransFloatWindowService");
    }
}
