/*
 * Shows an article's comments with paging, sort options, voting and a way to write or reply. User
 * actions (initial load, refresh, sort change, vote, retry, plus load-more requests from the
 * adapter) become view events on one PublishSubject, which is handed to the presenter through
 * setupViewEvents. The presenter answers through the Contract view callbacks such as showComments,
 * setLoading, onVoteSuccessful and showNetworkError. sortType and sortDirection are shared state
 * that loadComments reads, so sortBy must set them before it emits. In onCreate the presenter is
 * initialised and given the stream before the first load event, because a PublishSubject drops
 * events sent before anyone subscribes.
 */
package net.brivolia.android.kurir.ui.comments.list.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.Comment;
import net.brivolia.android.kurir.data.models.CommentsResponse;
import net.brivolia.android.kurir.data.models.CommentsVoteResponse;
import net.brivolia.android.kurir.ui.comments.list.CommentsListener;
import net.brivolia.android.kurir.ui.comments.list.Contract;
import net.brivolia.android.kurir.ui.comments.list.view.adapter.CommentsAdapter;
import net.brivolia.android.kurir.ui.comments.send.CommentsSendActivity;
import net.brivolia.android.kurir.ui.common.BaseActivity;
import net.brivolia.android.kurir.ui.common.statebar.StateBar;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class CommentsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, CommentsListener, Contract.CommentsListView {

    public static final String ARTICLE_ID = "article_id";
    public static final String ARTICLE = "article";
    /**
     * Matched in onActivityResult to recognise the result of the compose screen started by
     * startSendActivity.
     */
    public final int requestCode = 12;
    /**
     * Single event pipeline: the activity emits into it directly, and setupList also subscribes it
     * to the adapter's load-more events.
     */
    public PublishSubject viewEvents = PublishSubject.create();
    /**
     * Resolved when the field initialises; the lambda defers building the parameters, which pass
     * this activity to the presenter definition, until Koin asks for them.
     */
    public Contract.CommentListPresenter presenter = KoinJavaComponent.get(Contract.CommentListPresenter.class, null, () -> CommentsListActivity.this.activityParameters());
    public CommentsAdapter adapter;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public SwipeRefreshLayout swipeRefreshLayout;
    public RecyclerView listView;
    public View loadingProgress;
    public View articleListEmpty;
    public TextView emptyMessage;
    /**
     * Read from the intent extra, then replaced by the parceled article's id when an article was
     * passed.
     */
    public long articleId;
    public Article article;
    public FloatingActionButton fabComments;
    public View contentHolder;
    public StateBar stateBar;
    /**
     * One of "threaded", "time", "plus" or "minus"; onPrepareOptionsMenu uses it to check the
     * matching sort item.
     */
    public String sortType;
    public String sortDirection;
    /**
     * Set by the presenter through setLoading; while true the sort menu item is hidden.
     */
    public boolean loading;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments_list);

        contentHolder = findViewById(R.id.content_holder);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        loadingProgress = findViewById(R.id.loading_progress);
        articleListEmpty = findViewById(R.id.article_list_empty);
        emptyMessage = (TextView) findViewById(R.id.empty_message);
        listView = (RecyclerView) findViewById(R.id.list_view);
        fabComments = (FloatingActionButton) findViewById(R.id.fab_comments);
        fabComments.setOnClickListener(view -> onCreateCommentClick(view));
        // Must run after contentHolder is looked up, because stateBarParameters passes that field
        // to the StateBar definition.
        stateBar = KoinJavaComponent.get(StateBar.class, null, () -> CommentsListActivity.this.stateBarParameters());
        // Defaults to 0 when the extra is missing.
        articleId = getIntent().getLongExtra(ARTICLE_ID, 0);
        article = getIntent().getParcelableExtra(ARTICLE);
        if (article != null) {
            articleId = article.getId();
        }

        // Starting sort matches what sortBy("threaded") would set: threaded, ascending.
        sortType = "threaded";
        sortDirection = "asc";

        swipeRefreshLayout.setOnRefreshListener(this);

        setupToolbar();
        // setupList runs before the presenter calls, so the adapter exists and its load-more
        // events already feed viewEvents.
        setupList();
        presenter.init(articleId);
        presenter.setupViewEvents(viewEvents.hide());

        // The button stays hidden until showComments, addMoreComments or showEmptyMessage shows
        // it.
        fabComments.hide();
        loadComments();
    }

    @Override
    public void onCommentReply(Comment comment) {
        Timber.d("Create reply");
        trackButtonClick("reply comment button");
        startSendActivity(comment);
    }

    @Override
    public void onCommentVoteP(Comment comment) {
        trackButtonClick("reply vote up");
        // The vote type string travels with the event; the error path hands the same string back
        // so onRetryVote can resend it.
        viewEvents.onNext(new Contract.ViewEvent.CommentVoteViewEvent("plus", comment));
    }

    @Override
    public void onCommentVoteN(Comment comment) {
        trackButtonClick("reply vote down");
        viewEvents.onNext(new Contract.ViewEvent.CommentVoteViewEvent("minus", comment));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Each lookup is null-checked. setLoading and sortBy invalidate the menu, so this reruns
        // whenever loading or sortType changes.
        if (menu.findItem(R.id.action_sort) != null) {
            menu.findItem(R.id.action_sort).setVisible(!loading);
        }
        if (menu.findItem(R.id.sort_normal) != null) {
            menu.findItem(R.id.sort_normal).setChecked("threaded".equalsIgnoreCase(sortType));
        }


        if (menu.findItem(R.id.sort_latest) != null) {
            menu.findItem(R.id.sort_latest).setChecked("time".equalsIgnoreCase(sortType));
        }

        if (menu.findItem(R.id.sort_plus) != null) {
            menu.findItem(R.id.sort_plus).setChecked("plus".equalsIgnoreCase(sortType));
        }

        if (menu.findItem(R.id.sort_minus) != null) {
            menu.findItem(R.id.sort_minus).setChecked("minus".equalsIgnoreCase(sortType));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_comments_list, menu);
        MenuItem item = menu.findItem(R.id.action_sort);
        // Makes group 1 of the sort submenu checkable and exclusive, so checking one item unchecks
        // the others.
        item.getSubMenu().setGroupCheckable(1, true, true);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void showComments(CommentsResponse response) {
        // A null or empty first page shows the empty state. An empty later page keeps the loaded list.
        if (response.getComments() != null && response.getComments().size() != 0) {
            // The first page replaces the list, later pages are appended
            if (response.getCurrentPage() == 0) {
                showComments(response.getComments(), response.getArticle());
            } else {
                addMoreComments(response.getComments());
            }
        } else if (response.getCurrentPage() == 0) {
            showEmptyMessage();
        }
        // Applied even for an empty page, so the adapter learns that no further page exists and
        // marks its limit reached.
        hasNextPage(response.hasNextPage());
    }

    @Override
    public void showComments(List<Comment> comments, Article article) {
        listView.setVisibility(View.VISIBLE);
        articleListEmpty.setVisibility(View.GONE);

        if (adapter != null) {
            adapter.setList(comments);
        }
        fabComments.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A confirmation is shown only for RESULT_OK on this screen's request code. It uses the
        // result's "message" extra when that is non-empty, and otherwise the default sent text.
        if (resultCode == RESULT_OK) {
            if (requestCode == this.requestCode) {
                String message = getString(R.string.comments_send_ok);
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("message"))) {
                    message = data.getStringExtra("message");
                }
                stateBar.showConfirmation(message, 0, "", 0, null, null);
            }
        }
    }

    @Override
    public void showProgress() {
        loadingProgress.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        // Also stops the swipe-to-refresh spinner, so a pull refresh ends here too.
        swipeRefreshLayout.setRefreshing(false);
        listView.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void addMoreComments(List<Comment> comments) {

        if (adapter != null) {
            adapter.addList(comments);
        }
        fabComments.show();
    }

    @Override
    public void onVoteSuccessful(CommentsVoteResponse response, Comment comment) {
        // Redraws the voted row so the adapter can show the comment's updated state.
        adapter.notifyItemChanged(comment);
        showResultMessage(response.message);
    }

    @Override
    public void showResultMessage(String message) {
        Snackbar.make(contentHolder, message, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        supportInvalidateOptionsMenu();
    }

    @Override
    public void showCommentVoteError(Throwable error, @Nullable Comment comment, @Nullable String voteType) {
        Timber.e(error);
        adapter.notifyItemChanged(comment);
        Snackbar snackbar = Snackbar.make(contentHolder, R.string.common_error, Snackbar.LENGTH_INDEFINITE);
        // With no comment or vote type (the network error path), Retry reloads comments; otherwise
        // it resends the same vote for the same comment. The snackbar is indefinite, so it stays
        // until acted on or dismissed.
        if (comment == null || voteType == null) {
            snackbar.setAction(R.string.retry, view -> onRetryLoad(view));
        } else {
            snackbar.setAction(R.string.retry, view -> onRetryVote(voteType, comment, view));
        }
        snackbar.show();
    }

    @Override
    public void showNetworkError(Throwable error) {
        // Reuses the vote error snackbar with nulls, which makes its Retry action reload instead
        // of revote.
        showCommentVoteError(error, null, null);
    }

    public void hasNextPage(boolean hasNextPage) {
        if (adapter != null) {
            // The flag is inverted: with no next page, the adapter's limit is marked reached.
            adapter.setLimitReached(!hasNextPage);

        }
    }

    @Override
    public void showEmptyMessage() {
        listView.setVisibility(View.GONE);
        emptyMessage.setText(R.string.no_comments);
        articleListEmpty.setVisibility(View.VISIBLE);
        fabComments.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow, enabled in setupToolbar, closes this screen.
            case android.R.id.home:
                finish();
                return true;

            case R.id.sort_normal:
                trackButtonClick("comments sort time");
                sortBy("threaded");
                return true;
            case R.id.sort_latest:
                trackButtonClick("comments sort newest");
                sortBy("time");
                return true;
            case R.id.sort_plus:
                trackButtonClick("comments sort plus");
                sortBy("plus");
                return true;
            case R.id.sort_minus:
                trackButtonClick("comments sort minus");
                sortBy("minus");
                return true;

            default:

                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void markScreenAsInvisible() {
        super.markScreenAsInvisible();
        // Forwards visibility changes to the presenter after the base class records them.
        presenter.onScreenInvisible();
    }

    @Override
    public void markScreenAsVisible() {
        super.markScreenAsVisible();
        presenter.onScreenVisible();
    }

    @Override
    public void votePending(Comment comment) {
        // Redraws the row while a vote is in flight.
        adapter.notifyItemChanged(comment);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (article != null) {
            // The screen view is tracked on every resume, as the article URL followed by
            // "/komentari", only when an article was passed.
            trackScreenView(article.getUrl() + "/komentari");
        }
    }

    @Override
    public void onRefresh() {
        // Clears the adapter's limit before reloading, so paging can resume after a refresh that
        // follows reaching the last page.
        adapter.resetLimitReached();
        loadComments();
    }

    public final void loadComments() {
        // Always requests page 0 with the current sort, so showComments replaces the list instead
        // of appending.
        viewEvents.onNext(new Contract.ViewEvent.LoadCommentsViewEvent(sortType, 0, sortDirection));
    }

    public final void sortBy(String type) {
        sortType = type;
        sortDirection = "asc";
        // Example: sortBy("plus") gives "desc" and sortBy("threaded") gives "asc". Only the
        // threaded order ascends.
        if (sortType.equalsIgnoreCase("time") || sortType.equalsIgnoreCase("plus") || sortType.equalsIgnoreCase("minus")) {
            sortDirection = "desc";
        }
        loadComments();
        // Refreshes the checked sort item, then clears the adapter's limit so the newly sorted
        // list can page again.
        supportInvalidateOptionsMenu();
        adapter.resetLimitReached();
    }

    public final DefinitionParameters activityParameters() {
        return DefinitionParametersKt.parametersOf(this);
    }

    public final DefinitionParameters stateBarParameters() {
        return DefinitionParametersKt.parametersOf(contentHolder);
    }

    public void startSendActivity(Comment comment) {

        // Without a parceled article nothing is launched; the id alone is not enough, and only an
        // error is logged.
        if (article != null) {
            Intent intent = new Intent(this, CommentsSendActivity.class);
            intent.putExtra(ARTICLE, article);
            if (comment != null) {
                // The reply extra is added only for replies; the floating button passes null to
                // start a new comment.
                intent.putExtra("reply", comment);
            }
            startActivityForResult(intent, requestCode);
        } else {
            Timber.e("No Article");
        }
    }

    public final void onRetryVote(String voteType, Comment comment, View view) {
        // The view argument exists only to match the snackbar click listener and is ignored.
        viewEvents.onNext(new Contract.ViewEvent.CommentVoteViewEvent(voteType, comment));
    }


    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText(getString(R.string.activity_comments_list_title));
        toolbarTitle.setVisibility(View.VISIBLE);
    }

    public final void setupList() {
        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the article (null when only an id was passed), this activity as its
        // comment listener, and the value from getNumberBeforeCalled.
        adapter = new CommentsAdapter(article, this, getNumberBeforeCalled());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Hide the button while scrolling down, show it otherwise
                if (dy > 0 && fabComments.isShown()) {
                    fabComments.hide();
                } else if (dy <= 0) {
                    fabComments.show();
                }
            }
        });
        emptyMessage.setText(getString(R.string.empty_comments));
        // Subscribing the subject to the adapter's stream routes its load-more events into the
        // same pipeline the presenter receives.
        adapter.getLoadMoreEvents().subscribe(viewEvents);

    }

    public int getNumberBeforeCalled() {
        // Fixed value passed to the adapter's constructor in setupList.
        return 5;
    }

    public final void onCreateCommentClick(View view) {
        Timber.d("Create comments");
        trackButtonClick("send comment button");
        // Null marks a new top-level comment rather than a reply.
        startSendActivity(null);
    }

    public final void onRetryLoad(View view) {
        // Unlike loadComments, this event is built with the no-argument constructor, so no sort
        // type, page or direction is set here.
        viewEvents.onNext(new Contract.ViewEvent.LoadCommentsViewEvent());
    }
}
