package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The menus of the setup: top holds the home tabs, side the navigation drawer.
 */
public class Menu implements Parcelable {

    @SerializedName("top")
    public List<NavigationMenuItem> top;

    @SerializedName("side")
    public List<NavigationMenuItem> side;

    public Menu() {
    }

    public Menu(Parcel in) {
        top = in.createTypedArrayList(NavigationMenuItem.CREATOR);
        side = in.createTypedArrayList(NavigationMenuItem.CREATOR);
    }

    public static final Creator<Menu> CREATOR = new Creator<Menu>() {
        @Override
        public Menu createFromParcel(Parcel in) {
            return new Menu(in);
        }

        @Override
        public Menu[] newArray(int size) {
            return new Menu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(top);
        dest.writeTypedList(side);
    }
}
