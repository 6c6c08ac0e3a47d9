/*
 * Formats a Volley error into a readable report and records it both in Logcat and in a text file
 * in the app's disk cache. The report holds a timestamp, the connected network types, the URL and
 * response of a DebugError, and the error message, status code, headers and decoded body.
 * getNetworkLogFile names the file that DebugNetworkFragment shows, mails and deletes.
 */
package net.brivolia.android.kurir.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import net.brivolia.android.kurir.KurirApp;
import net.brivolia.android.kurir.utils.FileUtils;

public class DebugUtils {
	
	@SuppressLint("SimpleDateFormat")
	public static void logErrorToFile(VolleyError error) {
		
		Calendar c = Calendar.getInstance(); 
		// The timestamp uses the device's default time zone and a 24-hour clock.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String formattedDate = df.format(c.getTime());
		
		String errorMessage = "";
		errorMessage += formattedDate+"\n\n";
		
		errorMessage += "Available network connections: ";
		
		ConnectivityManager cm = (ConnectivityManager) KurirApp.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

	    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
	    // Adds WIFI or MOBILE once for each connected network of that type; if none is connected,
	    // the label is followed by nothing.
	    for (NetworkInfo ni : netInfo) {
	        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
	            if (ni.isConnected())
	                errorMessage += " WIFI ";
	        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
	            if (ni.isConnected())
	                errorMessage += " MOBILE ";
	    }
		
		errorMessage += "\n ----------------------------\n\n";
		
		if(error != null) {
		
			// This is an exact class match, so a subclass of DebugError would skip the URL and
			// response section.
			if(error.getClass() == DebugError.class) {
	        	 DebugError debugError = (DebugError) error;
	        	 
	         	 String debugUrl = debugError.getDebugUrl();
				 String debugResponse = debugError.getDebugResponse();
				 
				 errorMessage += "CALLED URL:   ";
				 errorMessage += debugUrl != null ? debugUrl+"\n\n" : "Called url is not set\n\n";
				 
				 errorMessage += "RECEIVED RESPONSE:   ";
				 errorMessage += debugResponse != null ? debugResponse+"\n\n" : "Response not set\n\n";
	         }
			
			
			// Printed for any error type, after the DebugError section when there is one.
			errorMessage += error.getMessage() != null ? error.getMessage()+"\n\n" : "";

	        NetworkResponse networkResponse = error.networkResponse;
	        
	        if(networkResponse != null) {
	        	errorMessage += "STATUS CODE: "+networkResponse.statusCode+"\n";
	        	errorMessage += "NOT MODIFIED: "+networkResponse.notModified+"\n\n";
	        	
		        if(networkResponse.headers != null && !networkResponse.headers.isEmpty()) {
		        	errorMessage += "HEADERS\n";
		        	
		        	StringBuilder sb = new StringBuilder();
		        	// Each header becomes key="value", with newlines only between entries, so the
		        	// block has no trailing newline of its own.
		        	Iterator<Map.Entry<String, String>> iter = networkResponse.headers.entrySet().iterator();
		            while(iter.hasNext()){
		                Map.Entry<String,String> entry = iter.next();
		                sb.append(entry.getKey());
		                sb.append('=').append('"');
		                sb.append(entry.getValue());
		                sb.append('"');
		                if(iter.hasNext()){
		                    sb.append('\n');
		                }
		            }
		            
		            errorMessage += sb.toString()+"\n\n";
		        }
		        
		        // The body is decoded only when headers exist, since the charset comes from them;
		        // an unsupported charset skips the body and only prints the stack trace.
		        if (networkResponse.data != null && networkResponse.headers != null) {
		            try {
		            	String responseString = new String(networkResponse.data,
		            			HttpHeaderParser.parseCharset(networkResponse.headers));
		            	errorMessage += "RESPONSE STRING: \n"+responseString+" \n";
		            } catch (UnsupportedEncodingException e) {
		                e.printStackTrace();
		            } 
		        }
	        }
	        else {
	        	errorMessage += "\n\nNetwork response is null!\n\n";
	        }
		}
		else {
			errorMessage += "\nRetrieved error is null, can't access headers and status code\n\n";
		}
        
        errorMessage += "\n\n\n #################### END LOG ######################### \n\n\n";
		
		// The report goes to Logcat before the file write is attempted.
		Log.e("NETWORK TESTING", errorMessage);
		
		/**
		 * Writing data to the log file 
		 */
				
		Context context = KurirApp.getAppContext();
		File logFile = getNetworkLogFile();
		
		// Once the file passes 200 KiB (204800 bytes), it is deleted before this entry is written,
		// which caps its size.
		if(logFile != null && logFile.exists() && logFile.length() > 200*1024) {
			logFile.delete();
		}
		
		FileUtils.cacheTextToFile(context, "debug", 
				"logs.txt", errorMessage, true);
		
	}
	
	/**
	 * Builds the path of the debug log under the disk cache's debug directory; the file may not
	 * exist yet.
	 */
	public static File getNetworkLogFile() {
		return new File(FileUtils.getDiskCacheDir(KurirApp.getAppContext(), "debug"), "logs.txt");
	}
	
}
