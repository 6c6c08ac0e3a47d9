/*
 * Resolves banners and DFP targeting values from the current Setup held by ConfigManager. Banner
 * lookups scan the config's banner list on each call. Targeting maps fixed page types to
 * themselves, and maps category or subcategory ids to "article" plus the matching dfpTargeting
 * strings.
 */
package net.brivolia.android.kurir.data.managers.banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.models.Banner;
import net.brivolia.android.kurir.data.models.Category;
import net.brivolia.android.kurir.data.models.Setup;
import net.brivolia.android.kurir.data.models.Subcategory;

import timber.log.Timber;

public class BannerManagerImpl implements BannerManager {
    /**
     * Source of the Setup; it is read again on every call, so changes to the stored config show up
     * without rebuilding this object.
     */
    public ConfigManager configManager;

    public BannerManagerImpl(ConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public Banner getBannerByType(String type) {
        // Linear scan that returns the first banner whose name matches; type must be non-null
        // because equals is called on it.
        for (Banner banner : getBanners()) {
            if (type.equals(banner.name)) {
                return banner;
            }
        }

        // No banner with that name gives null rather than an exception.
        return null;
    }

    @Override
    public List<Banner> getBanners() {
        return configManager.getConfig().bannerList;
    }

    @Override
    public List<String> getDFPTargeting(final String type, final Long id) {
        // Fixed page types each give a one-element list holding the type itself, e.g. "search"
        // gives ["search"].
        if ("home".equals(type)) {
            Timber.tag("targeting").d("home");
            return Collections.singletonList("home");
        } else if ("newest".equals(type)) {
            Timber.tag("targeting").d("newest");
            return Collections.singletonList("newest");
        } else if ("mostread".equals(type)) {
            Timber.tag("targeting").d("mostread");
            return Collections.singletonList("mostread");
        } else if ("mostshared".equals(type)) {
            Timber.tag("targeting").d("mostshared");
            return Collections.singletonList("mostshared");
        } else if ("search".equals(type)) {
            Timber.tag("targeting").d("search");
            return Collections.singletonList("search");
        } else if ("category".equals(type) && id != null) {
            Setup setup = configManager.getConfig();

            if (setup != null && setup.categoryList != null) {
                for (Category category : setup.categoryList) {
                    if (id.longValue() == category.getId()) {
                        Timber.tag("targeting").d(category.dfpTargeting);
                        return Arrays.asList("article", category.dfpTargeting);
                    }
                }
            }

            // Missing config or an unmatched id still yields the generic "article" value.
            return Collections.singletonList("article");
        } else if ("subcategory".equals(type) && id != null) {
            Setup setup = configManager.getConfig();

            if (setup != null && setup.categoryList != null) {
                for (Category category : setup.categoryList) {
                    if (category.getSubcategoryList() != null) {
                        for (Subcategory subcategory : category.getSubcategoryList()) {
                            if (id.longValue() == subcategory.getId()) {
                                Timber.tag("targeting").d(subcategory.dfpTargeting);
                                // Parent category value comes before the subcategory value, giving
                                // three entries.
                                return Arrays.asList("article", category.dfpTargeting, subcategory.dfpTargeting);
                            }
                        }
                    }
                }
            }

            return Collections.singletonList("article");
        }

        // Unknown types, and category or subcategory types with a null id, give an empty list.
        return new ArrayList<>();
    }

    @Override
    public int getRandomTracking() {
        // Math.random is in [0, 1), so scaling by 10 and truncating gives 0 to 9, e.g. 0.734
        // becomes 7.
        return (int) (Math.random() * 10);
    }
}
