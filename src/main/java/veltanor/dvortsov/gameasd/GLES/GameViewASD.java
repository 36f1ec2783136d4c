package veltanor.dvortsov.gameasd.GLES;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * OpenGL ES 2.0 view that draws a frame when the loop asks for one. A subclass supplies the
 * renderer in createRenderer and calls initialization once its own fields are set.
 */
public abstract class GameViewASD extends GLSurfaceView {
    public GameRendererASD gameRendererASD;

    public GameViewASD(Context context) {
        super(context);
        setEGLContextClientVersion(2);
    }

    public abstract void createRenderer();

    public void initialization() {
        createRenderer();
        setRenderer(gameRendererASD);
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }
}
