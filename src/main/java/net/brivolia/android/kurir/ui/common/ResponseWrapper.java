/*
 * Carries the outcome of a call: a success flag with an optional response, or a failure holding
 * its Throwable. Fields a constructor does not set stay null.
 */
package net.brivolia.android.kurir.ui.common;

public class ResponseWrapper<T> {
    public boolean success;
    public T response;
    public Throwable throwable;

    public ResponseWrapper(boolean success) {
        this.success = success;
    }

    public ResponseWrapper(boolean success, T response) {
        this.success = success;
        this.response = response;
    }

    public ResponseWrapper(Throwable throwable) {
        this.success = false;
        this.throwable = throwable;
    }

    public T getResponse() {
        return response;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuccess() {
        return success;
    }
}
