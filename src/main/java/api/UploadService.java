/*
 * Each API method builds an OkHttp request for one fixed backend path and hands it to
 * ApiClient.newCall, together with the answer type Gson should read, and gets back the ApiCall.
 * Three helpers shape the request: get puts parameters into the path, post sends name/value pairs
 * as a URL-encoded form, and upload sends one multipart part. common picks the answer type for
 * calls whose data has a known class. The class keeps no state apart from its single lazily made
 * instance, which getInstance, get and getService all return.
 */
package api;

import app.bridge.ApiCall;
import app.voice.MultipartPart;

import com.selviro.ai.data.response.ChargeListResponse;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.selviro.ai.data.response.LoginResponse;
import com.selviro.ai.data.response.UploadFileResponse;
import com.selviro.ai.data.response.UploadImageResponse;
import com.selviro.ai.data.response.UserInfoResponse;

import com.google.gson.reflect.TypeToken;
import com.selviro.ai.data.AuthDeviceInfoListItem;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.data.response.OrderInfo;
import com.selviro.ai.data.response.PayDataInfo;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;

/**
 * The AI module's account, licence-purchase and upload calls on the app backend (ApiClient.baseUrl),
 * each as an ApiCall of its answer type.
 */
public final class UploadService {
    private static UploadService instance;

    /**
     * Synchronized so that two threads asking at first use at the same moment still end up with
     * one instance; later calls just return it.
     */
    public static synchronized UploadService getInstance() {
        if (instance == null) {
            instance = new UploadService();
        }
        return instance;
    }

    /**
     * Returns the same object as getInstance; getService below is another alias.
     */
    public static UploadService get() {
        return getInstance();
    }

    public static UploadService getService() {
        return getInstance();
    }

    /**
     * ApiClient.request resolves each path. get builds the returned builder without a body, while
     * post and upload attach one, which makes OkHttp send a POST.
     */
    private static Request.Builder request(String path) {
        return ApiClient.request(path);
    }

    /**
     * CommonResponse whose data is read as the given type, once CommonResponse takes its data type
     * as a parameter; until then the data stays as Gson parses it.
     */
    private static Type common(Type data) {
        // Reflection decides this on each call. With one type parameter, common(OrderInfo.class)
        // yields CommonResponse<OrderInfo>, so Gson fills data as an OrderInfo; with none, the
        // argument is ignored and the raw class is used.
        return CommonResponse.class.getTypeParameters().length == 1
                ? TypeToken.getParameterized(CommonResponse.class, data).getType() : CommonResponse.class;
    }

    /**
     * Query values reach the path by plain string concatenation, so a null value turns into the
     * text null.
     */
    private static <T> ApiCall<T> get(String path, Type type) {
        return ApiClient.newCall(request(path).build(), type);
    }

