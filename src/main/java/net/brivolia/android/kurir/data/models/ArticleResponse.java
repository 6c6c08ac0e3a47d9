/*
 * Holds a single article's detail response: the article itself, its tags and its related articles,
 * mapped from JSON keys and passed as a Parcelable. The parcel carries article, tags and related
 * in that order. The Parcel constructor reads them back in the same order, using each element
 * type's CREATOR.
 */
package net.brivolia.android.kurir.data.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding extended article information
 *
 */
public class ArticleResponse implements Parcelable {

    @SerializedName("article")
    public Article mArticle;

    @SerializedName("tags")
    public List<ArticleTag> mAticleTags;

    @SerializedName("related")
    public List<Article> mRelated;

    public ArticleResponse() {
    }

    /**
     * Wraps an existing article; the tag and related lists stay null.
     */
    public ArticleResponse(Article article) {
        mArticle = article;
    }

    public Article getArticle() {
        return mArticle;
    }

    public List<ArticleTag> getAticleTags() {
        return mAticleTags;
    }

    public List<Article> getRelated() {
        return mRelated;
    }

    public static final Creator<ArticleResponse> CREATOR = new Creator<ArticleResponse>() {
        @Override
        public ArticleResponse createFromParcel(Parcel in) {
            return new ArticleResponse(in);
        }

        @Override
        public ArticleResponse[] newArray(int size) {
            return new ArticleResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mArticle, i);
        // Either list may be null; the typed-list write records that, and the reader then returns
        // null.
        parcel.writeTypedList(mAticleTags);
        parcel.writeTypedList(mRelated);
    }

    public ArticleResponse(Parcel in) {
        mArticle = in.readParcelable(Article.class.getClassLoader());
        // Relies on ArticleTag.CREATOR to rebuild each tag.
        mAticleTags = in.createTypedArrayList(ArticleTag.CREATOR);
        mRelated = in.createTypedArrayList(Article.CREATOR);
    }
}
