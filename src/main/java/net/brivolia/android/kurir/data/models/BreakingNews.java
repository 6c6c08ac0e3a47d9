/*
 * Holds one breaking-news notification: a string id, title, message, target URL and send time. It
 * is read from JSON and passed as a Parcelable. The parcel holds four strings and then the time as
 * epoch milliseconds with -1 for null, and the Parcel constructor reads them back in that order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class BreakingNews implements Parcelable {

    @SerializedName("notification_id")
    public String notificationId;

    public String title;

    public String message;

    public String url;

    /**
     * Time when notification was send
     */
    @SerializedName("time_sent")
    public Date timeSent;

    public BreakingNews() {
    }

    public BreakingNews(String id, String title, String message, String url, Date timeSent) {
        this.notificationId = id;
        this.title = title;
        this.message = message;
        this.url = url;
        this.timeSent = timeSent;
    }

    public long getIdAsLong() {
        // Returns 0 when there is no id; otherwise it parses decimal text, so "1042" gives 1042.
        // Text that is not a valid long makes Long.parseLong throw NumberFormatException, and
        // nothing here catches it.
        return notificationId != null ? Long.parseLong(notificationId) : 0;
    }

    public static final Creator<BreakingNews> CREATOR = new Creator<BreakingNews>() {
        @Override
        public BreakingNews createFromParcel(Parcel in) {
            return new BreakingNews(in);
        }

        @Override
        public BreakingNews[] newArray(int size) {
            return new BreakingNews[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(notificationId);
        parcel.writeString(title);
        parcel.writeString(message);
        parcel.writeString(url);
        // A long cannot be null, so a missing time is written as -1.
        parcel.writeLong(timeSent != null ? timeSent.getTime() : -1L);
    }

    public BreakingNews(Parcel in) {
        notificationId = in.readString();
        title = in.readString();
        message = in.readString();
        url = in.readString();
        long tmpMTimeSent = in.readLong();
        // The -1 marker turns back into a null send time.
        timeSent = tmpMTimeSent == -1 ? null : new Date(tmpMTimeSent);
    }
}
