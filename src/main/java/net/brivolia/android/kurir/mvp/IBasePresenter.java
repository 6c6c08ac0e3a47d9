package net.brivolia.android.kurir.mvp;

/**
 * Base for presenters; all event subscriptions are set up in createSubscriptions.
 */
public interface IBasePresenter {
    /**
     * Used to subscribe for all kinds of events.
     * All subscriptions are handled inside this method.
     */
    void createSubscriptions();
}
