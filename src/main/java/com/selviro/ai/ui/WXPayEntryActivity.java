/*
 * Receives WeChat Pay results from the OpenSDK for an activity with no UI. It creates the IWXAPI
 * in the same way as the login entry and passes each incoming intent to handleIntent. A pay
 * response is wrapped in LoginRedirectCallback with tag 3 and sent to every listener registered
 * with the shared EventRouter. Requests are ignored.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.Logger2;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

import app.speech.ConfigHolder;
import app.speech.EventListener;
import app.speech.HandlerHolder;

import app.events.EventRouter;

import app.ui.handlers2.LoginRedirectCallback;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    private static final String TAG = "WXPayEntryActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, ConfigHolder.instance.appVersion);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {

    }

    @Override
    public final void onResp(BaseResp resp) {
        // Closes at once; the logging and broadcast below still run.
        finish();
        Logger2.log(TAG, "onPayFinish, errCode = " + resp.errCode);

        // 支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventRouter router = HandlerHolder.handler;
            LoginRedirectCallback event = new LoginRedirectCallback(3, resp);
            // Iterating a ConcurrentHashMap's values does not throw
            // ConcurrentModificationException if listeners are added or removed while the event is
            // being delivered.
            for (EventListener listener : (Collection<EventListener>) ((ConcurrentHashMap) router.target).values()) {
                listener.onEvent(event);
            }
        }
    }
}
