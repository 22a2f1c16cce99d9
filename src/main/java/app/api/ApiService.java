package app.api;

import api.ApiClient;
import app.bridge.ApiCall;
import app.voice.MultipartPart;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.talvelia.audio.data.response.CustomResponse;
import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.ResponseBody;

/** The backend calls made through ApiClient.getService(), each as an ApiCall of its answer type. */
public final class ApiService {

    /** Starts a summary (or mind map) task for the paragraphs; the answer carries the task id. */
    public ApiCall<IflySummaryResponse> textSummary(IflyTextSummaryRequest request) {
        return ApiClient.newCall(ApiClient.request("ai/summary/text").post(ApiClient.json(request)).build(), IflySummaryResponse.class);
    }

    public ApiCall<IflySummaryResponse> getTaskResult(String taskId) {
        return ApiClient.newCall(ApiClient.request("ai/summary/result?taskId=" + taskId).build(), IflySummaryResponse.class);
    }

    public ApiCall<IflySummaryResponse> queryTask(String taskId) {
        return ApiClient.newCall(ApiClient.request("ai/summary/query?taskId=" + taskId).build(), IflySummaryResponse.class);
    }

    /** Moves the device licence (code parts c, a, b) to the device mac. */
    public ApiCall<LicenseResponse> switchLicense(String c, String a, String b, String mac, String deviceType, String bid, String pid) {
        FormBody form = new FormBody.Builder().add("c", c).add("a", a).add("b", b).add("mac", mac)
                .add("type", String.valueOf(deviceType)).add("bid", String.valueOf(bid)).add("pid", String.valueOf(pid)).build();
        return ApiClient.newCall(ApiClient.request("ai/license/switch").post(form).build(), LicenseResponse.class);
    }

    public ApiCall<CustomResponse> getFirmwareInfo(String pid) {
        return ApiClient.newCall(ApiClient.request("firmware/info?pid=" + pid).build(), CustomResponse.class);
    }

    /** A file at a full URL, from byte range ("bytes=N-") when given; the body comes unread. */
    public ApiCall<ResponseBody> download(String url, String range) {
        Request.Builder builder = new Request.Builder().url(url);
        if (range != null) {
            builder.header("Range", range);
        }
        return ApiClient.newCall(builder.build(), ResponseBody.class);
    }

    /** A feedback form: text, contact, uploaded image paths (";"-joined) and the user type. */
    public ApiCall<CommonResponse> postFeedback(String content, String contact, String images, String userType) {
        FormBody form = new FormBody.Builder().add("content", String.valueOf(content)).add("contact", String.valueOf(contact))
                .add("images", String.valueOf(images)).add("userType", String.valueOf(userType)).build();
        return ApiClient.newCall(ApiClient.request("user/feedback").post(form).build(), CommonResponse.class);
    }

    public ApiCall<CustomResponse> uploadPicture(MultipartPart part) {
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addPart(ApiClient.part(part)).build();
        return ApiClient.newCall(ApiClient.request("user/upload/picture").post(body).build(), CustomResponse.class);
    }

    // The earphone app's account and product calls. Each answer is a CustomResponse whose data
    // has the type named in its TypeToken.

    private static ApiCall<CustomResponse> post(String path, FormBody form, java.lang.reflect.Type type) {
        return ApiClient.newCall(ApiClient.request(path).post(form).build(), type);
    }

    private static ApiCall<CustomResponse> get(String path, java.lang.reflect.Type type) {
        return ApiClient.newCall(ApiClient.request(path).build(), type);
    }

    /** Signs in with a phone number or an email; type "1" is a password login. */
    public ApiCall<CustomResponse> login(String account, String type, String password) {
        return post("user/login", new FormBody.Builder().add("account", account).add("type", type).add("password", password).build(),
                new com.google.gson.reflect.TypeToken<CustomResponse<com.talvelia.audio.data.response.LoginData>>() { }.getType());
    }

    /** Sends a registration code to the account. */
    public ApiCall<CustomResponse> register(String account, String type) {
        return post("user/register/code", new FormBody.Builder().add("account", account).add("type", type).build(), CustomResponse.class);
    }

    public ApiCall<CustomResponse> register(String account, String code, String password) {
        return post("user/register", new FormBody.Builder().add("account", account).add("code", code).add("password", password).build(),
                CustomResponse.class);
    }

    /** Sends a verification code ("2" password reset, "3" account change) or submits an account change with its code. */
    public ApiCall<CustomResponse> sendCode(String account, String codeOrType) {
        return post("user/code", new FormBody.Builder().add("account", account).add("code", codeOrType).build(), CustomResponse.class);
    }

    public ApiCall<CustomResponse> resetPassword(String account, String code, String password, String confirmPassword) {
        return post("user/password/reset", new FormBody.Builder().add("account", account).add("code", code).add("password", password)
                .add("confirmPassword", confirmPassword).build(), CustomResponse.class);
    }

    /** Makes an uploaded picture the user's avatar. */
    public ApiCall<CustomResponse> delete(String path) {
        return post("user/avatar", new FormBody.Builder().add("iconUrl", path).build(), CustomResponse.class);
    }

    public ApiCall<CustomResponse> upload(String nickname) {
        return post("user/nickname", new FormBody.Builder().add("nickName", nickname).build(), CustomResponse.class);
    }

    public ApiCall<CustomResponse> deactivate() {
        return post("user/deactivate", new FormBody.Builder().build(), CustomResponse.class);
    }

    public ApiCall<CustomResponse> query(String productId) {
        return get("product/info?id=" + productId,
                new com.google.gson.reflect.TypeToken<CustomResponse<com.talvelia.audio.data.response.ProductInfo>>() { }.getType());
    }

    public ApiCall<CustomResponse> requestProductBanners() {
        return get("product/banners",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.BannerData>>>() { }.getType());
    }

    public ApiCall<CustomResponse> requestVideoBanners() {
        return get("product/video/banners",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.VideoData>>>() { }.getType());
    }

    public ApiCall<CustomResponse> requestGuides() {
        return get("product/guides",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.ProductInfo>>>() { }.getType());
    }

    public ApiCall<CustomResponse> requestProblems() {
        return get("product/questions",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.QuestionData>>>() { }.getType());
    }

    public ApiCall<CustomResponse> getManualsList() {
        return get("product/manuals",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.ProductInfo>>>() { }.getType());
    }

    public ApiCall<CustomResponse> getCourseList() {
        return get("product/courses",
                new com.google.gson.reflect.TypeToken<CustomResponse<java.util.List<com.talvelia.audio.data.response.VideoData>>>() { }.getType());
    }
}
