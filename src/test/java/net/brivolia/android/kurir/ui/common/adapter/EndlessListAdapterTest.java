/*
 * Drives an EndlessListAdapter by binding positions directly, with no RecyclerView, and counts its
 * load-more events. It checks that one event fires per stretch near the end and that
 * setLoadingComplete(false) rearms it while true stops it. It also checks that the loading row's
 * progress hides once loading is complete and that an empty list has no rows.
 */
package net.brivolia.android.kurir.ui.common.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import io.reactivex.observers.TestObserver;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;

import org.junit.Test;

public class EndlessListAdapterTest extends StandInTest {

    private final ViewGroup parent = new FrameLayout(ApplicationProvider.getApplicationContext());
    /**
     * getRealItemCount reads this field, so the test changes the list length by reassigning it.
     */
    private int items = 10;

    /**
     * With these arguments the loading row spans 2 columns, as asserted after the first event.
     */
    private final EndlessListAdapter adapter = new EndlessListAdapter(2, 3) {
        @Override
        public int getRealItemCount() {
            return items;
        }

        @Override
        public int getViewType(int position) {
            return 1;
        }

        @Override
        public int getColumnsCount(int position) {
            return 1;
        }

        @Override
        public void onBindVH(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateVH(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
    };

    /**
     * Binds every position from "from" to "to", both included, each to a fresh holder created for
     * the adapter's own view type at that position, as a RecyclerView would.
     */
    private void bind(int from, int to) {
        for (int position = from; position <= to; position++) {
            adapter.onBindViewHolder(adapter.onCreateViewHolder(parent, adapter.getItemViewType(position)), position);
        }
    }

    @Test
    public void asksForMoreOnceNearTheEndUntilTheLoadCompletes() {
        // Subscribing before any bind makes every emitted event count.
        TestObserver<LoadMoreEvent> loadMore = adapter.loadMoreEvents().test();

        // 10 rows and the loading row: with a threshold of 3 the ninth row asks.
        bind(0, 7);
        loadMore.assertValueCount(0);
        // Positions 8 to 10 are three binds near the end, yet only one event follows, so the
        // adapter does not ask again until it is rearmed.
        bind(8, 10);
        loadMore.assertValueCount(1);
        assertEquals(2, adapter.getSpanSize(10));

        items = 20;
        // With 20 real items, false rearms the request, and binding position 18, near the new end,
        // emits the second event.
        adapter.setLoadingComplete(false);
        bind(18, 18);
        loadMore.assertValueCount(2);

        // true means no more data: the binds after it emit nothing, and the loading row at 20
        // hides its progress.
        adapter.setLoadingComplete(true);
        bind(19, 20);
        loadMore.assertValueCount(2);
        // TYPE_LOADING_MORE is a property of the Kotlin companion object, so Java reads it through
        // Companion's getter.
        RecyclerView.ViewHolder loading = adapter.onCreateViewHolder(parent, EndlessListAdapter.Companion.getTYPE_LOADING_MORE());
        adapter.onBindViewHolder(loading, 20);
        assertEquals(View.GONE, loading.itemView.findViewById(R.id.loading_more_progress).getVisibility());

        // With no real items the count is 0, so the loading row is not added to an empty list.
        items = 0;
        assertEquals(0, adapter.getItemCount());
    }
}
