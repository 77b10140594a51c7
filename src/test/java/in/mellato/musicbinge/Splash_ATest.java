/*
 * Checks Splash_A's delayed hand-off. On creation it must fill Variables.sharedPreferences. It
 * must start MainMenuActivity only after 1500 ms of looper time, with its launch extras and slide
 * animations. It must start nothing if destroyed first.
 */
package in.mellato.musicbinge;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import in.mellato.musicbinge.Main_Menu.MainMenuActivity;
import in.mellato.musicbinge.SimpleClasses.Variables;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class Splash_ATest {

    @Test
    public void opensMainMenuAfter1500msWithTheExtras() {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), Splash_A.class).putExtra("video_id", "7");
        ShadowActivity splash = shadowOf(Robolectric.buildActivity(Splash_A.class, launch).setup().get());
        assertNotNull(Variables.sharedPreferences);

        // 1400 ms is just short of the delay and 1400 + 200 = 1600 just past it, which pins the
        // delay between the two.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(splash.getNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = splash.getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), next.getComponent().getClassName());
        // The launch intent's "video_id" must reach the menu unchanged.
        assertEquals("7", next.getStringExtra("video_id"));
        assertEquals(R.anim.in_from_right, splash.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.out_to_left, splash.getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void leavingEarlyOpensNothing() {
        ActivityController<Splash_A> splash = Robolectric.buildActivity(Splash_A.class).setup();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        // Destroyed 500 ms in, well before the delay; the further 2 s of idling shows the pending
        // start never fires.
        splash.pause().stop().destroy();

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
