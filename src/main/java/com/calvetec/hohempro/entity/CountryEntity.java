package com.calvetec.hohempro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A country of the picker: id, name, dialling code, its code and the index letter it is grouped under.
 */
public class CountryEntity implements Parcelable {
    private int id;
    private String name;
    private int phoneCode;
    private String code;
    public String letter;

    public CountryEntity() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhoneCode() {
        return phoneCode;
    }

    public String getCode() {
        return code;
    }

    public String getLetter() {
        return letter;
    }

    protected CountryEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        phoneCode = in.readInt();
        code = in.readString();
        letter = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(phoneCode);
        dest.writeString(code);
        dest.writeString(letter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel in) {
            return new CountryEntity(in);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CountryEntity{" + "id=" + id + ", " + "name=" + name + ", " + "phoneCode=" + phoneCode + ", " + "code=" + code + ", " + "letter=" + letter + "}";
    }
}
