/*
 * Tests the home-screen widget through Robolectric's AppWidgetManager shadow. Creating the widget
 * triggers its update, and runStartedServices runs the services that load the headlines and the
 * picture. The test then reads the widget's views back by id. It clicks next and refresh, taps the
 * text, and finally refreshes offline. The server's "app_category" call count shows exactly how
 * many requests a refresh makes.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** Job 8: the home-screen widget (headline, next, refresh, tap opens the article), as the launcher hosts it. */
public class WidgetTest extends LegacyTestBase {

    @Test
    public void widgetShowsHeadlinesGoesToTheNextAndOpensTheArticle() throws Exception {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app()));
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget); // calls onUpdate
        runStartedServices(); // UpdateService fetches the headlines, then ImageService the picture
        View widget = widgets.getViewFor(id);
        // The first headline and its category come from the first item the widget loaded.
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima", CategoryPagesTest.text(widget, R.id.widget_text));
        assertEquals("POLITIKA", CategoryPagesTest.text(widget, R.id.widget_category));
        ImageView image = (ImageView) widget.findViewById(R.id.widget_image);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The picture is a loaded bitmap, not a placeholder resource.
        assertEquals(true, image.getDrawable() instanceof BitmapDrawable);

        widgets.reconstructWidgetViewAsIfPhoneWasRotated(id); // the launcher rebuilds the widget from its last update
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima", CategoryPagesTest.text(widgets.getViewFor(id), R.id.widget_text));
        // After "next", the second headline replaces the first.
        widgets.getViewFor(id).findViewById(R.id.widget_btn_next).performClick();
        waitFor("the next headline", () -> CategoryPagesTest.text(widgets.getViewFor(id), R.id.widget_text)
                .equals("Sunčan vikend, temperatura do 28 stepeni"));

        long before = calls("app_category");
        // The refresh goes out as a broadcast with the widget's id, the same way the widget's own
        // button sends it.
        app().sendBroadcast(new Intent("WIDGET_SWITCH_DATA_REFRESH").putExtra("appWidgetId", id));
        waitFor("the refresh", () -> true);
        runStartedServices();
        // A refresh makes exactly two category requests. It also brings the widget back to the
        // first headline, not the one "next" had moved to.
        assertEquals(before + 2, calls("app_category"));
        assertEquals("Skupština usvojila izmene zakona o lokalnim putevima", CategoryPagesTest.text(widgets.getViewFor(id), R.id.widget_text));

        widgets.getViewFor(id).findViewById(R.id.widget_text).performClick();
        // The widget's click starts its activity from the application context, so the intent is
        // read from the application's shadow.
        Intent article = shadowOf(app()).getNextStartedActivity();
        assertEquals(SingleArticleFragmentActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("article_id"));

        goOffline(); // a failed refresh gives its button back
        widgets.getViewFor(id).findViewById(R.id.widget_btn_refresh).performClick();
        waitFor("the refresh", () -> true);
        runStartedServices();
        // After a refresh fails, its button is visible again, so the user can try once more.
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.widget_btn_refresh).getVisibility());
    }
}
