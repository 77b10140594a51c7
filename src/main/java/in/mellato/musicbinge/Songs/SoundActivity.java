/*
 * Fetches the sound list for the signed-in user and shows it in a list. onCreate binds the views
 * and starts the request. The request's callback hands the raw response to Parse_sound_data. That
 * method turns each entry into a SoundList, installs a new SoundAdapter over them, and swaps the
 * progress bar for either the list or the empty-state layout.
 */
package in.mellato.musicbinge.Songs;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import in.mellato.musicbinge.R;
import in.mellato.musicbinge.SimpleClasses.ApiRequest;
import in.mellato.musicbinge.SimpleClasses.Callback;
import in.mellato.musicbinge.SimpleClasses.Variables;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundActivity extends AppCompatActivity {


    ImageView back_btn;
    RecyclerView recylerview;
    ProgressBar pbar;
    RelativeLayout no_data_layout;

    SoundAdapter soundAdapter;

    /**
     * Backing list given to the adapter; it is cleared and refilled on every parse, so it holds
     * only the latest response.
     */
    ArrayList<SoundList> soundLists = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound);

        back_btn = findViewById(R.id.back_btn);
        recylerview = findViewById(R.id.recylerview);
        pbar = findViewById(R.id.pbar);
        no_data_layout = findViewById(R.id.no_data_layout);

        back_btn.setOnClickListener(view -> onBackPressed());

        Call_Api_For_get_Sounds();


    }


    private void Call_Api_For_get_Sounds() {

        JSONObject parameters = new JSONObject();
        try {
            // The user id comes from shared preferences; with none stored, the request is sent
            // with an empty fb_id.
            parameters.put("fb_id", Variables.sharedPreferences.getString(Variables.u_id, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.Call_Api(SoundActivity.this, Variables.sounds, parameters, new Callback() {
            @Override
            public void Responce(String resp) {


                Parse_sound_data(resp);

            }
        });

    }

    public void Parse_sound_data(String responce) {

        soundLists.clear();
        try {
            // Only a code of "200" fills the list; any other code leaves the progress bar shown
            // and the list empty. A missing sound_list array throws JSONException, which is only
            // logged.
            JSONObject object = new JSONObject(responce);
            String code = object.optString("code");
            if (code.equals("200")) {
                JSONArray msgArray = object.getJSONArray("sound_list");
                for (int i = 0; i < msgArray.length(); i++) {
                    JSONObject jsonObject = msgArray.optJSONObject(i);
                    SoundList item = new SoundList();
                    item.id = jsonObject.optString("id");
                    item.sound_name = jsonObject.optString("sound_name");
                    item.description = jsonObject.optString("description");
                    item.thum = jsonObject.optString("thum");
                    // The server gives a path that is prefixed with the base URL to form the
                    // address the adapter plays.
                    item.sound_file = Variables.base_url + jsonObject.optString("sound_file");
                    item.section = jsonObject.optString("section");
                    soundLists.add(item);
                }

                soundAdapter = new SoundAdapter(SoundActivity.this, soundLists);
                recylerview.setAdapter(soundAdapter);

                // The progress bar is hidden in both cases; the empty layout appears only when the
                // array had no entries.
                pbar.setVisibility(View.GONE);

                if (soundLists.isEmpty()) {
                    no_data_layout.setVisibility(View.VISIBLE);
                } else {
                    no_data_layout.setVisibility(View.GONE);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
