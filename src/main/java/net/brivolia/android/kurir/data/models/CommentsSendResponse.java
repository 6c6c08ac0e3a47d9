/*
 * Marks the reply to sending a comment as an ApiResponse that can be parceled. writeToParcel
 * writes nothing and the Parcel constructor reads nothing, which keeps the two in step.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentsSendResponse extends ApiResponse implements Parcelable
{
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
	}

	public CommentsSendResponse()
	{
	}

	public CommentsSendResponse(Parcel in)
	{
	}

	public static final Creator<CommentsSendResponse> CREATOR = new Creator<CommentsSendResponse>()
	{
		@Override
		public CommentsSendResponse createFromParcel(Parcel source)
		{
			return new CommentsSendResponse(source);
		}

		@Override
		public CommentsSendResponse[] newArray(int size)
		{
			return new CommentsSendResponse[size];
		}
	};
}
