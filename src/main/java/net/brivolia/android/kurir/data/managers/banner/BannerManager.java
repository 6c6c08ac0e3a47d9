/*
 * Contract for reading the configured banners, finding one by name, building lists of DFP
 * targeting values for a page type and optional id, and picking a random tracking number.
 */
package net.brivolia.android.kurir.data.managers.banner;

import java.util.List;

import net.brivolia.android.kurir.data.models.Banner;

public interface BannerManager {
    String R_TARGETING = "r";
    String R_2_TARGETING = "r2";
    String KURIR_TARGETING = "kurir_rs_pages";
    String KURIR_SINGLE_TARGETING = "kurir_rs_article";

    List<Banner> getBanners();

    Banner getBannerByType(String name);

    List<String> getDFPTargeting(String type, Long id);

    int getRandomTracking();
}
