/*
 * Draws a watermark over each frame through the canvas hook of GlOverlayFilter: drawCanvas places
 * a logo bitmap at one of four corners chosen by Position. For RIGHT_BOTTOM it also writes "@"
 * plus the username. The bitmap given to a constructor is only checked for null or recycled; the
 * logo drawn is reloaded from resources on every call and replaces the field.
 */
package in.mellato.musicbinge;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.daasuu.gpuv.egl.filter.GlOverlayFilter;

import in.mellato.musicbinge.SimpleClasses.Variables;

public class GlWatermarkFilterTemp extends GlOverlayFilter {

    private Position position = Position.LEFT_TOP;
    private Bitmap bitmap;
    private Context context;
    private String username;

    public GlWatermarkFilterTemp(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.context = context;
    }

    /**
     * This is the only constructor that sets username. With the two-argument form the position
     * stays LEFT_TOP, so no text is drawn.
     */
    public GlWatermarkFilterTemp(Context context, Bitmap bitmap, Position position,String username) {
        this.bitmap = bitmap;
        this.position = position;
        this.context = context;
        this.username = username;
    }

    @Override
    protected void drawCanvas(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(12);

        context.getSharedPreferences(Variables.pref_name, Context.MODE_PRIVATE);
        // The field is overwritten here, so after the first draw the null/recycled check applies
        // to the logo bitmap, not the one passed in.
        bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo_watermark_white)).getBitmap();

        switch (position) {
            case LEFT_TOP:
                canvas.drawBitmap(bitmap, 0, 0, null);
                break;
            case LEFT_BOTTOM:
                canvas.drawBitmap(bitmap, 0, canvas.getHeight() - bitmap.getHeight(), null);
                break;
            case RIGHT_TOP:
                canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth(), 0, null);
                break;
            case RIGHT_BOTTOM:
                // Insets the logo 30 px from the right and 35 px from the bottom. For a 720x1280
                // canvas and a 200x80 logo it is drawn at (490, 1165).
                canvas.drawBitmap(bitmap, canvas.getWidth() - bitmap.getWidth()-30, canvas.getHeight() - bitmap.getHeight()-35, null);
                // The x is 50 px left of the logo's own width from the right edge, and the
                // baseline is 10 px above the bottom. With the same sizes the text starts at (470,
                // 1270).
                canvas.drawText("@" + username, canvas.getWidth() - bitmap.getWidth()-50, canvas.getHeight()-10, paint);
                break;
        }
    }

    public enum Position {
        LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }
}
