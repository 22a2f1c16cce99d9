/*
 * Holds six profile strings; userId has only a getter, so code can change every field but the id,
 * and the other five setters store their input with no checks.
 */
package com.talvelia.audio.data.response;

/**
 * The signed-in user's profile as the backend returns it. Any field can be null.
 */
public class UserInfoData {
    /**
     * Read-only in code; only whatever fills the object can give it a value.
     */
    private String userId;
    private String userName;
    private String nickName;
    private String iconUrl;
    private String email;
    private String tel;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public String toString() {
        // Prints every field in quotes, with null shown as 'null' inside them, and includes the
        // email and phone.
        return "UserInfoData{userId='" + userId + "', userName='" + userName + "', nickName='" + nickName
                + "', iconUrl='" + iconUrl + "', email='" + email + "', tel='" + tel + "'}";
    }
}
