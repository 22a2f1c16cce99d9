/*
 * Drives a device-activation purchase screen: it reads the device's name, MAC, bid and pid from
 * the launching Intent, asks the server for a charge list, user status and trial eligibility, and
 * shows four priced plans plus a free-trial row. Server results arrive through the
 * AuthPayViewModel LiveData observers, which feed bindChargeList; plan rows carry their ChargeInfo
 * as a view tag, so selectOneCharge and pay read the chosen plan from the tag. pay either starts a
 * free-trial activation (charge id "0") or requests WeChat pay data. The discountShown flag,
 * persisted per user, decides which half of the eight-item charge list is shown and whether
 * leaving offers a discount or just finishes.
 */
package com.selviro.ai.ui;

import android.content.Context;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.f0;

import app.listener.ActivationListener;

import api.UploadService;

import app.net.CallbackDispatcher;
import callback.EligibilityCallback;
import request.StatusCallback;

import com.bumptech.glide.manager.s_2;
import com.talvelia.audio.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.UserInfo;
import com.selviro.ai.ui.base.BaseActivity;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

import app.bridge.CallbackAdapter;
import app.bridge.DispatchHandler;

import app.speech.AppConfig;
import app.speech.ConfigHolder;
import app.speech.GlideManagerHolder;

import app.core.AppContext;

import databinding.AiActivityAuthPayBinding;

import app.device.EarphoneUtil;

import app.voiceassistant.CommonDialog;
import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.DiscountDialog;
import app.voiceassistant.LoadingDialog;

import display.DisplayUtils;

import app.ui.handlers2.AuthPayClickTask;
import app.ui.handlers2.PayClickListener;
import app.ui.handlers2.PayDataObserver;
import app.ui.handlers2.PayResultTask;

import app.dispatch3.TaggedHandler;

import app.core2.CallbackHost;


import analytics.Analytics;

import app.util.StringUtils;

import app.toast.ToastUtil;

import app.log.Logger;
import app.core.MainThread;

import app.viewmodel.AuthPayViewModel;

import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.List;

public class AuthPayActivity extends BaseActivity<AiActivityAuthPayBinding> {

    public static final int DEFAULT_VALUE = 0;

    /**
     * One instance of each dialog is reused for the activity's lifetime, which is why every show
     * path first checks isAdded.
     */
    public final DiscountDialog discountDialog = new DiscountDialog();
    public final LoadingDialog loadingDialog = new LoadingDialog();
    public final CommonDialog tipDialog = new CommonDialog();

    public String deviceName;
    public String deviceMac;
    public String deviceBid = "";
    public String devicePid = "";
    /**
     * Plan currently picked by selectOneCharge; pay refuses to proceed while it is null.
     */
    public ChargeInfo selectedChargeInfo;
    /**
     * paying and paymentStartTime are read in onResume to decide whether a pending payment has
     * timed out after 60000 ms.
     */
    public boolean paying;
    public long paymentStartTime;
    /**
     * When true, bindChargeList shows items 4 to 7 instead of 0 to 3, and showDiscountIfAvailable
     * finishes instead of offering a discount.
     */
    public boolean discountShown = false;

    public IWXAPI wxApi;
    public AuthPayViewModel viewModel;

    public final f0 backPressedCallback = new f0(this, 3);
    /**
     * Runnable that onResume removes from and re-posts to MainThread.handler while a payment is
     * pending.
     */
    public final PayResultTask payTimeoutTask = new PayResultTask(this, 0);

