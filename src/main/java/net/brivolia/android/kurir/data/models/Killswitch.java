/*
 * Describes a server-sent killswitch message with its type, text, action, time-to-live string,
 * title and button labels, plus dismissal state kept beside them. The type string decides the
 * kind: isSoft and isTypeHard each compare it to one literal. Parceling covers type, message,
 * action and ttl, written and read in that order.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Killswitch implements Parcelable
{
	@SerializedName("id")
	public long id;

	@SerializedName("type")
	public String type;

	@SerializedName("message")
	public String message;

	@SerializedName("action")
	public String action;

	@SerializedName("ttl")
	public String ttl;

	@SerializedName("title")
	public String title;

	@SerializedName("cancel_button")
	public String negativeButtonText;

	@SerializedName("action_button")
	public String positiveButtonText;

	public boolean isDismissed;

	public Date lastDismissDate;

	public Killswitch()
	{
	}

	/**
	 * Calling equals on the literal makes a null type return false instead of throwing. A type
	 * that matches neither literal makes both checks false.
	 */
	public boolean isSoft()
	{
		return "soft".equals(type);
	}

	public boolean isTypeHard()
	{
		return "hard".equals(type);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.type);
		dest.writeString(this.message);
		dest.writeString(this.action);
		dest.writeString(this.ttl);
	}

	public Killswitch(Parcel in)
	{
		this.type = in.readString();
		this.message = in.readString();
		this.action = in.readString();
		this.ttl = in.readString();
	}

	public static final Parcelable.Creator<Killswitch> CREATOR = new Parcelable.Creator<Killswitch>()
	{
		public Killswitch createFromParcel(Parcel source)
		{
			return new Killswitch(source);
		}

		public Killswitch[] newArray(int size)
		{
			return new Killswitch[size];
		}
	};
}
