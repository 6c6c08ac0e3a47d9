/*
 * Header strip that cycles through a list of articles, showing each heading for four seconds and
 * sliding the next one up from below while the time label fades out and back in with the new time.
 * A Handler repeatedly posts tick, which advances currentIndex and either sets the first texts
 * directly or runs a shared AnimatorSet. Attaching to a window or setting articles restarts the
 * cycle, and detaching stops it. A tap on the strip reports the current article's id and a tap on
 * the arrow asks for more, both through TickerListener.
 */
package net.brivolia.android.kurir.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.ui.utils.DateHelper;

public class ArticleTicker extends FrameLayout implements View.OnClickListener {


    /**
     * 4000 ms between ticks; the 500 ms animation runs inside that interval.
     */
    public static final long TICKER_DELAY_MS = TimeUnit.SECONDS.toMillis(4);
    public static final long ANIMATION_DURATION_MS = TimeUnit.MILLISECONDS.toMillis(500);

    public TextView titleTop, titleBottom, quickTime;
    public View titleHolder;
    public ImageView tickerArrow;

    /**
     * Pixel distance the title holder slides up, so the bottom title lands where the top one was.
     */
    public int tickerHeight;

    public TickerListener listener;

    public List<Article> articles;

    /**
     * -1 means nothing has been shown yet; the first tick raises it to 0.
     */
    public int currentIndex = -1;

    public final Handler handler = new Handler();
    /**
     * Uses one fixed Runnable instance so that removeCallbacks can find and drop every pending
     * tick.
     */
    public final Runnable tickRunnable = this::tick;

    /**
     * Built on the first animated tick and reused after that. Its listeners read the current index
     * when they fire, so they always show the article of the latest tick.
     */
    public AnimatorSet animatorSet;


    public ArticleTicker(@NonNull Context context) {
        super(context);
        initClickListener();
    }

