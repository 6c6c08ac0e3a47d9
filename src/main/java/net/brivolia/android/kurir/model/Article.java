/*
 * Holds one news article as plain mutable state, filled by one of several constructors that each
 * set a different subset of fields and leave the rest null, zero or false. The publish timestamp
 * is kept in seconds and turned into display strings on demand by getDate and getTime through
 * DateManager. Alongside the text fields it carries view-side state: a decoded Bitmap, a
 * downloading flag and a first-new marker, each set and read only through its own accessor.
 */
package net.brivolia.android.kurir.model;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Date;

import net.brivolia.android.kurir.utils.DateManager;

public class Article {

    /**
     * Counts such as numComments are kept as strings exactly as passed in; which of these fields
     * are non-null depends on the constructor used.
     */
    private String title,
            supertitle,
            intro,
            category,
            time,
            date,
            id,
            imageId,
            commentUrl,
            addCommentUrl,
            numComments,
            categoryAlias,
            url,
            thumbImageUrl,
            imageUrl;
    private int colorId;
    private Bitmap image;
    /**
     * Seconds since the epoch: getDate and getTime multiply by 1000 to get the milliseconds that
     * Date expects.
     */
    private long publishTs;
    private String numFacebookShares;
    private String htmlContent;
    private boolean isFirstNew;
    private String imageCaption;
    /**
     * Null until setYoutubeUrls is called; the getter hands back the same list object, so a
     * caller's changes to it show up here.
     */
    private ArrayList<String> youtubeUrls;


    public Article(){}

    /**
     * Starts false for every constructor and changes only through setDownloading.
     */
    private boolean isDownloading = false;

    /**
     * Assigns publishTs directly instead of through setPublishTs; a null Long throws
     * NullPointerException when it is unboxed.
     */
    public Article(String id, String title, String category, String htmlContent, Long publishTs) {
        this.id = id;
        this.title = title;
        this.category = category;
        this.htmlContent =  htmlContent;
        this.publishTs = publishTs;
    }

    /**
     * Fills the detail fields, including url, htmlContent and imageCaption; category is not set
     * here, only categoryAlias.
     */
    public Article(String id, String title, String supertitle, String intro, String url,String htmlContent, long publish_ts, String image_id, String imageCaption, String num_comments, String numFacebookShares, String category_alias, int color_id) {
        this.id = id;
        this.title = title;
        this.supertitle = supertitle;
        this.intro = intro;
        setPublishTs(publish_ts);
        this.imageId = image_id;
        this.imageCaption = imageCaption;
        this.numComments = num_comments;
        this.numFacebookShares = numFacebookShares;
        this.colorId = color_id;
        this.categoryAlias = category_alias;
        this.url = url;
        this.htmlContent = htmlContent;
    }

    /**
     * Fills the list fields; supertitle, intro, url and htmlContent stay null.
     */
    public Article(String id, String title, String category, String category_alias, long publish_ts, String image_id, String num_comments,  String numFacebookShares, int color_id) {
        this.id = id;
        this.title = title;
        this.category = category;
        setPublishTs(publish_ts);
        this.imageId = image_id;
        this.numComments = num_comments;
        this.numFacebookShares = numFacebookShares;
        this.categoryAlias = category_alias;
        this.colorId = color_id;
    }

    /**
     * The Long is unboxed when passed to setPublishTs(long), so null throws NullPointerException.
     */
    public Article(String id, String title, String category, Long publishTs, String imageId){
        this.id = id;
        this.title = title;
        this.category = category;
        setPublishTs(publishTs);
        this.imageId = imageId;
    }

    /**
     * publishTs stays 0 here, so getDate and getTime format the instant at epoch zero.
     */
    public Article(String id, String title, String category, String imageId, String category_alias, int color_id){
        this.id = id;
        this.title = title;
        this.category = category;
        this.imageId = imageId;
        this.categoryAlias = category_alias;
        this.colorId = color_id;
    }

    public Article(String id, String title, String category, String category_alias, int color_id){
        this.id = id;
        this.title = title;
        this.category = category;
        this.categoryAlias = category_alias;
        this.colorId = color_id;
    }

    /**
     * Sets only id, title and category; colorId stays 0 and publishTs stays 0.
     */
    public Article(String id, String title, String category){
        this.id = id;
        this.title = title;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public String getSupertitle() {
        return supertitle;
    }

    public String getIntro() {
        return intro;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        // The multiplication is done in long, so second values don't overflow. Example: 1500000000
        // becomes Date(1500000000000L), printed as day.month. hour:minute with no year.
        return DateManager.getDateFormatted(new Date(getPublishTs() * 1000), "dd.MM. HH:mm");
    }

    /**
     * Same seconds-to-milliseconds step as getDate; the time pattern is chosen inside
     * DateManager.getTimeFormatted.
     */
    public String getTime(){return DateManager.getTimeFormatted(new Date(getPublishTs() * 1000));}

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String value) {
        this.imageId = value;
    }

    public String getId() {
        return id;
    }

    public String getNumComments() {
        return this.numComments;
    }

    public String getCategoryAlias() {
        return categoryAlias;
    }

    public int getColorId() {
        return colorId;
    }

    public String getUrl() {
        return url;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    public String getAddCommentUrl() {
        return addCommentUrl;
    }

    public void setAddCommentUrl(String addCommentUrl) {
        this.addCommentUrl = addCommentUrl;
    }

    public void setPublishTs(long publish_ts) {
        this.publishTs = publish_ts;
    }

    public long getPublishTs() {
        return publishTs;
    }
    public String getNumFacebookShares() {
        return numFacebookShares;
    }

    public void setNumFacebookShares(String numFacebookShares){
        this.numFacebookShares = numFacebookShares;
    }

    public void setNumComments(String num_comments) {
        this.numComments = num_comments;
    }

    /**
     * Keeps the decoded image on the article, so it stays in memory for as long as the article is
     * referenced.
     */
    public void setImageBitmap(Bitmap bitmap){
        this.image = bitmap;
    }
    public Bitmap getImageBitmap(){
        return this.image;
    }

    public boolean isDownloading() {
        return isDownloading;
    }

    public void setDownloading(boolean isDownloading) {
        this.isDownloading = isDownloading;
    }

    /**
     * Get article HTML body
     * @return HTML string
     */
    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Set article HTML body
     * @param htmlContent String
     */
    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public boolean isFirstNew() {
        return isFirstNew;
    }

    public void setFirstNew(boolean isFirstNew) {
        this.isFirstNew = isFirstNew;
    }

    public String getImageCaption() {
        return imageCaption;
    }

    public void setImageCaption(String imageCaption) {
        this.imageCaption = imageCaption;
    }

    public ArrayList<String> getYoutubeUrls() {
        return youtubeUrls;
    }

    public void setYoutubeUrls(ArrayList<String> youtubeUrls) {
        this.youtubeUrls = youtubeUrls;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }
}
