// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// a one-line TextView whose text size follows the box it is given.
package dvortsov.alexey.my_util;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {
    public AutoResizeTextView(Context context) {
        super(context);
        setMaxLines(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText();
    }

    /** Text as tall as 70% of the inner height, made smaller where it would be wider than the box. */
    private void fitText() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) return;
        float size = h * 0.7f;
        getPaint().setTextSize(size);
        float textW = getPaint().measureText(getText().toString());
        if (textW > w * 0.9f) size *= w * 0.9f / textW;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
