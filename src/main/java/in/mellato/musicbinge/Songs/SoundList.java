/*
 * One sound entry: its text fields are package-private, with getters for three of them, and
 * playing is a separate flag kept through setPlaying.
 */
package in.mellato.musicbinge.Songs;

public class SoundList {

    String id, sound_name, description, thum, sound_file, section;
    private boolean playing;

    public String getSound_name() {
        return sound_name;
    }

    public String getDescription() {
        return description;
    }

    public String getSound_file() {
        return sound_file;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
