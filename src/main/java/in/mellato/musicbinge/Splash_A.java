/*
 * Shows a full-screen splash layout and stores the app's private SharedPreferences in the static
 * Variables field for later use. After 1.5 seconds it opens MainMenuActivity with any extras this
 * activity received, then finishes itself.
 */
package in.mellato.musicbinge;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import in.mellato.musicbinge.Main_Menu.MainMenuActivity;
import in.mellato.musicbinge.SimpleClasses.Variables;

public class Splash_A extends AppCompatActivity {

    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        Variables.sharedPreferences = getSharedPreferences(Variables.pref_name, MODE_PRIVATE);
        // Runs for 1500 ms in total. Its 50 ms ticks do nothing, so it acts as a one-shot delay.
        countDownTimer = new CountDownTimer(1500, 50) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent intent = new Intent(Splash_A.this, MainMenuActivity.class);
                if (getIntent().getExtras() != null) {
                    // Forwards launch extras, such as those from a notification, so the main menu
                    // can act on them.
                    intent.putExtras(getIntent().getExtras());
                    setIntent(null);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                finish();
            }
        };

        countDownTimer.start();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from opening the main menu after the splash is already gone,
        // for example if the user leaves early.
        countDownTimer.cancel();
    }
}
