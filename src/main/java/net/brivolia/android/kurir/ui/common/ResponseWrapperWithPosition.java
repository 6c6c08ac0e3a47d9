/*
 * Pairs a ResponseWrapper outcome with an int position, which both constructors set.
 */
package net.brivolia.android.kurir.ui.common;

public class ResponseWrapperWithPosition<T> extends ResponseWrapper<T> {
    public int position;

    public ResponseWrapperWithPosition(boolean success, T response, int position) {
        super(success, response);
        this.position = position;
    }

    public ResponseWrapperWithPosition(Throwable throwable, int position) {
        super(throwable);
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
