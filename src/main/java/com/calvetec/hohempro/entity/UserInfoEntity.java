package com.calvetec.hohempro.entity;

/**
 * The signed-in user's profile as the server returns it.
 */
public class UserInfoEntity {
    private String name;
    private String avatar;
    private int sex;
    private String introduction;
    private int country;
    private String countryName;

    public UserInfoEntity() {
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    @Override
    public String toString() {
        return "UserInfoEntity{" + "name=" + name + ", " + "avatar=" + avatar + ", " + "sex=" + sex + ", " + "introduction=" + introduction + ", " + "country=" + country + ", " + "countryName=" + countryName + "}";
    }
}
