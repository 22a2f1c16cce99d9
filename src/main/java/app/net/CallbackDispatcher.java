/*
 * Routes many unrelated callback interfaces through one class. The constructor stores an integer
 * kind and a target object, and each interface method casts target to the type it needs.
 * onResponse, onFailure and build(MultiModelLoaderFactory) also switch on kind to pick a role. The
 * network roles cover sign-in, trial activation, charge lists, third-party login, firmware product
 * info and a user-info upload. Other methods back Glide loaders and fetchers, an empty-EnumSet
 * factory, a preview fragment's bars, voice input, a device command reply, a future completer and
 * Lottie network loading. Casts are unchecked, so an instance may only be called through methods
 * whose expected target type matches how it was built.
 */
package app.net;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.y_2;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.DirectResourceLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;
import com.google.gson.JsonIOException;
import com.google.gson.internal.n_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.bean.base.CommandBase;
import com.jieli.bluetooth.bean.command.custom.CustomCmd;
import com.jieli.bluetooth.bean.parameter.CustomParam;
import com.jieli.bluetooth.interfaces.bluetooth.RcspCommandCallback;
import com.luck.picture.lib.widget.TitleBar;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.FirmwareFile;
import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.ResponseCode;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.ui.AuthPayActivity;

import app.common.LogCallback;
import util.Logger2;
import app.core.MainThread;

import app.viewmodel.AuthPayViewModel;

import app.device2.DeviceModelImpl;
import app.device2.QcSppOtaModel;

import app.dispatch2.ComponentSource;

import loader.ResourceDataOpener;

import app.ui.handlers.UserInfoUploadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.zip.ZipInputStream;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;

import async.ParamHolder;
import completion.TorchCommandAction;

import app.voice.ActivityCallback;
import app.voice.HttpResponse;

import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.speech.TtsManagerHolder;

import app.speech2.RecognitionCallback;

import app.util.StringUtils;

import app.core.AppContext;

import app.ui.handlers2.BackgroundTask;

import app.voiceassistant.VoiceAssistantDialogFragment;

import app.shape.ImageCodecAdapter;

import app.util2.AppUtils;

import metrics.VersionUtils;

import app.logging.ErrorLogger;

import fenveto.OtaViewModel;

import app.listener.ActivationListener;

import app.fragment.ConnectionView;

import preview.BarAnimationListener;
import preview.PreviewFragment;

import config.SelectorState;

import futures.ChainedFuture;

import blocks.BlockDownloader;

import component.ComponentHolder;

import env.ComponentContext;

import supply.InstanceSupplier;

import format.LabelFormatter;

import app.task.DelayedAction;

/**
 * Shared implementation of several callbacks; {@code kind} selects the role an instance plays
 * and {@code target} is the object that role works on.
 */
public final class CallbackDispatcher implements TorchCommandAction, LogCallback, com.google.android.material.button.a_2, n_2, InstanceSupplier, ApiCallback, RecognitionCallback, LabelFormatter, RcspCommandCallback, ModelLoaderFactory, ResourceDataOpener, UriLoader.LocalUriFetcherFactory {

    /**
     * Chooses the role in onResponse, onFailure and build. In the network callbacks, 26 is
     * sign-in, 12 trial activation, 11 charge list, 14 third-party login and 18 firmware product
     * info; in build, 19 and 20 are resource loaders. Any other value reaches the default
     * branches.
     */
    public final int kind;
    /**
     * The object the chosen role works on. Every method casts it without a check, so a target of
     * the wrong runtime type fails with ClassCastException.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Builds kind 0 with owner as the target and does not keep the callback argument. Kind 0 hits
     * the default branches, and loadLottieComposition reads this target as a MultiCallback.
     */
    public CallbackDispatcher(MultiCallback owner, ImageCodecAdapter callback) {
        this(0, owner);
    }

