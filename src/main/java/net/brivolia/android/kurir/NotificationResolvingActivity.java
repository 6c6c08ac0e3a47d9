package net.brivolia.android.kurir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;

import java.util.List;

import net.brivolia.android.kurir.gcm.GCMPayload;
import net.brivolia.android.kurir.utils.SharedPrefUtils;
import net.brivolia.android.kurir.utils.Strings;

/**
 * Entry point for a tapped push notification: records the notification id, then forwards to the
 * matching article screen.
 */
public class NotificationResolvingActivity extends SherlockFragmentActivity {
	
	private static final String PAYLOAD_KEY = "payload";
	private static final String ID_KEY = "id";
	
	private GCMPayload payload;
	
	
	/**
	 * Get NotificationResolvingActivity intent.
	 */
	public static Intent getIntent(final Context context, final GCMPayload gcmPayload, final int notificationId) {
		Intent intent = new Intent(context, NotificationResolvingActivity.class);
        intent.putExtra(PAYLOAD_KEY, gcmPayload);
        intent.putExtra(ID_KEY, notificationId);
        return intent;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		payload = (GCMPayload) getIntent().getExtras().get(PAYLOAD_KEY);
		// The id extra must be present, as getIntent puts it; the cast unboxes to int and throws
		// if the extra is missing.
		int notificationId = (Integer) getIntent().getExtras().get(ID_KEY);
				
		//get currently displayed push notification ids and add new one
		List<Integer> ids = SharedPrefUtils.getFreePushNotificationIds();
		ids.add(notificationId);
		SharedPrefUtils.setFreePushNotificationIds(ids);
		
		handleNotification();
		// A routing screen (Theme.NoDisplay in the manifest): it leaves no empty screen behind.
		finish();
	}
	
	
	/**
	 * Determine where to fire up notification intent.
	 */
	private void handleNotification() {
        // The article id must be non-blank and longer than one character, so an id like "7" opens
        // nothing.
        if (payload != null && !Strings.isBlank(payload.getArticleId()) && payload.getArticleId().length() > 1) {

            if (payload.isForMobileApp()) {
            	//if article is for mobile app open webView
            	if (!Strings.isBlank(payload.getArticleUrl())) {
            		// A mobile-app article with a blank URL opens nothing.
            		Intent intent = new Intent(this, ArticleWebViewFragment.class);
                    intent.putExtra("articlesUrl", payload.getArticleUrl());
                    startActivity(intent);
            	}
            } else {
            	//articles is not for app, use android mapping and open native view
                Intent intent = new Intent(this, SingleArticleFragmentActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("article_id", payload.getArticleId());
                startActivity(intent);
            }
        }
	}
}
