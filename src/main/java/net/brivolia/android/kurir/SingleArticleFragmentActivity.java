/*
 * Hosts one article fragment under an overlay bar of icons for share, gallery, comments, add
 * comment and text size. Details of the current article arrive by a local "messagePagerInfo"
 * broadcast and are kept in fields that the click handlers read later. Actions on the article go
 * back out as "messagePagerLaunch" broadcasts that carry position -1 and a "what" string. Font
 * choices are committed to default shared preferences before the "textChange" broadcast goes out.
 * The receiver is registered at the end of onCreate and unregistered in onDestroy.
 */
package net.brivolia.android.kurir;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import net.brivolia.android.kurir.adapters.DialogAdapter;
import net.brivolia.android.kurir.server.ServerConfiguration;
import net.brivolia.android.kurir.tracking.TrackingManager;
import net.brivolia.android.kurir.utils.FontHolder;
import net.brivolia.android.kurir.utils.Utils;

public class SingleArticleFragmentActivity extends SherlockFragmentActivity{

	Fragment newFragment;
	
	View galleryDivider;
	ImageView ivOverlayShare, ivOverlayGallery, ivOverlayComments, ivOverlayAddComment, ivOverlayTextSize;
	TextView tvOverlayNumComments;
	
	String articleCommentUrl, articleAddCommentUrl, articleNumComments, articleUrl, articleTitle;
	
