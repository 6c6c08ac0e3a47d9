package net.brivolia.android.kurir.ui.article;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.managers.menu.MenuManager;
import net.brivolia.android.kurir.data.models.Article;
import net.brivolia.android.kurir.data.models.NavigationMenuItem;
import net.brivolia.android.kurir.data.network.api.ArticleService;
import net.brivolia.android.kurir.ui.home.view.adapter.HomeTabsAdapter;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The article screens against the stand-in. The setup is loaded first, as the launcher loads it; each screen is then
 * started with the intent extras the navigator gives it, or, for a home tab, made by the home tabs adapter from the
 * setup's top menu.
 */
public abstract class ScreenTest extends StandInTest {

    /** Holds a home tab's fragment in place of the home screen's pager. */
    public static class TabHost extends AppCompatActivity {
    }

    @Before
    public void loadSetup() {
        await(get(ConfigManager.class).checkSetup().toSingle());
    }

    protected static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    protected static <A extends Activity> A open(Class<A> type, Intent intent) {
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The fragment the home tabs adapter makes for the top-menu item of this type, shown in a host. */
    protected static Fragment openTab(String menuType) {
        TabHost host = Robolectric.buildActivity(TabHost.class).setup().get();
        HomeTabsAdapter tabs = new HomeTabsAdapter(host.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        List<NavigationMenuItem> top = get(MenuManager.class).getTopMenu();
        tabs.setMenuItems(top);
        int position = top.stream().map(item -> item.type).collect(Collectors.toList()).indexOf(menuType);
        Fragment fragment = tabs.getItem(position);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle();
            sleep(5);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * The rows of the list once it has more than the given count, laid out on a tall window so all of them bind. Use
     * them before the looper runs again: a layout then rebinds the holders.
     */
    protected static List<RecyclerView.ViewHolder> rows(RecyclerView list, int moreThan) {
        waitUntil("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > moreThan);
        layOut(list);
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildViewHolder(list.getChildAt(i)));
        }
        return rows;
    }

    protected static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
    }

    /** The holder at an adapter position, with the list laid out tall. */
    @SuppressWarnings("unchecked")
    protected static <H extends RecyclerView.ViewHolder> H row(RecyclerView list, int position) {
        layOut(list);
        return (H) list.findViewHolderForAdapterPosition(position);
    }

    protected static RecyclerView list(View root) {
        return root.findViewById(R.id.list_view);
    }

    /** Headings of the article rows of the list once it has more than the given count (read at once: a later idle rebinds). */
    protected static List<String> headings(RecyclerView list, int moreThan) {
        return headings(rows(list, moreThan));
    }

    /** Headings of the article rows, in order. */
    protected static List<String> headings(List<RecyclerView.ViewHolder> rows) {
        return rows.stream().filter(row -> row instanceof ArticleViewHolder)
                .map(row -> ((ArticleViewHolder) row).heading.getText().toString()).collect(Collectors.toList());
    }

    /** Headings of a list's page as the API gives it. */
    protected static List<String> apiHeadings(String type, Long typeId, int page) {
        return await(get(ArticleService.class).getArticleList(type, typeId, null, null, page)).getArticleList().stream()
                .map(Article::getHeading).collect(Collectors.toList());
    }
}
