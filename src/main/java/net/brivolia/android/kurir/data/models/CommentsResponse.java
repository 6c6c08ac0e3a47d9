/*
 * Wraps one page of comments with the article they belong to, its paging status and analytics
 * data. The paging helpers read through the status object and fall back to 0 when it is missing,
 * so callers can ask for page numbers without null checks.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;

public class CommentsResponse implements Parcelable
{

	@SerializedName("status")
	public Status status;

	@SerializedName("analytics")
	public AnalyticsData analyticsData;

	@SerializedName("comments")
	public List<Comment> comments;

	@SerializedName("article")
	public Article article;

	public Status getStatus()
	{
		return status;
	}

	/**
	 * Returns false when status is null, otherwise whatever the status reports.
	 */
	public boolean hasNextPage()
	{
		return status != null && status.hasNextPage();
	}

	/**
	 * Returns 0 both when there is no status and when the status says there is no next page, so 0
	 * means there is no further page. With a status reporting a next page of 3, it returns 3.
	 */
	public int getNextPage()
	{
		int nextPage = 0;
		if (status != null && status.hasNextPage()) {
			nextPage = status.getNextPage();
		}

		return nextPage;
	}

	public int getCurrentPage()
	{
		int currentPage = 0;
		if (status != null) {
			currentPage = status.getCurrentPage();
		}

		return currentPage;
	}

	public List<Comment> getComments()
	{
		return comments;
	}

	public Article getArticle()
	{
		return article;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order is comments, article, status, analytics rather than the declaration
		// order, and the constructor must read in this same order.
		dest.writeTypedList(this.comments);
		dest.writeParcelable(this.article, flags);
		dest.writeParcelable(this.status, flags);
		dest.writeParcelable(this.analyticsData, flags);
	}

	public static final Creator<CommentsResponse> CREATOR = new Creator<CommentsResponse>()
	{
		@Override
		public CommentsResponse createFromParcel(Parcel source)
		{
			return new CommentsResponse(source);
		}

		@Override
		public CommentsResponse[] newArray(int size)
		{
			return new CommentsResponse[size];
		}
	};

	public CommentsResponse(Parcel in)
	{
		this.comments = in.createTypedArrayList(Comment.CREATOR);
		this.article = in.readParcelable(Article.class.getClassLoader());
		this.status = in.readParcelable(Status.class.getClassLoader());
		this.analyticsData = in.readParcelable(AnalyticsData.class.getClassLoader());
	}

	public CommentsResponse()
	{
	}


}
