/*
 * Registers the app's data-layer managers, caches and repositories with Koin, so that each
 * interface resolves to one concrete implementation. Every binding is a single, so the container
 * builds an instance on first request and hands that same object to every later caller.
 * Constructor arguments come from get(), which Koin fills by the parameter's type when the
 * instance is built, drawing on this module or any other loaded module. Gallery, article, shows
 * and episodes each have a local and a remote source bound under string qualifiers, and their
 * manager or repository pulls both by name.
 */
package net.brivolia.android.kurir.data.managers

import net.brivolia.android.kurir.data.managers.article.ArticleManager
import net.brivolia.android.kurir.data.managers.article.ArticleManagerImpl
import net.brivolia.android.kurir.data.managers.article.ArticleSourceProvider
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManager
import net.brivolia.android.kurir.data.managers.article.BreakingNewsManagerImpl
import net.brivolia.android.kurir.data.managers.article.LocalArticleSourceProvider
import net.brivolia.android.kurir.data.managers.article.RemoteArticleSourceProvider
import net.brivolia.android.kurir.data.managers.banner.BannerManager
import net.brivolia.android.kurir.data.managers.banner.BannerManagerImpl
import net.brivolia.android.kurir.data.managers.banner.RewardActionsCounter
import net.brivolia.android.kurir.data.managers.banner.RewardActionsCounterProvider
import net.brivolia.android.kurir.data.managers.breaking.BreakingManager
import net.brivolia.android.kurir.data.managers.breaking.BreakingManagerProvider
import net.brivolia.android.kurir.data.managers.cache.ArticleCache
import net.brivolia.android.kurir.data.managers.cache.ArticleCacheProvider
import net.brivolia.android.kurir.data.managers.category.CategoryManager
import net.brivolia.android.kurir.data.managers.category.CategoryManagerImpl
import net.brivolia.android.kurir.data.managers.comments.CommentsManager
import net.brivolia.android.kurir.data.managers.comments.CommentsManagerImpl
import net.brivolia.android.kurir.data.managers.config.ConfigManager
import net.brivolia.android.kurir.data.managers.config.ConfigManagerImpl
import net.brivolia.android.kurir.data.managers.gallery.GalleryManager
import net.brivolia.android.kurir.data.managers.gallery.GalleryManagerImpl
import net.brivolia.android.kurir.data.managers.gallery.GallerySourceProvider
import net.brivolia.android.kurir.data.managers.gallery.LocalGallerySourceProvider
import net.brivolia.android.kurir.data.managers.gallery.RemoteGallerySourceProvider
import net.brivolia.android.kurir.data.managers.killswitch.KillswitchManager
import net.brivolia.android.kurir.data.managers.killswitch.KillswitchManagerProvider
import net.brivolia.android.kurir.data.managers.menu.MenuManager
import net.brivolia.android.kurir.data.managers.menu.MenuManagerImpl
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManager
import net.brivolia.android.kurir.data.managers.preferences.PreferenceManagerImpl
import net.brivolia.android.kurir.data.managers.push.PushManager
import net.brivolia.android.kurir.data.managers.push.PushManagerImpl
import net.brivolia.android.kurir.data.managers.video.VideoRepository
import net.brivolia.android.kurir.data.managers.video.VideoRepositoryImpl
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesCache
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesRepository
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesRepositoryImpl
import net.brivolia.android.kurir.data.managers.video.episodes.EpisodesSourceProvider
import net.brivolia.android.kurir.data.managers.video.episodes.InMemoryEpisodesCache
import net.brivolia.android.kurir.data.managers.video.episodes.LocalEpisodesSourceProvider
import net.brivolia.android.kurir.data.managers.video.episodes.RemoteEpisodesSourceProvider
import net.brivolia.android.kurir.data.managers.video.shows.InMemoryShowsCache
import net.brivolia.android.kurir.data.managers.video.shows.LocalShowsSourceProvider
import net.brivolia.android.kurir.data.managers.video.shows.RemoteShowsSourceProvider
import net.brivolia.android.kurir.data.managers.video.shows.ShowsCache
import net.brivolia.android.kurir.data.managers.video.shows.ShowsRepository
import net.brivolia.android.kurir.data.managers.video.shows.ShowsRepositoryImpl
import net.brivolia.android.kurir.data.managers.video.shows.ShowsSourceProvider
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Declaration order inside this block does not matter, because Koin resolves get() calls only when
 * an instance is first built, not when the module is loaded. A binding may therefore depend on one
 * declared further down.
 */
