package app.voice;

import app.bridge.PayloadBody;

/** One form-data part of a multipart upload: the field name, the file name and the body. */
public final class MultipartPart {

    public final String name;
    public final String fileName;
    public final PayloadBody body;

    public MultipartPart(String name, String fileName, PayloadBody body) {
        this.name = name;
        this.fileName = fileName;
        this.body = body;
    }

    public static MultipartPart createFormData(String name, String fileName, PayloadBody body) {
        return new MultipartPart(name, fileName, body);
    }

    public static MultipartPart create(String name, String fileName, PayloadBody body) {
        return createFormData(name, fileName, body);
    }
}
