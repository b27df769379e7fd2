package com.velronor.net.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

import app.annotation.Alias;

/**
 * No serialVersionUID is declared, so adding, removing or retyping a field changes the default
 * one, and copies serialized before the change can no longer be read back.
 */
@Keep
public class LoginEntity implements Serializable {

    @Alias(value = "country")
    private int country;
    @Alias(value = "sex")
    private int sex;
    @Alias(value = "name")
    private String name;
    @Alias(value = "avatar")
    private String avatar;
    @Alias(value = "id")
    private String id;
    @Alias(value = "introduction")
    private String introduction;
    @Alias(value = "token")
    private String token;

    /**
     * Leaves both ints at 0 and every String null until the setters run.
     */
    public LoginEntity() {
    }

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
