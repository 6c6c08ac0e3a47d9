/*
 * Holds the app's shared constants as public static final fields with no methods, so other classes
 * refer to one named value instead of repeating a literal. The groups cover extra and message
 * names, field names for articles, categories, jokes, tickers and weather, preference-style keys
 * for fonts and sync timestamps, Google Analytics category, action and label strings, and category
 * aliases and color ids. Some strings appear under two names, so those names address the same key.
 * Any change to a value changes it for every class that reads the constant.
 */
package net.brivolia.android.kurir.utils;

public class Globals {

	/**
	 * Declared as Integer, not int, so these are objects; comparing them with == relies on
	 * Integer.valueOf caching, which covers -128 to 127 and so includes -1, 100 and 5.
	 */
	public static final Integer kCategoriesSortBefore = -1;
	public static final Integer kCategoriesSortAfter = 100;
	public static final Integer kBannerOnPage = 5;
	/**
	 * Three mode codes, 3, 1 and 2; they are distinct so a switch can tell them apart, and none
	 * equals 0, the value an int field holds before assignment.
	 */
	public static final int kVPModeNormal = 3;
	public static final int kVPModeGallery = 1;
	public static final int kVPModePrintedEdition = 2;

	public static final int kListViewImageSize = 64;
	/**
	 * The value -1 lies below any 0-based index, so it cannot be taken for a real row position.
	 */
	public static final int kSingleArticlePosition = -1;
	public static final int kPagerOffscreenLimit = 1;
	public static final int kArticleScrollOffset = 5;
	public static final int kArticleScrollOffsetStart = 40;
	public static final int kArticleScrollOffsetEnd = 5;
	/**
	 * These ids line up with cases in Utils: 7 is the case getBacgroundColor marks as Stil, and
	 * 101, 102 and 103 are the ids getBacgroundResId maps to the currency-list, weather and joke
	 * tab selectors. 100 has no case there, so it gets the default news selector and the default
	 * red color.
	 */
	public static final int kColorIdStil = 7;
	public static final int kColorIdHome = 100;
	public static final int kColorIdCurrency = 101;
	public static final int kColorIdWeather = 102;
	public static final int kColorIdJoke = 103;
	public static final String kGlobalUserAgent = "net.example.smartphone.newsreader";
	public static final String kUrlBanner = "show_mobile_ad";
	public static final String kAliasPhotogallery = "fotogalerija";
	public static final String kAliasPrintEdition = "stampano-izdanje";
	public static final String kAliasJoke = "vic";
	public static final String kAliasCurrencyList = "kursna-lista";
	public static final String kAliasWeatherList = "vremenska-prognoza";
	public static final String kAliasCommentOfADay = "komentar-dana";
	/**
	 * kExtrasArticlePosition ("position") is the key Utils.launchKurir writes the menu position
	 * code under, so whatever reads that code must use the same constant.
	 */
	public static final String kExtrasArticleIsBanner = "articleIsBanner";
	public static final String kExtrasArticleTitle = "articlesTitles";
	public static final String kExtrasCategoryPosition = "categoryPosition";
	public static final String kExtrasArticlePosition = "position";
	public static final String kExtrasArticleSizle = "size";
	/**
	 * kExtrasArticleUrls ("articlesUrls") and kExtrasArticlesURLs ("extraArticleUrls") differ in
	 * value despite similar names, so they are not interchangeable; kExtrasArticleUrl differs from
	 * kExtrasArticleUrls by one letter.
	 */
	public static final String kExtrasArticleUrls = "articlesUrls";
	public static final String kExtrasArticlesURLs = "extraArticleUrls";
	public static final String kExtrasArticles = "articles";
	public static final String kExtrasArticleIds = "articlesIds";
	public static final String kExtrasArticleUrl = "articlesUrl";
	public static final String kExtrasArticleId = "articlesId";
	public static final String kExtrasArticleCommentsUrl = "articlesCommentsUrls";
	public static final String kExtrasArticleAddCommentsUrl = "articlesAddComentsUrls";
	public static final String kExtrasArticleIsGallery = "articleIsGallery";
	public static final String kExtrasArticleCategory = "articlesCategory";
	public static final String kExtrasArticleGalleryImages = "articleGalleryImages";
	public static final String kExtrasArticleNumComments = "articlesNumComments";
	public static final String kExtrasArticleList = "listArticles";
	public static final String kExtrasFlashNews = "flashNews";
	public static final String kExtrasFlashNewsPosition = "flashNewsPosition";
	public static final String kExtrasWidgetSwitchData = "extrasWidgetSwitchData";
	public static final String kCurrentCity = "currentCity";
	public static final String kExtraWeatherCityId = "extraCityId";
	/**
	 * Article field names. kArticleArrayArticleRelated and kArticleRelated both hold
	 * "arr_article_related", and kArticlePublishTs shares "publish_ts" with kJokePublishDate, so
	 * each pair reads the same key.
	 */
	public static final String kArticleUrl = "seo_url";
	public static final String kArticleSuperTitle = "supertitle";
	public static final String kArticleTitle = "title";
	public static final String kArticleIntro = "intro";
	public static final String kArticleHtmlText = "html_modified";
	public static final String kArticleId = "article_id";
	public static final String kArticleImageId = "image_id";
	public static final String kArticleImageUrl = "image_url";
	public static final String kArticleThumbImageUrl = "thumb_url";
	public static final String kArticleImageCaption = "image_caption";
	public static final String kArticlePublishTs = "publish_ts";
	public static final String kArticleAuthors = "authors";
	public static final String kArticleCategoryName = "category_short_name";
	public static final String kArticleCategoryAlias = "category_alias";
	public static final String kArticleNumComments = "num_comments";
	public static final String kArticleNumFacebookShares = "num_fb";
	/**
	 * Same string as kCategoryColorId, so article and category color ids are read under one key
	 * name.
	 */
	public static final String kArticleColorId = "color_id";
	public static final String kArticleIsGallery = "is_gallery";
	public static final String kArticleEntities = "arr_entities";
	public static final String kArticleArrayArticleRelated = "arr_article_related";
	public static final String kArticleArrayYoutubeUrls = "arr_videos";
	public static final String kArticleRelated = "arr_article_related";
	public static final String kArticleEntityID = "entity_id";
	public static final String kJokePublishDate = "publish_ts";
	public static final String kJokeText = "text";
	/**
	 * Category field names; kCategoryAlias is "alias", while the kAlias constants above are alias
	 * values, not keys.
	 */
	public static final String kCategoryId = "category_id";
	public static final String kCategoryPosition = "category_position";
	public static final String kCategoryName = "category_name";
	public static final String kCategoryParentId = "parent_category_id";
	public static final String kCategoryAlias = "alias";
	public static final String kCategoryColorId = "color_id";

