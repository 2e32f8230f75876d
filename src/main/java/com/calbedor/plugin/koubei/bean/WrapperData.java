/*
 * Passes brand, series and spec ids, names and an electric flag between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.calbedor.plugin.koubei.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WrapperData implements Parcelable {
    public String mBrandidId = "";  //品牌ID，没品牌传空串
    public String mSeriesId;        //车系ID
    public boolean mIsElectric;     //是否是新能源
    public String specid;
    public String mSeriesName;
    public String mSpecName;

    public WrapperData() {

    }

    protected WrapperData(Parcel in) {
        // Reads in exactly the order that writeToParcel writes. A new field must be inserted at
        // the same position in both, or each later value is read into the wrong field.
        mBrandidId = in.readString();
        mSeriesId = in.readString();
        specid = in.readString();
        mSeriesName = in.readString();
        mSpecName = in.readString();
        // The boolean travels as one byte: it is written as 1 or 0 and read back as true for any
        // nonzero byte.
        mIsElectric = in.readByte() != 0;
    }

    public static final Creator<WrapperData> CREATOR = new Creator<WrapperData>() {
        @Override
        public WrapperData createFromParcel(Parcel in) {
            return new WrapperData(in);
        }

        @Override
        public WrapperData[] newArray(int size) {
            return new WrapperData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mBrandidId);
        dest.writeString(mSeriesId);
        dest.writeString(specid);
        dest.writeString(mSeriesName);
        dest.writeString(mSpecName);
        dest.writeByte((byte) (mIsElectric ? 1 : 0));
    }
}
