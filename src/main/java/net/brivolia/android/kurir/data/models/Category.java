/*
 * Models a news category as Gson fills it from JSON, and also as a parent row in an expandable
 * list whose child rows are the subcategories flagged for the menu. Identity is the numeric id
 * alone: equals and hashCode ignore every other field. Parceling writes a fixed sequence of fields
 * that the private Parcel constructor reads back in the same order, so adding a field means
 * changing both.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Category implements Parcelable, ParentListItem
{
	@SuppressWarnings("unused")
	@SerializedName("id")
	private long mId;

	@SuppressWarnings("unused")
	@SerializedName("link")
	private boolean mLink;

	@SuppressWarnings("unused")
	@SerializedName("name")
	private String mName;

	@SuppressWarnings("unused")
	@SerializedName("color")
	private String mColor;

	@SuppressWarnings("unused")
	@SerializedName("background_color")
	private String mBackgroundColor;

	@SuppressWarnings("unused")
	@SerializedName("url")
	private String mUrl;

	@SerializedName("menu_show")
	private boolean mMenuShow;

	@SerializedName("top_menu_show")
	private boolean mTopMenuShow;

	@SuppressWarnings("unused")
	@SerializedName("order")
	private int mOrder;

	@SuppressWarnings("unused")
	@SerializedName("subcategories")
	private List<Subcategory> mSubcategoryList;

	@SuppressWarnings("unused")
	@SerializedName("dfp_targeting")
	public String dfpTargeting;

	public Category()
	{
		// Default constructor
	}

	/**
	 * Leaves menuShow false, unlike the six-argument form. Link, url, order and the subcategory
	 * list also stay at their defaults.
	 */
	public Category(long id, String name, String color, String backgroundColor, boolean topMenuShow)
	{
		this.mId = id;
		this.mName = name;
		this.mColor = color;
		this.mBackgroundColor = backgroundColor;
		this.mTopMenuShow = topMenuShow;
	}

	public Category(long id, String name, String color, String backgroundColor, boolean menuShow,
					boolean topMenuShow)
	{
		this.mId = id;
		this.mName = name;
		this.mColor = color;
		this.mBackgroundColor = backgroundColor;
		this.mMenuShow = menuShow;
		this.mTopMenuShow = topMenuShow;
	}

	/**
	 * Get the list that contains all the child items of the parent
	 *
	 * @return The {@link List} object which will be iterated through to populate the child items of the parent
	 */
	@Override
	public List<?> getChildItemList()
	{
		return getVisibleSubcategories(mSubcategoryList);
	}

	/**
	 * Returns null when the list is null. Otherwise it returns a new list holding only the
	 * subcategories whose isMenuShow is true, in their original order, and the stored list is not
	 * changed. With three subcategories flagged true, false, true, the result holds the first and
	 * third.
	 */
	private List<Subcategory> getVisibleSubcategories(List<Subcategory> subcategories)
	{
		if (subcategories != null) {
			List<Subcategory> result = new ArrayList<>();

			for (Subcategory sc : subcategories) {
				if (sc.isMenuShow()) {
					result.add(sc);
				}
			}

			return result;
		} else {
			return null;
		}
	}

	/**
	 * Gets the boolean property that decides if this list item should be expanded at the beginning
	 *
	 * @return true if the view should be expanded initially, otherwise false
	 */
	@Override
	public boolean isInitiallyExpanded()
	{
		return false;
	}

	/**
	 * Two categories are equal when their ids match, whatever their names or colours. Lists and
	 * sets therefore treat a category with a changed name as the same entry.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null) {
			return false;
		} else if (!(o instanceof Category)) {
			return false;
		} else if (getId() == ((Category) o).getId()) {
			return true;
		}

		return false;
	}

	/**
	 * Starts at 159 and adds the hash of the id's decimal text when the id is non-zero, so equal
	 * ids give equal hashes as equals requires. For example, id 5 gives 159 plus the hash of "5",
	 * which is 53, so 212.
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
		return mId;
	}

	public boolean isLink()
	{
		return mLink;
	}

	public String getName()
	{
		return mName;
	}

	public String getColor()
	{
		return mColor;
	}

	public String getBackgroundColor()
	{
		return mBackgroundColor;
	}

	public String getUrl()
	{
		return mUrl;
	}

	public boolean isMenuShow()
	{
		return mMenuShow;
	}

	public boolean isTopMenuShow()
	{
		return mTopMenuShow;
	}

	public int getOrder()
	{
		return mOrder;
	}

	public List<Subcategory> getSubcategoryList()
	{
		return mSubcategoryList;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Booleans go out as single bytes, 1 for true and 0 for false, and the constructor below turns
	 * any non-zero byte back into true.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeLong(this.mId);
		dest.writeByte(this.mLink ? (byte) 1 : (byte) 0);
		dest.writeString(this.mName);
		dest.writeString(this.mColor);
		dest.writeString(this.mBackgroundColor);
		dest.writeString(this.mUrl);
		dest.writeByte(this.mMenuShow ? (byte) 1 : (byte) 0);
		dest.writeByte(this.mTopMenuShow ? (byte) 1 : (byte) 0);
		dest.writeInt(this.mOrder);
		dest.writeList(this.mSubcategoryList);
	}

	public static final Creator<Category> CREATOR = new Creator<Category>()
	{
		@Override
		public Category createFromParcel(Parcel source)
		{
			return new Category(source);
		}

		@Override
		public Category[] newArray(int size)
		{
			return new Category[size];
		}
	};

	private Category(Parcel in)
	{
		mId = in.readLong();
		mLink = in.readByte() != 0;
		mName = in.readString();
		mColor = in.readString();
		mBackgroundColor = in.readString();
		mUrl = in.readString();
		mMenuShow = in.readByte() != 0;
		mTopMenuShow = in.readByte() != 0;
		mOrder = in.readInt();
		// A fresh list is created before reading, so a category whose subcategory list was null
		// when written comes back with an empty list. getChildItemList then returns an empty list
		// instead of null.
		mSubcategoryList = new ArrayList<>();
		in.readList(mSubcategoryList, Subcategory.class.getClassLoader());
	}

}