	/**
	 * kTickerData and kTickerDataTS differ only by the TS suffix; kTickerPublishDate uses
	 * "input_ts", not the "publish_ts" of articles and jokes.
	 */
	public static final String kTickerData = "tickerData";
	public static final String kTickerDataTS = "tickerDataTS";
	public static final String kTickerPublishDate = "input_ts";
	public static final String kJSONCategories = "JSONCategories";

	/**
	 * kGlobalData shares "data" with kWeatherRegionData. kGlobalStatusOK is the upper-case text
	 * "OK", and String.equals is case-sensitive, so "ok" would not match it.
	 */
	public static final String kGlobalData = "data";
	public static final String kGlobalStatus = "status";
	public static final String kGlobalStatusOK = "OK";

	/**
	 * Font keys for jokes, flash news and articles are distinct strings, so a value stored under
	 * one screen's key is not read by another.
	 */
	public static final String kJokeFontSelected = "jokeFontSelected";
	public static final String kJokeFontSize = "jokeFontSize";
	public static final String kJokeMonthSelected = "jokeMonthSelected";

	public static final String kNewsFlashFontSize = "newsFlashFontSize";

	public static final String kArticleFontCss = "articleFontCss";
	public static final String kArticleFontSelected = "articleFontSelected";
	public static final String kArticleFontSize = "articleFontSize";

	/**
	 * City names have two keys, "name" and "local_name"; kWeatherCurrentHolder and
	 * kWeatherForecastHolder give the two container names, "observations" and "forecast".
	 */
	public static final String kWeatherCityName = "name";
	public static final String kWeatherCityNameForecast = "local_name";
	public static final String kWeatherStatus = "symbol";
	public static final String kWeatherTemperature = "temperature";
	public static final String kWeatherTemperatureMin = "temp_min";
	public static final String kWeatherTemperatureMax = "temp_max";
	public static final String kWeatherDate = "date";
	public static final String kWeatherHumidity = "humidity";
	public static final String kWeatherWindDirection = "winddir";
	public static final String kWeatherWindSpeed = "windspeed";
	public static final String kWeatherPressure = "pressure";
	public static final String kWeatherCityId = "city_id";
	public static final String kWeatherCurrentHolder = "observations";
	public static final String kWeatherForecastHolder = "forecast";
	public static final String kWeatherRegion = "region";
	public static final String kWeatherRegionData = "data";

