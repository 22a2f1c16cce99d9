/*
 * Receives callbacks from the WeChat OpenSDK and has no UI of its own. It builds an IWXAPI from
 * ConfigHolder.instance.appVersion, and both the launching intent and any later intent go to
 * handleIntent, which calls back onReq or onResp. onResp closes the activity at once. For an auth
 * response it either starts an asynchronous HTTP exchange of the returned code, with the result
 * handed to DispatchHandler, or reports a fixed failure message to the shared WxLoginManager.
 */
package com.selviro.ai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.u_2;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.Logger2;

import app.bindings.ItemDeviceAuthBinding;

import app.bridge.DispatchHandler;

import api.ApiClient;

import call.HttpCall;

import app.speech.ConfigHolder;
import app.speech.WxLoginHolder;
import app.speech.WxLoginManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;
    private static final String TAG = "WXEntryActivity";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, ConfigHolder.instance.appVersion);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before it goes to the SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public final void onReq(BaseReq req) {
        Logger2.log(TAG, "onReq " + req);
    }

    @Override
    public final void onResp(BaseResp resp) {
        // finish only schedules the close; the rest of this method still runs.
        finish();

        Logger2.log(TAG, "onResp " + resp);

        // 处理微信授权登录
        WxLoginManager manager = WxLoginHolder.wxManager;
        // Only auth responses are acted on; any other type is just logged.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            int errCode = resp.errCode;
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                // The cast relies on the SENDAUTH type check above.
                String code = ((SendAuth.Resp) resp).code;
                Logger2.log("ThirdLoginManager", "code received");
                // The WeChat OAuth access-token request puts manager.accessToken in the appid
                // field, manager.openId in the secret field, and the received code, with grant
                // type authorization_code.
                String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + manager.accessToken
                        + "&secret=" + manager.openId + "&code=" + code + "&grant_type=authorization_code";
                ApiClient client = new ApiClient();
                ItemDeviceAuthBinding builder = new ItemDeviceAuthBinding(8);
                builder.setUrl(url);
                u_2 request = builder.build();
                // Runs asynchronously; the response goes to DispatchHandler together with the
                // manager.
                new HttpCall(client, request).enqueue(new DispatchHandler(19, manager));
            } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                Logger2.log("ThirdLoginManager", "\u7528\u6237\u53d6\u6d88\u6388\u6743");
                manager.notifyLoginFail("\u5fae\u4fe1\u7528\u6237\u53d6\u6d88\u6388\u6743");
            } else if (errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                Logger2.log("ThirdLoginManager", "\u7528\u6237\u62d2\u7edd\u6388\u6743");
                manager.notifyLoginFail("\u5fae\u4fe1\u7528\u6237\u62d2\u7edd\u6388\u6743");
            } else {
                Logger2.log("ThirdLoginManager", "\u6388\u6743\u5931\u8d25");
                manager.notifyLoginFail("\u5fae\u4fe1\u6388\u6743\u5931\u8d25");
            }
        }
    }
}
