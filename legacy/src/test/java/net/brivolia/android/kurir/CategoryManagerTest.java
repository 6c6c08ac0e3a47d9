/*
 * Checks how CategoryManager builds the tab list from the JSON menu stored in default shared
 * preferences under JSONCategories. LegacyTestBase clears the singleton's instance field before
 * each test, so every test starts from a fresh manager.
 */
package net.brivolia.android.kurir;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import java.util.List;
import java.util.stream.Collectors;

import net.brivolia.android.kurir.model.Category;
import net.brivolia.android.kurir.utils.CategoryManager;

import org.junit.Test;

/** The rule the tabs rest on: how CategoryManager turns the stored menu into categories. */
public class CategoryManagerTest extends LegacyTestBase {

    /**
     * Maps the categories to their names in list order, so the tests compare order as well as
     * content.
     */
    private static List<String> names() {
        return CategoryManager.getInstance().getCategories().stream().map(Category::getName).collect(Collectors.toList());
    }

    @Test
    public void menuGivesTopTabsThenMainCategoriesThenSubcategoriesThenFixedTabs() {
        // Key "2" comes before "1" in the JSON, and entry "3" has an empty name. The expected list
        // shows that the menu is ordered by key and that the empty-named entry gives no tab.
        PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("JSONCategories", "{\"status\":\"OK\",\"data\":{"
                + "\"2\":{\"category_id\":\"3\",\"category_name\":\"SPORT\",\"color_id\":3,\"alias\":\"sport\","
                + "\"arr_items\":{\"1\":{\"category_id\":\"31\",\"category_name\":\"FUDBAL\",\"color_id\":3,\"alias\":\"fudbal\"}}},"
                + "\"1\":{\"category_id\":\"1\",\"category_name\":\"VESTI\",\"color_id\":1,\"alias\":\"vesti\"},"
                + "\"3\":{\"category_id\":\"9\",\"category_name\":\"\",\"color_id\":1,\"alias\":\"prazno\"}}}").commit();
        // Names come out with only the first letter upper case. FUDBAL, nested in SPORT's
        // arr_items, follows SPORT directly, and the fixed tabs come after the menu.
        assertEquals(List.of("Najnovije", "Naslovna", "Vesti", "Sport", "Fudbal", "Stil", "Galerije", "Komentar dana",
                "Kursna lista", "Vremenska prognoza", "Vic", "Naslovna \u0161tampanog izdanja"), names());
        // Index 4 is Fudbal: the two top tabs, then Vesti, then Sport, then it.
        Category football = CategoryManager.getInstance().getCategories().get(4);
        assertEquals("fudbal", football.getAlias());
        assertEquals(NewCategoryPageFragment.class.getName(), football.getCls());
        // The subcategory shares color_id 3 with SPORT and gets the sport tab selector.
        assertEquals(R.drawable.tab_selector_sport, football.getBacgroundResId());
    }

    @Test
    public void withoutAStoredMenuOnlyTheTwoTopTabsAreThere() {
        // Without JSONCategories the fixed tabs that follow the menu are missing too.
        assertEquals(List.of("Najnovije", "Naslovna"), names());
    }
}
