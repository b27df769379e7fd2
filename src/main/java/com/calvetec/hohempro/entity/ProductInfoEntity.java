package com.calvetec.hohempro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product document or video: title, file address and cover picture.
 */
public class ProductInfoEntity implements Parcelable {
    private String title;
    private String address;
    private String cover;

    public ProductInfoEntity() {
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getCover() {
        return cover;
    }

    protected ProductInfoEntity(Parcel in) {
        title = in.readString();
        address = in.readString();
        cover = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(cover);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductInfoEntity> CREATOR = new Creator<ProductInfoEntity>() {
        @Override
        public ProductInfoEntity createFromParcel(Parcel in) {
            return new ProductInfoEntity(in);
        }

        @Override
        public ProductInfoEntity[] newArray(int size) {
            return new ProductInfoEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ProductInfoEntity{" + "title=" + title + ", " + "address=" + address + ", " + "cover=" + cover + "}";
    }
}