    @Override
    public final ViewBinding inflateBinding() {
        View root = getLayoutInflater().inflate(R.layout.ai_activity_auth_pay, null, false);
        // Holds the ID of the view currently being looked up, so after a break it names exactly
        // the first view that could not be found.
        int missingId;
        // 依次查找必需的子视图，缺失时抛出异常
        do {
            missingId = R.id.cb_user_agree_check;
            ActivationAgreementCheckBox cbUserAgreeCheck = (ActivationAgreementCheckBox) ViewBindings.findChildViewById(root, missingId);
            if (cbUserAgreeCheck == null) break;
            missingId = R.id.cl_title_bar;
            if (ViewBindings.findChildViewById(root, missingId) == null) break;
            missingId = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (ivBack == null) break;
            missingId = R.id.ll_demo_video;
            LinearLayout llDemoVideo = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llDemoVideo == null) break;
            missingId = R.id.ll_free_trial;
            LinearLayout llFreeTrial = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llFreeTrial == null) break;
            missingId = R.id.ll_price_1;
            LinearLayout llPrice1 = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llPrice1 == null) break;
            missingId = R.id.ll_price_2;
            LinearLayout llPrice2 = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llPrice2 == null) break;
            missingId = R.id.ll_price_3;
            LinearLayout llPrice3 = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llPrice3 == null) break;
            missingId = R.id.ll_price_4;
            LinearLayout llPrice4 = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (llPrice4 == null) break;
            missingId = R.id.tv_activate_now;
            TextView tvActivateNow = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvActivateNow == null) break;
            missingId = R.id.tv_device_info;
            TextView tvDeviceInfo = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvDeviceInfo == null) break;
            missingId = R.id.tv_free_trial_time;
            TextView tvFreeTrialTime = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvFreeTrialTime == null) break;
            missingId = R.id.tv_price_1;
            TextView tvPrice1 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPrice1 == null) break;
            missingId = R.id.tv_price_2;
            TextView tvPrice2 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPrice2 == null) break;
            missingId = R.id.tv_price_3;
            TextView tvPrice3 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPrice3 == null) break;
            missingId = R.id.tv_price_4;
            TextView tvPrice4 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPrice4 == null) break;
            missingId = R.id.tv_price_free_trial;
            if (ViewBindings.findChildViewById(root, missingId) == null) break;
            missingId = R.id.tv_price_old_1;
            TextView tvPriceOld1 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceOld1 == null) break;
            missingId = R.id.tv_price_old_2;
            TextView tvPriceOld2 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceOld2 == null) break;
            missingId = R.id.tv_price_old_3;
            TextView tvPriceOld3 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceOld3 == null) break;
            missingId = R.id.tv_price_old_4;
            TextView tvPriceOld4 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceOld4 == null) break;
            missingId = R.id.tv_price_old_free_trial;
            if (ViewBindings.findChildViewById(root, missingId) == null) break;
            missingId = R.id.tv_price_time_1;
            TextView tvPriceTime1 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceTime1 == null) break;
            missingId = R.id.tv_price_time_2;
            TextView tvPriceTime2 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceTime2 == null) break;
            missingId = R.id.tv_price_time_3;
            TextView tvPriceTime3 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceTime3 == null) break;
            missingId = R.id.tv_price_time_4;
            TextView tvPriceTime4 = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (tvPriceTime4 == null) break;
            missingId = R.id.tv_title;
            if (ViewBindings.findChildViewById(root, missingId) == null) break;
            return new AiActivityAuthPayBinding((ConstraintLayout) root, cbUserAgreeCheck, ivBack, llDemoVideo,
                    llFreeTrial, llPrice1, llPrice2, llPrice3, llPrice4, tvActivateNow, tvDeviceInfo,
                    tvFreeTrialTime, tvPrice1, tvPrice2, tvPrice3, tvPrice4, tvPriceOld1, tvPriceOld2,
                    tvPriceOld3, tvPriceOld4, tvPriceTime1, tvPriceTime2, tvPriceTime3, tvPriceTime4);
        } while (false);
        // Reached only through a break, so missingId is the first absent view; the resource name
        // is resolved so the exception message reads as an ID name rather than a bare integer.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData() {
        // Records the page-entry event with a count of 1, but only when the monitor's b flag is
        // set; otherwise no event is sent.
        s_2 analytics = GlideManagerHolder.networkMonitor;
        if (analytics.b) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("count", 1);
            Analytics.onEvent((Context) analytics.d, "device_activation_payment_enter", params);
        }

        Intent intent = getIntent();
        deviceName = intent.getStringExtra("device_name");
        deviceMac = intent.getStringExtra("device_mac");
        deviceBid = intent.getStringExtra("device_bid");
        devicePid = intent.getStringExtra("device_pid");
        // Without a name and MAC the screen cannot build either activation or payment requests, so
        // it closes immediately and none of the network calls below are made.
        if (StringUtils.isEmpty(deviceName) || StringUtils.isEmpty(deviceMac)) {
            finish();
            return;
        }
        // bid and pid may legitimately be absent, but the request builders and the later non-null
        // checks in pay need strings, so null becomes an empty string.
        if (deviceBid == null) deviceBid = "";
        if (devicePid == null) devicePid = "";

        // 显示设备名称 (MAC)
        ((AiActivityAuthPayBinding) binding).tvDeviceInfo.setText(
                getString(R.string.ysai_device_name_mac_format, deviceName, deviceMac));

        s_2 account = GlideManagerHolder.lifecycleMonitor;
        if (account.b) {
            UserInfo info = account.m();
            CallbackAdapter adapter = CallbackAdapter.getInstance();
            // The preference key appends the uid's hashCode as an int, e.g. a hashCode of -42
            // gives "user_discount-42"; showDiscountIfAvailable writes the same key, so both must
            // keep this exact format.
            String key = "user_discount" + info.getUid().hashCode();
            discountShown = ((SharedPreferences) adapter.primary).getBoolean(key, false);
        }

        AppConfig config = ConfigHolder.config;
        // The WeChat API object is created and registered with config.appVersion here; pay later
        // uses it to check whether WeChat is installed.
        wxApi = WXAPIFactory.createWXAPI(this, config.appVersion);
        wxApi.registerApp(config.appVersion);

        viewModel = (AuthPayViewModel) new ViewModelProvider(this).get(AuthPayViewModel.class);

        // Charge-list data reaches the UI through this observer; bindChargeList also rereads the
        // same LiveData value when the discount is revealed.
        viewModel.getDataLiveData().observe(this, new PayDataObserver(this, 0));

        // finishData is created lazily on first use, so it must exist before observe is called on
        // it.
        if (viewModel.finishData == null) {
            viewModel.finishData = new MutableLiveData();
        }
        viewModel.finishData.observe(this, new PayDataObserver(this, 1));

        // 获取充值数据
        UploadService.getInstance().getChargeList(deviceBid, devicePid).enqueue(new CallbackDispatcher(11, viewModel));

        // The three requests are independent and enqueued without waiting for each other; their
        // callbacks post results into the view model, so order of arrival is not fixed.
        UploadService.getInstance().getUserStatus().enqueue(new StatusCallback(12, viewModel));

        // 检查用户是否有试用资格
        String uid = account.m().getUid();
        // An unset config.trialChannel is sent as an empty string rather than null.
        String trialChannel = "";
        if (!StringUtils.isEmpty(config.trialChannel)) {
            trialChannel = config.trialChannel;
        }
        // An empty uid skips only the eligibility request; the charge-list and status requests
        // above have already been enqueued.
        if (StringUtils.isEmpty(uid)) {
            Logger.e("AuthPayViewModel", "fetchUserEligibleForTrial params invalid");
            return;
        }
        UploadService.getInstance().getTrialEligibility(uid, trialChannel).enqueue(new EligibilityCallback(8, viewModel));
    }

    @Override
    public final void initListeners() {
        // Registering with this activity as lifecycle owner ties the back callback to the
        // activity, so it is removed automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        // 返回
        ((AiActivityAuthPayBinding) binding).ivBack.setOnClickListener(new PayClickListener(this, 0));
        // 立即开通
        ((AiActivityAuthPayBinding) binding).tvActivateNow.setOnClickListener(new AuthPayClickTask(this, 0));
        // 套餐选择
        ((AiActivityAuthPayBinding) binding).llPrice1.setOnClickListener(new PayClickListener(this, 1));
        ((AiActivityAuthPayBinding) binding).llPrice2.setOnClickListener(new PayClickListener(this, 1));
        ((AiActivityAuthPayBinding) binding).llPrice3.setOnClickListener(new PayClickListener(this, 1));
        ((AiActivityAuthPayBinding) binding).llPrice4.setOnClickListener(new PayClickListener(this, 1));
        // 教程视频
        ((AiActivityAuthPayBinding) binding).llDemoVideo.setOnClickListener(new AuthPayClickTask(this, 1));
        // 免费试用
        ((AiActivityAuthPayBinding) binding).llFreeTrial.setOnClickListener(new PayClickListener(this, 1));
    }

    /**
     * Expects at least eight charges: items 0 to 3 are the regular plans and items 4 to 7 the
     * discounted set. A shorter or null list leaves the rows untouched, so selectedChargeInfo can
     * stay null.
     */
    public final void bindChargeList(List<ChargeInfo> chargeInfos) {
        if (chargeInfos == null || chargeInfos.size() < 8) {
            return;
        }

        // Offset into the list: with discountShown true the rows show items 4 to 7, otherwise
        // items 0 to 3.
        int index = discountShown ? 4 : 0;

        // The first item of the chosen group goes to the fourth row and the next three to rows one
        // to three. Example with discountShown true: item 4 → row 4, item 5 → row 1, item 6 → row
        // 2, item 7 → row 3.
        ChargeInfo charge4 = chargeInfos.get(index++);
        ChargeInfo charge1 = chargeInfos.get(index++);
        ChargeInfo charge2 = chargeInfos.get(index++);
        ChargeInfo charge3 = chargeInfos.get(index++);

        ((AiActivityAuthPayBinding) binding).llPrice1.setTag(charge1);
        ((AiActivityAuthPayBinding) binding).llPrice2.setTag(charge2);
        ((AiActivityAuthPayBinding) binding).llPrice3.setTag(charge3);
        ((AiActivityAuthPayBinding) binding).llPrice4.setTag(charge4);

        // Builds "¥" plus the price, e.g. a sale price of 19.9 gives "¥19.9"; the span over
        // character range 0 to 1 draws only the currency sign at half size.
        SpannableString spannable1 = new SpannableString("¥" + charge1.getSalePrice());
        spannable1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableOld1 = new SpannableString("¥" + charge1.getOldPrice());
        spannableOld1.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((AiActivityAuthPayBinding) binding).tvPriceTime1.setText(formatTimeType(charge1));
        ((AiActivityAuthPayBinding) binding).tvPrice1.setText(spannable1);
        ((AiActivityAuthPayBinding) binding).tvPriceOld1.setVisibility("1".equals(charge1.getIsDiscount()) ? View.VISIBLE : View.GONE);
        ((AiActivityAuthPayBinding) binding).tvPriceOld1.setText(spannableOld1);

        SpannableString spannable2 = new SpannableString("¥" + charge2.getSalePrice());
        spannable2.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableOld2 = new SpannableString("¥" + charge2.getOldPrice());
        spannableOld2.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((AiActivityAuthPayBinding) binding).tvPriceTime2.setText(formatTimeType(charge2));
        ((AiActivityAuthPayBinding) binding).tvPrice2.setText(spannable2);
        ((AiActivityAuthPayBinding) binding).tvPriceOld2.setVisibility("1".equals(charge2.getIsDiscount()) ? View.VISIBLE : View.GONE);
        ((AiActivityAuthPayBinding) binding).tvPriceOld2.setText(spannableOld2);

        SpannableString spannable3 = new SpannableString("¥" + charge3.getSalePrice());
        spannable3.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableOld3 = new SpannableString("¥" + charge3.getOldPrice());
        spannableOld3.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((AiActivityAuthPayBinding) binding).tvPriceTime3.setText(formatTimeType(charge3));
        ((AiActivityAuthPayBinding) binding).tvPrice3.setText(spannable3);
        ((AiActivityAuthPayBinding) binding).tvPriceOld3.setVisibility("1".equals(charge3.getIsDiscount()) ? View.VISIBLE : View.GONE);
        ((AiActivityAuthPayBinding) binding).tvPriceOld3.setText(spannableOld3);

        SpannableString spannable4 = new SpannableString("¥" + charge4.getSalePrice());
        spannable4.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString spannableOld4 = new SpannableString("¥" + charge4.getOldPrice());
        spannableOld4.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((AiActivityAuthPayBinding) binding).tvPriceTime4.setText(formatTimeType(charge4));
        ((AiActivityAuthPayBinding) binding).tvPrice4.setText(spannable4);
        ((AiActivityAuthPayBinding) binding).tvPriceOld4.setVisibility("1".equals(charge4.getIsDiscount()) ? View.VISIBLE : View.GONE);
        ((AiActivityAuthPayBinding) binding).tvPriceOld4.setText(spannableOld4);

        // 默认选中优惠
        if ("1".equals(charge4.getIsDiscount())) {
            selectOneCharge(((AiActivityAuthPayBinding) binding).llPrice4);
        } else if ("1".equals(charge1.getIsDiscount())) {
            selectOneCharge(((AiActivityAuthPayBinding) binding).llPrice1);
        } else if ("1".equals(charge2.getIsDiscount())) {
            selectOneCharge(((AiActivityAuthPayBinding) binding).llPrice2);
        } else if ("1".equals(charge3.getIsDiscount())) {
            selectOneCharge(((AiActivityAuthPayBinding) binding).llPrice3);
        } else {
            selectOneCharge(((AiActivityAuthPayBinding) binding).llPrice1);
        }
    }

    /**
     * ORing in STRIKE_THRU_TEXT_FLAG keeps every paint flag already set on the old-price views and
     * only adds the strike-through.
     */
    @Override
    public final void strikeOldPrices() {
        // 给原价文本添加横线删除线
        ((AiActivityAuthPayBinding) binding).tvPriceOld1.setPaintFlags(((AiActivityAuthPayBinding) binding).tvPriceOld1.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        ((AiActivityAuthPayBinding) binding).tvPriceOld2.setPaintFlags(((AiActivityAuthPayBinding) binding).tvPriceOld2.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        ((AiActivityAuthPayBinding) binding).tvPriceOld3.setPaintFlags(((AiActivityAuthPayBinding) binding).tvPriceOld3.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
        ((AiActivityAuthPayBinding) binding).tvPriceOld4.setPaintFlags(((AiActivityAuthPayBinding) binding).tvPriceOld4.getPaintFlags() | android.graphics.Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Views without a ChargeInfo tag are ignored, leaving the previous selection and highlight
     * unchanged.
     */
    public void selectOneCharge(View view) {
        if (view.getTag() instanceof ChargeInfo) {
            this.selectedChargeInfo = (ChargeInfo) view.getTag();

            // 取消所有选中状态
            ((AiActivityAuthPayBinding) binding).llPrice1.setSelected(false);
            ((AiActivityAuthPayBinding) binding).llPrice2.setSelected(false);
            ((AiActivityAuthPayBinding) binding).llPrice3.setSelected(false);
            ((AiActivityAuthPayBinding) binding).llPrice4.setSelected(false);
            ((AiActivityAuthPayBinding) binding).llFreeTrial.setSelected(false);

            view.setSelected(true);
        }
    }

    public final void pay() {
        // The agreement box must be ticked before anything else; an unticked box shakes the
        // checkbox, shows a warning toast and sends no request.
        if (!((AiActivityAuthPayBinding) binding).cbUserAgreeCheck.isChecked()) {
            DisplayUtils.shake(((AiActivityAuthPayBinding) binding).cbUserAgreeCheck);
            ToastUtil.show(this, getString(R.string.ysai_activation_agreement_warn));
            return;
        }

        if (selectedChargeInfo == null) {
            Logger.e(tag, "selectedChargeInfo is null");
            return;
        }

        final String chargeId = selectedChargeInfo.getChargeId();
        Logger.d(tag, "selectedChargeInfo " + selectedChargeInfo.toString());

        // 处理免费试用
        if (chargeId.equals("0")) {
            // The loading dialog is made non-cancelable so the user cannot dismiss it while the
            // activation request is pending, and isAdded stops a second tap from showing the
            // shared instance again.
            if (!loadingDialog.isAdded()) {
                loadingDialog.setCancelable(false);
                loadingDialog.show(getSupportFragmentManager(), tag);
            }

            final ActivationListener listener = new ActivationListener(16, this);
            String uid = GlideManagerHolder.lifecycleMonitor.m().getUid();
            String packageName = AppContext.context.getPackageName();
            Logger.i("AuthPayViewModel", "userTrialActivation uid:" + uid + " chargeId:0 packageName:" + packageName
                    + " bid:" + deviceBid + " pid:" + devicePid + " mac:" + deviceMac + " deviceName:" + deviceName);
            // All values must be present before the request is sent; bid and pid only need to be
            // non-null, so empty strings pass. Any failure skips the request and reports failure
            // straight through the listener.
            if (!StringUtils.isEmpty(uid) && !StringUtils.isEmpty("0") && !StringUtils.isEmpty(packageName)
                    && deviceBid != null && devicePid != null && !StringUtils.isEmpty(deviceName)
                    && !StringUtils.isEmpty(deviceMac)) {
                AppConfig config = ConfigHolder.config;
                UploadService.getInstance().userTrialActivation(uid, "0", packageName, deviceBid, devicePid, deviceMac,
                        deviceName, "0", config.clientId, config.clientVersion, config.clientChannel)
                        .enqueue(new CallbackDispatcher(12, listener));
                return;
            }
            Logger.e("AuthPayViewModel", "userTrialActivation params invalid");
            listener.onActivationFailed();
            return;
        }

        // Paid plans go through WeChat, so a missing WeChat app stops here with a toast before any
        // request is made.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.show(this, getString(R.string.ysai_wechat_not_install));
            return;
        }

        // Payment type is always "1" here.
        final String payType = String.valueOf(1);
        final TaggedHandler listener = new TaggedHandler(26, this);
        Logger.i("AuthPayViewModel", "getPayData chargeId:" + chargeId + " payType:" + payType + " bid:" + deviceBid
                + " pid:" + devicePid + " mac:" + deviceMac + " deviceName:" + deviceName);
        // Unlike the trial path, the MAC must pass EarphoneUtil.isValidMac rather than just being
        // non-empty; any failed check skips the request and shows a payment error through the
        // listener.
        if (!StringUtils.isEmpty(chargeId) && !StringUtils.isEmpty(payType) && deviceBid != null && devicePid != null
                && !StringUtils.isEmpty(deviceName) && EarphoneUtil.isValidMac(deviceMac)) {
            AppConfig config = ConfigHolder.config;
            UploadService.getInstance().getPayData(chargeId, payType, deviceBid, devicePid, deviceMac, deviceName,
                    "0", config.clientId, config.clientVersion, config.clientChannel)
                    .enqueue(new CallbackHost(7, listener));
            return;
        }
        listener.showPaymentError();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only acts while a payment is pending; when paying is false nothing happens on resume.
        if (paying) {
            long elapsed = System.currentTimeMillis() - paymentStartTime;
            // Once more than 60000 ms have passed since paymentStartTime, the payment is
            // abandoned: the flag is cleared, the pending timeout task is cancelled, the loader is
            // hidden and a failure tip is shown.
            if (elapsed > 60000L) {
                paying = false;
                MainThread.handler.removeCallback(payTimeoutTask);

                hideLoadingDialog();
                showTipDialog(getString(R.string.ysai_payment_failed), null);
            } else if (elapsed > 0L) {
                // 重置定时器
                MainThread.handler.removeCallback(payTimeoutTask);
                MainThread.handler.postCallback(payTimeoutTask, elapsed);
            }
        }
    }

    /**
     * When the discount has already been shown this simply finishes. Otherwise it looks for a
     * discounted plan among items 4 to 7; if none exists, nothing happens and the activity stays
     * open.
     */
    public final void showDiscountIfAvailable() {
        if (!discountShown) {
            // 遍历后4条 (index 4-7)，检查是否有 is_discount="1"
            List<ChargeInfo> chargeList = (List<ChargeInfo>) viewModel.getDataLiveData().getValue();
            ChargeInfo discountItem = null;
            if (chargeList != null && chargeList.size() >= 8) {
                ChargeInfo item1 = chargeList.get(4);
                ChargeInfo item2 = chargeList.get(5);
                ChargeInfo item3 = chargeList.get(6);
                ChargeInfo item4 = chargeList.get(7);

                // Takes the first item marked "1" in list order 4, 5, 6, 7; later discounted items
                // are not considered.
                if ("1".equals(item1.getIsDiscount())) {
                    discountItem = item1;
                } else if ("1".equals(item2.getIsDiscount())) {
                    discountItem = item2;
                } else if ("1".equals(item3.getIsDiscount())) {
                    discountItem = item3;
                } else if ("1".equals(item4.getIsDiscount())) {
                    discountItem = item4;
                }
            }

            if (discountItem != null) {
                // The flag is set before rebinding so bindChargeList switches to offset 4 and
                // shows the discounted group.
                discountShown = true;
                this.bindChargeList((List<ChargeInfo>) viewModel.getDataLiveData().getValue());

                s_2 account = GlideManagerHolder.lifecycleMonitor;
                // The flag is persisted under the same per-uid key initData reads, so the discount
                // is offered once per user rather than once per visit; the write happens only when
                // b is set.
                if (account.b) {
                    UserInfo info = account.m();
                    CallbackAdapter.getInstance().putBoolean2("user_discount" + info.getUid().hashCode(), true);
                }

                String timeType = formatTimeType(discountItem);
                // The hint combines the plan's formatted duration with its sale price, e.g. a
                // six-month plan at 9.9 fills the format with the months text and 9.9.
                String message = getString(R.string.ysai_discount_format, timeType, discountItem.getSalePrice());

                // The shared dialog instance is configured and shown only when it is not already
                // added, so repeated calls cannot add it twice.
                if (!discountDialog.isAdded()) {
                    discountDialog.discountHint = message;
                    discountDialog.listener = new DispatchHandler(28, this);
                    discountDialog.show(getSupportFragmentManager(), tag);
                }
            }
        } else {
            finish();
        }
    }

    /**
     * 格式化时间类型显示
     */
    public final String formatTimeType(ChargeInfo info) {
        // Maps the time type code to display text: "1" is the free-forever text, "2", "3" and "4"
        // format getTimeCount as days, months or years. Example: type "3" with count 6 fills the
        // months format with 6. Null info or an unknown code returns an empty string.
        if (info == null) return "";

        String timeType = info.getTimeType();
        if ("1".equals(timeType)) {
            return getString(R.string.ysai_free_forever);
        } else if ("2".equals(timeType)) {
            return getString(R.string.ysai_days_format, info.getTimeCount());
        } else if ("3".equals(timeType)) {
            return getString(R.string.ysai_months_format, info.getTimeCount());
        } else if ("4".equals(timeType)) {
            return getString(R.string.ysai_years_format, info.getTimeCount());
        }
        return "";
    }

    public final void hideLoadingDialog() {
        // dismiss can throw IllegalStateException depending on the fragment state; it is caught
        // and logged so callers such as onResume continue to the tip dialog.
        try {
            loadingDialog.dismiss();
        } catch (IllegalStateException e) {
            Logger.e(tag, "hideLoadingDialog error");
        }
    }

    public final void showTipDialog(String content, ConfirmCallback callback) {
        // The single tip dialog is reused, so a second call while it is showing is ignored and its
        // content is not replaced.
        if (tipDialog.isAdded()) return;

        // Every field is reset on each show because the instance keeps values from its previous
        // use: no icon, no cancel button, not cancelable, and the supplied message and callback,
        // which may be null.
        tipDialog.iconRes = 0;
        tipDialog.showCancel = false;
        tipDialog.setCancelable(false);
        tipDialog.title = getString(R.string.ysai_tip);
        tipDialog.message = content;
        tipDialog.callback = callback;
        tipDialog.show(getSupportFragmentManager(), tag);
    }

    /** The payment result message (the handlers' name for showTipDialog). */
    public final void showResultDialog(String content, ConfirmCallback callback) {
        // Same dialog and same rules as showTipDialog, including the silent skip while it is
        // already showing.
        showTipDialog(content, callback);
    }
}
