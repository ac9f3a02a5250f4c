/*
 * Settings menu that opens CallerNameAnnouncerActivity or FlashActivity from two layouts, sliding
 * the new screen in with right_in/left_out. The back button leaves with the left_in/right_out pair
 * instead. onCreate locks portrait and attaches the click listeners, each an inner class that
 * calls back into this activity for starting screens and animations.
 */
package lanrotra.voicecalldailernew.Act;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import lanrotra.voicecalldailernew.R;

public class SettingActivity extends AppCompatActivity {

    public LinearLayout callAnnouncerLayout = null;
    public LinearLayout flashAlertLayout = null;
    public ImageView backButton = null;

    public SettingActivity() {
        new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        callAnnouncerLayout = findViewById(R.id.layout_call_announcer);
        flashAlertLayout = findViewById(R.id.layout_flash_alert);
        LinearLayout addCallBlockLayout = findViewById(R.id.layout_call_block);
        backButton = findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new SettingBackClickListener());
        callAnnouncerLayout.setOnClickListener(new SettingCallAnnouncerClickListener());
        flashAlertLayout.setOnClickListener(new SettingFlashClickListener());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

    }



    /**
     * Starts CallerNameAnnouncerActivity and applies right_in/left_out to that start; the
     * animation call has to follow startActivity to take effect on it.
     */
    class SettingCallAnnouncerClickListener implements View.OnClickListener {
        public SettingCallAnnouncerClickListener() {
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(SettingActivity.this, CallerNameAnnouncerActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

    /**
     * Routes through this activity's onBackPressed, which ends the screen, then applies
     * left_in/right_out to the closing transition.
     */
    class SettingBackClickListener implements View.OnClickListener {
        public SettingBackClickListener() {
        }

        @Override
        public void onClick(View v) {
            onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }


    /**
     * Same as SettingCallAnnouncerClickListener, but it opens FlashActivity.
     */
    class SettingFlashClickListener implements View.OnClickListener {
        public SettingFlashClickListener() {
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(SettingActivity.this, FlashActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }


}
