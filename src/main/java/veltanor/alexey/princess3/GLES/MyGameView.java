/*
 * Game view that keeps the activity and supplies a MyRenderer built from it when the base class
 * calls createRenderer.
 */
package veltanor.alexey.princess3.GLES;

import veltanor.alexey.princess3.MainActivity;
import veltanor.dvortsov.gameasd.GLES.GameViewASD;

public class MyGameView extends GameViewASD {

    MainActivity activity;

    public MyGameView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        initialization();
    }

    @Override
    public void createRenderer() {
        gameRendererASD = new MyRenderer(activity);
    }
}
