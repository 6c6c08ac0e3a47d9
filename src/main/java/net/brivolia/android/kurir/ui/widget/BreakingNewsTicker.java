/*
 * Breaking-news banner that shows one item's title, prefixed by its send time when known, with a
 * looping indicator animation and a scrolling title. The indicator animation is loaded in each
 * constructor, attached after inflation and restarted on attach to a window. Detaching cancels it
 * and stops the title scrolling. A tap on the close button or anywhere else on the banner is
 * forwarded through TickerListener.
 */
package net.brivolia.android.kurir.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.models.BreakingNews;

public class BreakingNewsTicker extends ConstraintLayout implements View.OnClickListener {

    public TextView breakingTitle;
    public View breakingIndicator;
    public View closeButton;

    public Animation indicatorAnimation;

    public TickerListener listener;

    public BreakingNews breakingNews;
    /**
     * 24-hour hours and minutes, such as 14:05, formatted in the device's default time zone.
     */
    public DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    public BreakingNewsTicker(@NonNull Context context) {
        super(context);
        // Loaded in every constructor so that onFinishInflate can attach it to the indicator view.
        loadIndicatorAnimation(context);
    }

    public BreakingNewsTicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadIndicatorAnimation(context);
    }

    public BreakingNewsTicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadIndicatorAnimation(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // startIndicatorAnimation first resets everything through stopTick, so re-attaching
        // replays the indicator from its start.
        startIndicatorAnimation();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The close button and the banner share this handler; only the close id is told apart.
        if (id == R.id.action_close) {
            notifyCloseClicked();
        } else {
            notifyArticleClicked();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        stopTick();
        super.onDetachedFromWindow();

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        breakingTitle = findViewById(R.id.breaking_title);

        breakingIndicator = findViewById(R.id.breaking_indicator);

        closeButton = findViewById(R.id.action_close);
        closeButton.setOnClickListener(this);
        // Taps on the banner outside the close button report the current item.
        this.setOnClickListener(this::onClick);

        if (indicatorAnimation != null) {
            breakingIndicator.setAnimation(indicatorAnimation);
        }
    }

    /**
     * Starts the title marquee by selecting the title view.
     */
    public void animateTitle() {
        // A TextView scrolls a marquee only while it is focused or selected.
        breakingTitle.setSelected(true);
    }

    public void setBreakingNews(BreakingNews news) {
        breakingNews = news;
        // Null news or a null title leaves the previous text on screen, but breakingNews is still
        // replaced, so a later click reports the new value. With a time the text reads like "14:05
        // - Storm warning".
        if (breakingNews != null && breakingNews.title != null) {
            if (breakingNews.timeSent != null) {
                String time = timeFormat.format(breakingNews.timeSent);
                breakingTitle.setText(String.format("%s - %s", time, breakingNews.title));
            } else {
                breakingTitle.setText(breakingNews.title);
            }
        }
    }

    public void setListener(TickerListener listener) {
        this.listener = listener;
    }

    /**
     * Stops the ticker if it was running.
     */
    public void stopTick() {
        if (indicatorAnimation != null) {
            indicatorAnimation.cancel();
        }

        // Deselecting halts the title marquee.
        breakingTitle.setSelected(false);
    }

    public final void loadIndicatorAnimation(Context context) {
        indicatorAnimation = AnimationUtils.loadAnimation(context, R.anim.breaking_indicator_animation);
    }

    public final void notifyArticleClicked() {
        if (listener != null) {
            // Passes whichever item was set last, which may be null.
            listener.onBreakingArticleClicked(breakingNews);
        }
    }

    private void notifyCloseClicked() {
        if (listener != null) {
            listener.onBreakingTickerCloseClicked();
        }
    }

    /**
     * Stops the ticker and restarts the breaking indicator animation.
     */
    public final void startIndicatorAnimation() {
        // Resets first so the animation and the marquee both begin from a stopped state.
        stopTick();
        if (indicatorAnimation != null) {
            breakingIndicator.setAnimation(indicatorAnimation);
            indicatorAnimation.start();
        }
    }

    public interface TickerListener {
        void onBreakingArticleClicked(BreakingNews news);

        void onBreakingTickerCloseClicked();
    }
}
