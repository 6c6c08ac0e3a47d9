/*
 * Holds one subcategory read from JSON: its id, name, url, ordering, menu visibility flags and ad
 * targeting text. It can also be built from an id, name and color, and sent as a Parcelable. Color
 * is the only field with a setter, so other code may recolor a subcategory after it has been
 * built.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Subcategory implements Parcelable {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    /**
     * Set by the three-argument constructor or by setColor. It is parcelled as the last field.
     */
    private String mColor;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("menu_show")
    private boolean mMenuShow;

    @SerializedName("top_menu_show")
    private boolean mTopMenuShow;

    @SerializedName("order")
    private int mOrder;

    /**
     * Not written to or read from the parcel, so a Subcategory rebuilt from a Parcel has this as
     * null.
     */
    @SerializedName("dfp_targeting")
    public String dfpTargeting;

    public Subcategory() {
    }

    public Subcategory(long id, String name, String color) {
        mId = id;
        mName = name;
        mColor = color;
    }

    public String getColor() {
        return mColor;
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isMenuShow() {
        return mMenuShow;
    }

    public boolean isTopMenuShow() {
        return mTopMenuShow;
    }

    public void setColor(String color) {
        mColor = color;
    }

    /* parcelable */

    public Subcategory(Parcel in) {
        // Reads the fields in the same order as writeToParcel: id, name, url, the two flags,
        // order, then color.
        mId = in.readLong();
        mName = in.readString();
        mUrl = in.readString();
        // Each boolean is stored as one byte, where 0 means false.
        mMenuShow = in.readByte() != 0;
        mTopMenuShow = in.readByte() != 0;
        mOrder = in.readInt();
        mColor = in.readString();
    }

    public static final Creator<Subcategory> CREATOR = new Creator<Subcategory>() {
        @Override
        public Subcategory createFromParcel(Parcel in) {
            return new Subcategory(in);
        }

        @Override
        public Subcategory[] newArray(int size) {
            return new Subcategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mUrl);
        dest.writeByte((byte) (mMenuShow ? 1 : 0));
        dest.writeByte((byte) (mTopMenuShow ? 1 : 0));
        dest.writeInt(mOrder);
        dest.writeString(mColor);
    }
}
