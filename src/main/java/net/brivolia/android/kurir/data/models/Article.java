/*
 * Models one list or detail item from the news API, filled by Gson from the snake_case keys in
 * @SerializedName and passed between Android components as a Parcelable. Besides the article
 * content it carries layout data: a type string marking the item as article, header or separator,
 * display flags, colors, borders and a height. Equality and hashing depend only on the id, so two
 * items with the same id match whatever their content. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package net.brivolia.android.kurir.data.models;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Article implements Parcelable {

    @Expose
    @SerializedName("id")
    private long mId;

    @Expose
    @SerializedName("article_order_number")
    private int mArticleOrderNumber;

    @Expose
    @SerializedName("preheading")
    private String mPreheading;

    @Expose
    @SerializedName("heading")
    private String mHeading;

    @Expose
    @SerializedName("lead")
    private String mLead;

    @Expose
    @SerializedName("text")
    private List<String> mText;

    @Expose
    @SerializedName("image_ls")
    private String mImageLs;

    @Expose
    @SerializedName("image_sq")
    private String mImageSq;

    @Expose
    @SerializedName("category_id")
    private long mCategoryId;

    private Category mCategory;

    @Expose
    @SerializedName("subcategory_id")
    private long mSubcategoryId;

    /**
     * Has no JSON annotation and no setter; here only the Parcel constructor assigns it.
     */
    private Subcategory mSubcategory;

    /**
     * In the parcel this is stored as epoch milliseconds, with -1 standing for null.
     */
    @Expose
    @SerializedName("date")
    private Date mDate;

    @Expose
    @SerializedName("has_video")
    private boolean mHasVideo;

    @Expose
    @SerializedName("has_poll")
    private boolean mHasPoll;

    @Expose
    @SerializedName("has_gallery")
    private boolean mHasGallery;

    @Expose
    @SerializedName("num_gallery")
    private int mNumGallery;

    @Expose
    @SerializedName("num_social")
    private long mNumSocial;

    @Expose
    @SerializedName("comments")
    private boolean mHasComments;

    @Expose
    @SerializedName("num_comments")
    private long mNumComments;

    @Expose
    @SerializedName("pagination")
    private boolean mIsPagination;

    @Expose
    @SerializedName("short_url")
    private String mShortUrl;

    @Expose
    @SerializedName("external_source")
    private String mExternalSource;

    @Expose
    @SerializedName("per_page")
    private int mPerPage;

    /**
     * Extra parameters
     */
    @Expose
    @SerializedName("header_img")
    public String headerImage;

    @Expose
    @SerializedName("external")
    public boolean external;

    @Expose
    @SerializedName("base_url")
    public String baseUrl;

    /**
     * Article URL.
     */
    @Expose
    @SerializedName("url")
    private String mUrl;

    /**
     *  Type of the item to display: article, header or separator.
     */
    @Expose
    @SerializedName("type")
    public String type;

    @Expose
    @SerializedName("show_category")
    public boolean showCategory;

    @SerializedName("show_preheading")
    public boolean showPreheading;

    @SerializedName("show_time")
    public boolean showTime;

    /**
     * One optional Border per side; a null side is passed through writeParcelable and comes back
     * as null.
     */
    public Border borderTop;
    public Border borderBottom;
    public Border borderRight;
    public Border borderLeft;

    /**
     * Both colors start as white. They are set in code rather than mapped from JSON, and they
     * survive only through the parcel.
     */
    public int backgroundColor = Color.WHITE,
            preheadingColor = Color.WHITE;

    @Expose
    @SerializedName("height")
    public int height;

    /**
     * Leaves every field at its default: id 0, type null, flags false and colors white.
     */
    public Article() {
    }

    public Article(long id) {
        this.mId = id;
    }

    public Article(long id, String heading) {
        this.mId = id;
        this.mHeading = heading;
    }

    /**
     * Sets only id, heading, external flag and URL. Because type stays null, isArticle, isHeader
     * and isSeparator all return false for this item.
     */
    public Article(long id, String heading, boolean external, String url) {
        this.mId = id;
        this.mHeading = heading;
        this.external = external;
        this.mUrl = url;
    }

    /**
     * Compares ids only, so items built with the default constructor (id 0) are all equal to each
     * other. Null or a non-Article gives false.
     */
    @Override
    public boolean equals(Object object) {
        if (null == object) {
            return false;
        }

        return ((object instanceof Article) && (this.getId() == ((Article) object).getId()));
    }

    public int getArticleOrderNumber() {
        return mArticleOrderNumber;
    }

    public Category getCategory() {
        return mCategory;
    }

    public long getCategoryId() {
        return mCategoryId;
    }

    public Date getDate() {
        return mDate;
    }

    public String getExternalSource() {
        return mExternalSource;
    }

    public String getHeading() {
        return mHeading;
    }

    public long getId() {
        return mId;
    }

    /**
     * getImage returns the image_ls value, while getThumbnail returns the image_sq value.
     */
    public String getImage() {
        return mImageLs;
    }

    public String getLead() {
        return mLead;
    }

    public long getNumComments() {
        return mNumComments;
    }

    public int getNumGallery() {
        return mNumGallery;
    }

    public long getNumSocial() {
        return mNumSocial;
    }

    public int getPerPage() {
        return mPerPage;
    }

    public String getPreheading() {
        return mPreheading;
    }

    public String getShortUrl() {
        return mShortUrl;
    }

    public Subcategory getSubcategory() {
        return mSubcategory;
    }

    public long getSubcategoryId() {
        return mSubcategoryId;
    }

    public List<String> getText() {
        return mText;
    }

    public String getThumbnail() {
        return mImageSq;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean hasComments() {
        return mHasComments;
    }

    public boolean hasGallery() {
        return mHasGallery;
    }

    public boolean hasPoll() {
        return mHasPoll;
    }

    public boolean hasVideo() {
        return mHasVideo;
    }

    /**
     * Hashes the decimal text of the id, which keeps it consistent with equals. Example: id 12
     * gives 3*53 + "12".hashCode() = 159 + 1569 = 1728. Id 0 contributes nothing, so the result is
     * 159.
     */
    @Override
    public int hashCode() {
        int hash = 53;
        hash = 3 * hash + (this.getId() != 0 ? Long.toString(this.getId()).hashCode() : 0);
        return hash;
    }

    /**
     * The constant is the receiver of equals, so a null type makes this and the other two
     * view-type checks return false instead of throwing.
     */
    public boolean isArticle() {
        return ViewType.ARTICLE.equals(type);
    }

    public boolean isExternal() {
        return external;
    }

    public boolean isHeader() {
        return ViewType.HEADER.equals(type);
    }

    public boolean isPagination() {
        return mIsPagination;
    }

    public boolean isSeparator() {
        return ViewType.SEPARATOR.equals(type);
    }

    public interface TYPE {
        int NORMAL = 0;
        int FLASH = 1;
    }

    /**
     * String values matched against the type field to tell the three view kinds apart.
     */
    public interface ViewType {
        String ARTICLE = "article";
        String SEPARATOR = "separator";
        String HEADER = "header";
    }

    public void setCategory(Category category) {
        mCategory = category;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public void setId(long id) {
        this.mId = id;
    }

    public void setUrl(String url) {
        this.mUrl = url;
    }

    /**
     * Android rebuilds the item through this static CREATOR, which delegates to the Parcel
     * constructor; its newArray backs typed-array reads.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is a contract with Article(Parcel). Booleans go out as bytes 1 or 0, and
        // nested Parcelables are written with the same flags.
        parcel.writeLong(mId);
        parcel.writeInt(mArticleOrderNumber);
        parcel.writeString(mPreheading);
        parcel.writeString(mHeading);
        parcel.writeString(mLead);
        parcel.writeStringList(mText);
        parcel.writeString(mImageLs);
        parcel.writeString(mImageSq);
        parcel.writeLong(mCategoryId);
        parcel.writeParcelable(mCategory, i);
        parcel.writeLong(mSubcategoryId);
        parcel.writeParcelable(mSubcategory, i);
        // A null date is encoded as -1 because a long cannot hold null.
        parcel.writeLong(mDate != null ? mDate.getTime() : -1L);
        parcel.writeByte((byte) (mHasVideo ? 1 : 0));
        parcel.writeByte((byte) (mHasPoll ? 1 : 0));
        parcel.writeByte((byte) (mHasGallery ? 1 : 0));
        parcel.writeInt(mNumGallery);
        parcel.writeLong(mNumSocial);
        parcel.writeByte((byte) (mHasComments ? 1 : 0));
        parcel.writeLong(mNumComments);
        parcel.writeByte((byte) (mIsPagination ? 1 : 0));
        parcel.writeString(mUrl);
        parcel.writeString(mShortUrl);
        parcel.writeByte((byte) (external ? 1 : 0));
        parcel.writeString(mExternalSource);
        parcel.writeInt(mPerPage);
        // backgroundColor is written here, but preheadingColor is written last. The reader mirrors
        // that split, so the two must be moved together.
        parcel.writeInt(backgroundColor);
        parcel.writeParcelable(borderTop, i);
        parcel.writeParcelable(borderBottom, i);
        parcel.writeParcelable(borderRight, i);
        parcel.writeParcelable(borderLeft, i);
        parcel.writeByte((byte) (showCategory ? 1 : 0));
        parcel.writeByte((byte) (showTime ? 1 : 0));
        parcel.writeByte((byte) (showPreheading ? 1 : 0));
        parcel.writeInt(height);
        parcel.writeString(type);
        parcel.writeString(headerImage);
        parcel.writeString(baseUrl);
        parcel.writeInt(preheadingColor);
    }

    /**
     * Reads fields in the same order they were written. Nested Parcelables get their own class
     * loader so Category, Subcategory and Border can be resolved.
     */
    public Article(Parcel in) {
        mId = in.readLong();
        mArticleOrderNumber = in.readInt();
        mPreheading = in.readString();
        mHeading = in.readString();
        mLead = in.readString();
        // A list written as null comes back as null rather than empty.
        mText = in.createStringArrayList();
        mImageLs = in.readString();
        mImageSq = in.readString();
        mCategoryId = in.readLong();
        mCategory = in.readParcelable(Category.class.getClassLoader());
        mSubcategoryId = in.readLong();
        mSubcategory = in.readParcelable(Subcategory.class.getClassLoader());
        long tmpDateLong = in.readLong();
        // Turns the -1 marker back into a null date; any other value becomes a Date at that many
        // milliseconds.
        mDate = tmpDateLong == -1L ? null : new Date(tmpDateLong);
        mHasVideo = in.readByte() != 0;
        mHasPoll = in.readByte() != 0;
        mHasGallery = in.readByte() != 0;
        mNumGallery = in.readInt();
        mNumSocial = in.readLong();
        mHasComments = in.readByte() != 0;
        mNumComments = in.readLong();
        mIsPagination = in.readByte() != 0;
        mUrl = in.readString();
        mShortUrl = in.readString();
        external = in.readByte() != 0;
        mExternalSource = in.readString();
        mPerPage = in.readInt();
        backgroundColor = in.readInt();
        borderTop = in.readParcelable(Border.class.getClassLoader());
        borderBottom = in.readParcelable(Border.class.getClassLoader());
        borderRight = in.readParcelable(Border.class.getClassLoader());
        borderLeft = in.readParcelable(Border.class.getClassLoader());
        showCategory = in.readByte() != 0;
        showTime = in.readByte() != 0;
        showPreheading = in.readByte() != 0;
        height = in.readInt();
        type = in.readString();
        headerImage = in.readString();
        baseUrl = in.readString();
        preheadingColor = in.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
