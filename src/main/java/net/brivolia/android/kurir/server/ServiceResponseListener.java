package net.brivolia.android.kurir.server;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/**
 * Receives the answer of one ServiceApi request on the main thread: the JSON object the server sent,
 * or the Volley error when the request failed.
 */
public interface ServiceResponseListener {

    void onResponse(JSONObject response);

    void onError(VolleyError error);
}
