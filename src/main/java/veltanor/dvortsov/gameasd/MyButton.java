/*
 * Builds a touch button as a FrameLayout that becomes the Movable's controlled view. It stacks a
 * tinted background bitmap, an optional decoration, an optional half-size icon and optional text,
 * all sized from one Position. The touch listener darkens the background while the finger is
 * inside and calls performClick only when the finger lifts inside. The click listener then
 * forwards to click(), which subclasses override.
 */
package veltanor.dvortsov.gameasd;

import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import dvortsov.alexey.my_util.ReliefAndShadowTextView;
import dvortsov.alexey.my_util.UtilMetods;

public abstract class MyButton extends Movable {
    public FrameLayout buttonFrame;
    ImageView fon;
    int buttonResId;
    Rect outRect = new Rect();
    ReliefAndShadowTextView reliefAndShadowTextView;

    public MyButton(Position position, int buttonResId, int decorResId, String text, Integer image, int textColor, final ActivityASD0 mainActivity,
                    final int buttonsColor, final int buttonPressedColor) {
        super(new FrameLayout(mainActivity));
        this.buttonResId = buttonResId;
        positions = new Position[]{position};
        // Another name for the same frame the Movable controls.
        buttonFrame = controlledView;
        setPosition(position);

        fon = new ImageView(mainActivity);
        fon.setImageBitmap(UtilMetods.getBitmap(mainActivity, buttonResId, position.w, position.h, 0));
        // MULTIPLY tints the bitmap: white areas take buttonsColor exactly, darker areas stay
        // darker.
        fon.setColorFilter(buttonsColor, PorterDuff.Mode.MULTIPLY);
        buttonFrame.addView(fon);

        // 0 means no decoration.
        if (decorResId != 0) {
            ImageView decor = new ImageView(mainActivity);
            decor.setImageBitmap(UtilMetods.getBitmap(mainActivity, decorResId, position.w, position.h, 0));
            buttonFrame.addView(decor);
        }

        if (image != null) {
            ImageView imageView = new ImageView(mainActivity);
            // Quarter padding on each side leaves the middle half for the half-size bitmap: a
            // 400x200 button gets 100/50 padding and a 200x100 icon.
            imageView.setPadding(position.w / 4, position.h / 4, position.w / 4, position.h / 4);
            imageView.setImageBitmap(UtilMetods.getBitmap(mainActivity, image, position.w / 2, position.h / 2, 0));
            buttonFrame.addView(imageView);
        }

        if (text != null) {
            reliefAndShadowTextView = new ReliefAndShadowTextView(mainActivity);
            reliefAndShadowTextView.setTextColor(textColor);
            reliefAndShadowTextView.setText(text);
            reliefAndShadowTextView.setGravity(Gravity.CENTER);
            reliefAndShadowTextView.setPadding(position.w / 10, position.h / 10, position.w / 10, position.h / 10);
            buttonFrame.addView(reliefAndShadowTextView);
        }

        buttonFrame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        fon.setColorFilter(buttonPressedColor, PorterDuff.Mode.MULTIPLY);
                        break;
                    case MotionEvent.ACTION_UP:
                        fon.setColorFilter(buttonsColor, PorterDuff.Mode.MULTIPLY);
                        // Lifting outside restores the colour with no click, so sliding off the
                        // button cancels it.
                        if (inViewInBounds(v, (int) event.getX(), (int) event.getY())) v.performClick();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (inViewInBounds(v, (int) event.getX(), (int) event.getY())) {
                            fon.setColorFilter(buttonPressedColor, PorterDuff.Mode.MULTIPLY);
                        } else fon.setColorFilter(buttonsColor, PorterDuff.Mode.MULTIPLY);
                        break;
                }
                // Returning true consumes the gesture, so later moves and the lift reach this
                // listener.
                return true;
            }
        });
        buttonFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        });
    }

    private boolean inViewInBounds(View view, int x, int y) {
        // The drawing rect is in the view's own coordinates, as are event.getX and getY, so the
        // two compare directly.
        view.getDrawingRect(outRect);
        return outRect.contains(x, y);
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void click() {
        //FOR OVERRIDE!!!
    }
}