	/**
	 * Until the first broadcast arrives, the article fields stay null. Share then does nothing,
	 * and the comment screens get a null URL.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			articleCommentUrl = intent.getStringExtra("articlesCommentsUrls");
			articleAddCommentUrl = intent.getStringExtra("articlesAddComentsUrls");
			articleNumComments = intent.getStringExtra("articlesNumComments");
			// The share link is the server base URL, a slash and the relative path extra, so a
			// path "a/b" gives base + "/a/b".
			articleUrl = ServerConfiguration.getBaseURL() + "/" + intent.getStringExtra("articlesUrls");
			articleTitle = intent.getStringExtra("articlesTitles");
			
			// The screen is tracked under the same relative path with a leading slash, not under
			// the full URL.
			TrackingManager.getInstance().trackScreen("/" + intent.getStringExtra("articlesUrls"));
			
			// A missing count or the exact string "0" shows "-". A count such as "12" is shown as
			// it is.
			if(articleNumComments != null && !articleNumComments.equals("0")){
				tvOverlayNumComments.setText(articleNumComments);
			}else{
				tvOverlayNumComments.setText("-");
			}
			tvOverlayNumComments.invalidate();
			
			// The flag defaults to false when absent, so the gallery icon and its divider stay
			// hidden unless the sender sets it.
			boolean isGallery =  intent.getBooleanExtra("articleIsGallery", false);
			if (isGallery) {
				ivOverlayGallery.setVisibility(View.VISIBLE);
				galleryDivider.setVisibility(View.VISIBLE);
			}
			else {
				ivOverlayGallery.setVisibility(View.GONE);
				galleryDivider.setVisibility(View.GONE);
			}
			
		}
	};
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.single_article);
		ActionBar ab = getSupportActionBar();
		// A mask of DISPLAY_USE_LOGO with value 0 clears only that flag and leaves the other
		// display options as they are.
		ab.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);

		ab.setDisplayShowTitleEnabled(false);
		ab.setHomeButtonEnabled(true);
		ab.setDisplayHomeAsUpEnabled(true);
		ab.setIcon(R.drawable.kurir_logo);
		
		
		//spasavamo podatke iz intenta
		Bundle extras = getIntent().getExtras();
		String articleId = extras.getString("article_id");
		String categoryAlias = extras.getString("category_alias");
		// The fragment gets position -1, the same value that launchIntent puts in each broadcast.
		int position = -1;
		String imageUrl = extras.getString("extraArticleUrls");
	
		//pravimo fragment
		if (savedInstanceState == null) {
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			this.newFragment = ArticlePageFragment.newInstance(articleId, categoryAlias, position, imageUrl);
			ft.add(R.id.created, newFragment);
			ft.commit();
		} else {
			this.newFragment = getSupportFragmentManager().findFragmentById(R.id.created);
		}
		
		//definisanje elemenata overlaya
		ivOverlayShare = (ImageView) findViewById(R.id.article_overlay_share);
		ivOverlayGallery = (ImageView) findViewById(R.id.article_overlay_gallery);
		
		galleryDivider = findViewById(R.id.article_overlay_gallery_divider);
		
		ivOverlayComments = (ImageView) findViewById(R.id.article_overlay_comments);
		ivOverlayAddComment = (ImageView) findViewById(R.id.article_overlay_add_comment);
		ivOverlayTextSize = (ImageView) findViewById(R.id.article_overlay_text_size);
		tvOverlayNumComments = (TextView) findViewById(R.id.article_overlay_num_comments);
		
		//definisanje akcija na overlayu
		ivOverlayShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Share needs both title and URL. Both are set only by the receiver.
				if (articleTitle == null || articleUrl == null) {
					return;
				}
				
				//kreiranje i share-ovanje
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT
				, articleTitle + " " + articleUrl);
				startActivity(Intent.createChooser(shareIntent, "Podeli putem"));
				
			}
		});
		
		//definisanje akcija na overlayu
		ivOverlayGallery.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				launchIntent("gallery");
			}
		});
		
		//definisanje akcija na overlayu
		ivOverlayComments.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
				// The comments screen reads the URL under the key "articlesCommentsUrls".
				intent.putExtra("articlesCommentsUrls", articleCommentUrl);
				startActivity(intent);
				
			}
		});
			
		//definisanje akcija na overlayu
		ivOverlayAddComment.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(getApplicationContext(), CommentsFragmentActivity.class);
				// Add-comment opens the same activity under the same key, but passes the
				// add-comment URL.
				intent.putExtra("articlesCommentsUrls", articleAddCommentUrl);
				startActivity(intent);
				
			}
		});
		
		// Final copies so that the anonymous listeners below can reach the activity and the
		// preferences.
		final SingleArticleFragmentActivity activity = this;
		final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(SingleArticleFragmentActivity.this);
			
		//definisanje akcija na overlayu
		ivOverlayTextSize.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				final FontHolder fontHolder = FontHolder.getInstance();
				final String[] fonts = fontHolder.getFontDisplayNamesArray();
				
				// The stored index of the chosen font defaults to 1 when none is saved.
				// DialogAdapter gets it to mark the current row.
				int selected = preferences.getInt("articleFontSelected", 1);
				
				AlertDialog.Builder builder = new AlertDialog.Builder((SherlockFragmentActivity)activity);

				ArrayAdapter<String> adapter = new DialogAdapter((SherlockFragmentActivity)activity, R.layout.dialog_row, fonts, selected);
				
				builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the tapped row's index into the display-name array. Scale, CSS
						// file and index are stored together.
						float scale = fontHolder.getFontScale(which);
						String css = fontHolder.getFontCss(which);
						
						SharedPreferences.Editor editor = preferences.edit();
						editor.putFloat("articleFontSize", scale);
						editor.putString("articleFontCss", css);
						editor.putInt("articleFontSelected", which);
						// commit writes synchronously, so the new values are in place before the
						// broadcast below reaches any receiver.
						editor.commit();
						
						launchIntent("textChange");
					}
				});

				AlertDialog alert = builder.create();
				alert.show();
			}
		});
		
		// A long press on the text-size icon gives a second way to choose, through
		// onCreateContextMenu and onContextItemSelected.
		registerForContextMenu(ivOverlayTextSize);
		
		registerBroadcastListener();
	}
	
	//registrovanje primaoca za messages
	private void registerBroadcastListener(){
		//registrovanje primaoca broadcast poruka
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
		      new IntentFilter("messagePagerInfo"));
		
	}
	
	//launch-ovanje intenta
	public void launchIntent(String what){
		// Every launch broadcast carries position -1 and an action word such as "gallery" or
		// "textChange".
		Intent intent = new Intent("messagePagerLaunch");
		intent.putExtra("messageLaunchPosition", -1);
		intent.putExtra("messageLaunchWhat", what);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	 public boolean onCreateOptionsMenu(Menu menu) {
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		// Home closes the activity. Other items go to Utils. Both paths still fall through to the
		// superclass.
		if(item.getItemId() == android.R.id.home){
			this.finish();
		}else{
			Utils.onOptionsItemSelected(this, item);
		}
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
	
		FontHolder fontHolder = FontHolder.getInstance();
		ArrayList<String> fonts = fontHolder.getFontDisplayNames();
		
		for (String current : fonts) {
			// Every item shares group 1 and the view's id, so items differ only by title.
			// onContextItemSelected matches the font by that title.
			menu.add(1, v.getId(), 0, current);
		}
	}
@Override
	public boolean onContextItemSelected(android.view.MenuItem item) {
		FontHolder fontHolder = FontHolder.getInstance();
		
		// The scale is looked up by display name, not by index.
		float newFontSize = fontHolder.getFontScale(item.getTitle().toString());
		
		changeFontSize(newFontSize);
		return true;
	}

	public void changeFontSize(float newFontScale) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// Only the scale is stored on this path. The CSS file and selected index stay as the
		// dialog last left them.
		preferences.edit().putFloat("articleFontSize",newFontScale).commit();
		launchIntent("textChange");
	}
	
	@Override
	protected void onDestroy() {
		// Unregister before super so that no broadcast reaches a destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	
	
}
