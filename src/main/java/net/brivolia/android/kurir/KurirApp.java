package net.brivolia.android.kurir;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.cache.disc.impl.TotalSizeLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.fabric.sdk.android.Fabric;

import java.io.File;

import net.danlew.android.joda.JodaTimeAndroid;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.FileUtils;

/**
 * Kurir application entry point
 * 
 * This class initializes various libraries used in the application
 */
public class KurirApp extends Application {

	// --- ATTRIBUTES ---
	private static Context mAppContext;

	// --- LIFECYCLE ---
	@Override
	public void onCreate() {
		super.onCreate();

		// save application context for later use
		mAppContext = getApplicationContext();

		// initialize tracking to follow user events
		TrackingManager.getInstance().init(mAppContext);

		// configure imageloader to be used across the app
		initImageLoader(mAppContext);

		// initialize server api
		ServiceApi.init(mAppContext);

		// required for date/time formatting in Joda Time
		JodaTimeAndroid.init(mAppContext);

		// initialize crashlytics
		Fabric.with(this, new Crashlytics());
	}

	// --- CALLBACK METHODS ---
	public static Context getAppContext() {
		return mAppContext;
	}

	// --- UTILITY METHODS ---
	public static void initImageLoader(Context context) {

		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, with no alpha channel.
		DisplayImageOptions defaultDisplayImageOptions = new DisplayImageOptions.Builder()
			.bitmapConfig(Bitmap.Config.RGB_565)
			.cacheInMemory()
			.cacheOnDisc()
			.build();

		// location where file cache is saved
		File cacheDir = FileUtils.getDiskCacheDir(getAppContext(), "images");

		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.discCacheFileNameGenerator(new Md5FileNameGenerator())
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.discCache(new TotalSizeLimitedDiscCache(cacheDir, 20 * 1024 * 1024))
			.discCacheSize(20 * 1024 * 1024)
			.defaultDisplayImageOptions(defaultDisplayImageOptions)
			.build();

		ImageLoader.getInstance().init(config);

	}

}
