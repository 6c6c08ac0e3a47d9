/*
 * Carries one reader comment from the comments JSON with its vote totals, plus two device-side
 * flags for a pending vote and for having voted. votePlus and voteMinus bump the local totals,
 * while setVotesPlus and setVotesMinus overwrite them. Equality and hashing go by id only, and
 * writeToParcel and the Parcel constructor must keep one field order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Comment implements Parcelable
{

	@SerializedName("id")
	public long id;

	@SerializedName("name")
	public String name;

	@SerializedName("image")
	public String image;

	@SerializedName("date")
	public Date date;

	@SerializedName("text")
	public String text;

	@SerializedName("vote_p")
	public long votesPlus;

	@SerializedName("vote_n")
	public long votesMinus;

	@SerializedName("reply")
	public boolean reply;

	@SerializedName("rid")
	public long rid;

	@SerializedName("rrid")
	public long rrid;

	@SerializedName("device")
	public String device;

	private boolean mVotePending;

	private boolean mHasVoted;

	public Comment()
	{
	}

	/**
	 * Changes only the local count; nothing in this method contacts a server.
	 */
	public void voteMinus()
	{
		this.votesMinus++;
	}

	public void votePlus()
	{
		this.votesPlus++;
	}

	public boolean hasVoted()
	{
		return mHasVoted;
	}

	public boolean isVotePending()
	{
		return mVotePending;
	}

	public void setVotePending(boolean pending)
	{
		this.mVotePending = pending;
	}

	public void setHasVoted(boolean hasVoted)
	{
		this.mHasVoted = hasVoted;
	}

	@Override
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		} else if (!(o instanceof Comment)) {
			return false;
		} else if (getId() == ((Comment) o).getId()) {
			return true;
		}

		return false;
	}

	/**
	 * Same scheme as Category: 159 plus the hash of the id's decimal text, or 159 alone when the
	 * id is 0.
	 */
	@Override
	public int hashCode()
	{
		int hash = 159;
		hash += (getId() != 0 ? Long.toString(getId()).hashCode() : 0);

		return hash;
	}

	public long getId()
	{
		return this.id;
	}

	public Date getDate()
	{
		return this.date;
	}

	public String getText()
	{
		return this.text;
	}

	public String getDevice()
	{
		return this.device;
	}

	public String getName()
	{
		return this.name;
	}

	public long getVotesPlus()
	{
		return this.votesPlus;
	}

	public long getVotesMinus()
	{
		return this.votesMinus;
	}

	public boolean isReply()
	{
		return this.reply;
	}

	public void setVotesPlus(long votesPlus)
	{
		this.votesPlus = votesPlus;
	}

	public void setVotesMinus(long votesMinus)
	{
		this.votesMinus = votesMinus;
	}

	public String getImage()
	{
		return this.image;
	}

	public long getRid()
	{
		return this.rid;
	}

	public long getRrid()
	{
		return this.rrid;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.id);
		dest.writeString(this.name);
		dest.writeString(this.image);
		dest.writeString(this.text);
		// A null date is written as -1 and any other date as milliseconds since the epoch. The
		// constructor maps -1 back to null.
		dest.writeLong(this.date != null ? this.date.getTime() : -1);
		dest.writeLong(this.votesPlus);
		dest.writeLong(this.votesMinus);
		dest.writeByte(this.reply ? (byte) 1 : (byte) 0);
		dest.writeLong(this.rid);
		dest.writeLong(this.rrid);
		dest.writeString(this.device);
		// The two local vote flags are parceled as well, so a restored comment keeps its pending
		// and voted state.
		dest.writeByte(this.mVotePending ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mHasVoted ? (byte) 1 : (byte) 0);
	}

	public static final Creator<Comment> CREATOR = new Creator<Comment>()
	{
		@Override
		public Comment createFromParcel(Parcel source)
		{
			return new Comment(source);
		}

		@Override
		public Comment[] newArray(int size)
		{
			return new Comment[size];
		}
	};

	public Comment(Parcel in)
	{
		this.id = in.readLong();
		this.name = in.readString();
		this.image = in.readString();
		this.text = in.readString();
		long tmpDate = in.readLong();
		this.date = tmpDate == -1 ? null : new Date(tmpDate);
		this.votesPlus = in.readLong();
		this.votesMinus = in.readLong();
		this.reply = in.readByte() != 0;
		this.rid = in.readLong();
		this.rrid = in.readLong();
		this.device = in.readString();
		this.mVotePending = in.readByte() != 0;
		this.mHasVoted = in.readByte() != 0;
	}
}
