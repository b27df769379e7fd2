package com.calvetec.hohempro.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product family as the server lists it: id, display name and the serial-number prefix its gimbals report.
 */
public class ProductTypeEntity implements Parcelable {
    private String id;
    private String name;
    private String serialNumber;

    public ProductTypeEntity() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    protected ProductTypeEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        serialNumber = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(serialNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductTypeEntity> CREATOR = new Creator<ProductTypeEntity>() {
        @Override
        public ProductTypeEntity createFromParcel(Parcel in) {
            return new ProductTypeEntity(in);
        }

        @Override
        public ProductTypeEntity[] newArray(int size) {
            return new ProductTypeEntity[size];
        }
    };

    @Override
    public String toString() {
        return "ProductTypeEntity{" + "id=" + id + ", " + "name=" + name + ", " + "serialNumber=" + serialNumber + "}";
    }
}
