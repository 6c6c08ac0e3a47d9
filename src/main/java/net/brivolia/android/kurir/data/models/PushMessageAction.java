/*
 * String constants naming the action codes of push messages.
 */
package net.brivolia.android.kurir.data.models;

public interface PushMessageAction {
    String ACTION_BREAKING_NEWS = "breaking_news";
    String ACTION_BREAKING_VIDEO = "breaking_tv";
    String ACTION_BREAKING_HOME = "breaking_home";
}