	// GoogleAnalytics
	public static final String kGACategoryApplication = "android_application";
	/**
	 * Every analytics string in this group starts with "android_". The three categories are
	 * kGACategoryApplication, kGACategoryInteraction and kGACategoryError; the kGAAction and
	 * kGALabel prefixes mark actions and labels.
	 */
	public static final String kGAActionStart = "android_start";
	public static final String kGAActionCurrencyOpen = "android_currencyOpen";
	public static final String kGAActionCurrencyCalculator = "android_currencyCalculator";
	public static final String kGAActionWeatherOpen = "android_weatherOpen";
	public static final String kGAActionWeatherDetailOpen = "android_weatherDetailOpen";
	public static final String kGAActionTickerNewsListOpen = "android_newestNewsListOpen";
	public static final String kGACategoryInteraction = "android_interaction";
	public static final String kGAActionFontChanged = "android_fontChanged";
	public static final String kGAActionCategoryTap = "android_categoryTap";
	public static final String kGAActionCategorySwipe = "android_categorySwipe";
	public static final String kGAActionArticleSwipe = "android_articleSwipe";
	public static final String kGAActionGalleryOpen = "android_galleryOpen";
	public static final String kGAActionCommentsOpen = "android_commentsOpen";
	public static final String kGAActionUGCOpen = "android_ugcOpen";
	public static final String kGAActionOptionMenuTap = "android_optionMenuTap";
	public static final String kGAActionSearchOpen = "android_searchOpen";
	public static final String kGAActionAboutAppOpen = "android_aboutApplication";
	public static final String kGACategoryError = "android_error";
	public static final String kGALabelArticle = "android_article";
	public static final String kGAActionShare = "android_share";
	public static final String kGAActionShareArticle = "android_shareArticle";
	public static final String kGAActionCategoryTabClicked = "android_categoryTabClicked";
	public static final String kGALabelPrintEdition = "android_printEdition";
	public static final String kGALabelArticlePage = "android_toPage";
	public static final String kGALabelCategoryPage = "android_toCategory";
	/**
	 * CATEGORY_NASLOVNA_ID and CATEGORY_NASLOVNA_ALIAS hold different strings, "naslovna" and
	 * "home", so an id test and an alias test each need their own constant.
	 */
	public static final String CATEGORY_NAJNOVIJE_ID = "najnovije";
	public static final String CATEGORY_NASLOVNA_ID = "naslovna";
	public static final String CATEGORY_NASLOVNA_ALIAS = "home";
	public static final String STIL_HOME_URL = "http://stil.newsportal.example/";
	public static final String kIsHomeClicked = "isHomeClicked";

	// Global Broadcasts
	public static final String kMessageSingleArticle = "messageSingleArticle";
	/**
	 * Each message string differs from the others in this group; a sender and a receiver match
	 * only when both use the same constant.
	 */
	public static final String kMessageLaunchPosition = "messageLaunchPosition";
	public static final String kMessageLaunchWhat = "messageLaunchWhat";
	public static final String kMessagePagerLaunch = "messagePagerLaunch";
	public static final String kMessagePagerInfo = "messagePagerInfo";
	public static final String kMessageSplashScreen = "messageSplashScreen";
	public static final String kMessageFlashPagerLaunch = "messageFlashPagerLaunch";

	// Banner and sync preferences
	public static final String kBannerLastSyncTimestamp = "bannerLastSyncTimeStamp";
	/**
	 * Keys for the banner and category sync timestamps and for a fullscreen banner's URL, load
	 * flag and clicked URL; the push sync timestamp is kept by SharedPrefUtils under its own
	 * private key instead.
	 */
	public static final String kCategoryLastSyncTimestamp = "categoryLastSyncTimeStamp";
	public static final String kBannerFullscreenUrl = "bannerFullscreenUrl";
	public static final String kBannerFullscreenShouldLoad = "bannerFullscreenShouldLoad";
	public static final String kBannerClickedUrl = "bannerClickedUrl";

}
