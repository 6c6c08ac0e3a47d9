/*
 * Holds the two video player settings that Gson reads from the "video_player" object of the setup.
 * The only constructor reads from a Parcel, and it takes the two strings in the same order that
 * writeToParcel writes them.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class VideoSetup implements Parcelable {

    @SerializedName("mov_player_id")
    public String movPlayerId;

    @SerializedName("mov_project_hash")
    public String movProjectHash;

    /**
     * Reads movPlayerId first, then movProjectHash, matching writeToParcel.
     */
    public VideoSetup(Parcel in) {
        movPlayerId = in.readString();
        movProjectHash = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(movPlayerId);
        dest.writeString(movProjectHash);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoSetup> CREATOR = new Creator<VideoSetup>() {
        @Override
        public VideoSetup createFromParcel(Parcel in) {
            return new VideoSetup(in);
        }

        @Override
        public VideoSetup[] newArray(int size) {
            return new VideoSetup[size];
        }
    };
}
