/*
 * Runs the sticky, in-list and rewarded banner loaders on a bare AppCompatActivity after the setup
 * has been stored. When no ad is served, each holder still gets an AdManagerAdView but stays GONE,
 * the row banner reports that it is not loaded, and every reward attempt is counted. The sticky
 * and reward loaders come from Koin with the activity (and, for the sticky one, its lifecycle) as
 * parameters. Destroying the activity clears the sticky loader's holder. The second test stores a
 * setup without the tag sticky banner and checks that its holder stays hidden.
 */
package net.brivolia.android.kurir.ui.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.StandInTest;
import net.brivolia.android.kurir.data.managers.banner.BannerManager;
import net.brivolia.android.kurir.data.managers.banner.RewardActionsCounter;
import net.brivolia.android.kurir.data.managers.config.ConfigManager;
import net.brivolia.android.kurir.data.models.Setup;
import net.brivolia.android.kurir.data.network.api.CommonService;

import org.junit.Test;
import org.koin.core.parameter.DefinitionParametersKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The three loaders as the screens use them, after the setup (with its banner list) is stored as
 * the start screen stores it. The ads stand-in has no ad to give.
 */
public class BannerLoadersTest extends StandInTest {

    @Test
    public void loadersRunWithoutAnAdAndTheScreenGoesOn() {
        // checkSetup stores the setup, including its banner list, which the loaders read from
        // ConfigManager.
        assertTrue(await(get(ConfigManager.class).checkSetup().toSingle()));
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = screen.get();
        // This layout provides the sticky_banner_holder that the sticky loader fills.
        activity.setContentView(R.layout.template_appbar_fragment);
        ViewGroup stickyHolder = activity.findViewById(R.id.sticky_banner_holder);
        // The row layout is inflated without a parent only to get its banner_holder.
        LinearLayout rowHolder = LayoutInflater.from(activity).inflate(R.layout.article_list_big, null)
                .findViewById(R.id.banner_holder);

        // The lifecycle passed here lets the loader see the activity's destruction, which is why
        // the holder is null at the end of the test.
        StickyBannerLoader sticky = KoinJavaComponent.get(StickyBannerLoader.class, null,
                () -> DefinitionParametersKt.parametersOf(activity, activity.getLifecycle()));
        sticky.forStickyType(StickyType.HOME).withHolder(stickyHolder).load("home", null, null);
        BannerLoader rowBanner = get(BannerLoader.class);
        // The targeting for "home" comes from BannerManager, as a list screen would build it.
        rowBanner.loadBanner(rowHolder, "home", get(BannerManager.class).getDFPTargeting("home", null));
        RewardBannerLoader reward = KoinJavaComponent.get(RewardBannerLoader.class, null,
                () -> DefinitionParametersKt.parametersOf(activity));
        // Running the queued main-thread work lets the ad requests finish before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        int views = get(ConfigManager.class).getConfig().rewardedAdsViews;
        // showAdIfAvailable is called exactly rewardedAdsViews times. Because the final count must
        // equal that number, every call is counted even when no ad is shown.
        for (int i = 0; i < views; i++) {
            reward.showAdIfAvailable();
        }

        // The ad view is expected as the holder's second child, at index 1.
        assertTrue(stickyHolder.getChildAt(1) instanceof AdManagerAdView);
        assertEquals(View.GONE, stickyHolder.getVisibility());
        assertTrue(rowHolder.getChildAt(0) instanceof AdManagerAdView);
        assertEquals(View.GONE, rowHolder.getVisibility());
        assertFalse(rowBanner.isLoaded());
        assertEquals(views, get(RewardActionsCounter.class).getActionsCount());

        // Taking the activity through pause, stop and destroy must make the sticky loader drop its
        // holder.
        screen.pause().stop().destroy();
        assertNull(sticky.getHolder());
    }

    @Test
    public void aStickyTypeWithoutABannerInTheSetupLoadsNothing() {
        // A setup whose banner list has no tag sticky banner.
        Setup setup = await(get(CommonService.class).getSetup());
        // Removes every banner whose name equals the TAG sticky type's value.
        setup.bannerList.removeIf(banner -> StickyType.TAG.value.equals(banner.name));
        // setConfig stores this edited setup, which then takes the place of a checkSetup call.
        assertTrue(get(ConfigManager.class).setConfig(setup));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.template_appbar_fragment);
        ViewGroup stickyHolder = activity.findViewById(R.id.sticky_banner_holder);

        StickyBannerLoader sticky = KoinJavaComponent.get(StickyBannerLoader.class, null,
                () -> DefinitionParametersKt.parametersOf(activity, activity.getLifecycle()));
        sticky.forStickyType(StickyType.TAG).withHolder(stickyHolder).load("tag", 101L, null);
        shadowOf(Looper.getMainLooper()).idle();

        // With no matching banner in the setup, the holder is expected to stay GONE after all
        // queued work has run.
        assertEquals(View.GONE, stickyHolder.getVisibility());
    }
}
