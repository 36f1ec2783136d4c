package veltanor.dvortsov.gameasd;

/**
 * Size and place of a view in its FrameLayout, in pixels.
 */
public class Position {
    public int w, h, top, left;

    public Position(int w, int h, int top, int left) {
        this.w = w;
        this.h = h;
        this.top = top;
        this.left = left;
    }
}
