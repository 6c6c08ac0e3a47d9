/*
 * Loads page 0 of shows from ShowsRepository, takes the first show and loads page 0 of its
 * episodes by the show's id, passing null and the flags false, true, false as shown. Every episode
 * returned must carry that show's id.
 */
package net.brivolia.android.kurir.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesRepository;
import net.brivolia.android.kurir.data.managers.video.shows.ShowsRepository;
import net.brivolia.android.kurir.data.models.tv.Episode;
import net.brivolia.android.kurir.data.models.tv.EpisodesListResponse;
import net.brivolia.android.kurir.data.models.tv.Show;
import net.brivolia.android.kurir.data.models.tv.ShowsResponse;

import org.junit.Test;

public class VideoTest extends StandInTest {

    @Test
    public void showsAndTheirEpisodes() {
        ShowsResponse shows = await(get(ShowsRepository.class).loadShows("shows", 0, false));
        assertFalse(shows.getShows().isEmpty());

        Show show = shows.getShows().get(0);
        EpisodesListResponse episodes = await(get(EpisodesRepository.class)
                .loadEpisodes(null, show.getId(), 0, false, true, false));
        assertFalse(episodes.getEpisodes().isEmpty());
        for (Episode episode : episodes.getEpisodes()) {
            // One episode from another show fails the test even when the list is not empty.
            assertEquals(show.getId(), episode.getShowId());
        }
    }
}
