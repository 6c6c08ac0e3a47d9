/*
 * Holds the color and thickness of one side of an item's frame as two ints, parceled color first
 * and thickness second. Article holds one instance per side. The Side enum names the four edges.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Border implements Parcelable {

    /**
     * Int value that represents Color object.
     */
    public int color;

    /**
     * Thickeness of given side.
     */
    public int borderThicknes;

    public Border(int color, int borderThicknes) {
        this.color = color;
        this.borderThicknes = borderThicknes;
    }

    /**
     * Border point
     */
    public enum Side {
        TOP, BOTTOM, LEFT, RIGHT
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.color);
        parcel.writeInt(this.borderThicknes);
    }

    /**
     * Leaves color and thickness at 0; a color of 0 is fully transparent on Android.
     */
    public Border() {
    }

    /**
     * Reads color and then thickness, matching writeToParcel.
     */
    public Border(Parcel in) {
        this.color = in.readInt();
        this.borderThicknes = in.readInt();
    }

    /**
     * Article reads its four borders through readParcelable, which resolves this CREATOR.
     */
    public static final Creator<Border> CREATOR = new Creator<Border>() {
        @Override
        public Border createFromParcel(Parcel source) {
            return new Border(source);
        }

        @Override
        public Border[] newArray(int size) {
            return new Border[size];
        }
    };
}
