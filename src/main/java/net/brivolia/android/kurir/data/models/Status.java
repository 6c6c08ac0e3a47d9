/*
 * Holds paging and page metadata from a list response. Gson fills it through @SerializedName keys,
 * and the getters only read it. It can also be built by hand from a page name and paging values,
 * or sent between components as a Parcelable. Parcelling writes and reads all nine fields in one
 * shared order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Status implements Parcelable {
    @SerializedName("page")
    private String mPage;

    @SerializedName("page_name")
    private String mPageName;

    @SerializedName("per_page")
    private int mPerPage;

    @SerializedName("current_page")
    private int mCurrentPage;

    @SerializedName("next_page")
    private int mNextPage;

    /**
     * Tells the caller whether to request another page. nextPage gives its number.
     */
    @SerializedName("has_next_page")
    private boolean mHasNextPage;

    @SerializedName("setup_version")
    private int mSetupVersion;

    @SerializedName("article_number")
    private int mArticleNumber;

    @SerializedName("last_page")
    private int mLastPage;

    public Status() {
    }

    /**
     * Sets only the page and paging fields. pageName stays null, and perPage, setupVersion,
     * articleNumber and lastPage stay 0.
     */
    public Status(String page, int currentPage, int nextPage, boolean hasNextPage) {
        mPage = page;
        mCurrentPage = currentPage;
        mNextPage = nextPage;
        mHasNextPage = hasNextPage;
    }

    public int getArticleNumber() {
        return mArticleNumber;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getLastPage() {
        return mLastPage;
    }

    public int getNextPage() {
        return mNextPage;
    }

    public String getPage() {
        return mPage;
    }

    public String getPageName(){
        return mPageName;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public int getSetupVersion() {
        return mSetupVersion;
    }

    public boolean hasNextPage() {
        return mHasNextPage;
    }

    /* parcelable */

    public Status(Parcel in) {
        // The read order must match writeToParcel field for field. Otherwise later ints would pick
        // up the wrong values.
        mPage = in.readString();
        mPageName = in.readString();
        mPerPage = in.readInt();
        mCurrentPage = in.readInt();
        mNextPage = in.readInt();
        // The boolean is stored as a single byte. Any non-zero byte reads as true.
        mHasNextPage = in.readByte() != 0;
        mSetupVersion = in.readInt();
        mArticleNumber = in.readInt();
        mLastPage = in.readInt();
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the layout that the Parcel constructor reads: two strings, three ints, a byte,
        // then three ints.
        dest.writeString(mPage);
        dest.writeString(mPageName);
        dest.writeInt(mPerPage);
        dest.writeInt(mCurrentPage);
        dest.writeInt(mNextPage);
        dest.writeByte((byte) (mHasNextPage ? 1 : 0));
        dest.writeInt(mSetupVersion);
        dest.writeInt(mArticleNumber);
        dest.writeInt(mLastPage);
    }
}
