package com.sx.gymlink.ui.home.buy;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A pass card on sale: validity in days, times a week, price in yuan.
 */
public class CardInfo implements Parcelable, Serializable {
    private int id;
    private String name;
    private String price;
    private int validity;
    private int times;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public int getValidity() {
        return validity;
    }

    public int getTimes() {
        return times;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(price);
        dest.writeInt(validity);
        dest.writeInt(times);
    }

    public static final Creator<CardInfo> CREATOR = new Creator<CardInfo>() {
        @Override
        public CardInfo createFromParcel(Parcel in) {
            CardInfo info = new CardInfo();
            info.id = in.readInt();
            info.name = in.readString();
            info.price = in.readString();
            info.validity = in.readInt();
            info.times = in.readInt();
            return info;
        }

        @Override
        public CardInfo[] newArray(int size) {
            return new CardInfo[size];
        }
    };
}
