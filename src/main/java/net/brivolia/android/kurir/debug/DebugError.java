/*
 * A Volley error that can also carry the called URL and the raw response text.
 * DebugUtils.logErrorToFile writes these into its log when the error's class is exactly this one.
 */
package net.brivolia.android.kurir.debug;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

public class DebugError extends VolleyError {

	private String debugUrl;
	private String debugResponse;
	
	public DebugError() {
		super();
	}
	
	/**
	 * Only this constructor sets both debug fields; the others leave them null until the setters
	 * are called.
	 */
	public DebugError(String url, String response) {
		super();
		this.debugUrl = url;
		this.debugResponse = response;
	}

	public DebugError(NetworkResponse response) {
		super(response);
	}
	
	public DebugError(Throwable cause) {
		super(cause);
	}
	

	public String getDebugUrl() {
		return debugUrl;
	}

	public void setDebugUrl(String debugUrl) {
		this.debugUrl = debugUrl;
	}

	public String getDebugResponse() {
		return debugResponse;
	}

	public void setDebugResponse(String debugResponse) {
		this.debugResponse = debugResponse;
	}
	
}
