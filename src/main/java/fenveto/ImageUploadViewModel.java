package fenveto;

import androidx.lifecycle.ViewModel;

import java.io.File;
import java.util.regex.Pattern;

import api.ApiClient;
import app.api.ApiService;
import app.voice.MediaTypeHolder;
import app.voice.MultipartPart;
import app.bridge.ApiCallback;
import app.bridge.PayloadBody;
import app.dispatch3.TaggedHandler;

import app.toast.ToastUtil;

public class ImageUploadViewModel extends ViewModel {
    public final ApiService uploader = ApiClient.getService();

    /**
     * The path is not checked; the part takes its filename from the last path segment.
     */
    public final void uploadImage(String filePath, ApiCallback callback) {
        File imageFile = new File(filePath);
        // Reading the static field initialises MediaTypeHolder.
        Pattern pattern = MediaTypeHolder.pattern;
        MediaTypeHolder mediaType = ToastUtil.toMediaType("image/*");
        PayloadBody requestBody = new PayloadBody(mediaType, imageFile, 1);
        // The form field is named "image".
        MultipartPart part = MultipartPart.createFormData("image", imageFile.getName(), requestBody);
        // The upload is queued; callback hears the outcome later through TaggedHandler.
        this.uploader.uploadPicture(part).enqueue(new TaggedHandler(6, callback));
    }
}
