/*
 * Holder for a licence reply with getters only; licenseType and isTranslation are kept as raw
 * strings and not parsed here.
 */
package com.selviro.ai.data.response;

/** Reply to a licence request: errorCode 0 with data set means a licence was issued. */
public class LicenseResponse {
    private int errorCode;
    private String message;
    private String data;
    private String licenseType;
    private String isTranslation;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public String getLicenseType() {
        return licenseType;
    }

    public String getIsTranslation() {
        return isTranslation;
    }

    @Override
    public String toString() {
        // Prints every field except data, so the issued licence text never appears in this output.
        return "LicenseResponse{errorCode=" + errorCode + ", message='" + message + "', licenseType='" + licenseType + "', isTranslation='" + isTranslation + "'}";
    }
}
