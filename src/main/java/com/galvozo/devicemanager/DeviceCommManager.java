package com.galvozo.devicemanager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galvozo.devicemanager.cmd.payloadhandler.PayloadHandler;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.device.dispatch.MessageRouter;

/**
 * The record-card device's command channel: requests wait for their answer (or the timeout) with
 * their callbacks, and notifications, device info and payloads are handed to their receivers. The
 * main-thread handler (MessageRouter kind 1) ends requests that time out.
 */
public class DeviceCommManager {
    public static final long REQUEST_TIMEOUT_MS = 5000L;
    private static final int MSG_REQUEST_TIMEOUT = 1;

    /** Told the result of a request, or null when it timed out. */
    public interface RequestCallback {
        void onRequestResult(Request request, Object result);
    }

    public interface NotificationCallback {
        void onReceiveNotification(Object data);
    }

    public interface DeviceInfoCallback {
        void onDeviceInfo(Object info);
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageRouter(1, this));
    private final Map<Request, RequestCallback> pending = new ConcurrentHashMap<>();

    /** Waits for the answer to request; without one, callback gets null after the timeout. */
    public void a(Request request, RequestCallback callback) {
        if (request == null) return;
        if (callback != null) pending.put(request, callback);
        handler.sendMessageDelayed(handler.obtainMessage(MSG_REQUEST_TIMEOUT, request), REQUEST_TIMEOUT_MS);
    }

    /** Ends a request with the device's answer. */
    public void onResponse(Request request, Object result) {
        handler.removeMessages(MSG_REQUEST_TIMEOUT, request);
        RequestCallback callback = pending.remove(request);
        if (callback != null) a(callback, request, result);
    }

    /** Handler callback: a request timed out. */
    public boolean a(Message msg) {
        if (msg.what != MSG_REQUEST_TIMEOUT) return false;
        RequestCallback callback = pending.remove(msg.obj);
        if (callback != null) notifyRequestCallback(callback, (Request) msg.obj);
        return true;
    }

    public static void a(RequestCallback callback, Request request, Object result) {
        callback.onRequestResult(request, result);
    }

    public static void notifyRequestCallback(RequestCallback callback, Request request) {
        callback.onRequestResult(request, null);
    }

    public static void notifyNotificationCallback(NotificationCallback callback, Object data) {
        callback.onReceiveNotification(data);
    }

    public static void notifyDeviceInfoCallback(DeviceInfoCallback callback, Object info) {
        callback.onDeviceInfo(info);
    }

    public static void handlePayload(PayloadHandler handler, Object payload) {
        handler.handlePayload(payload);
    }

    public static void handlePayloadResult(PayloadHandler handler, Object result) {
        handler.handlePayloadResult(result);
    }
}