val managerModule = module {

    single<PreferenceManager> {
        PreferenceManagerImpl(get())
    }

    single<ArticleCache> {
        ArticleCacheProvider(get())
    }

    // Two GallerySourceProvider bindings share one type, so each needs a qualifier, and a plain
    // get() for GallerySourceProvider would find no unqualified definition. The qualifier text
    // must match the named() lookups below exactly, or resolution fails when the manager is first
    // built.
    single<GallerySourceProvider>(named("LOCAL_GALLERY")) {
        LocalGallerySourceProvider()
    }

    single<GallerySourceProvider>(named("REMOTE_GALLERY")) {
        RemoteGallerySourceProvider(get())
    }

    // The arguments are positional, with local first and remote second. Both have the same type,
    // so swapping them would still compile and would silently hand each role the wrong source.
    single<GalleryManager> {
        GalleryManagerImpl(
            get(named("LOCAL_GALLERY")),
            get(named("REMOTE_GALLERY"))
        )
    }

    single<ConfigManager> {
        ConfigManagerImpl(get(), get())
    }

    single<MenuManager> {
        MenuManagerImpl(get())
    }

    single<CategoryManager> {
        CategoryManagerImpl(get())
    }

    single<ArticleSourceProvider>(named("REMOTE_ARTICLE")) {
        RemoteArticleSourceProvider(get(), get(), get())
    }

    single<ArticleSourceProvider>(named("LOCAL_ARTICLE")) {
        LocalArticleSourceProvider(get())
    }

    single<ArticleManager> {
        // The remote source is passed second and the local source third. This is the reverse of
        // the local-then-remote order used for gallery, shows and episodes, so edits here must
        // follow ArticleManagerImpl's own parameter order rather than the neighbouring blocks.
        ArticleManagerImpl(get(), get(named("REMOTE_ARTICLE")), get(named("LOCAL_ARTICLE")), get())
    }

    single<CommentsManager> {
        CommentsManagerImpl(get(), get())
    }

    single<BannerManager> {
        BannerManagerImpl(get())
    }

    single<RewardActionsCounter> {
        RewardActionsCounterProvider(get())
    }

    single<BreakingNewsManager> {
        BreakingNewsManagerImpl(get(), get(), get())
    }

    single<PushManager> {
        PushManagerImpl(get())
    }

    // All three dependencies are resolved purely by type, so if two constructor parameters shared
    // a type they would receive the same single instance.
    single<KillswitchManager> {
        KillswitchManagerProvider(get(), get(), get())
    }

    single<VideoRepository> {
        VideoRepositoryImpl(get(), get(), get())
    }

    // The cache is its own single, so every class that requests ShowsCache shares one instance for
    // the lifetime of the container.
    single<ShowsCache> {
        InMemoryShowsCache(get())
    }

    single<ShowsSourceProvider>(named("LOCAL_SHOWS")) {
        LocalShowsSourceProvider(get())
    }

    single<ShowsSourceProvider>(named("REMOTE_SHOWS")) {
        RemoteShowsSourceProvider(get())
    }

    // The local shows source goes first and the remote one second, and the same two-qualifier
    // pattern is repeated for episodes below.
    single<ShowsRepository> {
        ShowsRepositoryImpl(
            get(named("LOCAL_SHOWS")),
            get(named("REMOTE_SHOWS"))
        )
    }

    single<EpisodesCache> {
        InMemoryEpisodesCache(get())
    }

    single<EpisodesSourceProvider>(named("LOCAL_EPISODES")) {
        LocalEpisodesSourceProvider(get())
    }

    single<EpisodesSourceProvider>(named("REMOTE_EPISODES")) {
        RemoteEpisodesSourceProvider(get())
    }

    single<EpisodesRepository> {
        EpisodesRepositoryImpl(
            get(named("LOCAL_EPISODES")),
            get(named("REMOTE_EPISODES"))
        )
    }

    single<BreakingManager> {
        // This binding is built with no arguments, so it is one of two bindings here, along with
        // the local gallery source, that take nothing from the container.
        BreakingManagerProvider()
    }
}