    /**
     * Returns an empty EnumSet for the parameterized type held in target, such as EnumSet<Color>,
     * keyed by its first type argument. A raw EnumSet, or an argument that is not a concrete Class
     * (a wildcard or a type variable), throws a JsonIOException naming the type.
     */
    @Override
    public Object z0() {
        Type type = (Type) target;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + type.toString());
        } else {
            Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (elementType instanceof Class) {
                return EnumSet.noneOf((Class) elementType);
            } else {
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            }
        }
    }

    /**
     * No switch case matches kind 15, so network callbacks on this instance take the default
     * branches and build() returns a UriLoader.
     */
    public CallbackDispatcher(Context context) {
        this(15, new com.bumptech.glide.manager.o_2(context));
    }

    /**
     * response.primary holds the HTTP-level response and response.secondary holds the parsed body,
     * which may be null. Each case checks HTTP success first and then the body's error code, where
     * 0 means success.
     */
    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        switch (kind) {
            case 26:
                SignLoginActivity activity = (SignLoginActivity) target;
                HttpResponse httpResponse = (HttpResponse) response.primary;
                if (httpResponse.isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) response.secondary;
                    if (customResponse == null || customResponse.getErrorCode() != 0) {
                        // When there is no body, the HTTP status code is mapped to text in place
                        // of the body's error code.
                        String msg = ResponseCode.getCodeString(activity, customResponse == null ? httpResponse.code : customResponse.getErrorCode());
                        activity.showPopup(R.drawable.icon_pop_fail, 1500, msg, false);
                    } else {
                        String msg = activity.getString(R.string.pop_success_login);
                        activity.showPopup(R.drawable.icon_pop_success, 1500, msg, false);
                        // Waits the same 1500 ms the success popup is shown, then runs the
                        // follow-up action, which receives this dispatcher.
                        new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(12, this), 1500L);
                    }
                } else {
                    activity.showPopup(R.drawable.icon_pop_fail, 1500, httpResponse.message, false);
                }
                return;
            // Trial activation: HTTP failure, a null body and a nonzero error code each call
            // onActivationFailed. Only error code 0 leads to the delayed follow-up.
            case 12:
                ActivationListener listener = (ActivationListener) target;
                httpResponse = (HttpResponse) response.primary;
                if (!httpResponse.isSuccessful()) {
                    listener.onActivationFailed();
                } else {
                    CommonResponse commonResponse = (CommonResponse) response.secondary;
                    if (commonResponse == null) {
                        Logger2.error("AuthPayViewModel", "userTrialActivation error: response is null");
                        listener.onActivationFailed();
                    } else if (commonResponse.getErrorCode() == 0) {
                        Logger2.info("AuthPayViewModel", "userTrialActivation success");
                        Boolean activated = Boolean.TRUE;
                        AuthPayActivity authPayActivity = (AuthPayActivity) listener.host;
                        if (!activated) {
                            authPayActivity.hideLoadingDialog();
                            authPayActivity.showTipDialog(authPayActivity.getString(R.string.ysai_auth_fail), null);
                        } else {
                            // Success defers the listener's background task by 500 ms on the
                            // shared main-thread handler.
                            MainThread.handler.runDelayed(new BackgroundTask(0, listener), 500L);
                        }
                    } else {
                        Logger2.error("AuthPayViewModel", "userTrialActivation failed with code: " + commonResponse);
                        listener.onActivationFailed();
                    }
                }
                return;
            case 11:
                // Charge list: HTTP failure is dropped without a log. A null body or null data is
                // logged and dropped, so only a non-null list is posted to the view model's
                // LiveData.
                httpResponse = (HttpResponse) response.primary;
                if (!httpResponse.isSuccessful()) {
                    return;
                }
                ChargeListResponse chargeListResponse = (ChargeListResponse) response.secondary;
                if (chargeListResponse == null || chargeListResponse.getData() == null) {
                    Logger2.error("AuthPayViewModel", "fetchChargeList error");
                    return;
                }
                Logger2.info("AuthPayViewModel", "fetchChargeList" + chargeListResponse);
                ((AuthPayViewModel) target).getDataLiveData().postValue(chargeListResponse.getData());
                return;
            case 14:
                // Third-party login: on error code 0, a non-null token is stored in the shared
                // state and passed to putString2 under user_token, and the session is set. The
                // target callback is told the outcome in every case, success or not.
                Logger2.info("UserViewModel", "thirdLogin = " + response);
                if (((HttpResponse) response.primary).isSuccessful()) {
                    LoginResponse loginResponse = (LoginResponse) response.secondary;
                    Logger2.info("UserViewModel", "thirdLogin data = " + loginResponse);
                    if (loginResponse != null && loginResponse.getErrorCode() == 0) {
                        com.bumptech.glide.manager.s_2 userState = GlideManagerHolder.lifecycleMonitor;
                        userState.b = true;
                        String token = loginResponse.getData().getToken();
                        if (token != null) {
                            userState.c = token;
                            CallbackAdapter.getInstance().putString2("user_token", token);
                        }
                        userState.x(loginResponse.getData().getUserInfo());
                        // Reads userState.c rather than token, so a null token leaves the session
                        // built on whatever c held before.
                        UserInfoHolder.userInfo.setSession((String) userState.c, loginResponse.getData().getUserInfo().getUid());
                    }
                }
                ((ActivityCallback) target).onResponse(call, response);
                return;
            case 18:
                QcSppOtaModel model = (QcSppOtaModel) target;
                // The query flag is cleared first, on every path including the released one. After
                // release, nothing else is read or changed.
                model.cloudQueried = false;
                if (model.released) {
                    return;
                }
                HttpResponse productInfoHttpResponse = (HttpResponse) response.primary;
                if (!productInfoHttpResponse.isSuccessful()) {
                    util.Logger2.error("OtaModelQcSppImpl", "getProductInfo fail, http = " + productInfoHttpResponse.code);
                    return;
                }
                CustomResponse productInfoResponse = (CustomResponse) response.secondary;
                if (productInfoResponse == null || productInfoResponse.getErrorCode() != 0 || productInfoResponse.getData() == null) {
                    util.Logger2.error("OtaModelQcSppImpl", "getProductInfo fail, body = " + (productInfoResponse == null ? "null" : productInfoResponse.getErrorCode() + ", " + productInfoResponse.getMessage()));
                    return;
                }
                ProductInfo productInfo = (ProductInfo) productInfoResponse.getData();
                String version = productInfo.getFirmwareVersion();
                // Keeps the first match of VERSION_PATTERN in the trimmed version, or the whole
                // trimmed string when nothing matches. A null or empty version becomes an empty
                // string.
                if (!StringUtils.isEmpty(version)) {
                    Matcher matcher = QcSppOtaModel.VERSION_PATTERN.matcher(version.trim());
                    version = matcher.find() ? matcher.group() : version.trim();
                } else {
                    version = "";
                }
                // Prefer a Qualcomm firmware file; otherwise the first file with a URL, then the firmware path.
                String firmwareUrl = null;
                List<FirmwareFile> files = productInfo.getFirmwareList();
                if (files != null) {
                    for (FirmwareFile item : files) {
                        if (item != null && !StringUtils.isEmpty(item.getUrl())) {
                            String type = item.getType() == null ? "" : item.getType().toLowerCase(Locale.ENGLISH);
                            // Matching is by substring of the lowercased type, so "QC-Main"
                            // matches on "qc". Example: types ["bin", "QC-Main"] first give a
                            // fallback URL, then the second replaces it and ends the loop. An item
                            // without a URL is skipped even when its type matches.
                            if (!type.contains("qualcomm") && !type.contains("qcc") && !type.contains("qc") && !type.contains("s7")) {
                                if (firmwareUrl == null) {
                                    firmwareUrl = item.getUrl();
                                }
                            } else {
                                firmwareUrl = item.getUrl();
                                break;
                            }
                        }
                    }
                }
                if (firmwareUrl == null && !StringUtils.isEmpty(productInfo.getFirmwarePath())) {
                    firmwareUrl = productInfo.getFirmwarePath();
                }
                if (firmwareUrl == null) {
                    firmwareUrl = "";
                }
                util.Logger2.info("OtaModelQcSppImpl", "cloud firmware, version = " + version + ", url = " + firmwareUrl + ", firmwareNum = " + productInfo.getFirmwareNum() + ", desc = " + productInfo.getFirmwareUpdateDesc());
                // The three version fields are overwritten only when VersionUtils accepts the
                // parsed version; otherwise they keep their earlier values.
                if (VersionUtils.isValid(version)) {
                    model.cloudVersion = version;
                    model.displayVersion = version;
                    model.targetVersion = version;
                }
                if (!StringUtils.isEmpty(firmwareUrl)) {
                    // A different URL drops the cached firmware, so it is not paired with the new
                    // URL. An empty URL leaves both cloudUrl and the cache as they were.
                    if (!firmwareUrl.equals(model.cloudUrl)) {
                        model.cachedFirmware = null;
                    }
                    model.cloudUrl = firmwareUrl;
                }
                // When a request view is attached, its view model receives the display version
                // (empty if null) and the repository name. postValue is used, so this works off
                // the main thread.
                ConnectionView binding = model.otaRequest;
                if (binding != null) {
                    String displayVersion = model.displayVersion;
                    String shownVersion = displayVersion != null ? displayVersion : "";
                    OtaViewModel viewModel = (OtaViewModel) binding.viewModel;
                    androidx.lifecycle.MutableLiveData versionLiveData = viewModel.progressLive;
                    if (versionLiveData != null) {
                        versionLiveData.postValue(shownVersion);
                    }
                    androidx.lifecycle.MutableLiveData stateLiveData = viewModel.resultLive;
                    if (stateLiveData != null) {
                        stateLiveData.postValue(viewModel.otaRepository.getName());
                    }
                }
                return;
            default:
                // Any other kind reads target as a UserInfoUploadListener. Success hides loading
                // and runs the follow-up action after 200 ms; failure shows the HTTP message in a
                // failure popup.
                UserInfoActivity userInfoActivity = ((UserInfoUploadListener) target).activity;
                httpResponse = (HttpResponse) response.primary;
                if (httpResponse.isSuccessful()) {
                    userInfoActivity.hideLoading();
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAction(20, this), 200L);
                } else {
                    userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, httpResponse.message, false);
                }
                return;
        }
    }

    public void updateTitle(String title) {
        PreviewFragment fragment = (PreviewFragment) target;
        if (TextUtils.isEmpty(title)) {
            // Addition runs left to right before concatenation. So with currentPosition 2 and
            // totalNum 5, the title reads "3/5", a 1-based counter.
            fragment.titleBar.setTitle(fragment.currentPosition + 1 + "/" + fragment.totalNum);
        } else {
            fragment.titleBar.setTitle(title);
        }
    }

    public void refreshEditState() {
        PreviewFragment fragment = (PreviewFragment) target;
        fragment.config.getClass();
        if (fragment.externalPreview) {
            fragment.config.getClass();
        }
    }

    /**
     * In full-screen preview, a call fades every bar view and slides the title bar by its own
     * height to hide or show the bars. Outside full-screen it leaves the preview, with the exit
     * animation when the magical effect applies.
     */
    public void toggleBars() {
        PreviewFragment fragment = (PreviewFragment) target;
        SelectorState state = fragment.config;
        if (state.fullScreenPreview) {
            ArrayList<View> views = fragment.barViews;
            // Ignores calls while a bar animation is running, as marked by barsAnimating, which is
            // set just after start below.
            if (fragment.barsAnimating) {
                return;
            }
            float translationY = fragment.titleBar.getTranslationY();
            // The bars are visible while the title bar has no offset, so the animation hides them.
            boolean hide = translationY == 0.0F;
            AnimatorSet animatorSet = new AnimatorSet();
            // Example with a 120 px title bar: hiding runs translationY from 0 to -120 and alpha
            // from 1 to 0; showing runs the reverse.
            float fromY = hide ? 0 : -fragment.titleBar.getHeight();
            float toY = hide ? -fragment.titleBar.getHeight() : 0;
            float fromAlpha = hide ? 1.0F : 0.0F;
            float toAlpha = hide ? 0.0F : 1.0F;
            for (int i = 0; i < views.size(); i++) {
                View view = views.get(i);
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", new float[]{fromAlpha, toAlpha}));

                if (view instanceof TitleBar) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", new float[]{fromY, toY}));
                }
            }
            animatorSet.setDuration(350L);
            animatorSet.start();
            fragment.barsAnimating = true;
            animatorSet.addListener(new BarAnimationListener(fragment, hide));
            // Showing calls onBarsShown at once and returns. Hiding disables each bar view and the
            // bottom bar's editor.
            if (!hide) {
                fragment.onBarsShown();
                return;
            }

            for (int i = 0; i < views.size(); i++) {
                views.get(i).setEnabled(false);
            }
            fragment.bottomNavBar.getEditor().setEnabled(false);

            return;
        }
        // An externally opened preview exits directly, or through the exit animation when the
        // magical effect is on. Otherwise that animation is used only when state was not restored
        // and the effect is on; else the fragment is closed.
        if (fragment.externalPreview) {
            if (!state.magicalEffect) {
                fragment.exitPreview();
                return;
            } else {
                fragment.magicalView.startExitAnimation();
                return;
            }
        } else if (!fragment.stateRestored && state.magicalEffect) {
            fragment.magicalView.startExitAnimation();
            return;
        } else {
            fragment.closeFragment();
        }
    }

    @Override
    public void close(Object data) {
        Drawable drawable = (Drawable) data;
    }

    @Override
    public void onError(String message) {
        ((ActivityCallback) target).onError(message);
    }

    @Override
    public String format(Object value) {
        // value must be an Integer. Its block download result is returned as the label.
        return ((BlockDownloader) target).downloadBlocks((Integer) value);
    }

    @Override
    public void onAudioData(int code, byte[] data) {
        // Empty buffers are dropped at once.
        if (data.length == 0) return;
        boolean chatPending = ((VoiceAssistantDialogFragment) target).chatPending;
        boolean speaking = TtsManagerHolder.instance.playing;
        VoiceAssistantDialogFragment fragment = (VoiceAssistantDialogFragment) target;
        // Audio reaches the recognizer only when it exists and is ready, no chat request is
        // pending, and text-to-speech is not playing; otherwise the chunk is dropped.
        if (fragment.rtasr != null && fragment.asrReady && !chatPending && !speaking) {
            fragment.rtasr.write(data);
        }
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // Kind 19 returns the drawable resource loader built from a Context target. Kind 20
        // returns a ResourceLoader that turns resource ids into Uris and reads them through the
        // registry's Uri-to-InputStream loader. Any other kind returns a UriLoader that asks this
        // object's build(Uri) for its fetchers.
        switch (kind) {
            case 19:
                return DirectResourceLoader.drawableFactory((Context) target).build(loaderRegistry);
            case 20:
                return new ResourceLoader((Resources) target, loaderRegistry.build(Uri.class, InputStream.class));
            default:
                return new UriLoader(this);
        }
    }

    @Override
    public void teardown() {
    }

    @Override
    public Object attach(ParamHolder completer) {
        ChainedFuture future = (ChainedFuture) target;
        // The completer may be attached only once; a second call fails this state check. The
        // returned string names the future, as FutureChain[...].
        AppUtils.checkState("The result can only set once!", future.completer == null);
        future.completer = completer;
        return "FutureChain[" + future + "]";
    }

    @Override
    public void onCommandResponse(BluetoothDevice bluetoothDevice, CommandBase commandBase) {
        // A nonzero status ends handling with no reply to the device.
        if (commandBase.getStatus() != 0) {
            BaseError error = new BaseError(12296, "Device response an bad status : " + commandBase.getStatus());
            error.setOpCode(255);
            return;
        }
        // Reuses the incoming command as the reply, with an empty parameter and status 0, and
        // sends it back through the device model's RCSP controller.
        CustomCmd cmd = (CustomCmd) commandBase;
        cmd.setParam(new CustomParam(new byte[0]));
        cmd.setStatus(0);
        ((DeviceModelImpl) target).rcspController.sendRcspResponse(bluetoothDevice, cmd);
    }

    @Override
    public void onErrCode(BluetoothDevice bluetoothDevice, BaseError error) {
    }

    @Override
    public void onSpeechBegin() {
    }

    @Override
    public void onSpeechEnd() {
    }

    @Override
    public void onVolumeChanged(double volume) {
    }

    /**
     * Handles transport failures for the same kinds as onResponse. Kind 18 clears the query flag
     * here too, so a failed query does not leave it set.
     */
    @Override
    public void onFailure(ApiCall call, Throwable throwable) {
        switch (kind) {
            case 26:
                SignLoginActivity activity = (SignLoginActivity) target;
                String msg = throwable.getMessage();
                activity.showPopup(R.drawable.icon_pop_fail, 1500, msg, false);
                return;
            case 12:
                ErrorLogger.logError(throwable, new StringBuilder("userTrialActivation failed: "), "AuthPayViewModel");
                ActivationListener listener = (ActivationListener) target;
                listener.onActivationFailed();
                return;
            case 11:
                Logger2.error("AuthPayViewModel", "fetchChargeList error" + throwable);
                return;
            case 14:
                ActivityCallback callback = (ActivityCallback) target;
                callback.onFailure(call, throwable);
                return;
            case 18:
                QcSppOtaModel model = (QcSppOtaModel) target;
                model.cloudQueried = false;
                if (model.released) {
                    return;
                }
                util.Logger2.error("OtaModelQcSppImpl", "getProductInfo error = " + throwable);
                return;
            default:
                UserInfoActivity userInfoActivity = ((UserInfoUploadListener) target).activity;
                String errorMessage = throwable.getMessage();
                userInfoActivity.runAfterLoading(R.drawable.icon_pop_fail, 1500, errorMessage, false);
                return;
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Used by the UriLoader from build(): each Uri gets a stream fetcher over the target
        // ContentResolver.
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    @Override
    public void onStart() {
        ((ActivityCallback) target).onStart();
    }

    @Override
    public void onSuccess() {
        ((ActivityCallback) target).onSuccess();
    }

    /**
     * Parses a downloaded Lottie animation. With a cacheKey, the stream is first written to a
     * temporary cache file and parsed from that file; without one it is parsed straight from the
     * stream and nothing is cached.
     */
    public LottieResult loadLottieComposition(Context context, String url, InputStream inputStream, String type, String cacheKey) throws IOException {
        MultiCallback multiCallback = (MultiCallback) target;
        // A missing content type is treated as JSON.
        if (type == null) {
            type = "application/json";
        }
        boolean isZip;
        // A zip content type, or a URL path ending in .lottie once any query string is cut at "?",
        // selects zip. Example: "a/b.lottie?v=2" becomes "a/b.lottie" and is read as zip even with
        // type text/plain.
        if (type.contains("application/zip")
                || type.contains("application/x-zip")
                || type.contains("application/x-zip-compressed")
                || url.split("\\?")[0].endsWith(".lottie")) {
            isZip = true;
        } else {
            isZip = false;
        }

        CacheKey fileType;
        if (isZip) {
            util.Logger2.debug();
            fileType = CacheKey.ZIP;
            LottieResult result;
            if (cacheKey != null) {
                File file = multiCallback.writeCacheFile(url, inputStream, fileType);
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(new FileInputStream(file)), url);
            } else {
                result = LottieCompositionFactory.fromZipStreamSync(context, new ZipInputStream(inputStream), null);
            }
            // The cache file is renamed only when caching was requested and result holds a value.
            // Otherwise the result is returned as is.
            if (cacheKey == null || result.getValue() == null) {
                return result;
            }

            // Move the finished temporary cache file to its final name.
            String filename = MultiCallback.cacheFileName(url, fileType, true);
            File file = new File(multiCallback.getNetworkCacheDir(), filename);
            // The final name is the temporary path with every ".temp" removed. A failed rename is
            // only logged, and the parsed result is returned either way.
            String filePath = file.getAbsolutePath().replace(".temp", "");
            File targetFile = new File(filePath);
            boolean renameSuccess = file.renameTo(targetFile);
            util.Logger2.debug();
            if (!renameSuccess) {
                util.Logger2.warning("Unable to rename cache file " + file.getAbsolutePath() + " to " + targetFile.getAbsolutePath() + ".");
            }
            return result;
        }

        util.Logger2.debug();
        fileType = CacheKey.JSON;
        LottieResult result;
        if (cacheKey != null) {
            File file = multiCallback.writeCacheFile(url, inputStream, fileType);
            result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(file.getAbsolutePath()), url);
        } else {
            result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream, null);
        }
        // Same rule as the zip path: the rename happens only when caching was requested and
        // parsing produced a value.
        if (cacheKey == null || result.getValue() == null) {
            return result;
        }

        String filename = MultiCallback.cacheFileName(url, fileType, true);
        File temp = new File(multiCallback.getNetworkCacheDir(), filename);
        // Builds the final name as in the zip branch, so a JSON file also loses its ".temp" suffix
        // before rename.
        String filePath = temp.getAbsolutePath().replace(".temp", "");
        File finalFile = new File(filePath);
        boolean renameSuccess = temp.renameTo(finalFile);
        util.Logger2.debug();
        if (!renameSuccess) {
            util.Logger2.warning("Unable to rename cache file " + temp.getAbsolutePath() + " to " + finalFile.getAbsolutePath() + ".");
        }
        return result;
    }

    @Override
    public Class getDataClass() {
        // Declares to Glide that open() produces a Drawable.
        return Drawable.class;
    }

    @Override
    public Object open(Resources resources, int id, Resources.Theme theme) {
        // Resolves id through the target Context and AppContext, not through the resources
        // argument.
        Context context = (Context) target;
        return AppContext.getDrawable(context, context, id, theme);
    }

    @Override
    public Object get() {
        // Each call builds a new ComponentHolder from the target's fields c and d, which must hold
        // a ComponentContext and a ComponentSource.
        y_2 holder = (y_2) target;
        return new ComponentHolder((ComponentContext) holder.c, (ComponentSource) holder.d);
    }
}
