/*
 * Shows the main menu layout and opens SoundActivity when the sounds button is tapped; the menu is
 * not finished, so Back from the sounds screen returns here.
 */
package in.mellato.musicbinge.Main_Menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.mellato.musicbinge.R;
import in.mellato.musicbinge.Songs.SoundActivity;

public class MainMenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);

        findViewById(R.id.sounds_btn).setOnClickListener(view -> startActivity(new Intent(this, SoundActivity.class)));
    }
}
