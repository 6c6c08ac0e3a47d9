/*
 * Holds the id and text of one tag attached to an article, mapped from the "id" and "tag" JSON
 * keys. It is parceled as a long followed by a string, and the Parcel constructor reads them back
 * in that order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for tag.
 *
 */
public class ArticleTag implements Parcelable {

    @SerializedName("id")
    private long mId;

    @SerializedName("tag")
    public String mTag;

    public ArticleTag() {
    }

    public long getId() {
        return mId;
    }

    public String getTag() {
        return mTag;
    }

    /**
     * Required by createTypedArrayList in ArticleResponse to rebuild each tag from the parcel.
     */
    public static final Creator<ArticleTag> CREATOR = new Creator<ArticleTag>() {
        @Override
        public ArticleTag createFromParcel(Parcel in) {
            return new ArticleTag(in);
        }

        @Override
        public ArticleTag[] newArray(int size) {
            return new ArticleTag[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(mId);
        parcel.writeString(mTag);
    }

    public ArticleTag(Parcel in) {
        mId = in.readLong();
        mTag = in.readString();
    }
}
