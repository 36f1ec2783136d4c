package veltanor.dvortsov.gameasd.GLES;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import dvortsov.alexey.my_util.Mesh_Short;
import dvortsov.alexey.my_util.TextureHelper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import veltanor.dvortsov.gameasd.ActivityASD0;
import veltanor.dvortsov.gameasd.R;

/**
 * Renderer base: GL state, the water program, the white texture, the camera (z up) and the
 * perspective. A subclass draws its scene in drawGame, called each frame.
 */
public abstract class GameRendererASD implements GLSurfaceView.Renderer {
    public ActivityASD0 activity;
    public float gameScale = 1;
    public float[] eyePosition = new float[3], lookTo = new float[3];
    public BG_SHORT bg_short;
    public GLES_Programs.ProgramWaterTextured programWaterTextured;
    /** A plain white texture. */
    public int wite;

    public GameRendererASD(ActivityASD0 activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_CULL_FACE);
        programWaterTextured = new GLES_Programs.ProgramWaterTextured();
        wite = TextureHelper.loadTexture(activity, R.drawable.wite);
    }

    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        Matrix.perspectiveM(GLES_Programs.projectionMatrix, 0, 60, (float) width / height, 0.1f, 300);
    }

    @Override
    public void onDrawFrame(GL10 glUnused) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        drawGame();
    }

    public abstract void drawGame();

    /**
     * The view matrix from eyePosition toward lookTo, z up.
     */
    public void setEye() {
        Matrix.setLookAtM(GLES_Programs.viewMatrix, 0, eyePosition[0], eyePosition[1], eyePosition[2],
                lookTo[0], lookTo[1], lookTo[2], 0, 0, 1);
    }

    /**
     * A flat square of side size at z 0 from (0, 0), cells by cells quads, facing up, its
     * texture once over it.
     */
    static void makeGrid(Mesh_Short mesh, float size, int cells) {
        int side = cells + 1;
        mesh.vertices = new float[side * side * 3];
        mesh.normals = new float[side * side * 3];
        mesh.textureCoordinates = new float[side * side * 2];
        mesh.indices = new short[cells * cells * 6];
        for (int j = 0; j < side; j++) {
            for (int i = 0; i < side; i++) {
                int v = j * side + i;
                mesh.vertices[v * 3] = size * i / cells;
                mesh.vertices[v * 3 + 1] = size * j / cells;
                mesh.normals[v * 3 + 2] = 1;
                mesh.textureCoordinates[v * 2] = (float) i / cells;
                mesh.textureCoordinates[v * 2 + 1] = 1 - (float) j / cells;
                if (i < cells && j < cells) {
                    int k = (j * cells + i) * 6;
                    short[] quad = {(short) v, (short) (v + 1), (short) (v + side), (short) (v + 1), (short) (v + side + 1), (short) (v + side)};
                    System.arraycopy(quad, 0, mesh.indices, k, 6);
                }
            }
        }
    }

    /**
     * The water: one of its images by level, repeated imagesX by imagesY over tiles of BG_SIZE,
     * around x 0 and from a third of the rows behind y 0, so that the ground under the camera is
     * covered while drawGame shifts the scene by whole tiles. The water program moves it in
     * waves and in the ripple of the last drop.
     */
    public class BG_SHORT {
        public int imagesX = 3, imagesY = 3, BG_SIZE = 20;
        public float fonWaveLenght = 1, fonWavesPower = 0.2f, maxDropWaveSize = 0.05f, dropWavesDist = 1;
        int[] textures;
        Mesh_Short tile;
        float[] drop = new float[2];
        long dropTime;

        public BG_SHORT(int[] textureResIds) {
            textures = new int[textureResIds.length];
            for (int i = 0; i < textures.length; i++) textures[i] = TextureHelper.loadTexture(activity, textureResIds[i]);
        }

        /**
         * A drop at a new place starts a new ripple there.
         */
        public void addDrop(float x, float y) {
            if (x != drop[0] || y != drop[1]) {
                drop[0] = x;
                drop[1] = y;
                dropTime = System.currentTimeMillis();
            }
        }

        public void draw(int level) {
            // The tile is made at the first draw, once its owner has set BG_SIZE.
            if (tile == null) {
                tile = new Mesh_Short();
                makeGrid(tile, BG_SIZE, 16);
                tile.createFloatBuffers();
            }
            tile.setTexture(textures[level % textures.length]);
            float dropAge = (System.currentTimeMillis() - dropTime) / 1000f;
            programWaterTextured.waves = new float[]{fonWaveLenght, fonWavesPower, (System.currentTimeMillis() % 1000000) / 1000f};
            programWaterTextured.drop = new float[]{drop[0], drop[1], dropAge * dropWavesDist, maxDropWaveSize / (1 + dropAge)};
            programWaterTextured.dropWavesDist = dropWavesDist;
            for (int i = 0; i < imagesX; i++) {
                for (int j = 0; j < imagesY; j++) {
                    GLES_Programs.currentProgram.drawMesh(tile, (i - imagesX / 2f) * BG_SIZE, (j - imagesY / 3) * BG_SIZE, 0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * A flat unit square with the texture it is given.
     */
    public class Square extends Mesh_Short {
        public Square(int texture) {
            makeGrid(this, 1, 1);
            createFloatBuffers();
            setTexture(texture);
        }
    }
}
