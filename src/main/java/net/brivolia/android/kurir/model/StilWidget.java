/*
 * Describes one widget entry: a colour, a lead image, a title, a short category name and a link.
 * Gson fills it from JSON through the SerializedName keys, and Android can pass it between
 * components as a Parcelable. The parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, with the lead image nested as an Image Parcelable. getListType
 * supplies the generic type Gson needs to parse a JSON array of these entries.
 */
package net.brivolia.android.kurir.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class StilWidget implements Parcelable {

    /**
     * Kept as the raw string from JSON and not parsed here.
     */
    @SerializedName("hexColor")
    private String hexColor;

    /**
     * Comes from the JSON key lead_image, not image, and is rebuilt with Image's class loader when
     * unparcelled.
     */
    @SerializedName("lead_image")
    private Image image;

    @SerializedName("title")
    private String title;

    @SerializedName("category_short_name")
    private String shortCategoryName;

    @SerializedName("url")
    private String url;

    public StilWidget() {
    }

    /**
     * Order must match writeToParcel (hexColor, image, title, shortCategoryName, url). A mismatch
     * would shift string values into the wrong fields without any error.
     */
    private StilWidget(Parcel in) {
        hexColor = in.readString();
        image = in.readParcelable(Image.class.getClassLoader());
        title = in.readString();
        shortCategoryName = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hexColor);
        dest.writeParcelable(image, 0);
        dest.writeString(title);
        dest.writeString(shortCategoryName);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR by name to recreate StilWidget objects and arrays of them.
     */
    public static final Creator<StilWidget> CREATOR = new Creator<StilWidget>() {
        @Override
        public StilWidget createFromParcel(Parcel in) {
            return new StilWidget(in);
        }

        @Override
        public StilWidget[] newArray(int size) {
            return new StilWidget[size];
        }
    };

    public String getHexColor() {
        return hexColor;
    }

    public void setHexColor(String hexColor) {
        this.hexColor = hexColor;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortCategoryName() {
        return shortCategoryName;
    }

    public void setShortCategoryName(String shortCategoryName) {
        this.shortCategoryName = shortCategoryName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The anonymous TypeToken subclass keeps List<StilWidget> past erasure, so Gson knows the
     * element type; a plain List class would not carry it.
     */
    public static Type getListType() {
        return new TypeToken<List<StilWidget>>() {}.getType();
    }
}
