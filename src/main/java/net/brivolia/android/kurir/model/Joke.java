package net.brivolia.android.kurir.model;

import java.util.Date;

/**
 * One joke with the day it was published.
 */
public class Joke {

    private String text;
    private Date publishDate;

    public Joke() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    /**
     * publishTs is in seconds since the epoch, as the server sends it.
     */
    public void setPublishDate(long publishTs) {
        this.publishDate = new Date(publishTs * 1000L);
    }
}
