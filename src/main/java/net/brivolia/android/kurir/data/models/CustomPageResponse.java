/*
 * Holds the text of a custom page and its analytics data as read from JSON, and carries both
 * through an Android Parcel. The text is written first and the analytics object second, and the
 * Parcel constructor reads them in that same order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;

public class CustomPageResponse implements Parcelable
{
	@SerializedName("text")
	private String mText;

	@SerializedName("analytics")
	private AnalyticsData mAnalyticsData;

	public CustomPageResponse()
	{

	}

	public AnalyticsData getAnalyticsData()
	{
		return mAnalyticsData;
	}

	public String getText()
	{
		return mText;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.mText);
		dest.writeParcelable(this.mAnalyticsData, flags);
	}

	public CustomPageResponse(Parcel in)
	{
		this.mText = in.readString();
		// The analytics object is read with its own class loader, and a null written by
		// writeParcelable comes back as null.
		this.mAnalyticsData = in.readParcelable(AnalyticsData.class.getClassLoader());
	}

	public static final Creator<CustomPageResponse> CREATOR = new Creator<CustomPageResponse>()
	{
		@Override
		public CustomPageResponse createFromParcel(Parcel source)
		{
			return new CustomPageResponse(source);
		}

		@Override
		public CustomPageResponse[] newArray(int size)
		{
			return new CustomPageResponse[size];
		}
	};
}
