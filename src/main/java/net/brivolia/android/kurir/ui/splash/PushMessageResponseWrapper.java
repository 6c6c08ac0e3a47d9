/*
 * Pairs a setup response, or its failure, with the push message of the event that triggered the
 * load. This lets the outcome and the message travel together; the throwable constructor leaves
 * pushMessage null.
 */
package net.brivolia.android.kurir.ui.splash;

import net.brivolia.android.kurir.data.models.PushMessage;
import net.brivolia.android.kurir.ui.common.ResponseWrapper;

public class PushMessageResponseWrapper<T> extends ResponseWrapper {

    public PushMessage pushMessage;

    public PushMessageResponseWrapper(Throwable throwable) {
        super(throwable);
    }

    public PushMessageResponseWrapper(boolean success, T response, PushMessage pushMessage) {
        super(success, response);
        this.pushMessage = pushMessage;
    }

    public PushMessage getPushMessage() {
        return pushMessage;
    }
}
