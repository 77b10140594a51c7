package in.mellato.musicbinge.SimpleClasses;

import android.content.SharedPreferences;

public class Variables {

    public static final String pref_name = "pref_name";
    // Preference key of the stored user id.
    public static final String u_id = "u_id";

    public static SharedPreferences sharedPreferences;

    // The app's API server: this machine's unless -Dmusicbinge.base_url names another (README).
    public static String base_url = System.getProperty("musicbinge.base_url", "http://localhost:8080/");
    public static String sounds = base_url + "allSounds";
}
