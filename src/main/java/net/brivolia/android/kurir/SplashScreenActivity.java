/*
 * A splash screen that decides on each resume whether the app can start. With no connected network
 * it shows a dialog that offers Wi-Fi settings or closing. Otherwise it draws a radial gradient
 * background and checks the cached categories JSON. If the cache is older than a day, or missing,
 * it requests the menu from the server and stores the reply with a timestamp when its status is
 * "OK". Once the categories are ready, CategoryPagedFragmentActivity is started and the splash
 * finishes. The menuRequestRunning flag stops a repeated onResume from sending a second request
 * while one is pending.
 */
package net.brivolia.android.kurir;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;

import java.util.Calendar;

import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.ScreenManager;

import org.json.JSONObject;

public class SplashScreenActivity extends Activity {
    /**
     * Set before the request starts and cleared in both the success and the error callback.
     */
    private boolean menuRequestRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!isNetworkAvailable()) {
            final ConnectionAlertDialog alert = new ConnectionAlertDialog(this);
            alert.show();
            try {
                this.finalize();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            //pripremanje gradijenta pozadine za splash screen
            ImageView gradient = (ImageView) findViewById(R.id.splash_screen_gradient);
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{16777215, 0xff545454});
            gd.setGradientType(GradientDrawable.RADIAL_GRADIENT);
            // The gradient radius equals the screen width that ScreenManager reports.
            gd.setGradientRadius(ScreenManager.getInstance(this).getScreenWidth());
            gradient.setBackgroundDrawable(gd);

            //cita defaultne shared preferences
            SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);

            //kod za dobavljanje kategorija
            String categoriesJSON = preference.getString("JSONCategories", "");
            // A default of 0 means no sync has happened, so the elapsed time is huge and a request
            // follows.
            long lastCategoryTime = preference.getLong("categoryLastSyncTimeStamp", 0);

            long now = Calendar.getInstance().getTimeInMillis();

            //ako je vazenje kategorija isteklo (stariji od jednog dana)
            if (categoriesJSON.length() < 2 || (now - lastCategoryTime) > 86400000L) {
                startMenuRequest();
            } else {
                startApplication();
            }
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network that is connected counts.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * synchronized together with the flag lets only one request be in flight at a time.
     */
    private synchronized void startMenuRequest() {
        if (!menuRequestRunning) {
            menuRequestRunning = true;
            ServiceApi.requestAppMenu(mResponseListener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    private ServiceResponseListener mResponseListener = new ServiceResponseListener() {

        @Override
        public void onResponse(JSONObject response) {
            // If saving fails, nothing else happens and the splash stays until a later onResume
            // requests again.
            menuRequestRunning = false;

            //cuva kategorije u shared preferences
            if (saveCategories(response)) {
                startApplication();
            }
        }

        @Override
        public void onError(VolleyError error) {
            // An error only clears the flag. The next onResume retries.
            menuRequestRunning = false;
        }

    };

    private boolean saveCategories(JSONObject result) {

        boolean saved = false;

        try {

            // getString throws when "status" is absent. The catch below then returns false.
            String status = result.getString("status");
            if (status.equals("OK")) {
                SharedPreferences preference = PreferenceManager.getDefaultSharedPreferences(this);
                // The whole response and the current time are stored in one commit. onResume reads
                // them to judge freshness.
                preference.edit().putString("JSONCategories", result.toString()).putLong("categoryLastSyncTimeStamp", Calendar.getInstance().getTimeInMillis()).commit();
                saved = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return saved;
    }

    //pokretanje aplikacije
    private void startApplication() {
        Intent startIntent = new Intent(this, CategoryPagedFragmentActivity.class);
        startActivity(startIntent);
        // finish removes the splash, so Back from the category screen does not return here.
        finish();
    }

    private class ConnectionAlertDialog extends AlertDialog {
        protected ConnectionAlertDialog(Context context) {
            super(context);

            setTitle(R.string.splash_screen_activity_no_connection_title);
            setMessage(getResources().getString(R.string.splash_screen_activity_no_connection_message));
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            Button positiveButton = new Button(getContext());
            // Both buttons use weight 1.0 and split the row equally.
            positiveButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            positiveButton.setText("Postavke");
            layout.addView(positiveButton);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // After the user returns from Wi-Fi settings, onResume runs again and rechecks
                    // the network.
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    startActivity(intent);
                }
            });
            Button negativeButton = new Button(getContext());
            negativeButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
            negativeButton.setText("Zatvori");
            layout.addView(negativeButton);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    try {
                        // finish here closes the splash activity itself, not only the dialog.
                        finish();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });

            setView(layout);

        }
    }

}
