package app.api;

import app.bridge.ApiCall;
import app.voice.MultipartPart;
import com.selviro.ai.data.request.IflyTextSummaryRequest;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.IflySummaryResponse;
import com.selviro.ai.data.response.LicenseResponse;
import com.talvelia.audio.data.response.AllListData;
import com.talvelia.audio.data.response.BannerData;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.LoginData;
import com.talvelia.audio.data.response.ProductInfo;
import com.talvelia.audio.data.response.QuestionData;
import com.talvelia.audio.data.response.UploadFileData;
import com.talvelia.audio.data.response.UserInfoDataF;
import com.talvelia.audio.data.response.VideoData;
import java.util.List;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** The backend calls (Retrofit, paths under ApiClient's base URL), each as an ApiCall of its answer type. */
public interface ApiService {

    /** Starts a summary (or mind map) task for the paragraphs; the answer carries the task id. */
    @POST("ai/summary/text")
    ApiCall<IflySummaryResponse> textSummary(@Body IflyTextSummaryRequest request);

    @GET("ai/summary/result")
    ApiCall<IflySummaryResponse> getTaskResult(@Query("taskId") String taskId);

    @GET("ai/summary/query")
    ApiCall<IflySummaryResponse> queryTask(@Query("taskId") String taskId);

    /** Moves the device licence (code parts c, a, b) to the device mac. */
    @FormUrlEncoded
    @POST("ai/license/switch")
    ApiCall<LicenseResponse> switchLicense(@Field("c") String c, @Field("a") String a, @Field("b") String b, @Field("mac") String mac,
            @Field("type") String deviceType, @Field("bid") String bid, @Field("pid") String pid);

    @GET("firmware/info")
    ApiCall<CustomResponse<ProductInfo>> getFirmwareInfo(@Query("pid") String pid);

    /** A file at a full URL, from byte range ("bytes=N-") when given; the body comes unread. */
    @Streaming
    @GET
    ApiCall<ResponseBody> download(@Url String url, @Header("Range") String range);

    /** A feedback form: text, contact, uploaded image paths (";"-joined) and the user type. */
    @FormUrlEncoded
    @POST("user/feedback")
    ApiCall<CommonResponse> postFeedback(@Field("content") String content, @Field("contact") String contact,
            @Field("images") String images, @Field("userType") String userType);

    /** The part goes as a multipart form (ApiClient's converter). */
    @POST("user/upload/picture")
    ApiCall<CustomResponse<UploadFileData>> uploadPicture(@Body MultipartPart part);

    /** Signs in with a phone number or an email; type "1" is a password login. */
    @FormUrlEncoded
    @POST("user/login")
    ApiCall<CustomResponse<LoginData>> login(@Field("account") String account, @Field("type") String type,
            @Field("password") String password);

    /** Sends a registration code to the account. */
    @FormUrlEncoded
    @POST("user/register/code")
    ApiCall<CustomResponse> register(@Field("account") String account, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/register")
    ApiCall<CustomResponse> register(@Field("account") String account, @Field("code") String code, @Field("password") String password);

    /** Sends a verification code ("2" password reset, "3" account change) or submits an account change with its code. */
    @FormUrlEncoded
    @POST("user/code")
    ApiCall<CustomResponse> sendCode(@Field("account") String account, @Field("code") String codeOrType);

    @FormUrlEncoded
    @POST("user/password/reset")
    ApiCall<CustomResponse> resetPassword(@Field("account") String account, @Field("code") String code,
            @Field("password") String password, @Field("confirmPassword") String confirmPassword);

    /** Makes an uploaded picture the user's avatar. */
    @FormUrlEncoded
    @POST("user/avatar")
    ApiCall<CustomResponse> delete(@Field("iconUrl") String path);

    @FormUrlEncoded
    @POST("user/nickname")
    ApiCall<CustomResponse> upload(@Field("nickName") String nickname);

    @POST("user/deactivate")
    ApiCall<CustomResponse> deactivate();

    /** The signed-in user's profile. */
    @GET("user/info")
    ApiCall<CustomResponse<UserInfoDataF>> getUserInfo();

    @POST("user/logout")
    ApiCall<CustomResponse> logout();

    @GET("product/info")
    ApiCall<CustomResponse<ProductInfo>> query(@Query("id") String productId);

    @GET("product/banners")
    ApiCall<CustomResponse<List<BannerData>>> requestProductBanners();

    @GET("product/video/banners")
    ApiCall<CustomResponse<AllListData<VideoData>>> requestVideoBanners();

    @GET("product/guides")
    ApiCall<CustomResponse<List<ProductInfo>>> requestGuides();

    @GET("product/questions")
    ApiCall<CustomResponse<AllListData<QuestionData>>> requestProblems();

    @GET("product/manuals")
    ApiCall<CustomResponse<List<ProductInfo>>> getManualsList();

    @GET("product/courses")
    ApiCall<CustomResponse<List<VideoData>>> getCourseList();
}
