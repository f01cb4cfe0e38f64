/*
 * Shows the branding screen with the app version and stores the device's ANDROID_ID in
 * preferences. It starts the global resource request through HomeViewModel. After SPLASH_TIME
 * milliseconds it opens MyBatchesActivity if the stored login flag is set, or LoginActivity
 * otherwise. The delayed step is posted to a Handler owned by the activity, which onDestroy
 * clears.
 */
package com.niit.engageftc.engagement.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.viewmodel.HomeViewModel;
import com.niit.engageftc.engagement.utils.CommonUtils;

public class SplashActivity extends AppCompatActivity {

    /**
     * Delay in milliseconds before moving on: 2000 is two seconds.
     */
    public static final long SPLASH_TIME = 2000;
    private ImageView brandingImage;
    private TextView tvVersion;
    private Context context;
    private HomeViewModel homeViewModel;
    /**
     * Kept in a field so that onDestroy can remove the runnable posted here.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = this;

        homeViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);

        getViewId();

        //Getting device id for ANDROID_ID
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        //Saving device id in preference
        MySharePreference.getInstance(this).setStringInPref("android_device_id", id);

        homeViewModel.callGlobalResourceApi(this);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent;
                // The login flag is read when the timer fires, not when the screen opens.
                if (MySharePreference.getInstance(SplashActivity.this).getBooleanInPref("is_user_login", false)) {
                    intent = new Intent(SplashActivity.this, MyBatchesActivity.class);
                } else {
                    intent = new Intent(SplashActivity.this, LoginActivity.class);
                }
                startActivity(intent);
                CommonUtils.setScreenSlideAnimation(SplashActivity.this);
                // Finishing removes the splash from the back stack, so Back on the next screen
                // does not return here.
                finish();
            }
        }, SPLASH_TIME);
    }

    /**
     * Leaving the splash before its timer ends, by Back, drops the pending move to the next screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * this method initialize view
     */
    private void getViewId() {
        brandingImage = findViewById(R.id.brandingImage);
        tvVersion = findViewById(R.id.tvVersion);
        tvVersion.setText("Version " + CommonUtils.getAppVersion(this));
    }
}
