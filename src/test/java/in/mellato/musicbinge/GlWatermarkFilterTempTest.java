/*
 * Reads back, pixel by pixel, the overlay GlWatermarkFilterTemp paints on a 200x100 frame. Each
 * Position must put the 40x16 logo in its corner; RIGHT_BOTTOM also insets it and draws the
 * "@maria" caption. A null or recycled bitmap must leave the frame transparent.
 */
package in.mellato.musicbinge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import in.mellato.musicbinge.GlWatermarkFilterTemp.Position;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Robolectric really rasterise Canvas calls, so getPixel reads what was
 * drawn; without it every white-pixel assertion would fail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlWatermarkFilterTempTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final Bitmap videoBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);

    private Bitmap frame(Bitmap bitmap, Position position) {
        return new GlWatermarkFilterTemp(context, bitmap, position, "maria").drawFrame(200, 100);
    }

    /** Whether any pixel in [left, right) x [top, bottom) is painted. */
    private static boolean painted(Bitmap frame, int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // Zero is transparent black, the value of each pixel a new ARGB_8888 bitmap starts
                // with and the filter left alone.
                if (frame.getPixel(x, y) != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void rightBottomDrawsTheLogoInsetAndTheCaption() {
        Bitmap frame = frame(videoBitmap, Position.RIGHT_BOTTOM);
        // The 40x16 logo at (200 - 40 - 30, 100 - 16 - 35).
        assertEquals(Color.WHITE, frame.getPixel(130, 49));
        // Far corner of the logo: 130 + 40 - 1 = 169 and 49 + 16 - 1 = 64; the pixels just
        // outside, checked next, must stay clear.
        assertEquals(Color.WHITE, frame.getPixel(169, 64));
        assertEquals(0, frame.getPixel(129, 49));
        assertEquals(0, frame.getPixel(170, 64));
        // "@maria" from x = 110 on the baseline 10 px above the bottom.
        assertTrue(painted(frame, 110, 80, 200, 92));
        assertFalse(painted(frame, 0, 66, 110, 100));
    }

    @Test
    public void otherCornersDrawTheLogoThere() {
        // LEFT_BOTTOM's y is 100 - 16 = 84 and RIGHT_TOP's x is 200 - 40 = 160: unlike
        // RIGHT_BOTTOM, these corners take no inset.
        int[][] corners = {{0, 0}, {0, 84}, {160, 0}};
        Position[] positions = {Position.LEFT_TOP, Position.LEFT_BOTTOM, Position.RIGHT_TOP};
        for (int i = 0; i < positions.length; i++) {
            Bitmap frame = frame(videoBitmap, positions[i]);
            int x = corners[i][0], y = corners[i][1];
            assertEquals(positions[i].name(), Color.WHITE, frame.getPixel(x, y));
            assertEquals(positions[i].name(), Color.WHITE, frame.getPixel(x + 39, y + 15));
            assertFalse(positions[i].name(), painted(frame, 40, 20, 160, 80));
        }
    }

    @Test
    public void missingOrRecycledBitmapDrawsNothing() {
        Bitmap recycled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        recycled.recycle();
        assertFalse(painted(frame(recycled, Position.RIGHT_BOTTOM), 0, 0, 200, 100));
        assertFalse(painted(frame(null, Position.LEFT_TOP), 0, 0, 200, 100));
    }
}
