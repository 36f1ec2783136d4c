// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// a GL texture made from a drawable.
package dvortsov.alexey.my_util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class TextureHelper {
    public static int loadTexture(Context context, int resId) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return ids[0];
    }
}
