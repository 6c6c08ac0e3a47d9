/*
 * Holds the normal, original and thumb variations of one image. Gson fills them from the JSON keys
 * of the same names. Being Parcelable lets an Image be passed between Android components, with
 * each variation written and read as a nested Parcelable in one fixed order.
 */
package net.brivolia.android.kurir.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Image implements Parcelable {

    @SerializedName("normal")
    private ImageVariation normal;

    @SerializedName("original")
    private ImageVariation original;

    @SerializedName("thumb")
    private ImageVariation thumb;

    public Image() {
    }

    public Image(ImageVariation normal, ImageVariation original, ImageVariation thumb) {
        this.normal = normal;
        this.original = original;
        this.thumb = thumb;
    }

    /**
     * Reads must follow writeToParcel's order (normal, original, thumb); swapping either side
     * would put the wrong variation in each field. The ImageVariation class loader lets the nested
     * objects be rebuilt.
     */
    private Image(Parcel in) {
        normal = in.readParcelable(ImageVariation.class.getClassLoader());
        original = in.readParcelable(ImageVariation.class.getClassLoader());
        thumb = in.readParcelable(ImageVariation.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(normal, 0);
        dest.writeParcelable(original, 0);
        dest.writeParcelable(thumb, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild Image objects, and arrays of them,
     * from a Parcel.
     */
    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    public ImageVariation getNormal() {
        return normal;
    }

    public void setNormal(ImageVariation normal) {
        this.normal = normal;
    }

    public ImageVariation getOriginal() {
        return original;
    }

    public void setOriginal(ImageVariation original) {
        this.original = original;
    }

    public ImageVariation getThumb() {
        return thumb;
    }

    public void setThumb(ImageVariation thumb) {
        this.thumb = thumb;
    }
}