    /** POSTs the name/value pairs as a form. */
    private static <T> ApiCall<T> post(String path, Type type, String... pairs) {
        FormBody.Builder form = new FormBody.Builder();
        // Pairs are read two at a time; a trailing name without a value is skipped because i + 1
        // must stay inside the array.
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            // A null value is sent as an empty field, e.g. ("nickname", null) becomes nickname=
            // rather than being left out.
            form.add(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        // With no pairs, as in logout and execute, the form is empty but still makes the request a
        // POST.
        return ApiClient.newCall(request(path).post(form.build()).build(), type);
    }

    private static <T> ApiCall<T> upload(String path, MultipartPart part, Type type) {
        // A FORM-typed multipart body holding only the one part that ApiClient.part builds from
        // the MultipartPart.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(ApiClient.part(part)).build();
        return ApiClient.newCall(request(path).post(body).build(), type);
    }

    public ApiCall<LoginResponse> login(String account, String password) {
        return post("ai/user/login", LoginResponse.class, "account", account, "password", password);
    }

    public ApiCall<CommonResponse> register(String account, String vcode, String password) {
        // The verification code goes under the form name code, not vcode.
        return post("ai/user/register", CommonResponse.class, "account", account, "code", vcode, "password", password);
    }

    public ApiCall<LoginResponse> thirdLogin(String code, String platform, String nickname, String unionId) {
        return post("ai/user/third_login", LoginResponse.class, "code", code, "platform", platform, "nickname", nickname,
                "unionId", unionId);
    }

    public ApiCall<CommonResponse> sendCode(String areaCode, String account, String type, String uuid) {
        return post("ai/user/send_code", CommonResponse.class, "areaCode", areaCode, "account", account, "type", type, "uuid", uuid);
    }

    public ApiCall<CommonResponse> verifyCode(String areaCode, String phone, String code) {
        return post("ai/user/verify_code", CommonResponse.class, "areaCode", areaCode, "phone", phone, "code", code);
    }

    public ApiCall<CommonResponse> resetPassword(String areaCode, String account, String code, String password,
            String confirmPassword) {
        return post("ai/user/reset_password", CommonResponse.class, "areaCode", areaCode, "account", account, "code", code,
                "password", password, "confirmPassword", confirmPassword);
    }

    public ApiCall<CommonResponse> bindPhone(String areaCode, String phone, String code) {
        return post("ai/user/bind_phone", CommonResponse.class, "areaCode", areaCode, "phone", phone, "code", code);
    }

    public ApiCall<CommonResponse> bindEmail(String areaCode, String email, String code) {
        return post("ai/user/bind_email", CommonResponse.class, "areaCode", areaCode, "email", email, "code", code);
    }

    public ApiCall<UserInfoResponse> getUserInfo(String uid) {
        // The answer is read as UserInfoResponse; fetchUserInfo below returns this same call.
        return get("ai/user/info?uid=" + uid, UserInfoResponse.class);
    }

    public ApiCall<UserInfoResponse> fetchUserInfo(String uid) {
        return getUserInfo(uid);
    }

    public ApiCall<CommonResponse> updateNickname(String nickname) {
        return post("ai/user/update_nickname", CommonResponse.class, "nickname", nickname);
    }

    public ApiCall<UploadImageResponse> uploadAvatar(MultipartPart part) {
        return upload("ai/user/upload_avatar", part, UploadImageResponse.class);
    }

    /**
     * Overload of the private upload helper: this one takes only the part and posts to the general
     * file endpoint.
     */
    public ApiCall<UploadFileResponse> upload(MultipartPart part) {
        return upload("ai/upload/file", part, UploadFileResponse.class);
    }

    public ApiCall<CommonResponse> logout() {
        return post("ai/user/logout", CommonResponse.class);
    }

    /** Deletes the logged-in account. */
    public ApiCall<CommonResponse> execute() {
        // Same empty-form POST as logout, only to the delete path.
        return post("ai/user/delete", CommonResponse.class);
    }

    /** The licence of the device for the activation code (AuthManager.checkLicense). */
    public ApiCall<LicenseResponse> checkLicense(String code, String deviceId, String bid, String pid, int authType,
            String authCode, String authKey, String authSecret) {
        // authType is sent as its decimal text, e.g. 2 becomes "2"; null codes and keys go as
        // empty fields.
        return post("ai/license/check", LicenseResponse.class, "code", code, "deviceId", deviceId, "bid", bid, "pid", pid,
                "authType", String.valueOf(authType), "authCode", authCode, "authKey", authKey, "authSecret", authSecret);
    }

    public ApiCall<CommonResponse> getAuthDeviceList() {
        // Typed as CommonResponse<List<AuthDeviceInfoListItem>> when common allows it, so data
        // arrives as a list of device items.
        return get("ai/license/devices", common(TypeToken.getParameterized(List.class, AuthDeviceInfoListItem.class).getType()));
    }

    public ApiCall<ChargeListResponse> getChargeList(String bid, String pid) {
        return get("ai/charge/list?bid=" + bid + "&pid=" + pid, ChargeListResponse.class);
    }

    public ApiCall<CommonResponse> getUserStatus() {
        return get("ai/user/status", CommonResponse.class);
    }

    public ApiCall<CommonResponse> getTrialEligibility(String uid, String channel) {
        // data is read as one ChargeInfo when CommonResponse is generic.
        return get("ai/trial/eligibility?uid=" + uid + "&channel=" + channel, common(ChargeInfo.class));
    }

    public ApiCall<CommonResponse> userTrialActivation(String uid, String chargeId, String packageName, String bid,
            String pid, String mac, String deviceName, String payType, String clientId, String clientVersion,
            String clientChannel) {
        // All eleven arguments go as form fields under their own names; none is checked here.
        return post("ai/trial/activate", CommonResponse.class, "uid", uid, "chargeId", chargeId, "packageName", packageName,
                "bid", bid, "pid", pid, "mac", mac, "deviceName", deviceName, "payType", payType, "clientId", clientId,
                "clientVersion", clientVersion, "clientChannel", clientChannel);
    }

    public ApiCall<CommonResponse> getPayData(String chargeId, String payType, String bid, String pid, String mac,
            String deviceName, String source, String clientId, String clientVersion, String clientChannel) {
        // A POST whose answer is typed through common, so data can be read as PayDataInfo; the
        // other form calls use plain classes.
        return post("ai/pay/order", common(PayDataInfo.class), "chargeId", chargeId, "payType", payType, "bid", bid, "pid", pid,
                "mac", mac, "deviceName", deviceName, "source", source, "clientId", clientId, "clientVersion",
                clientVersion, "clientChannel", clientChannel);
    }

    public ApiCall<CommonResponse> getOrderInfo(String orderId) {
        // orderId is appended to the query as given; data is read as OrderInfo when common allows
        // it.
        return get("ai/pay/order_info?orderId=" + orderId, common(OrderInfo.class));
    }
}
