/*
 * Builds URLs for the mobile API methods and sends each request through one shared Volley queue.
 * The public request methods only fix the method name and the parameter names. The private request
 * encodes the values, builds the URL with buildUrl and queues a JSON GET, whose answer or error
 * goes straight to the caller's listener. init must run before any request or cancelRequests,
 * because both use the queue it creates. Only the photo gallery and comments-of-the-day requests
 * carry a tag, so they are the only ones cancelRequests can reach.
 */
package net.brivolia.android.kurir.server;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Client of the app's server API. Every request is a GET of
 * {@code <base>/api/mobile/<method>?<params>} whose JSON object answer ("status", "data") goes to a
 * ServiceResponseListener on the main thread. Requests run on one Volley queue, made by init.
 */
public final class ServiceApi {

    private static final String API_PATH = "/api/mobile/";

    /**
     * Set by init and shared by every request; it is null until init runs.
     */
    private static RequestQueue sQueue;

    private ServiceApi() {
    }

    public static void init(Context context) {
        // The application context is used so the static queue holds no activity context.
        sQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * The URL of an API method. Parameter values go in as given, so callers pass them URL-encoded.
     */
    public static String buildUrl(String method, Map<String, String> params) {
        // getBaseURL has no trailing slash and API_PATH starts with one, so exactly one slash
        // joins them.
        StringBuilder url = new StringBuilder(ServerConfiguration.getBaseURL()).append(API_PATH).append(method);
        char separator = '?';
        // The first parameter gets '?' and the rest '&', in the map's iteration order; with no
        // parameters the URL ends at the method name. For example, app_weather_list with region
        // north gives <base>/api/mobile/app_weather_list?region=north.
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(param.getValue());
            separator = '&';
        }
        return url.toString();
    }

    public static void cancelRequests(String tag) {
        // Cancels only the requests queued with this tag; Volley does not call their listeners
        // after cancelling them.
        sQueue.cancelAll(tag);
    }

    public static void requestAppMenu(ServiceResponseListener listener) {
        request("app_menu", null, listener);
    }

    public static void requestArticleData(String articleId, ServiceResponseListener listener) {
        request("app_article", null, listener, "id", articleId);
    }

    public static void requestImageInfo(String imageId, String width, ServiceResponseListener listener) {
        request("app_image", null, listener, "id", imageId, "w", width);
    }

    public static void requestCategoryList(String categoryId, String type, String widths, ServiceResponseListener listener) {
        request("app_category", null, listener, "id", categoryId, "type", type, "w", widths);
    }

    public static void requestCategoryList(String categoryId, String type, String mainWidth, String thumbWidth,
            ServiceResponseListener listener) {
        request("app_category", null, listener, "id", categoryId, "type", type, "w", mainWidth, "tw", thumbWidth);
    }

    public static void requestCategoryList(String categoryId, String type, String mainWidth, String thumbWidth, String page,
            ServiceResponseListener listener) {
        // Same as the overload above, plus a page parameter at the end of the query.
        request("app_category", null, listener, "id", categoryId, "type", type, "w", mainWidth, "tw", thumbWidth, "page", page);
    }

    public static void requestStilWidgetItems(ServiceResponseListener listener) {
        request("app_stil_widget", null, listener);
    }

    public static void requestBanner(String size, ServiceResponseListener listener) {
        request("show_mobile_ad", null, listener, "size", size);
    }

    public static void requestExchangeRates(ServiceResponseListener listener) {
        request("app_exchange_rates", null, listener);
    }

    public static void requestJoke(String year, String month, ServiceResponseListener listener) {
        request("app_joke", null, listener, "year", year, "month", month);
    }

    public static void requestSearch(String text, String width, String titleMaxLength, ServiceResponseListener listener) {
        request("app_search", null, listener, "q", text, "w", width, "tl", titleMaxLength);
    }

    public static void requestPhotoGallery(String tag, String mainWidth, String thumbWidth, ServiceResponseListener listener) {
        request("app_photo_gallery", tag, listener, "w", mainWidth, "tw", thumbWidth);
    }

    public static void requestCommentsOfTheDay(String tag, String mainWidth, String thumbWidth, ServiceResponseListener listener) {
        request("app_comments_of_the_day", tag, listener, "w", mainWidth, "tw", thumbWidth);
    }

    public static void requestFlashNews(ServiceResponseListener listener) {
        request("app_flash_news", null, listener);
    }

    public static void requestWeatherPoi(String cityId, ServiceResponseListener listener) {
        request("app_weather_poi", null, listener, "id", cityId);
    }

    public static void requestWeatherList(String region, ServiceResponseListener listener) {
        request("app_weather_list", null, listener, "region", region);
    }

    public static void sendGCMRequest(String action, String registrationId, ServiceResponseListener listener) {
        // The os parameter is always android; only the action and the registration id come from
        // the caller.
        request("app_gcm", null, listener, "action", action, "reg_id", registrationId, "os", "android");
    }

    /**
     * keyValues: parameter names and values in turn; the values are URL-encoded here.
     */
    private static void request(String method, String tag, final ServiceResponseListener listener, String... keyValues) {
        // LinkedHashMap keeps the parameters in the order the caller gave them, so they appear in
        // that order in the URL.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Names and values are taken two at a time; with an odd count the last name has no value
        // and is left out.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], encode(keyValues[i + 1]));
        }
        // The (JSONObject) null cast picks the constructor that takes a JSON body and sends none;
        // both listeners only forward to the caller's listener.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, buildUrl(method, params), (JSONObject) null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onError(error);
                    }
                });
        // Untagged requests cannot be cancelled by tag.
        if (tag != null) {
            request.setTag(tag);
        }
        sQueue.add(request);
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty string, so a null year gives "year=". A value such as
            // "a b" becomes "a+b". UTF-8 is supported on every Java platform, so the catch is not
            // expected to run.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
