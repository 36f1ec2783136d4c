// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// ints and floats kept in the app's SharedPreferences, 0 where nothing is saved.
package dvortsov.alexey.my_util;

import android.content.Context;
import android.content.SharedPreferences;

public class Storage {
    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("storage", Context.MODE_PRIVATE);
    }

    public static int getInt(String key, Context context) {
        return preferences(context).getInt(key, 0);
    }

    public static void setInt(String key, Context context, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static float getFloat(String key, Context context) {
        return preferences(context).getFloat(key, 0);
    }

    public static void setFloat(String key, Context context, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }
}
