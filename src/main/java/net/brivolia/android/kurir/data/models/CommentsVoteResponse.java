/*
 * Holds the plus and minus vote totals returned after a comment vote, on top of what ApiResponse
 * carries. Only these two counts are parceled, plus first and minus second, and the Parcel
 * constructor reads them in that order. Swapping the order on either side would swap the totals.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommentsVoteResponse extends ApiResponse implements Parcelable
{
	@SerializedName("vote_p")
	private long votesPlus;

    @SerializedName("vote_n")
    private long votesMinus;

	public CommentsVoteResponse()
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
		dest.writeLong(this.votesPlus);
		dest.writeLong(this.votesMinus);
	}

	public CommentsVoteResponse(Parcel in)
	{
		this.votesPlus = in.readLong();
		this.votesMinus = in.readLong();
	}

	public static final Creator<CommentsVoteResponse> CREATOR = new Creator<CommentsVoteResponse>()
	{
		@Override
		public CommentsVoteResponse createFromParcel(Parcel source)
		{
			return new CommentsVoteResponse(source);
		}

		@Override
		public CommentsVoteResponse[] newArray(int size)
		{
			return new CommentsVoteResponse[size];
		}
	};
}
