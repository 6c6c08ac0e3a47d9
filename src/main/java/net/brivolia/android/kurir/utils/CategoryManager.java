/*
 * Builds and caches the ordered list of navigation categories. getCategories fills the list on its
 * first call with two leading entries. It then runs parseJSON, which reads the category feed
 * cached in default SharedPreferences and turns it into integer-keyed maps through
 * getCategoryData. It adds main and sub-categories through addCategoriesForJsonMap and appends
 * fixed trailing entries. The list lives in the singleton and is returned directly, so every
 * caller sees the same object.
 */
package net.brivolia.android.kurir.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.brivolia.android.kurir.CurrencyPageFragment;
import net.brivolia.android.kurir.JokePageFragment;
import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.NewCategoryPageFragment;
import net.brivolia.android.kurir.PrintEditionPageFragment;
import net.brivolia.android.kurir.SimpleCategoryPageFragment;
import net.brivolia.android.kurir.StilPageFragment;
import net.brivolia.android.kurir.WeatherPageFragment;
import net.brivolia.android.kurir.model.Category;

import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryManager {

    private static CategoryManager instance = null;
    private List<Category> categories = new ArrayList<>();

    // Empty constructor
    private CategoryManager() {
    }

    public static CategoryManager getInstance() {
        if (instance == null) {
            instance = new CategoryManager();
        }
        return instance;
    }

    /**
     * Lowercases the input and capitalises its first character, e.g. "SPORT" becomes "Sport".
     * Null, or a string of one character or fewer, yields an empty string.
     */
    public String formatCategoryName(String inputString) {
        String articleCategory = "";

        if (inputString != null && inputString.length() > 1) {
            articleCategory = inputString.toLowerCase();
            if (articleCategory.length()>1) {
                articleCategory = Character.toUpperCase(articleCategory.charAt(0)) + articleCategory.substring(1, articleCategory.length());
            }
        }
        return articleCategory;
    }

    /**
     * Fills the category list from the cached JSON feed, followed by the fixed categories.
     */
    private void parseJSON() {
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(KurirApp.getAppContext());
            // A missing key gives "", which JSONObject rejects. The JSONException is caught below,
            // so neither the feed categories nor the fixed entries after the loop are added.
            JSONObject jsonFeed = new JSONObject(sp.getString("JSONCategories", ""));

            HashMap<Integer, String> mainCategoriesStrings = getCategoryData(jsonFeed.getString("data"));
            // Main categories go in first with parent id 0. Their sub-categories follow only after
            // all mains, grouped by parent in ascending key order.
            addCategoriesForJsonMap(mainCategoriesStrings, 0);

            ArrayList<Integer> sortedKeys = new ArrayList<>(mainCategoriesStrings.keySet());
            Collections.sort(sortedKeys);

            for (Integer sortedKey : sortedKeys) {
                String categoryData = mainCategoriesStrings.get(sortedKey);
                JSONObject mySqlObject = new JSONObject(categoryData);
                // A main category without a readable arr_items or category_id is skipped here
                // without stopping the loop over the remaining mains.
                try {
                    String subCategories = mySqlObject.getString("arr_items");
                    HashMap<Integer, String> subCategoryStrings = getCategoryData(subCategories);
                    int parentCategoryId = mySqlObject.getInt("category_id");
                    addCategoriesForJsonMap(subCategoryStrings, parentCategoryId);
                } catch (Exception ex) {
                }
            }

            // Fixed entries are appended after the feed, with Globals.kCategoriesSortAfter in the
            // slot that feed entries use for the parent id.
            categories.add(new Category("stil", "Stil", 7, "stil", Globals.kCategoriesSortAfter, StilPageFragment.class.getName()));
            categories.add(new Category("galerija", "Galerije", 100, "fotogalerija", Globals.kCategoriesSortAfter, SimpleCategoryPageFragment.class.getName()));
            categories.add(new Category("kometar_dana", "Komentar dana", 100, "komentar-dana", Globals.kCategoriesSortAfter, SimpleCategoryPageFragment.class.getName()));
            categories.add(new Category("kursna_lista", "Kursna lista", 101, "kursna-lista", Globals.kCategoriesSortAfter, CurrencyPageFragment.class.getName()));
            categories.add(new Category("prognoza", "Vremenska prognoza", 102, "vremenska-prognoza", Globals.kCategoriesSortAfter, WeatherPageFragment.class.getName()));
            categories.add(new Category("vic", "Vic", 103, "vic", Globals.kCategoriesSortAfter, JokePageFragment.class.getName()));
            categories.add(new Category("tisak", "Naslovna \u0161tampanog izdanja", 103, "stampano-izdanje", Globals.kCategoriesSortAfter, PrintEditionPageFragment.class.getName()));


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a JSON object whose keys are integers into a map from each key to the raw string of
     * its value. Invalid JSON gives an empty map. A non-numeric key stops reading and keeps only
     * the entries already added. The HashMap keeps no order, so callers sort the keys.
     */
    private HashMap<Integer, String> getCategoryData(String jsonValue) {

        HashMap<Integer, String> map = new HashMap<>();

        try {
            JSONObject jsonObj = new JSONObject(jsonValue);

            Iterator<?> keys = jsonObj.keys();

            while( keys.hasNext() ) {
                String key = (String)keys.next();
                String value = jsonObj.getString(key);
                map.put(Integer.parseInt(key), value);
            }
        } catch (Exception ex) {
        }

        return map;
    }

    private void addCategoriesForJsonMap(HashMap<Integer, String> map, Integer categoryParrentId) {
        ArrayList<Integer> sortedKeys = new ArrayList<>(map.keySet());
        // The sort is numeric, so keys 2 and 10 come out as 2 then 10, not in the string order
        // "10", "2".
        Collections.sort(sortedKeys);

        for (Integer sortedKey : sortedKeys) {
            try {
                String categoryData = map.get(sortedKey);
                JSONObject mySqlObject = new JSONObject(categoryData);
                String name = mySqlObject.getString("category_name").toLowerCase();
                // Uses the same capitalisation as formatCategoryName. An empty category_name
                // throws here, and the catch below skips that entry, as it does for any entry
                // missing a field.
                name = Character.toUpperCase(name.charAt(0)) + name.substring(1, name.length());

                Category category = new Category(
                        mySqlObject.getString("category_id"),
                        name,
                        mySqlObject.getInt("color_id"),
                        mySqlObject.getString("alias"),
                        categoryParrentId,
                        NewCategoryPageFragment.class.getName());
                categories.add(category);

            } catch (Exception ex) {
            }
        }
    }

    public List<Category> getCategories() {
        // Load JSON feed only once if is empty.
        if (categories.size() <= 0) {

            // Add Najnovije category on top
            categories.add(new Category("najnovije", "Najnovije", 100, "najnovije", Globals.kCategoriesSortBefore, NewCategoryPageFragment.class.getName()));

            // Add Naslovna category on top
            categories.add(new Category("naslovna", "Naslovna", 100, "home", Globals.kCategoriesSortBefore, NewCategoryPageFragment.class.getName()));

            // Add main categories and arr_items(sub-categories).
            parseJSON();
        }

        return this.categories;
    }
}
