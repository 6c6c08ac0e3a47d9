/*
 * Holds a breaking-news notification together with its status and lets the pair pass through an
 * Android Parcel. writeToParcel and the Parcel constructor, reached through CREATOR, must handle
 * notification and status in the same order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class BreakingNewsResponse implements Parcelable
{
	@SuppressWarnings("unused")
	public BreakingNews notification;

	@SuppressWarnings("unused")
	public Status status;

	public BreakingNewsResponse()
	{
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeParcelable(notification, flags);
		dest.writeParcelable(status, flags);
	}

	public static final Creator<BreakingNewsResponse> CREATOR = new Creator<BreakingNewsResponse>()
	{
		@Override
		public BreakingNewsResponse createFromParcel(Parcel source)
		{
			return new BreakingNewsResponse(source);
		}

		@Override
		public BreakingNewsResponse[] newArray(int size)
		{
			return new BreakingNewsResponse[size];
		}
	};

	public BreakingNewsResponse(Parcel in)
	{
		// Each nested object is read with its own class's loader so the parcel can rebuild it.
		// Swapping these two reads would hand the status bytes to the notification.
		notification = in.readParcelable(BreakingNews.class.getClassLoader());
		status = in.readParcelable(Status.class.getClassLoader());
	}
}
