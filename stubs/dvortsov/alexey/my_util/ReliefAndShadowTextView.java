// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// fitted text with its relief and a soft drop shadow.
package dvortsov.alexey.my_util;

import android.content.Context;
import android.graphics.Color;

public class ReliefAndShadowTextView extends ReliefTextView {
    public ReliefAndShadowTextView(Context context) {
        super(context);
        setShadowLayer(4, 2, 2, Color.BLACK);
    }
}
