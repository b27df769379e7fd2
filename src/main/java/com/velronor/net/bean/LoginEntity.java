/*
 * Carries a signed-in user's profile and session token in one object. Gson fills each field from
 * the JSON key named in its @SerializedName annotation. Serializable lets the whole object travel
 * through Java serialization, for example in an Intent extra. Plain getters and setters give read
 * and write access with no checks or conversions.
 */
package com.velronor.net.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

@Keep
public class LoginEntity implements Serializable {

    @SerializedName(value = "country")
    private int country;
    @SerializedName(value = "sex")
    private int sex;
    @SerializedName(value = "name")
    private String name;
    @SerializedName(value = "avatar")
    private String avatar;
    @SerializedName(value = "id")
    private String id;
    @SerializedName(value = "introduction")
    private String introduction;
    @SerializedName(value = "token")
    private String token;

    /**
     * Gson can build the object through this constructor. Any key missing from the JSON leaves its
     * field at the Java default: 0 for country and sex, null for the strings.
     */
    public LoginEntity() {
    }

    /**
     * The arguments are stored in the order country, sex, name, avatar, id, introduction, token.
     * The two ints come first, so two string arguments swapped by mistake still compile.
     */
    public LoginEntity(int country, int sex, String name, String avatar, String id, String introduction, String token) {
        this.country = country;
        this.sex = sex;
        this.name = name;
        this.avatar = avatar;
        this.id = id;
        this.introduction = introduction;
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getCountry() {
        return country;
    }

    public String getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getToken() {
        return token;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Null string fields print as the word null inside quotes. A missing name, for example,
        // shows as name='null'.
        return "LoginEntity{" +
                "country=" + country +
                ", sex=" + sex +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", id='" + id + '\'' +
                ", introduction='" + introduction + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
