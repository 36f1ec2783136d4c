package veltanor.dvortsov.gameasd;

import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * A view that stands at one of its positions and can move to another. While it moves it sits in
 * the activity's allMovable, whose step the loop runs on the UI thread each tick.
 */
public class Movable {
    public FrameLayout controlledView;
    public FrameLayout.LayoutParams viewParams;
    public Position[] positions;
    Position target;

    public Movable(FrameLayout controlledView) {
        this.controlledView = controlledView;
    }

    public void setPosition(Position position) {
        if (viewParams == null) viewParams = new FrameLayout.LayoutParams(position.w, position.h, Gravity.TOP | Gravity.LEFT);
        viewParams.width = position.w;
        viewParams.height = position.h;
        viewParams.topMargin = position.top;
        viewParams.leftMargin = position.left;
        controlledView.setLayoutParams(viewParams);
    }

    /**
     * Starts the move; the view's context is the activity that runs the loop.
     */
    public void moveTo(Position position) {
        target = position;
        ActivityASD0 activity = (ActivityASD0) controlledView.getContext();
        if (!activity.allMovable.contains(this)) activity.allMovable.add(this);
    }

    /**
     * Goes a fifth of the way left, the last five pixels at once, and leaves allMovable on arrival.
     */
    public void step() {
        setPosition(new Position(approach(viewParams.width, target.w), approach(viewParams.height, target.h),
                approach(viewParams.topMargin, target.top), approach(viewParams.leftMargin, target.left)));
        if (viewParams.width == target.w && viewParams.height == target.h
                && viewParams.topMargin == target.top && viewParams.leftMargin == target.left) {
            ((ActivityASD0) controlledView.getContext()).allMovable.remove(this);
        }
    }

    private static int approach(int from, int to) {
        int gap = to - from;
        return from + (Math.abs(gap) <= 5 ? gap : gap / 5);
    }
}
