/*
 * Callbacks a TV widget uses to open an episode, the video screen or a video tab.
 */
package net.brivolia.android.kurir.ui.article.home.view;

import net.brivolia.android.kurir.data.models.tv.Episode;
import net.brivolia.android.kurir.ui.video.model.AmtvTab;

public interface TvWidgetListener {
    void openEpisode(Episode episode);

    void openVideoScreen();

    void openVideoTab(AmtvTab tab);
}