    public ArticleTicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initClickListener();
    }

    public ArticleTicker(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClickListener();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes cycling from the next index when the view returns to a window; with no articles
        // nothing is posted.
        startTick();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The arrow has its own listener. Any other click arrives through the strip's own listener
        // set in the constructors.
        if (id == R.id.ticker_arrow) {
            notifyMoreClicked();
        } else {
            notifyArticleClicked();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops before super so that no tick stays queued on the Handler once the view is
        // detached.
        stopTick();
        super.onDetachedFromWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleTop = findViewById(R.id.title_top);
        titleBottom = findViewById(R.id.title_bottom);

        titleHolder = findViewById(R.id.title_holder);

        quickTime = findViewById(R.id.quick_time);

        // Read once here; tick uses it for the slide distance.
        tickerHeight = getResources().getDimensionPixelSize(R.dimen.ticker_height);

        tickerArrow = findViewById(R.id.ticker_arrow);
        tickerArrow.setOnClickListener(this);
    }

    public void clear() {
        // Unlike stopTick, this also forgets the list and index, so the next list starts at index
        // 0. The built AnimatorSet is kept, so that first item slides in instead of being set
        // directly.
        handler.removeCallbacks(tickRunnable);
        if (animatorSet != null) animatorSet.cancel();
        articles = null;
        currentIndex = -1;
    }

    /**
     * Sets new article items and restarts the ticker.
     *
     * @param newArticles Items to be displayed in the ticker.
     */
    public void setArticles(List<Article> newArticles) {
        articles = newArticles;
        // Does not reset currentIndex, so the new list continues from the old position. For
        // example, index 5 with a new list of 3 becomes 6 on the next tick, which is ≥ 3 and wraps
        // to 0.
        startTick();
    }

    public void setListener(TickerListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the ticker if it was running.
     */
    public void stopTick() {
        handler.removeCallbacks(tickRunnable);
        if (animatorSet != null) animatorSet.cancel();
    }

    public final void initClickListener() {
        setOnClickListener(this);
    }

    public final void notifyArticleClicked() {
        if (listener != null && getCurrentArticle() != null) {
            listener.onTickerArticleClicked(getCurrentArticle().getId());
        }
    }

    public final void notifyMoreClicked() {
        if (listener != null) {
            listener.onTickerMoreClicked();
        }
    }

    /**
     * Stops any running tick and, if there are articles, posts an immediate tick action.
     */
    public final void startTick() {
        // Removing first keeps at most one tick chain queued. Posting rather than calling runs the
        // first tick on the next Handler turn.
        stopTick();
        if (articles != null && articles.size() > 0) {
            handler.post(tickRunnable);
        }
    }

    /**
     * Starts the ticker animation and posts a delayed tick action which repeats this process every
     * {@link #TICKER_DELAY_MS} milliseconds.
     */
    public final void tick() {
        if (articles != null && articles.size() > 0) {
            currentIndex++;
            // Wraps after the last article; with 3 articles the order is 0, 1, 2, 0.
            if (currentIndex >= articles.size()) {
                currentIndex = 0;
            }

            // Only index 0 with no AnimatorSet built yet writes the top title and time directly.
            // Every later change, including wraps back to 0, animates.
            if (currentIndex == 0 && animatorSet == null) {
                titleTop.setText(getCurrentTitle());
                quickTime.setText(getCurrentTime());
            } else {
                // The incoming heading goes into the lower slot, which the slide brings into view.
                titleBottom.setText(getCurrentTitle());

                if (animatorSet == null) {
                    animatorSet = new AnimatorSet();

                    // Slides the holder from 0 to -tickerHeight; for a 48 px strip that is -48 px.
                    ObjectAnimator flipAnimation = ObjectAnimator.ofFloat(titleHolder, "translationY", 0, -1 * tickerHeight);
                    flipAnimation.setDuration(ANIMATION_DURATION_MS);
                    flipAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    flipAnimation.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // After the slide, the top title takes the new heading and the holder
                            // snaps back to 0, so the next tick starts from the same layout.
                            titleTop.setText(getCurrentTitle());
                            titleHolder.setY(0);
                        }
                    });

                    ObjectAnimator timeAlpha = ObjectAnimator.ofFloat(quickTime, "alpha", 1f, 0f);
                    timeAlpha.setDuration(ANIMATION_DURATION_MS);
                    timeAlpha.setInterpolator(new AccelerateDecelerateInterpolator());
                    // Repeats once in reverse: the alpha goes 1→0 over 500 ms, then 0→1, for 1 s
                    // in total. The text is swapped at the repeat point, while the label is
                    // invisible.
                    timeAlpha.setRepeatMode(ValueAnimator.REVERSE);
                    timeAlpha.setRepeatCount(1);
                    timeAlpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            super.onAnimationRepeat(animation);

                            quickTime.setText(getCurrentTime());
                        }
                    });

                    animatorSet.playTogether(flipAnimation, timeAlpha);
                }

                // Starting the same set again replays both animators from the beginning.
                animatorSet.start();
            }

            // Queued again on every tick, so the cycle continues until stopTick removes it.
            handler.postDelayed(tickRunnable, TICKER_DELAY_MS);
        }
    }

    @Nullable
    private String getCurrentTime() {
        // Empty text when there is no current article or it has no date; otherwise the date is
        // formatted by DateHelper.getFlashTime.
        return (getCurrentArticle() != null) && (getCurrentArticle().getDate() != null) ? DateHelper.getFlashTime(getCurrentArticle().getDate()) : "";
    }

    @NonNull
    private String getCurrentTitle() {
        return ((getCurrentArticle() != null) && (getCurrentArticle().getHeading() != null)) ? getCurrentArticle().getHeading() : "";
    }

    @Nullable
    private Article getCurrentArticle() {
        // The range check covers an index left over from an earlier list; index 4 in a list of 2
        // gives null.
        if (articles == null || articles.size() <= 0 || currentIndex < 0 || currentIndex >= articles.size()) {
            return null;
        }
        return articles.get(currentIndex);
    }

    public interface TickerListener {
        void onTickerArticleClicked(@NonNull long articleId);

        void onTickerMoreClicked();
    }
}
