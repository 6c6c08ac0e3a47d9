/*
 * Drives the comments list: it turns the view's event stream into comment loads, page-by-page
 * loads and comment votes, and reports results back through the view. init must run first, since
 * every request uses the article id it stores and voting reads the saved vote list it loads.
 * setupViewEvents subscribes three chains to the same event Observable, each running its requests
 * on the IO scheduler and delivering results on the UI scheduler. Request failures become wrapper
 * values, so a failed load or vote does not end its chain, and the chains share sort, order,
 * currentPage and votedCommentIds.
 */
package net.brivolia.android.kurir.ui.comments.list.presenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import net.brivolia.android.kurir.analytics.FirebaseAppTracker;
import net.brivolia.android.kurir.core.rx.AppSchedulers;
import net.brivolia.android.kurir.data.managers.comments.CommentsManager;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;
import net.brivolia.android.kurir.data.models.analytics.AnalyticsData;
import net.brivolia.android.kurir.data.security.comments.CommentsEncoder;
import net.brivolia.android.kurir.mvp.BasePresenter;
import net.brivolia.android.kurir.ui.comments.list.Contract;
import net.brivolia.android.kurir.ui.comments.list.models.CommentVoteWrapper;
import net.brivolia.android.kurir.ui.common.ResponseWrapper;

public class CommentListPresenter extends BasePresenter implements Contract.CommentListPresenter {

    /**
     * Vote direction strings; updateVoteState compares the event's type with them, and the same
     * string is passed to the encoder for the request.
     */
    public static final String TYPE_POSITIVE = "plus";
    public static final String TYPE_NEGATIVE = "minus";
    /**
     * Page size sent with every load and load-more request.
     */
    public static final int DEFAULT_PER_PAGE = 25;

    public Contract.CommentsListView view;
    public CommentsManager commentsManager;
    public CommentsEncoder commentsEncoder;
    public AppSchedulers schedulers;
    public FirebaseAppTracker appTracker;
    /**
     * Ids of comments already voted on for this article; replaced by init from the manager,
     * appended and re-saved after each successful vote, and read by markVotedComments. saveVote
     * and markVotedComments both lock this presenter while touching it.
     */
    public List votedCommentIds = new ArrayList<>();
    public long articleId;

    /**
     * Screen tracking needs both this flag and analyticsData, which arrives with page 1, so it
     * fires when the second of the two is met and again on each later onScreenVisible.
     */
    public boolean isScreenVisible = false;
    public AnalyticsData analyticsData;
    public String sort, order;
    /**
     * Page the next LoadMoreEvent requests; a load sets it to the requested page, then any
     * successful response moves it to the server's next page.
     */
    public int currentPage;
    // Page requested by load events; kept when a load event gives no page.
    private int loadPage;

    public CommentListPresenter(Contract.CommentsListView view,
                                CommentsManager commentsManager,
                                CommentsEncoder commentsEncoder,
                                FirebaseAppTracker appTracker,
                                AppSchedulers schedulers) {
        this.commentsManager = commentsManager;
        this.commentsEncoder = commentsEncoder;
        this.appTracker = appTracker;
        this.view = view;
        this.schedulers = schedulers;
        currentPage = 0;
        sort = "threaded";
        order = "asc";
    }

    @Override
    public void init(long articleId) {
        this.articleId = articleId;
        this.votedCommentIds = commentsManager.getVotesList(articleId);
    }

    @Override
    public void onScreenInvisible() {
        this.isScreenVisible = false;
    }

    @Override
    public void onScreenVisible() {
        this.isScreenVisible = true;
        trackScreenIfVisible();
    }

    private void trackScreenIfVisible() {
        if (analyticsData != null && isScreenVisible) {
            appTracker.trackScreen(analyticsData);
        }
    }

    @Override
    public void setupViewEvents(Observable<Contract.ViewEvent> viewEvents) {

        addAll(
                bindLoadCommentsEvents(viewEvents),
                bindLoadMoreEvents(viewEvents),
                bindVoteEvents(viewEvents)
        );
    }

    /**
     * canVote drops events for comments already voted or still waiting, and markVotePending sets
     * the flag before the request, so a second tap during the request is ignored. flatMapSingle
     * lets votes on different comments run at the same time.
     */
    public final Disposable bindVoteEvents(Observable<Contract.ViewEvent> events) {
        return events
            .ofType(Contract.ViewEvent.CommentVoteViewEvent.class)
            .filter(CommentListPresenter::canVote)
            .map(CommentListPresenter::markVotePending)
            .doOnNext(this::showVotePending)
            .flatMapSingle(this::voteFromEvent)
            .observeOn(schedulers.getUi())
            .subscribe(this::handleVoteResult, view::showNetworkError);
    }

