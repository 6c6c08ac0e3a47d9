/*
 * Reports the default display's size in pixels and converts between dp and pixels for callers
 * sharing one instance. Width and height are read from the WindowManager on every call. The
 * Resources and DisplayMetrics used for conversion are fetched on the first conversion and reused
 * after that.
 */
package net.brivolia.android.kurir.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Process-wide singleton. The application context of the first caller's Activity or Context is
 * kept; arguments of later getInstance calls are ignored.
 */
public class ScreenManager {

	Activity activity;
	Context context;
	private static ScreenManager instance = null;
	
	/**
	 * Hold the last size read by the getters; both start at 0 and are overwritten on each call, so
	 * they never act as a cache.
	 */
	int screenWidth, screenHeight;
	/**
	 * Both start null and are filled by whichever conversion method runs first, then shared by
	 * both conversions.
	 */
	DisplayMetrics metrics;
	Resources resources;

	public static ScreenManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new ScreenManager(activity);
		}
		return instance;
	}

	public static ScreenManager getInstance(Context context) {
		if (instance == null) {
			instance = new ScreenManager(context);
		}
		return instance;
	}

	protected ScreenManager(Activity activity) {
		this.context = activity.getApplicationContext();
		this.screenHeight = 0;
		this.screenWidth = 0;
	}

	protected ScreenManager(Context context) {
		this.context = context.getApplicationContext();
		this.screenHeight = 0;
		this.screenWidth = 0;
	}

	@SuppressLint("NewApi")
	private int screenWidth() {
		int screenWidth;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Below API level 13 the size comes from Display.getWidth; from level 13 Display.getSize
		// fills a Point, and @SuppressLint("NewApi") keeps lint from flagging that newer call.
		if (Build.VERSION.SDK_INT < 13) {
			screenWidth = display.getWidth();
		} else {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
		}
		return screenWidth;
	}
	
	@SuppressLint("NewApi")
	private int screenHeight() {
		int screenHeight;
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		if (Build.VERSION.SDK_INT < 13) {
			screenHeight = display.getHeight();
		} else {
			Point size = new Point();
			display.getSize(size);
			screenHeight = size.y;
		}
		return screenHeight;
	}
	
	public int getScreenWidth() {
		// Queries the display anew each time, so a width changed by rotation is returned; the
		// field only keeps a copy of this result.
		screenWidth = screenWidth();
		return screenWidth;
	}
	
	public int getScreenHeight() {
		screenHeight = screenHeight();
		return screenHeight;
	}
	
	public int convertDpToPixel(int dp) {
		
		if (resources == null) {
			if (activity != null) {
				resources = activity.getResources();
			} else {
				resources = context.getResources();
			}
		}
		if (metrics == null) {
			metrics = resources.getDisplayMetrics();
		}
		
		// The factor is densityDpi over 160: at 320 dpi, 10 dp gives 10 * 2.0 = 20 px; at 240 dpi,
		// 5 dp gives 7.5, cut to 7 by the int cast.
		return (int) (dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
	}
	
	public int convertPixelsToDp(int px) {
		
		if (resources == null) {
			if (activity != null) {
				resources = activity.getResources();
			} else {
				resources = context.getResources();
			}
		}
		if (metrics == null) {
			metrics = resources.getDisplayMetrics();
		}
		
		// Inverse of the factor above: at 240 dpi, 25 px gives 25 / 1.5 = 16.67, cut to 16, so
		// converting back and forth can lose a unit.
		return (int) (px / ((float)metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
	}
}
