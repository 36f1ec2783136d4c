// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// screen size and bitmaps made at the size asked.
package dvortsov.alexey.my_util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public class UtilMetods {
    public static Point getScreenParams(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * The resource decoded and scaled to exactly w x h (at least one pixel each way). The last
     * argument is unused: every caller passes 0.
     */
    public static Bitmap getBitmap(Context context, int resId, int w, int h, int unused) {
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), resId);
        return Bitmap.createScaledBitmap(source, Math.max(1, w), Math.max(1, h), true);
    }

    public static Bitmap createBitmap(int w, int h, Bitmap.Config config) {
        return Bitmap.createBitmap(w, h, config);
    }

    /**
     * Checks that a bitmap taken from a Canvas by reflection can be read; throws where it
     * cannot, so that the caller's fallback takes over.
     */
    public static void hackBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IllegalStateException("the canvas bitmap can't be read");
        }
    }
}
