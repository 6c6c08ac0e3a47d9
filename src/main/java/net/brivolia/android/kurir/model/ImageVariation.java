/*
 * Holds the URL of one image size. Gson fills it through the no-argument constructor and the url
 * field, and it travels between components as a Parcelable.
 */
package net.brivolia.android.kurir.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One size of an image (Image holds the normal, original and thumb sizes), mapped by Gson from
 * {"url": ...}.
 */
public class ImageVariation implements Parcelable {

    @SerializedName("url")
    private String url;

    public ImageVariation() {
    }

    private ImageVariation(Parcel in) {
        // Reads the one string that writeToParcel writes; if fields are added, both must read and
        // write them in the same order.
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Used by Parcel to rebuild single objects and arrays of this class.
     */
    public static final Creator<ImageVariation> CREATOR = new Creator<ImageVariation>() {
        @Override
        public ImageVariation createFromParcel(Parcel in) {
            return new ImageVariation(in);
        }

        @Override
        public ImageVariation[] newArray(int size) {
            return new ImageVariation[size];
        }
    };

    public String getUrl() {
        return url;
    }
}
