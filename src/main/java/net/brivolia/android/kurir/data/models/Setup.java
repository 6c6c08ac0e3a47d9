/*
 * Holds the app-wide configuration that Gson reads from a setup response: its version, banners,
 * categories, menu, kill switch, live video and player settings. It travels between components as
 * a Parcelable. The fields are parcelled in a fixed order that the constructor and writeToParcel
 * share, and it differs from the declaration order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Setup implements Parcelable {

    /**
     * Version number of this setup payload.
     */
    @SerializedName("setup_version")
    public int setupVersion;

    @SerializedName("banners")
    public List<Banner> bannerList;

    @SerializedName("categories")
    public List<Category> categoryList;

    @SerializedName("rewarded_ads_views")
    public int rewardedAdsViews;

    @SerializedName("live_tv_breaking")
    public VideoArticle breakingLiveVideo;

    @SerializedName("sasomange_url")
    public String sasomangeUrl;

    @SerializedName("sasomange_button_text")
    public String sasomangeButtonText;

    @SerializedName("menu")
    public Menu menu;

    /**
     * Remains null unless the response carries a "kill_switch" object. hasActiveKillswitch relies
     * on this.
     */
    @SerializedName("kill_switch")
    public Killswitch killswitch;

    @SerializedName("video_player")
    public VideoSetup videoSetup;

    public Setup() {
    }

    /**
     * Only the presence of a kill switch object counts here. Its contents are not examined.
     */
    public boolean hasActiveKillswitch() {
        return killswitch != null;
    }

    /* parcelable */

    public Setup(Parcel in) {
        // The read order (version, killswitch, categories, banners, menu…) must match
        // writeToParcel exactly, even though the fields are declared in a different order.
        setupVersion = in.readInt();
        // Each nested Parcelable is read with its own class's loader, so the parcel can build that
        // type.
        killswitch = in.readParcelable(Killswitch.class.getClassLoader());
        categoryList = in.createTypedArrayList(Category.CREATOR);
        bannerList = in.createTypedArrayList(Banner.CREATOR);
        menu = in.readParcelable(Menu.class.getClassLoader());
        rewardedAdsViews = in.readInt();
        breakingLiveVideo = in.readParcelable(VideoArticle.class.getClassLoader());
        sasomangeUrl = in.readString();
        sasomangeButtonText = in.readString();
        videoSetup = in.readParcelable(VideoSetup.class.getClassLoader());
    }

    public static final Creator<Setup> CREATOR = new Creator<Setup>() {
        @Override
        public Setup createFromParcel(Parcel in) {
            return new Setup(in);
        }

        @Override
        public Setup[] newArray(int size) {
            return new Setup[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(setupVersion);
        dest.writeParcelable(killswitch, flags);
        dest.writeTypedList(categoryList);
        dest.writeTypedList(bannerList);
        dest.writeParcelable(menu, flags);
        dest.writeInt(rewardedAdsViews);
        dest.writeParcelable(breakingLiveVideo, flags);
        dest.writeString(sasomangeUrl);
        dest.writeString(sasomangeButtonText);
        dest.writeParcelable(videoSetup, flags);
    }
}
