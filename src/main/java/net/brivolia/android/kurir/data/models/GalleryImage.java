/*
 * Describes one gallery picture: its image reference, a description and the photographer, as
 * mapped from JSON. The three strings travel through a parcel as image, description, photographer,
 * and the Parcel constructor reads them in that same order. Gallery rebuilds its list of these
 * through CREATOR.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GalleryImage implements Parcelable
{
	@SerializedName("image")
	public String mImage;

	@SerializedName("description")
	public String mDescription;

	@SerializedName("photographer")
	public String mPhotographer;

	public GalleryImage()
	{
	}

	/**
	 * Fills only the image, so description and photographer stay null and callers of their getters
	 * must allow for null.
	 */
	public GalleryImage(String image)
	{
		this.mImage = image;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getImage()
	{
		return mImage;
	}

	public String getPhotographer()
	{
		return mPhotographer;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.mImage);
		dest.writeString(this.mDescription);
		dest.writeString(this.mPhotographer);
	}

	public GalleryImage(Parcel in)
	{
		this.mImage = in.readString();
		this.mDescription = in.readString();
		this.mPhotographer = in.readString();
	}

	public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>()
	{
		@Override
		public GalleryImage createFromParcel(Parcel source)
		{
			return new GalleryImage(source);
		}

		@Override
		public GalleryImage[] newArray(int size)
		{
			return new GalleryImage[size];
		}
	};
}
