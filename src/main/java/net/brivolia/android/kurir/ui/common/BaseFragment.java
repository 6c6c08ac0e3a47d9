/*
 * Shared fragment base that takes a CategoryManager from Koin and holds a CompositeDisposable for
 * Rx subscriptions. It forwards action-bar, navigation and tracking calls to the host activity
 * when that is a BaseActivity, and shows error snackbars with optional retry. Subscriptions live
 * from onCreate to onDestroyView, where they are disposed but the container stays usable. Screen
 * tracking is triggered from both onResume and setUserVisibleHint through trackScreenIfPossible,
 * which calls the overridable shouldTrackScreen hook once per trigger at most, with triggers
 * within 100 ms of the last one skipped.
 */
package net.brivolia.android.kurir.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.data.managers.category.CategoryManager;
import net.brivolia.android.kurir.data.models.Subcategory;

import org.koin.java.KoinJavaComponent;

import timber.log.Timber;

public class BaseFragment extends Fragment {
    public final CategoryManager categoryManager;

    public CompositeDisposable disposables;
    /**
     * Wall-clock time of the last tracking call; starting at zero lets the first call through.
     */
    public long lastTrackTime;

    public BaseFragment() {
        // Resolved in the constructor, so Koin must be started before any fragment is created.
        categoryManager = KoinJavaComponent.get(CategoryManager.class);
    }

    /**
     * Both retry helpers ignore a null listener, so tapping retry on such a snackbar only
     * dismisses it.
     */
    public static void retryFromCommonError(RetryErrorListener retryErrorListener, View v) {
        if (retryErrorListener != null) {
            retryErrorListener.onRetry();
        }
    }

    public static void retryFromNetworkError(RetryErrorListener listener, View view) {
        if (listener != null) {
            listener.onRetry();
        }
    }

    /**
     * disposables exists only after onCreate. onDestroyView disposes what was added and keeps it
     * open for the next view.
     */
    public void addSubscription(Disposable disposable) {
        disposables.add(disposable);
    }

    public void dispose() {
        // Unlike clear, this closes the container for good; RxJava disposes anything added
        // afterwards at once.
        disposables.dispose();
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public CategoryManager getCategoryManager() {
        return categoryManager;
    }

    public ActionBar getSupportActionBar() {
        // Returns null when the host is not a BaseActivity, so callers must check the result.
        return getActivity() instanceof BaseActivity ? ((BaseActivity) getActivity()).getSupportActionBar() : null;
    }

    public void hideKeyboard(View view) {
        if (view != null) {
            // getContext() is called without a check, so the fragment must be attached.
            InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void markScreenAsInvisible() {
        Timber.d("Update screen %s visibility to false", getClass().getName());
    }

    public void markScreenAsVisible() {
        Timber.d("Update screen %s visibility to true", getClass().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        disposables = new CompositeDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose, so the same container can take subscriptions again for a
        // recreated view.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        markScreenAsInvisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreenIfPossible();
        markScreenAsVisible();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before the fragment is added or shown; the guards in
        // trackScreenIfPossible turn those calls into no-ops.
        trackScreenIfPossible();
    }

    public void showCommonError() {
        View view = getView();
        if (view != null) {
            Snackbar.make(view, getString(R.string.common_error), Snackbar.LENGTH_LONG).show();
        }
    }

    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, for example through
        // hideKeyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public void showNetworkError(RetryErrorListener retryErrorListener) {
        View view = getView();
        if (view != null) {
            showNetworkError(view, retryErrorListener);
        }
    }

    /**
     * Empty hook for subclasses, called only from trackScreenIfPossible.
     */
    public void shouldTrackScreen() {
    }

    public void startArticleActivity(String url, Long categoryID, long id) {
        // Delegates with a null subcategory.
        startArticleActivity(url, categoryID, id, null);
    }

    public void supportInvalidateOptionsMenu() {
        if (getActivity() instanceof AppCompatActivity) {
            getActivity().supportInvalidateOptionsMenu();
        }
    }

    public void trackButtonClick(String buttonName) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackButtonClick(buttonName);
        }
    }

    public void trackScreenIfPossible() {
        // All three must hold: the fragment is added, its view is shown and the user-visible hint
        // is set.
        if (isAdded() && isVisible() && getUserVisibleHint()) {
            long currentTimestamp = System.currentTimeMillis();
            // Collapses near-simultaneous triggers. onResume at t and setUserVisibleHint at t + 50
            // ms track once, and a call at exactly t + 100 ms is skipped as well.
            if (currentTimestamp - lastTrackTime <= 100) {
                return;
            }
            shouldTrackScreen();
            lastTrackTime = System.currentTimeMillis();
        }
    }

    public void trackScreenView(String screenName) {

        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).trackScreenView(screenName);
        }
    }

    public void startArticleActivity(String url, Long categoryID, long id, Subcategory subcategory) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).startArticleActivity(url, categoryID, id, subcategory);
        }
    }

    public void showCommonError(View view, RetryErrorListener retryErrorListener) {
        // Indefinite and carrying a retry action, unlike the no-argument version, which shows a
        // long message with no action.
        Snackbar.make(view, getString(R.string.common_error), Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        getString(R.string.retry),
                        v -> retryFromCommonError(retryErrorListener, v))
                .show();
    }

    /**
     * Returned so the caller can dismiss this indefinite snackbar itself.
     */
    public Snackbar showNetworkError(View view, RetryErrorListener listener) {
        Snackbar snackbar = Snackbar.make(view, getString(R.string.network_error), Snackbar.LENGTH_INDEFINITE)
                .setAction(
                        getString(R.string.retry),
                        v -> retryFromNetworkError(listener, v)
                );
        snackbar.show();
        return snackbar;
    }
}
