/*
 * Groups the images of one gallery with analytics data, plus a gallery id and an article id that
 * have no @SerializedName. writeToParcel writes the id, article id, image list and analytics in
 * that order. The Parcel constructor reads them back in the same order, rebuilding each image
 * through GalleryImage.CREATOR.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;

public class Gallery implements Parcelable
{
	public String galleryId;
	public long articleId;

	@SerializedName("analytics")
	public AnalyticsData analyticsData;

	@SerializedName("images")
	public List<GalleryImage> images;

	public Gallery()
	{
	}

	public void setImages(List<GalleryImage> images)
	{
		this.images = images;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.galleryId);
		dest.writeLong(this.articleId);
		// writeTypedList writes each image without its class name, which is why the constructor
		// must name GalleryImage.CREATOR to rebuild them. A null list comes back as null.
		dest.writeTypedList(this.images);
		dest.writeParcelable(this.analyticsData, flags);
	}

	public Gallery(Parcel in)
	{
		this.galleryId = in.readString();
		this.articleId = in.readLong();
		this.images = in.createTypedArrayList(GalleryImage.CREATOR);
		this.analyticsData = in.readParcelable(AnalyticsData.class.getClassLoader());
	}

	public static final Parcelable.Creator<Gallery> CREATOR = new Parcelable.Creator<Gallery>()
	{
		public Gallery createFromParcel(Parcel source)
		{
			return new Gallery(source);
		}

		public Gallery[] newArray(int size)
		{
			return new Gallery[size];
		}
	};
}
