/*
 * Defines the comments-list screen in model-view-presenter form: the view interface the presenter
 * drives, the presenter interface, and the ViewEvent types the view pushes to it. The view emits
 * ViewEvent objects on one Observable handed to setupViewEvents, and the presenter answers through
 * CommentsListView methods such as showComments, setLoading and showCommentVoteError.
 */
package net.brivolia.android.kurir.ui.comments.list;

import io.reactivex.Observable;

import java.util.List;

import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;
import net.brivolia.android.kurir.mvp.IBasePresenter;

public interface Contract {

    interface CommentsListView {


        void showComments(CommentsResponse commentsResponse);

        void showNetworkError(Throwable throwable);

        void votePending(Comment comment);

        void onVoteSuccessful(CommentsVoteResponse response, Comment comment);

        void showCommentVoteError(Throwable throwable, Comment comment, String type);

        void showResultMessage(String action);

        void setLoading(boolean loading);

        void showComments(List<Comment> comments, Article article);

        void addMoreComments(List<Comment> comments);

        void showProgress();

        void hideProgress();

        void showEmptyMessage();
    }

    interface CommentListPresenter extends IBasePresenter {
        /**
         * CommentListPresenter stores the article id here and reads its saved vote list, so this
         * must come before any load or vote event.
         */
        void init(long articleId);

        void onScreenInvisible();

        void onScreenVisible();

        void setupViewEvents(Observable<ViewEvent> viewEvents);
    }

    interface ViewEvent {
        /**
         * CommentListPresenter keeps its current sort, order and page for any field left null, and
         * also for a sort or order given as an empty string.
         */
        class LoadCommentsViewEvent implements ViewEvent {
            public String sort;
            public Integer page;
            public String order;

            public LoadCommentsViewEvent() {}

            public LoadCommentsViewEvent(String sort, Integer page, String order) {
                this.order = order;
                this.sort = sort;
                this.page = page;
            }
        }

        class LoadMoreEvent implements ViewEvent {}

        /**
         * type is the vote direction string; CommentListPresenter compares it with its
         * TYPE_POSITIVE and TYPE_NEGATIVE constants.
         */
        class CommentVoteViewEvent implements ViewEvent {
            public Comment comment;
            public String type;

            public CommentVoteViewEvent(String type, Comment comment) {
                this.type = type;
                this.comment = comment;
            }
        }

        class SendCommentViewEvent implements ViewEvent {
            public long articleId;
            public String username;
            public String commentText;
            public Comment replyComment;

            public SendCommentViewEvent(long articleId, String username, String commentText, Comment replyComment) {
                this.articleId = articleId;
                this.username = username;
                this.commentText = commentText;
                this.replyComment = replyComment;
            }
        }

        class UserNameViewEvent implements ViewEvent {

        }
    }

    interface CommentsSendView {

    }
}
