/*
 * Holds one country entry with Chinese and English names, a country code and a phone code, all
 * kept as strings.
 */
package com.talvelia.audio.data;

import com.google.gson.annotations.SerializedName;

public class CountryCodeAndPhoneCode {

    /**
     * Gson matches the JSON key in the annotation, not the Java field name. Renaming a field
     * leaves parsing unchanged, but changing the annotation string stops that key being read.
     */
    @SerializedName("chinese_name")
    private String chineseName;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("english_name")
    private String englishName;
    @SerializedName("phone_code")
    private String phoneCode;

    public String getChineseName() {
        return chineseName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
