package in.mellato.musicbinge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start command (README), not a test: Robolectric as the app's host. It launches the manifest's
 * launcher activity, lets time pass so the activities the app starts open in turn, runs the steps
 * of -Dsteps and prints what the screen shows when it opens and after each step. Steps: "ID" taps the first shown view
 * with that id, "ID#N" the Nth (from 0), "+MS" lets MS milliseconds pass. After launch and after
 * each tap, time passes until the screens settle (see settle()). The device's side of the media:
 * players and metadata readers give each file the duration in its WAV header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {Launcher.DeviceMediaPlayer.class, Launcher.DeviceMetadataRetriever.class})
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(Launcher.class, "start"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.startsWith("+")) {
                pass(Long.parseLong(step.substring(1)));
            } else if (!step.isEmpty()) {
                tap(step);
                settle();
            }
            show(step);
        }
    }

    private Activity top() {
        return screens.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> below = screens.peek();
        if (below != null) {
            below.pause();
        }
        screens.push(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        show("opened");
    }

    /** Opens the activities the app started and closes those it finished, as Android does. */
    private void follow() throws ClassNotFoundException {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            open(started);
        }
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                boolean onTop = screen == screens.peek();
                if (onTop) {
                    screen.pause().stop();
                }
                screens.remove(screen.destroy());
                if (onTop && !screens.isEmpty()) {
                    screens.peek().restart().resume();
                }
            }
        }
    }

    /** Lets time pass on the app's clock and the real one together, in 100 ms steps. */
    private void pass(long millis) throws Exception {
        for (long passed = 0; passed < millis; passed += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    /**
     * Lets time pass until no screen has opened or closed for 500 ms and the main thread has
     * nothing due within the next 500 ms; 10 s at most.
     */
    private void settle() throws Exception {
        Activity shown = top();
        for (int quiet = 0, passed = 0; quiet < 500 && passed < 10_000; passed += 100) {
            pass(100);
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
            boolean due = next != 0 && next - SystemClock.uptimeMillis() < 500;
            quiet = top() != shown || due ? 0 : quiet + 100;
            shown = top();
        }
    }

    /** The shown views of the screen in order, each with its indent: a list's rows go deeper. */
    private Map<View, String> shown() {
        Map<View, String> shown = new LinkedHashMap<>();
        collect(top().findViewById(android.R.id.content), "  ", shown);
        return shown;
    }

    private static void collect(View view, String indent, Map<View, String> shown) {
        if (view.getVisibility() == View.VISIBLE) {
            shown.put(view, indent);
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), view instanceof RecyclerView ? indent + "  " : indent, shown);
            }
        }
    }

    private void tap(String step) {
        String[] idAndIndex = step.split("#");
        int id = app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View view : shown().keySet()) {
            if (view.getId() == id) {
                found.add(view);
            }
        }
        int index = idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 0;
        if (index >= found.size()) {
            throw new IllegalArgumentException("no view " + step + " shown on " + top().getClass().getSimpleName());
        }
        found.get(index).performClick();
    }

    private void show(String step) {
        System.out.println("== " + step + " -> " + top().getClass().getSimpleName());
        Map<View, String> shown = shown();
        for (Map.Entry<View, String> entry : shown.entrySet()) {
            View view = entry.getKey();
            if (view.getParent() instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) view.getParent();
                System.out.println(shown.get(list) + "row " + list.indexOfChild(view));
            }
            String what = null;
            if (view instanceof TextView) {
                what = "\"" + ((TextView) view).getText() + "\"";
            } else if (view instanceof SeekBar) {
                what = "seek bar " + ((SeekBar) view).getProgress() + "/" + ((SeekBar) view).getMax();
            } else if (view instanceof ProgressBar) {
                what = "progress bar";
            } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
                int image = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
                what = "image " + (image == 0 ? "?" : app.getResources().getResourceEntryName(image));
            }
            if (what != null) {
                String name = view.getId() == View.NO_ID ? "" : app.getResources().getResourceEntryName(view.getId()) + " ";
                System.out.println(entry.getValue() + name + what);
            }
        }
    }

    /** The device's side of a media file: its duration, read from the file's WAV header. */
    static int durationOf(String url) throws IOException {
        try {
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new URL(url));
            return (int) (format.getFrameLength() * 1000L / (long) format.getFormat().getFrameRate());
        } catch (javax.sound.sampled.UnsupportedAudioFileException e) {
            throw new IOException(url + ": not a WAV file", e);
        }
    }

    /** The device's player: knows each file's duration. */
    @Implements(MediaPlayer.class)
    public static class DeviceMediaPlayer extends ShadowMediaPlayer {

        @Implementation
        @Override
        protected void setDataSource(String path) throws IOException {
            addMediaInfo(DataSource.toDataSource(path), new MediaInfo(durationOf(path), 0));
            super.setDataSource(path);
        }
    }

    /** The device's metadata reader: gives each file's duration. */
    @Implements(MediaMetadataRetriever.class)
    public static class DeviceMetadataRetriever extends ShadowMediaMetadataRetriever {

        @Implementation
        @Override
        protected void setDataSource(String uri, Map<String, String> headers) {
            try {
                addMetadata(uri, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationOf(uri)));
            } catch (IOException e) {
                throw new IllegalArgumentException(e);
            }
            super.setDataSource(uri, headers);
        }
    }
}
