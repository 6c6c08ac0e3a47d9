/*
 * Plays a video from a URL passed in an intent extra, with a media controller and a loading dialog
 * that stays up until the player is prepared or fails. Callers build the intent with the static
 * getIntent; without the extra the activity finishes at once. The playback position is saved when
 * the activity is recreated and is restored by seeking once the video is ready.
 */
package net.brivolia.android.kurir;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;

public class VideoPlayerFragmentActivity extends SherlockFragmentActivity {

    private static final String PLAYBACK_POSITION = "playback_position";
    private static final String EXTRA_EXTERNAL_URL = "extra_external_url";

    /**
     * Milliseconds into the video to resume from; 0 means start at the beginning, and only
     * onRestoreInstanceState sets it.
     */
    private int position;

    private VideoView videoView;

    private ProgressDialog progressDialog;

    //-----------------------------------------------------------------------------------------------------------------
    //
    // Public static methods
    //
    //-----------------------------------------------------------------------------------------------------------------

    public static final Intent getIntent(Context activityContext, final String externalUrl) {

        // Static overload taking a Context and a URL; the no-argument getIntent() calls in
        // onCreate are Activity's own method, which returns the launching intent.
        Intent intent = new Intent(activityContext, VideoPlayerFragmentActivity.class);
        intent.putExtra(EXTRA_EXTERNAL_URL, externalUrl);
        return intent;
    }

    //-----------------------------------------------------------------------------------------------------------------
    //
    // Activity method implementations
    //
    //-----------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The URL must be present under EXTRA_EXTERNAL_URL; otherwise finish is called instead of
        // setting up the player.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_EXTERNAL_URL)) {

            super.onCreate(savedInstanceState);

            setContentView(R.layout.video_player_view);

            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            progressDialog = ProgressDialog.show(VideoPlayerFragmentActivity.this, null, getResources().getString(R.string.video_player_activity_loading_text));
            progressDialog.show();

            videoView = (VideoView) findViewById(R.id.video_view);

            MediaController mediaController = new MediaController(VideoPlayerFragmentActivity.this);
            videoView.setMediaController(mediaController);

            videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString(EXTRA_EXTERNAL_URL)));
            videoView.requestFocus();
            // Runs once the stream is ready. It dismisses the dialog, seeks to the restored
            // position when that is non-zero, then starts playback. Example: after recreation at
            // 42,000 ms, position is 42000 and playback resumes there.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    progressDialog.dismiss();

                    if(position != 0){

                        videoView.seekTo(position);
                    }

                    videoView.start();
                }
            });
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    progressDialog.dismiss();
                    // Returning false lets VideoView show its own error message once the dialog is
                    // gone.
                    return false;
                }
            });
        }else{

            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // Home icon in Action Bar
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saves the current playback time in milliseconds; videoView is set only when onCreate
        // received the URL.
        savedInstanceState.putInt(PLAYBACK_POSITION, videoView.getCurrentPosition());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so position is usually set before the video finishes preparing;
        // this seek and the one in onPrepared both target it.
        position = savedInstanceState.getInt(PLAYBACK_POSITION);
        videoView.seekTo(position);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that is still showing so it is not left attached to the destroyed
        // activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
