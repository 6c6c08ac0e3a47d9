/*
 * Collects a news submission (title, text, contact) with up to three photos and uploads it in one
 * POST. Tapping a photo slot stores that slot in imageSelected and opens a camera/gallery chooser.
 * onActivityResult turns the returned picture into a file path, records it through setImagePath in
 * the parallel lists urlImages and urlSlots, and shows a preview in that slot. The send button
 * checks the text fields, then FileUploadTask reads urlImages on a background thread, posts the
 * photos as multipart parts and reports the server's answer in a dialog. imageSelected must be set
 * before the chooser's result arrives, and the slot listeners do that before showing the chooser.
 */
package net.brivolia.android.kurir;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.utils.Utils;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class UgcFragmentActivity extends SherlockFragmentActivity {

	/**
	 * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
	 * camera capture from a gallery pick.
	 */
	protected static final int PICK_FROM_CAMERA = 0;
	protected static final int PICK_FROM_FILE = 1;

	View progressBar;
	EditText txtTitle;
	EditText txtBody;
	EditText txtContact;
	ImageView imgPhoto1;
	ImageView imgPhoto2;
	ImageView imgPhoto3;

	/**
	 * Slot whose image was tapped last; onActivityResult uses it to decide which list entry and
	 * which preview to replace, so it must keep its value until the result comes back.
	 */
	ImageSelected imageSelected;

	/**
	 * Local file paths queued for upload, in the order they were picked rather than slot order;
	 * the index of each path becomes its part name "image" + index.
	 */
	ArrayList<String> urlImages;

	Uri capturedImageURI;

	/**
	 * Photo slot of each entry in urlImages, at the same index.
	 */
	ArrayList<ImageSelected> urlSlots;

	/**
	 * Time in milliseconds when the camera was last opened.
	 */
	long cameraLaunchTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ugc);

		ScrollView scrollView = (ScrollView)findViewById(R.id.ugc_scrollview);
		scrollView.setVerticalScrollBarEnabled(false);

		ActionBar mActionBar = getSupportActionBar();
		mActionBar.setDisplayOptions(0, ActionBar.DISPLAY_USE_LOGO);
		mActionBar.setDisplayShowTitleEnabled(false); 
		mActionBar.setHomeButtonEnabled(true);
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setIcon(R.drawable.kurir_logo);

		progressBar = findViewById(R.id.ugc_progressbar);

		// Both lists start empty and change only together in setImagePath, which keeps index i of
		// one matched with index i of the other.
		urlImages = new ArrayList<String>();
		urlSlots = new ArrayList<ImageSelected>();
		imgPhoto1 = (ImageView)findViewById(R.id.ugc_img_photo_1);
		imgPhoto2 = (ImageView)findViewById(R.id.ugc_img_photo_2);
		imgPhoto3 = (ImageView)findViewById(R.id.ugc_img_photo_3);

		txtTitle = (EditText)findViewById(R.id.ugc_txt_title);
		txtBody = (EditText)findViewById(R.id.ugc_txt_body);
		txtContact = (EditText)findViewById(R.id.ugc_txt_contact);

		Button btnSendData = (Button)findViewById(R.id.ugc_btn_send);
		btnSendData.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				sendUgcData();
			}
		});


		// Each slot gets its own listener and dialog bound to its enum constant, so a result can
		// be routed back to the right ImageView.
		imgPhoto1.setOnClickListener(createImagePickerListener(ImageSelected.ImageSelected1));
		imgPhoto2.setOnClickListener(createImagePickerListener(ImageSelected.ImageSelected2));
		imgPhoto3.setOnClickListener(createImagePickerListener(ImageSelected.ImageSelected3));
	}

	/**
	 * Reads the three fields, URL-encodes them as UTF-8, and starts the upload only when title and
	 * text are non-empty; otherwise it shows a one-button notice for the missing field. An empty
	 * field encodes to an empty string, so the length checks test the typed text, while a title of
	 * one space encodes to "+" and passes.
	 */
	private void sendUgcData(){

		String title = "";
		String body = "";
		String contact = "";

		// If an encode call throws, the fields not yet assigned keep "" and are reported as
		// missing below.
		try{
			title = URLEncoder.encode(txtTitle.getText().toString(),"utf-8");
			body = URLEncoder.encode(txtBody.getText().toString(),"utf-8");
			contact = URLEncoder.encode(txtContact.getText().toString(),"utf-8");
		}catch(Exception ex){
		}

		// Title is checked first, so when both fields are empty only the title notice appears.
		if(title.length() < 1){

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			alertDialogBuilder.setTitle("Obave\u0161tenje");

			alertDialogBuilder
			.setMessage("Molim Vas unesite naslov")
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {

				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

			// No upload is running after a failed check, so the progress bar stays hidden.
			progressBar.setVisibility(View.GONE);

		}else if(body.length() < 1){

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

			alertDialogBuilder.setTitle("Obave\u0161tenje");

			alertDialogBuilder
			.setMessage("Molim Vas unesite tekst")
			.setCancelable(false)
			.setPositiveButton("OK",new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog,int id) {
				}
			});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();

			progressBar.setVisibility(View.GONE);
		}else{

			// The already encoded values go to the task, which hands them to ServiceApi.buildUrl
			// as request parameters.
			new FileUploadTask(this, title, body, contact).execute();
		}
	}

	/**
	 * Resolves a content URI to a file path by reading the MediaStore DATA column of the first
	 * row; the finally block closes the cursor even when the column lookup throws.
	 */
	public String getRealPathFromURI(Uri contentUri) {
		String[] proj = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
		try {
			int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			return cursor.getString(column_index);
		} finally {
			cursor.close();
		}
	}

	/**
	 * Replaces the current slot's path. Any earlier entry for imageSelected is removed from both
	 * lists at the same index, then the new path is appended; a null path appends nothing and so
	 * clears the slot. Example: slots [1, 3] with paths [a, c]; re-picking slot 1 as b gives slots
	 * [3, 1] and paths [c, b].
	 */
	private void setImagePath(String path){
		int index = urlSlots.indexOf(imageSelected);
		if(index >= 0){
			urlImages.remove(index);
			urlSlots.remove(index);
		}
		if(path != null){
			urlImages.add(path);
			urlSlots.add(imageSelected);
		}
	}

	/**
	 * Decodes the file twice: first only its bounds, then its pixels with a power-of-two
	 * inSampleSize large enough that both sides fit within the screen's longer side. Example: a
	 * 4000x3000 image on a 1920x1080 screen gives maxSize 1920; sample 2 still leaves width 2000,
	 * so sample 4 is used and gives 1000x750.
	 */
	private Bitmap decodePreview(String path){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int maxSize = Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels);
		int sampleSize = 1;
		while(options.outWidth / sampleSize > maxSize || options.outHeight / sampleSize > maxSize){
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * Builds the camera/gallery dialog once per slot, when the listener is created; a tap only
	 * sets imageSelected to this slot and shows that dialog.
	 */
	private View.OnClickListener createImagePickerListener(final ImageSelected imageId){

		final String[] items = new String[] {"Kamera","Galerija"};

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item,items);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("Izaberi:");
		builder.setAdapter( adapter, new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int item ) {
				// Item 0 is "Kamera", following the order of items.
				if(item == 0){					
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// Stored just before launch so onActivityResult can look for images added to
					// MediaStore after this moment.
					cameraLaunchTime = System.currentTimeMillis();
					startActivityForResult(Intent.createChooser(intent, "Izaberi:"), PICK_FROM_CAMERA);
				}else{

					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(Intent.createChooser(intent,"Complete action using"), PICK_FROM_FILE);
				}
			}
		} );

		final AlertDialog dialog = builder.create();

		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				imageSelected = imageId;
				dialog.show();
			}
		};

		return listener;

	}

	/**
	 * Ignores canceled results and results without an Intent. Both branches record a file path for
	 * imageSelected and may produce a bitmap. A bitmap is shown in the ImageView matching
	 * imageSelected, with the rotation animation.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult( requestCode, resultCode, data );

		if( resultCode != RESULT_OK ) return;

		if( data != null ) {

			Bitmap photo = null;

			if(requestCode == PICK_FROM_CAMERA){

				ContentResolver cr = getContentResolver();
				// Among external images added since the camera was opened, the newest by
				// DATE_TAKEN is taken to be the photo just captured. If there is no such row, no
				// path is kept for the slot, but the thumbnail can still be shown.
				String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN };
				String sortOrder = projection[1] + " DESC"; // date taken
				String selection = MediaStore.Images.ImageColumns.DATE_ADDED + " >= ?";
				// DATE_ADDED is in seconds while cameraLaunchTime is in milliseconds, so it is
				// divided by 1000. A launch at 12,345,678 ms matches rows added at second 12345 or
				// later, so the truncation also keeps rows added within the launch second.
				String[] selectionArgs = { String.valueOf(cameraLaunchTime / 1000) };
				Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, sortOrder);

				String filePath = null;
				if (cursor.moveToFirst()) {
					// Rebuilds the image's content URI by appending its _ID (column 0), so
					// getRealPathFromURI can read its file path.
					String uriStringPic = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + cursor.getInt(0);
					Uri newuri = Uri.parse(uriStringPic);
					filePath = getRealPathFromURI(newuri);
				}
				setImagePath(filePath);

				cursor.close();

				// The preview is the small bitmap the camera returns in the "data" extra, not the
				// stored file.
				photo = (Bitmap) data.getExtras().get("data");
			}else if(requestCode == PICK_FROM_FILE){

				Uri selectedImage = data.getData();

				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
				cursor.moveToFirst();

				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				// getColumnIndex returns -1 when the provider has no DATA column, and that gives a
				// null path here.
				String picturePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
				cursor.close();

				// The path is added whether or not decoding succeeds. Only the preview depends on
				// photo being non-null.
				// A pick without a path leaves the slot, its preview and its upload, as it was.
				if(picturePath != null){
					photo = decodePreview(picturePath);
					setImagePath(picturePath);
				}

			}				

			// If imageSelected is null, none of the branches match and no view changes.
			if(photo != null){

				if(imageSelected == ImageSelected.ImageSelected1){
					imgPhoto1.setImageBitmap(photo);
					Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
					imgPhoto1.startAnimation(rotateAnim);
				}else if(imageSelected == ImageSelected.ImageSelected2){
					imgPhoto2.setImageBitmap(photo);
					Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
					imgPhoto2.startAnimation(rotateAnim);
				}else if(imageSelected == ImageSelected.ImageSelected3){
					imgPhoto3.setImageBitmap(photo);
					Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotation);
					imgPhoto3.startAnimation(rotateAnim);
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The Up button closes this screen; any other item is handed to
		// Utils.onOptionsItemSelected.
		if(item.getItemId() == android.R.id.home){
			finish();
		}else{

			Utils.onOptionsItemSelected(this, item);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Runs the upload. onPreExecute shows the progress bar on the UI thread, doInBackground builds
	 * and sends the request, and onPostExecute hides the bar and reports the result. The activity
	 * reference is used to build the dialogs.
	 */
	private class  FileUploadTask extends AsyncTask<Object, Integer, JSONObject> {

		Activity activity;
		String title;
		String body;
		String contact;

		private FileUploadTask(Activity activity, String title, String body, String contact){
			this.activity = activity;
			this.title = title;
			this.body = body;
			this.contact = contact;
		}

		@Override
		protected void onPreExecute() {

			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		protected JSONObject doInBackground(Object... params) {

			JSONObject result = null;

			try{

				HttpClient httpClient = new DefaultHttpClient();

				Map<String, String> requestParams = new HashMap<String, String>();
				requestParams.put("title",title);
				requestParams.put("text",body);
				requestParams.put("contact",contact);

				// The text fields travel as URL parameters; only the photos go in the request
				// body.
				String encodedUrl = ServiceApi.buildUrl("app_ugc", requestParams);

				HttpPost httpPost = new HttpPost(encodedUrl);

				try{

					MultipartEntity entity = null;

					// Without photos no entity is set, and the POST has no body.
					if(urlImages.size() > 0){

						entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);

						Integer i = 0;

						while(i < urlImages.size()){

							String urlImage = urlImages.get(i);
							String type = "image"+i;
							// Part names follow list index, for example image0, image1 and image2,
							// in the order of urlImages.
							entity.addPart(type , new FileBody(new File(urlImage)));	

							i = i +1;
						}
					}
					
					if(entity != null){
						httpPost.setEntity(entity);
					}

					ResponseHandler<String> res = new BasicResponseHandler();
					// BasicResponseHandler returns the body as a string and throws for status
					// codes of 300 and above. That exception, a network error, or a body that is
					// not JSON is caught below and leaves result null.
					String response = httpClient.execute(httpPost, res);
					result = new JSONObject(response);

				}catch(Exception ex){

					ex.printStackTrace();
				}

			}catch(Exception ex){

				ex.printStackTrace();
			}

			return result;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {

		}

		@Override
		protected void onPostExecute(final JSONObject result) {

			if(progressBar != null){

				progressBar.setVisibility(View.GONE);
			}

			// A null result means the request or its parsing failed, and a generic error notice is
			// shown.
			if(result == null){
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

				// set title
				alertDialogBuilder.setTitle("Obave\u0161tenje");

				// set dialog message
				alertDialogBuilder
				.setMessage("Dogodila se gre\u0161ka prilikom slanja vesti")
				.setCancelable(false)
				.setPositiveButton("OK",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int id) {
					}
				});

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
				return;
			}

			try{

				// The response's "data" string decides the result; if the key is missing,
				// JSONException is logged and no dialog appears.
				String status = result.getString("data");

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

				// set title
				alertDialogBuilder.setTitle("Obave\u0161tenje");

				// set dialog message
				if(status.toLowerCase().contains("submitted")){
					// Success is any "data" value containing "submitted" in any letter case, and
					// its OK button closes the activity. The failure notice instead leaves the
					// form filled in for another try.
					alertDialogBuilder
					.setMessage("Va\u0161a vest je uspe\u0161no poslata! Hvala Vam")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {
							finish();
						}
					});
				}else{

					alertDialogBuilder
					.setMessage("Na\u017ealost Va\u0161a vest nije poslata! Poku\u0161ajte ponovo")
					.setCancelable(false)
					.setPositiveButton("OK",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int id) {

						}
					});
				}

				// create alert dialog
				AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();

			}catch(JSONException ex){
				ex.printStackTrace();
			}
		}
	}

	/**
	 * The three photo slots, compared by identity to choose the ImageView for a preview and to key
	 * entries in urlSlots.
	 */
	private enum ImageSelected{
		ImageSelected1, ImageSelected2, ImageSelected3
	}	
}
