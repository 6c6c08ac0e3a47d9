package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An ad slot from the setup: its name is the slot type (e.g. home_sticky, article_rewarded) and
 * its id the ad unit id.
 */
public class Banner implements Parcelable {

    @SerializedName("name")
    public String name;

    @SerializedName("id")
    public String id;

    public Banner() {
    }

    public Banner(Parcel in) {
        name = in.readString();
        id = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
    }
}
