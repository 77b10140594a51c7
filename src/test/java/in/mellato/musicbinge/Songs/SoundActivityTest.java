/*
 * Drives SoundActivity against a local HttpServer that replays a chosen JSON body and records the
 * request body, with Variables pointed at the server's port. The tests cover the listing, empty
 * and failing answers, and playback through the static SoundAdapter.mp player. The answer is
 * written on the server's thread, so open() waits on a latch, then runs the main looper so the
 * response is handled.
 */
package in.mellato.musicbinge.Songs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import in.mellato.musicbinge.R;
import in.mellato.musicbinge.SimpleClasses.Variables;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundActivityTest {

    /**
     * sound_file paths are relative; the listing test expects the activity to prefix them with
     * Variables.base_url.
     */
    private static final String TWO_SOUNDS = "{\"code\":\"200\",\"sound_list\":["
            + "{\"id\":\"1\",\"sound_name\":\"beep\",\"description\":\"short\",\"sound_file\":\"sounds/beep.wav\"},"
            + "{\"id\":\"2\",\"sound_name\":\"hum\",\"description\":\"long\",\"sound_file\":\"sounds/hum.wav\"}]}";

    private HttpServer server;
    /**
     * Each is written on one thread and read on the other: response by the test before opening,
     * request by the server's handler.
     */
    private volatile String response;
    private volatile String request;
    /**
     * Replaced in each open(), so every opening waits for its own answer; the handler counts down
     * only after the body is written.
     */
    private CountDownLatch answered;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, read back below to build base_url.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/allSounds", exchange -> {
            request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = response.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            answered.countDown();
        });
        server.start();
        Variables.base_url = "http://localhost:" + server.getAddress().getPort() + "/";
        // sounds was built from base_url when Variables loaded, so it must be rebuilt after
        // base_url changes.
        Variables.sounds = Variables.base_url + "allSounds";
        // Filled here because these tests build SoundActivity directly, without Splash_A, which
        // fills it on creation.
        Variables.sharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences(Variables.pref_name, Context.MODE_PRIVATE);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Opens the sounds screen against the server's response and waits until it is handled. */
    private SoundActivity open(String serverResponse) throws Exception {
        response = serverResponse;
        answered = new CountDownLatch(1);
        SoundActivity activity = Robolectric.buildActivity(SoundActivity.class).setup().get();
        // Up to five seconds for the request to arrive and the body to be written; the activity
        // has not handled it yet.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        // A condition that never holds makes waitFor just run the main looper for 300 ms, time for
        // the answer to be handled.
        waitFor(() -> false, 300);
        return activity;
    }

    /** Runs the main thread until the condition holds, at most the given time. */
    private static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // Real sleeps between idles, since the awaited work is posted from other threads; idle()
        // runs only the tasks already due.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static SoundAdapter.ViewHolder row(SoundActivity activity, int position) {
        // Idling first lets pending layout finish so the holder exists;
        // findViewHolderForAdapterPosition gives null for a row not laid out.
        shadowOf(getMainLooper()).idle();
        return (SoundAdapter.ViewHolder) activity.recylerview.findViewHolderForAdapterPosition(position);
    }

    private static int imageOf(SoundAdapter.ViewHolder row) {
        // The drawable resource the play button was last set from, compared with
        // R.drawable.play_button or R.drawable.pause.
        return shadowOf(row.imgPlayAudioLeft.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsEachSoundOfTheResponse() throws Exception {
        Variables.sharedPreferences.edit().putString(Variables.u_id, "42").commit();
        SoundActivity activity = open(TWO_SOUNDS);

        // The stored u_id travels as the only field, fb_id.
        assertEquals("{\"fb_id\":\"42\"}", request);
        assertEquals(2, activity.recylerview.getChildCount());
        assertEquals("beep", row(activity, 0).txtName.getText().toString());
        assertEquals("long", row(activity, 1).txtDesc.getText().toString());
        assertEquals(Variables.base_url + "sounds/hum.wav", activity.soundLists.get(1).getSound_file());
        assertEquals(View.GONE, activity.pbar.getVisibility());
        assertEquals(View.GONE, activity.no_data_layout.getVisibility());

        activity.back_btn.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyListShowsNoDataLayout() throws Exception {
        SoundActivity activity = open("{\"code\":\"200\",\"sound_list\":[]}");
        assertEquals(View.VISIBLE, activity.no_data_layout.getVisibility());
        assertEquals(View.GONE, activity.pbar.getVisibility());
        assertEquals(0, activity.recylerview.getChildCount());
    }

    @Test
    public void otherCodeOrUnparsableTextLeavesTheProgressBar() throws Exception {
        // A code other than "200" and a body that is not JSON must both leave the progress bar up
        // with no adapter set.
        for (String answer : new String[] {"{\"code\":\"201\",\"sound_list\":[]}", "<html>error</html>"}) {
            SoundActivity activity = open(answer);
            assertEquals(answer, View.VISIBLE, activity.pbar.getVisibility());
            assertNull(answer, activity.recylerview.getAdapter());
        }
    }

    @Test
    public void rowsPlayPauseResumeSwitchAndFinish() throws Exception {
        String[] files = {Variables.base_url + "sounds/beep.wav", Variables.base_url + "sounds/hum.wav"};
        int[] durations = {3000, 5000};
        for (int i = 0; i < 2; i++) {
            // Robolectric's player and metadata reader know no durations by default; registering
            // 3000 and 5000 ms per URL gives the rows 00:03 and 00:05 and lets playback end.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files[i]), new ShadowMediaPlayer.MediaInfo(durations[i], 0));
            ShadowMediaMetadataRetriever.addMetadata(files[i], MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durations[i]);
        }
        SoundActivity activity = open(TWO_SOUNDS);
        // Durations show up asynchronously, so this waits up to 2 s for the second row's.
        assertTrue(waitFor(() -> row(activity, 1).txtAudioDurationLeft.getText().toString().equals("00:05"), 2000));
        assertEquals("00:03", row(activity, 0).txtAudioDurationLeft.getText().toString());

        // Play: the tap returns while the stream is still being prepared; it starts once prepared.
        SoundAdapter.ViewHolder first = row(activity, 0);
        first.imgPlayAudioLeft.performClick();
        // PREPARING right after the tap means preparation is asynchronous; idling the looper
        // completes it and starts playback.
        assertEquals(ShadowMediaPlayer.State.PREPARING, shadowOf(SoundAdapter.mp).getState());
        shadowOf(getMainLooper()).idle();
        assertTrue(SoundAdapter.mp.isPlaying());
        assertEquals(R.drawable.pause, imageOf(row(activity, 0)));
        assertEquals(3000, row(activity, 0).sbAudioLeft.getMax());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        row(activity, 0).imgPlayAudioLeft.performClick();
        assertFalse(SoundAdapter.mp.isPlaying());
        assertEquals(R.drawable.play_button, imageOf(row(activity, 0)));
        int pausedAt = SoundAdapter.mp.getCurrentPosition();

        // Resume from the paused position, not from where time has gone on to.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(700));
        row(activity, 0).imgPlayAudioLeft.performClick();
        long resumedAt = SystemClock.uptimeMillis();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(SoundAdapter.mp.isPlaying());
        // Example: with pausedAt 1000 and 500 ms run since the tap, the position must be 1500; the
        // 700 ms spent paused is not added.
        assertEquals(pausedAt + SystemClock.uptimeMillis() - resumedAt, SoundAdapter.mp.getCurrentPosition());

        // Another row stops the first and plays from its start.
        row(activity, 1).imgPlayAudioLeft.performClick();
        assertEquals(5000, SoundAdapter.mp.getDuration());
        // mp now holds the 5000 ms file at position 0.
        assertEquals(0, SoundAdapter.mp.getCurrentPosition());
        assertEquals(R.drawable.play_button, imageOf(row(activity, 0)));
        assertEquals(R.drawable.pause, imageOf(row(activity, 1)));

        // At the end the row is back to play at zero.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        // Once the 5000 ms run out, completion clears the static mp and resets the row's icon and
        // seek bar.
        assertNull(SoundAdapter.mp);
        assertEquals(R.drawable.play_button, imageOf(row(activity, 1)));
        assertEquals(0, row(activity, 1).sbAudioLeft.getProgress());
    }

    @Test
    public void unreadableFileNeitherCrashesNorStaysPlaying() throws Exception {
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records uncaught exceptions from threads without their own handler, so a background
        // crash shows up in crash[0] instead of ending the run.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        try {
            // The files have no duration, and the first cannot be set on the player.
            ShadowMediaPlayer.addException(DataSource.toDataSource(Variables.base_url + "sounds/beep.wav"), new IOException("missing"));
            SoundActivity activity = open(TWO_SOUNDS);
            row(activity, 0).imgPlayAudioLeft.performClick();
            assertEquals(R.drawable.play_button, imageOf(row(activity, 0)));
            assertNull(SoundAdapter.mp);
            // Here a false from waitFor is the pass: a full second with no crash recorded.
            assertFalse(waitFor(() -> crash[0] != null, 1000));
        } finally {
            // Restores the previous handler so later tests in the same JVM see the usual
            // behaviour.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
