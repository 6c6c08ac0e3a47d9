/*
 * Holds a push notification payload of six strings. Gson fills it from JSON, and it can be carried
 * as a Parcelable. The Parcel constructor and writeToParcel handle the fields in the same fixed
 * order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushMessage implements Parcelable {
    public String action;
    public String message_id;
    public String title;

    /**
     * Gson takes the text from either a "message" or a "body" key.
     */
    @SerializedName(value = "message", alternate = {"body"})
    public String message;

    public String url;
    public String image;

    public PushMessage() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Any change must be made
     * on both sides.
     */
    public PushMessage(Parcel in) {
        action = in.readString();
        message_id = in.readString();
        title = in.readString();
        message = in.readString();
        url = in.readString();
        image = in.readString();
    }

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(message_id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(url);
        dest.writeString(image);
    }
}
