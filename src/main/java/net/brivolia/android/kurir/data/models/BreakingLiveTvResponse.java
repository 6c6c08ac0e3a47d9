/*
 * Gson holder for a breaking live TV response: a Status plus the VideoArticle list under
 * "live_tv_breaking".
 */
package net.brivolia.android.kurir.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BreakingLiveTvResponse {

    @SerializedName("status")
    public Status status;

    @SerializedName("live_tv_breaking")
    public List<VideoArticle> videoArticles;

}
