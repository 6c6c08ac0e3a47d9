/*
 * Tests the currency page, its converter, the weather page with its detail screen, and the joke
 * page, each hosted as a fragment against the local server. The converter test follows the rule in
 * its doc comment with figures from the served rates. The weather test moves the favourite city,
 * then follows it into the detail activity and out again by intent. The joke test ties the number
 * of jokes to today's day of the month. Pause and resume are driven through Instrumentation to
 * check the pages still work after the app is left and reopened.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;

import androidx.test.platform.app.InstrumentationRegistry;

import java.util.Calendar;
import java.util.Date;

import net.brivolia.android.kurir.utils.DateManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the currency list and converter, weather (regions, favourite city, forecast) and jokes by month. */
public class CurrencyWeatherJokesTest extends LegacyTestBase {

    @Test
    public void currencyListShowsTheRates() {
        CurrencyPageFragment page = host(new CurrencyPageFragment(), category("kursna-lista", 14));
        ListView list = (ListView) page.getView().findViewById(R.id.cl_list);
        waitFor("the rates", () -> list.getAdapter() != null);
        // The list has one extra row above the five currencies, and row 1 is EUR.
        assertEquals(1 + 5, list.getAdapter().getCount());
        View euro = list.getAdapter().getView(1, null, list);
        assertEquals("EUR", CategoryPagesTest.text(euro, R.id.cl_row_currency));
        // The rate shows with two decimals and a DIN suffix.
        assertEquals("117.18 DIN", CategoryPagesTest.text(euro, R.id.cl_row_rate));
    }

    /** The rule the converter rests on: amount / unit x rate, over the other currency's rate x its unit. */
    @Test
    public void converterConvertsThroughTheDinarWithEachCurrencysUnit() {
        CurrencyPageFragment page = host(new CurrencyPageFragment(), category("kursna-lista", 14));
        View v = page.getView();
        waitFor("the rates", () -> ((ListView) v.findViewById(R.id.cl_list)).getAdapter() != null);
        EditText input = (EditText) v.findViewById(R.id.cl_input), output = (EditText) v.findViewById(R.id.cl_output);
        input.requestFocus();
        input.setText("100"); // 100 EUR (the input starts on the first currency) in dinars (the output on DIN)
        // 100 EUR at 117.18 gives 11718 dinars, shown with no decimals.
        assertEquals("11718", output.getText().toString());
        ((Spinner) v.findViewById(R.id.cl_btn_output)).setSelection(5); // JPY, quoted for 100 yen
        // Spinner index 5 is JPY, quoted for 100 yen. The 11718 dinars are divided by its rate and
        // multiplied by 100 to give 16804.82, and the output updates asynchronously.
        waitFor("the yen amount", () -> output.getText().toString().equals("16804.82"));
        input.setText("");
        // An empty input sets the output to a dash.
        assertEquals("-", output.getText().toString());
        assertEquals(0, ShadowToast.shownToastCount()); // the "-" is no wrong input
        // A comma decimal is refused with a toast asking for a dot.
        input.setText("12,5");
        assertEquals("Molimo Vas koristite tačku za decimalne vrednosti.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weatherShowsRegionsTheFavouriteCityAndItsForecast() {
        WeatherPageFragment page = host(new WeatherPageFragment(), category("vremenska-prognoza", 15));
        ListView list = (ListView) page.getView().findViewById(R.id.pull_to_refresh_listview);
        // The count includes one header row, so 1 + 4 means four region entries on tab 0.
        waitFor("the four region lists", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 4);
        // currentFragment shows the favourite city's current weather, Beograd before any change.
        View current = page.currentFragment.getView();
        waitFor("the favourite city", () -> CategoryPagesTest.text(current, R.id.cw_city).equals("Beograd"));
        assertEquals("24\u00baC", CategoryPagesTest.text(current, R.id.cw_current_temp));
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(page.getActivity()); // leaving the app and coming back
        host.callActivityOnResume(page.getActivity());
        page.tabHost.setCurrentTab(1);
        // Tab 1 shows two entries plus the header, 1 + 2 = 3 rows.
        assertEquals(1 + 2, list.getAdapter().getCount());
        page.tabHost.setCurrentTab(0);

        // The wrapped adapter skips the header, so its index 2 is the third entry, Novi Sad.
        View noviSad = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(2, null, list);
        assertEquals("Novi Sad", CategoryPagesTest.text(noviSad, R.id.wpl_city_name));
        // The favourite button stores the city id 13280 under currentCity in default preferences.
        noviSad.findViewById(R.id.wpl_favorite).performClick();
        assertEquals(13280, PreferenceManager.getDefaultSharedPreferences(app()).getInt("currentCity", 0));
        // The current-weather view reloads for the new city, and its minimum of 16ºC shows the
        // change.
        waitFor("the new favourite city", () -> CategoryPagesTest.text(current, R.id.cw_min_temp).equals("16\u00baC"));

        // Tapping the current weather starts the detail activity for the favourite city.
        current.performClick();
        WeatherDetailFragmentActivity detail = launch(WeatherDetailFragmentActivity.class, started(page.getActivity()));
        LinearLayout days = (LinearLayout) detail.findViewById(R.id.wd_forecast_holder);
        // The forecast has five days, and the first is named as today by DateManager.
        waitFor("the forecast", () -> days.getChildCount() == 5);
        assertEquals(DateManager.getDayName(new Date(), app()), CategoryPagesTest.text(days.getChildAt(0), R.id.wd_forecast_day_name));
        host.callActivityOnPause(detail);
        host.callActivityOnResume(detail);
        // The detail screen's current block starts another activity with the city id in
        // extraCityId.
        detail.findViewById(R.id.wd_current_fragment).performClick();
        assertEquals(13280, started(detail).getIntExtra("extraCityId", 0));
    }

    @Test
    public void jokesOfThisMonthAndOfAnEarlierOne() {
        JokePageFragment page = host(new JokePageFragment(), category("vic", 16));
        ListView list = (ListView) page.getView().findViewById(R.id.j_list);
        // Today's day of the month is read once, and the expected count depends on it.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        waitFor("this month's jokes", () -> list.getAdapter() != null);
        // On the 12th, (12 + 4) / 5 = 3 jokes. From the 26th on, (26 + 4) / 5 = 6 is the cap, and
        // the 31st would give 7 without min.
        assertEquals(Math.min(6, (today + 4) / 5), list.getAdapter().getCount()); // one every five days from the 1st

        page.getView().findViewById(R.id.j_calendar).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // the month before
        // A full earlier month reaches the cap of 6 jokes.
        waitFor("last month's jokes", () -> list.getAdapter().getCount() == 6);

        // The first joke's share button starts a chooser. Its inner intent's text holds a link
        // under the server's /vic/ path after a space.
        list.getAdapter().getView(0, null, list).findViewById(R.id.jr_btn_share).performClick();
        Intent share = started(page.getActivity()).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" " + server.baseUrl() + "/vic/"));
    }
}
