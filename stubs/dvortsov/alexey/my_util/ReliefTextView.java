// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// fitted text with a thin dark relief edge.
package dvortsov.alexey.my_util;

import android.content.Context;
import android.graphics.Color;

public class ReliefTextView extends AutoResizeTextView {
    public ReliefTextView(Context context) {
        super(context);
        setShadowLayer(1, 1, 1, Color.BLACK);
    }
}