    /**
     * Requests currentPage as left by the last successful load, so a LoadMoreEvent before any load
     * asks for page 0.
     */
    public final Disposable bindLoadMoreEvents(Observable<Contract.ViewEvent> events) {
        return events
            .ofType(Contract.ViewEvent.LoadMoreEvent.class)
            .flatMapSingle(this::loadMoreComments)
            .observeOn(schedulers.getUi())
            .subscribe(this::handleMoreCommentsLoaded, view::showNetworkError);
    }

    /**
     * showLoadingProgress runs when the event arrives, before the request, so the progress
     * indicator covers the whole round trip.
     */
    public final Disposable bindLoadCommentsEvents(Observable<Contract.ViewEvent> events) {
        return events
            .ofType(Contract.ViewEvent.LoadCommentsViewEvent.class)
            .doOnNext(this::showLoadingProgress)
            .flatMapSingle(this::loadCommentsOnIo)
            .observeOn(schedulers.getUi())
            .subscribe(this::handleCommentsLoaded, view::showNetworkError);
    }

    public final void showLoadingProgress(Contract.ViewEvent.LoadCommentsViewEvent event) {
        view.setLoading(true);
        view.showProgress();
    }

    /**
     * requestComments is called as soon as the event arrives, so sort, order and page change at
     * once, while the network call is subscribed on IO. onErrorReturn wraps the failure instead of
     * ending the stream, so later load events are still handled.
     */
    public final SingleSource<ResponseWrapper> loadCommentsOnIo(Contract.ViewEvent.LoadCommentsViewEvent event) {
        return requestComments(event).subscribeOn(schedulers.getIo())
            .map(CommentListPresenter::wrapLoadResponse)
            .onErrorReturn(ResponseWrapper::new);
    }

    /**
     * Loading flags are cleared on success and failure alike. Only page 1 brings analyticsData: a
     * load of page 1 whose response reports next page 2 records the analytics, tracks the screen
     * if visible and leaves currentPage at 2 for the next load-more.
     */
    public final void handleCommentsLoaded(ResponseWrapper response) {
        if (response.isSuccess()) {
            CommentsResponse successResponse = (CommentsResponse) response.getResponse();

            markVotedComments(successResponse);
            if (successResponse.getCurrentPage() == 1) {
                this.analyticsData = successResponse.analyticsData;
                trackScreenIfVisible();
            }
            currentPage = successResponse.getNextPage();
        } else {
            view.showNetworkError(response.getThrowable());
        }
        view.setLoading(false);
        view.hideProgress();
    }

    public final SingleSource<ResponseWrapper> loadMoreComments(Contract.ViewEvent.LoadMoreEvent event) {
        return commentsManager.getComments(
                articleId,
                sort,
                order,
                currentPage,
                DEFAULT_PER_PAGE)
            .subscribeOn(schedulers.getIo())
            .map(CommentListPresenter::wrapLoadMoreResponse)
            .onErrorReturn(ResponseWrapper::new);
    }

    /**
     * Unlike handleCommentsLoaded it leaves the loading flags and analytics alone; the comments
     * reach the view through markVotedComments.
     */
    public final void handleMoreCommentsLoaded(ResponseWrapper response) {
        if (response.isSuccess()) {
            CommentsResponse successResponse = (CommentsResponse) response.getResponse();
            markVotedComments(successResponse);
            currentPage = successResponse.getNextPage();
        } else {
            view.showNetworkError(response.getThrowable());
        }
    }

    /**
     * A comment with hasVoted false and no pending vote passes; once either flag is set, further
     * vote events for it are dropped.
     */
    public static boolean canVote(Contract.ViewEvent.CommentVoteViewEvent event) {
        return !event.comment.hasVoted() && !event.comment.isVotePending();
    }

    public static Contract.ViewEvent.CommentVoteViewEvent markVotePending(Contract.ViewEvent.CommentVoteViewEvent event) {
        event.comment.setVotePending(true);
        return event;
    }

    public final SingleSource<CommentVoteWrapper> voteFromEvent(Contract.ViewEvent.CommentVoteViewEvent event) {
        return voteComment(event.comment, event.type);
    }

