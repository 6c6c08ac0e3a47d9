/*
 * Holds one page of the article-list API response: the articles, optional TV widgets, the paging
 * Status and analytics data. It is filled by Gson and passed around as a Parcelable. Paging
 * queries go through Status and fall back to 0, false or null when no status is present, so
 * callers need not null-check it. mCreatedAt has no JSON mapping; callers set it, and it crosses
 * the parcel as epoch milliseconds with -1 for null.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;
import net.brivolia.android.kurir.data.models.tv.TvShowWidget;
import net.brivolia.android.kurir.data.models.tv.TvWidget;

/**
 * Model for article list.
 *
 */
public class ArticleListResponse implements Parcelable {

    @SerializedName("articles")
    private List<Article> mArticleList;

    @SerializedName("kurir_tv_widget")
    private TvWidget tvWidget;

    @SerializedName("tv_show_widget")
    private TvShowWidget tvShowWidget;

    @SerializedName("status")
    private Status mStatus;

    @SerializedName("analytics")
    private AnalyticsData mAnalyticsData;

    /**
     * Has no JSON key, so only setCreatedAt and the parcel fill it.
     */
    private Date mCreatedAt;

    public ArticleListResponse() {
    }

    /**
     * Starts with an empty mutable list, so a response built from only a status can be iterated
     * without a null check.
     */
    public ArticleListResponse(Status status) {
        mArticleList = new ArrayList<>();
        mStatus = status;
    }

    public AnalyticsData getAnalyticsResponse() {
        return mAnalyticsData;
    }

    public List<Article> getArticleList() {
        return mArticleList;
    }

    public Date getCreatedAt() {
        return mCreatedAt;
    }

    /**
     * Returns 0 when there is no status.
     */
    public int getCurrentPage() {
        return (mStatus != null ? mStatus.getCurrentPage() : 0);
    }

    /**
     * Returns 0 both when there is no status and when the status reports no further page, so 0
     * means paging stops. Otherwise it returns the status's next page number.
     */
    public int getNextPage() {
        return (mStatus != null && mStatus.hasNextPage() ? mStatus.getNextPage() : 0);
    }


    /**
     * Returns null when no status is present.
     */
    public String getPageName() {
        return (mStatus != null ? mStatus.getPageName() : null);
    }

    public Status getStatus() {
        return mStatus;
    }

    public TvShowWidget getTvShowWidget() {
        return tvShowWidget;
    }

    public TvWidget getTvWidget() {
        return tvWidget;
    }

    public boolean hasNextPage() {
        return (mStatus != null && mStatus.hasNextPage());
    }

    public void setArticleList(List<Article> articleList) {
        mArticleList = articleList;
    }

    public void setCreatedAt(Date createdAt) {
        mCreatedAt = createdAt;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setTvShowWidget(TvShowWidget tvShowWidget) {
        this.tvShowWidget = tvShowWidget;
    }

    public void setTvWidget(TvWidget tvWidget) {
        this.tvWidget = tvWidget;
    }

    /**
     * Used by Android to rebuild the response from a parcel through the Parcel constructor.
     */
    public static final Creator<ArticleListResponse> CREATOR = new Creator<ArticleListResponse>() {
        @Override
        public ArticleListResponse createFromParcel(Parcel in) {
            return new ArticleListResponse(in);
        }

        @Override
        public ArticleListResponse[] newArray(int size) {
            return new ArticleListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order list, TV widget, show widget, status, analytics, time must match the reading
        // constructor exactly.
        parcel.writeTypedList(mArticleList);
        parcel.writeParcelable(tvWidget, i);
        parcel.writeParcelable(tvShowWidget, i);
        parcel.writeParcelable(mStatus, i);
        parcel.writeParcelable(mAnalyticsData, i);
        parcel.writeLong(mCreatedAt != null ? mCreatedAt.getTime() : -1L);
    }

    public ArticleListResponse(Parcel in) {
        // A list written as null comes back null, not empty.
        mArticleList = in.createTypedArrayList(Article.CREATOR);
        tvWidget = in.readParcelable(TvWidget.class.getClassLoader());
        tvShowWidget = in.readParcelable(TvShowWidget.class.getClassLoader());
        mStatus = in.readParcelable(Status.class.getClassLoader());
        mAnalyticsData = in.readParcelable(AnalyticsData.class.getClassLoader());
        long tmpMCreatedAt = in.readLong();
        // The -1 marker restores a null creation time.
        mCreatedAt = tmpMCreatedAt == -1 ? null : new Date(tmpMCreatedAt);
    }
}
