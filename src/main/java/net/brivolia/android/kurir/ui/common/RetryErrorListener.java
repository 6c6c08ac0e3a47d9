/*
 * Callback run when the user taps retry on an error snackbar.
 */
package net.brivolia.android.kurir.ui.common;

public interface RetryErrorListener {
    void onRetry();
}
