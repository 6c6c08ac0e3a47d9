/*
 * Retrofit declarations for listing, posting and voting on comments. ORDER and SORT hold the
 * values used for getComments' order and sort queries.
 */
package net.brivolia.android.kurir.data.network.api;

import io.reactivex.Single;

import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsSendResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentService {
    interface ORDER {
        String ASC = "asc";
        String DESC = "desc";
    }

    interface SORT {
        String TIME = "time";
        String PLUS = "plus";
        String MINUS = "minus";
        String THREADED = "threaded";
    }

    /**
     * page and perPage are primitives, so both are always sent.
     */
    @GET("comments_list")
    Single<CommentsResponse> getComments
        (@Query("id") long articleId,
         @Query("sort") String sort,
         @Query("order") String order,
         @Query("page") int page,
         @Query("per_page") int perPage);

    /**
     * The fields go form-encoded in the POST body; Retrofit leaves out fields whose value is null,
     * so rid and rrid may be null.
     */
    @FormUrlEncoded
    @POST("comments_send")
    Single<CommentsSendResponse> commentSend
        (@Field("id") long articleId,
         @Field("name") String name,
         @Field("text") String text,
         @Field("rid") Long rid, // optional
         @Field("rrid") Long rrid // optional
        );

    /**
     * The caller supplies all three header values on each call; Retrofit leaves out a header whose
     * value is null.
     */
    @GET("comments_vote")
    Single<CommentsVoteResponse> commentsVote
        (@Query("id") String commentId,
         @Query("type") String type,
         @Header("SecretSauce") String secretSauce,
         @Header("SecretFormula") String secretFormula,
         @Header("SecretKey") String secretKey
        );

}