    /**
     * All five request arguments come from the encoder. On success applyVote updates counts and
     * flags before saveVote records the id, then the result becomes a success wrapper. doOnError
     * sits after those steps, so a failure in the request or in them clears the pending flag and
     * lets the user vote again, and onErrorReturn turns it into an error wrapper.
     */
    public final Single<CommentVoteWrapper> voteComment(Comment comment, String type) {
        return commentsManager.commentsVote(
                commentsEncoder.encodeId(comment.id),
                commentsEncoder.encodeVoteType(type),
                commentsEncoder.getSauce(),
                commentsEncoder.getTheFormula(comment),
                commentsEncoder.getTheKey(type))
            .subscribeOn(schedulers.getIo())
            .doOnSuccess(commentsVoteResponse -> applyVote(comment, type, commentsVoteResponse))
            .doOnSuccess(commentsVoteResponse -> saveVote(comment, commentsVoteResponse))
            .map(commentsVoteResponse -> createVoteSuccess(comment, type, commentsVoteResponse))
            .doOnError(throwable -> onVoteError(comment, throwable))
            .onErrorReturn(throwable -> createVoteError(comment, type, throwable));
    }

    public final void applyVote(Comment comment, String type, CommentsVoteResponse response) {
        updateVoteState(comment, type);
    }

    /**
     * Shares its lock with markVotedComments because it runs before results move to the UI
     * scheduler. The whole list is written back for this article each time.
     */
    public final synchronized void saveVote(Comment comment, CommentsVoteResponse response) {
        votedCommentIds.add(Long.valueOf(comment.id));
        commentsManager.saveVotesList(articleId, votedCommentIds);
    }

    public final void onVoteError(Comment comment, Throwable throwable) {
        clearVotePending(comment);
    }

    /**
     * A type matching neither constant changes no count but still marks the comment voted and
     * clears its pending flag.
     */
    public final void updateVoteState(Comment comment, String type) {
        if (TYPE_NEGATIVE.equals(type)) {
            comment.voteMinus();
        } else if (TYPE_POSITIVE.equals(type)) {
            comment.votePlus();
        }
        comment.setHasVoted(true);
        comment.setVotePending(false);
    }

    public final void showVotePending(Contract.ViewEvent.CommentVoteViewEvent event) {
        view.votePending(event.comment);
    }

    public final void clearVotePending(Comment comment) {
        comment.setVotePending(false);
    }

    public static CommentVoteWrapper createVoteSuccess(Comment comment,
                                                       String type,
                                                       CommentsVoteResponse commentsVoteResponse) {
        return new CommentVoteWrapper(comment, type, commentsVoteResponse, true);
    }

    public static CommentVoteWrapper createVoteError(Comment comment,
                                                     String type,
                                                     Throwable throwable) {
        return new CommentVoteWrapper(comment, type, throwable);
    }

    public final void handleVoteResult(CommentVoteWrapper wrapper) {
        if (wrapper.isSuccessful) {
            view.onVoteSuccessful(wrapper.commentsVoteResponse, wrapper.comment);
        } else {
            view.showCommentVoteError(wrapper.throwable, wrapper.comment, wrapper.type);
        }
    }

    /**
     * With a null or empty vote list the hasVoted flags from the response are kept; otherwise
     * every comment is set from list membership, e.g. ids {7} marks comment 7 voted and all others
     * not voted. The view update runs after the lock is released.
     */
    public final void markVotedComments(CommentsResponse commentsResponse) {
        synchronized (this) {
            if (this.votedCommentIds != null && this.votedCommentIds.size() > 0) {
                for (Comment comment : commentsResponse.getComments()) {
                    comment.setHasVoted(votedCommentIds.contains(comment.getId()));
                }
            }
        }
        view.showComments(commentsResponse);
    }

    /**
     * Wraps a page with a true flag so both load chains hand the same ResponseWrapper type to
     * their handlers.
     */
    public static ResponseWrapper wrapLoadMoreResponse(CommentsResponse response) {
        return new ResponseWrapper<>(true, response);
    }

    /**
     * A null or empty sort or order, or a null page, keeps the previous value. An event with page
     * 1 and sort "new" sets both; a later event with all fields null reloads page 1 sorted by
     * "new".
     */
    public final Single<CommentsResponse> requestComments(Contract.ViewEvent.LoadCommentsViewEvent event) {
        if (event.sort != null && !event.sort.equals("")) {
            this.sort = event.sort;
        }
        if (event.order != null && !event.order.equals("")) {
            this.order = event.order;
        }
        if (event.page != null) {
            this.loadPage = event.page;
        }
        this.currentPage = loadPage;

        return commentsManager.getComments(
                articleId,
                sort,
                order,
                currentPage,
                DEFAULT_PER_PAGE);
    }

    public static ResponseWrapper wrapLoadResponse(CommentsResponse response) {
        return new ResponseWrapper<>(true, response);
    }

    @Override
    public void createSubscriptions() {}
}
