/*
 * Holds five string fields of a user, each with a plain getter and setter, so code can build or
 * edit an instance as well as read one; no setter checks or trims its input, and a null passes
 * straight through.
 */
package com.selviro.ai.data.response;

/** The AI module's logged-in user as the backend sends it and the prefs keep it (user_info). */
public class UserInfo {
    private String uid;
    private String userName;
    private String nickName;
    private String email;
    private String iconUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public String toString() {
        // Prints every field, the email included, with null fields shown as the word null.
        return "UserInfo(uid=" + uid + ", userName=" + userName + ", nickName=" + nickName + ", email=" + email + ", iconUrl=" + iconUrl + ")";
    }
}
