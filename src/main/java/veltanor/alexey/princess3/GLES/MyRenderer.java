/*
 * Draws each frame of the princess game with OpenGL ES 2.0: a wave background, the road steps, the
 * princess, bonuses, spark sprites and the castle at the road's end. onSurfaceCreated must run
 * first, because it builds the ambient-light program and the inner helper objects that load
 * textures and meshes. After that, drawGame reads the ball, road, bonus and sprite state from the
 * activity's game object on every frame. Every world y is drawn minus sdvigY, which is the ball's
 * y rounded down to a multiple of the background size, so drawn coordinates stay small however far
 * the ball travels. The helpers draw through GLES_Programs.currentProgram after drawGame switches
 * to the ambient-light program.
 */
package veltanor.alexey.princess3.GLES;

import android.opengl.GLES20;

import dvortsov.alexey.my_util.Mesh_Short;
import dvortsov.alexey.my_util.TextureHelper;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import veltanor.alexey.princess3.Ball;
import veltanor.alexey.princess3.BonusBlesk;
import veltanor.alexey.princess3.MainActivity;
import veltanor.alexey.princess3.R;
import veltanor.dvortsov.alexey.mesh.bridge_animated_0;
import veltanor.dvortsov.alexey.mesh.bridge_animated_1;
import veltanor.dvortsov.alexey.mesh.bridge_animated_10;
import veltanor.dvortsov.alexey.mesh.bridge_animated_2;
import veltanor.dvortsov.alexey.mesh.bridge_animated_3;
import veltanor.dvortsov.alexey.mesh.bridge_animated_4;
import veltanor.dvortsov.alexey.mesh.bridge_animated_5;
import veltanor.dvortsov.alexey.mesh.bridge_animated_6;
import veltanor.dvortsov.alexey.mesh.bridge_animated_7;
import veltanor.dvortsov.alexey.mesh.bridge_animated_8;
import veltanor.dvortsov.alexey.mesh.bridge_animated_9;
import veltanor.dvortsov.alexey.mesh.castle1;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_0;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_1;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_10;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_11;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_12;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_13;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_14;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_15;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_16;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_17;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_18;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_19;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_2;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_3;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_4;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_5;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_6;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_7;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_8;
import veltanor.dvortsov.alexey.mesh.girl2_dress0_9;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_0;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_1;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_10;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_11;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_12;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_13;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_14;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_15;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_16;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_17;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_18;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_19;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_2;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_3;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_4;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_5;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_6;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_7;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_8;
import veltanor.dvortsov.alexey.mesh.girl2_hands_and_head_9;
import veltanor.dvortsov.alexey.mesh.iskra0;
import veltanor.dvortsov.alexey.mesh.tuflya0;
import veltanor.dvortsov.gameasd.BonusASD;
import veltanor.dvortsov.gameasd.GLES.GLES_Programs;
import veltanor.dvortsov.gameasd.GLES.GameRendererASD;
import veltanor.dvortsov.gameasd.RoadStepASD;

public class MyRenderer extends GameRendererASD {

    public MyRenderer(MainActivity activity) {
        super(activity);
    }

    /**
     * Textured ambient-light program; drawGame switches to it after the background is drawn, and
     * every mesh helper draws while it is in use.
     */
    GLES_Programs.ProgramTextured_AmbiLight programTextured_AmbiLight;

    /**
     * RGBA tint held by reference by every dress mesh in Princess, so changing its entries
     * recolors the dress on the next frame without touching the meshes.
     */
    public float[] dressColor = {2, 2, 2, 1};

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // Built first, inside the GL callback, because creating a shader program needs the live GL
        // context this callback provides.
        programTextured_AmbiLight = new GLES_Programs.ProgramTextured_AmbiLight(activity);
        super.onSurfaceCreated(glUnused, config);

        createBG();

        square = new Square(wite);

        // Only the light's height is fixed here; drawGame rewrites x and y every frame so the
        // light sits over the ball.
        GLES_Programs.ProgramTextured_AmbiLight.ambiLightPosition[2] = 10;

        // Each helper constructor loads textures and builds mesh buffers, so the helpers are
        // created here, where the GL context is current, rather than in the renderer constructor.
        allRoad = new AllRoad();
        princess = new Princess();
        castle = new Castle();
        bonuses = new Bonuses();
        blesk = new BleskMesh();

    }

    /**
     * Four background images tiled 5 by 7. BG_SIZE 40 is also the step by which drawGame shifts
     * world y, so changing it also changes sdvigY. Wave power is halved, and the maximum drop-wave
     * size is ten times the value BG_SHORT starts with.
     */
    private void createBG() {
        bg_short = new BG_SHORT(new int[]{R.drawable.bg0, R.drawable.bg1, R.drawable.bg2, R.drawable.bg3});
        bg_short.imagesX = 5;
        bg_short.imagesY = 7;
        bg_short.BG_SIZE = 40;
        bg_short.fonWaveLenght = 3;
        bg_short.fonWavesPower /= 2;
        bg_short.maxDropWaveSize *= 10;
        bg_short.dropWavesDist = 5;
    }

    /**
     * Camera heading in degrees around the ball. It grows without limit before the start and is
     * folded back below 360 once the game starts.
     */
    float cameraZTurn = 0;
    /**
     * Fixed x and y of the drop fed to the background each frame; its y is shifted by sdvigY like
     * every other world position.
     */
    float[] drop = {-100, 0};

    @Override
    public void drawGame() {
        float x = activity.gameASD.ballASD.getX();
        float y = activity.gameASD.ballASD.getY();
        float z = activity.gameASD.ballASD.getZ();

        // Shifts by whole background tiles. With BG_SIZE 40 and y = 97.3, y % 40 is 17.3, so
        // sdvigY is 80 and the ball is drawn at 17.3.
        int sdvigY = Math.round(y - (y % bg_short.BG_SIZE));

        GLES_Programs.ProgramTextured_AmbiLight.ambiLightPosition[0] = x;
        GLES_Programs.ProgramTextured_AmbiLight.ambiLightPosition[1] = y - sdvigY;

        // The camera looks at the ball in the same shifted coordinates that the meshes use.
        lookTo[0] = x;
        lookTo[1] = y - sdvigY;
        lookTo[2] = z;

        float eyeDistanse = 2.5f;
        // The eye sits 2.5 units from the ball along the cameraZTurn heading. At 180 degrees sin
        // is 0 and cos is -1, so the eye is directly behind the ball in y; x is also moved against
        // the gravity listener's x reading.
        eyePosition[0] = (float) (x + eyeDistanse * Math.sin(Math.toRadians(cameraZTurn))) - ((MainActivity) activity).gravityListener.gravity[0];
        eyePosition[1] = (float) (y + eyeDistanse * Math.cos(Math.toRadians(cameraZTurn))) - sdvigY;
        eyePosition[2] = 7;

        // Past the last road step distToFinish is positive, and the eye pulls back in y and rises
        // by 3 units per unit past the end, capped at 10. Two units past gives 6; four or more
        // gives 10.
        float distToFinish = y - activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.roadStepsASD.length - 1].y;
        if (distToFinish > 0) {
            eyePosition[1] -= Math.min(distToFinish * 3, 10);
            eyePosition[2] += Math.min(distToFinish * 3, 10);
        }


        if (activity.gameASD.isStarted) {
            // Ease the turn toward 180 by a twentieth of the gap each frame. From 200 the next
            // value is 200 + (180 - 200) / 20 = 199, then 198.05, settling at 180. Before the
            // start the camera circles one degree per frame.
            cameraZTurn = cameraZTurn % 360 + (180 - cameraZTurn % 360) / 20;
        } else {
            cameraZTurn++;
        }

        // Called once eyePosition and lookTo are final for this frame and before anything is
        // drawn.
        setEye();

        // WAVES BACKGROUND
        programWaterTextured.useProgram();
        //  TO DROP WAVE
        bg_short.addDrop(drop[0], drop[1] - sdvigY);
        // The background is drawn first with the water program and takes the game level.
        bg_short.draw(activity.gameASD.level);

        // Meshes from here on are drawn with the ambient-light program rather than the water
        // program.
        programTextured_AmbiLight.useProgram();

        // Culling stays off for every mesh drawn below, so both faces show; it is turned back on
        // after the castle is drawn.
        GLES20.glDisable(GLES20.GL_CULL_FACE);

        allRoad.drawAll(y,sdvigY);



        princess.draw(x,y,z,sdvigY);
        bonuses.drawAll(y,sdvigY);

        blesk.drawAll(sdvigY);

        castle.draw(sdvigY);


        GLES20.glEnable(GLES20.GL_CULL_FACE);

    }


    AllRoad allRoad;

    /**
     * Eleven bridge frames share one texture and one color array. drawAll uses the first frame for
     * type 0 steps, and for types 1 and 2 it picks a frame by how far the step is ahead of the
     * ball.
     */
    class AllRoad {


        int[] textures;
        ArrayList<Mesh_Short> roads = new ArrayList<>();
        /**
         * Field initializer; it runs before the constructor body that applies it to every frame.
         */
        float prescale = 0.1f * gameScale;


        public AllRoad() {
            int texture = TextureHelper.loadTexture(activity, R.drawable.road0);
            roads.add(new bridge_animated_0());
            roads.add(new bridge_animated_1());
            roads.add(new bridge_animated_2());
            roads.add(new bridge_animated_3());
            roads.add(new bridge_animated_4());
            roads.add(new bridge_animated_5());
            roads.add(new bridge_animated_6());
            roads.add(new bridge_animated_7());
            roads.add(new bridge_animated_8());
            roads.add(new bridge_animated_9());
            roads.add(new bridge_animated_10());

            // One array is shared by all frames, so editing it tints every bridge frame at once.
            float[] color = new float[]{1.5f, 1.5f, 1.5f, 1};
            for (Mesh_Short mesh_Short : roads) {
                mesh_Short.preScale[0]=prescale;
                mesh_Short.preScale[1]=prescale;
                mesh_Short.preScale[2]=prescale;
                mesh_Short.createFloatBuffers();
                mesh_Short.setTexture(texture);
                mesh_Short.color = color;
            }

        }

        void drawAll(float y, int sdvigY) {
            // Y distance between the eye and the ball's y, with the ball's y taken as at least 18;
            // drawing starts this many steps behind the ball.
            int eyeDist = (int) Math.abs((Math.max(y, 18))  - eyePosition[1]);
            // First index: the ball's y, capped at the last step's y, minus eyeDist. It can be
            // negative near the start of the road.
            int i1 = (int) Math.min(y, activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.size - 1].y) - eyeDist;
            // End index, exclusive: 8 plus the ball's y plus the eye height, capped at the step
            // count, so a higher eye draws further ahead.
            int i2 = (int) Math.min(8 + y + eyePosition[2], activity.gameASD.roadASD.size );
            for (int i = i1; i < i2; i++) {
                RoadStepASD roadStepASD=null;

                // A negative index reads no step; together with a null entry, it falls back to
                // step 0 below.
                if (i >= 0) {
                    roadStepASD = activity.gameASD.roadASD.roadStepsASD[i];
                }
                if (roadStepASD == null) {
                    roadStepASD = activity.gameASD.roadASD.roadStepsASD[0];
                }

                switch (roadStepASD.type) {
                    case 0:
                        // A type 0 step is drawn at y = i rather than at its own y. It is turned
                        // by (y * 180) % 360, so steps at consecutive whole-number y alternate
                        // between 0 and 180 degrees.
                        GLES_Programs.currentProgram.drawMesh(roads.get(0), roadStepASD.x, i - sdvigY, roadStepASD.z,0,0,(roadStepASD.y * 180) % 360);
                        break;
                    case 1:
                        // Frame = 55 - (distance ahead of the ball) * 10, clamped to 0..10. A step
                        // 5.5 or more ahead shows frame 0, one 5 ahead shows frame 5, and one 4.5
                        // or less ahead shows frame 10.
                        int frame = (int) Math.min(Math.max(0, 55 - (roadStepASD.y - activity.gameASD.ballASD.y) * 10), roads.size() - 1);
                        GLES_Programs.currentProgram.drawMesh(roads.get(frame), roadStepASD.x, roadStepASD.y - sdvigY, roadStepASD.z,0,0,0);
                        break;
                    case 2:
                        int frame2 = (int) Math.min(Math.max(0, 55 - (roadStepASD.y - activity.gameASD.ballASD.y) * 10), roads.size() - 1);
                        // Same frame choice as type 1, turned 180 degrees. Step types other than
                        // 0, 1 and 2 are not drawn.
                        GLES_Programs.currentProgram.drawMesh(roads.get(frame2), roadStepASD.x, roadStepASD.y - sdvigY, roadStepASD.z,0,0,180);
                        break;




                }
            }

        }

    }

    Princess princess;

    /**
     * Twenty dress frames and twenty hands-and-head frames, indexed together so one pose index
     * picks a matching pair. All of them share one texture.
     */
    class Princess {

        ArrayList<Mesh_Short> dress = new ArrayList<>();
        ArrayList<Mesh_Short> body = new ArrayList<>();


        public Princess() {
            float prescale = 0.15f * gameScale;
            int princessTexture = TextureHelper.loadTexture(activity, R.drawable.girl2_texture);

            dress.add(new girl2_dress0_0());
            dress.add(new girl2_dress0_1());
            dress.add(new girl2_dress0_2());
            dress.add(new girl2_dress0_3());
            dress.add(new girl2_dress0_4());
            dress.add(new girl2_dress0_5());
            dress.add(new girl2_dress0_6());
            dress.add(new girl2_dress0_7());
            dress.add(new girl2_dress0_8());
            dress.add(new girl2_dress0_9());
            dress.add(new girl2_dress0_10());
            dress.add(new girl2_dress0_11());
            dress.add(new girl2_dress0_12());
            dress.add(new girl2_dress0_13());
            dress.add(new girl2_dress0_14());
            dress.add(new girl2_dress0_15());
            dress.add(new girl2_dress0_16());
            dress.add(new girl2_dress0_17());
            dress.add(new girl2_dress0_18());
            dress.add(new girl2_dress0_19());
            for (Mesh_Short mesh_Short : dress) {
                mesh_Short.preScale[0]=prescale;
                mesh_Short.preScale[1]=prescale;
                mesh_Short.preScale[2]=prescale;
                // The dress meshes hold the renderer's dressColor array itself, not a copy of its
                // values.
                mesh_Short.color = dressColor;
                mesh_Short.createFloatBuffers();
                mesh_Short.setTexture(princessTexture);
            }

            body.add(new girl2_hands_and_head_0());
            body.add(new girl2_hands_and_head_1());
            body.add(new girl2_hands_and_head_2());
            body.add(new girl2_hands_and_head_3());
            body.add(new girl2_hands_and_head_4());
            body.add(new girl2_hands_and_head_5());
            body.add(new girl2_hands_and_head_6());
            body.add(new girl2_hands_and_head_7());
            body.add(new girl2_hands_and_head_8());
            body.add(new girl2_hands_and_head_9());
            body.add(new girl2_hands_and_head_10());
            body.add(new girl2_hands_and_head_11());
            body.add(new girl2_hands_and_head_12());
            body.add(new girl2_hands_and_head_13());
            body.add(new girl2_hands_and_head_14());
            body.add(new girl2_hands_and_head_15());
            body.add(new girl2_hands_and_head_16());
            body.add(new girl2_hands_and_head_17());
            body.add(new girl2_hands_and_head_18());
            body.add(new girl2_hands_and_head_19());

            // Body meshes get no color here and keep whatever color the mesh starts with.
            for (Mesh_Short mesh_Short : body) {
                mesh_Short.preScale[0]=prescale;
                mesh_Short.preScale[1]=prescale;
                mesh_Short.preScale[2]=prescale;
                mesh_Short.createFloatBuffers();
                mesh_Short.setTexture(princessTexture);
            }

        }

        void draw(float x, float y, float z, int sdvigY) {

            // The pose follows the ball's frame counter modulo 20; for example, frame 47 gives
            // pose 7. Before the start the pose is held at 6.
            int image = ((Ball)activity.gameASD.ballASD).frame % dress.size();
            if (!activity.gameASD.isStarted) image = 6;


            // Dress and body get the same position, a turn of 180 minus the ball's renderer turn,
            // and uniform scaling by the ball size, so the two parts stay aligned.
            GLES_Programs.currentProgram.drawMesh(dress.get(image), x, y - sdvigY, z,0,0,180 - ((Ball)activity.gameASD.ballASD).zTurnForRenderer,activity.gameASD.ballASD.size, activity.gameASD.ballASD.size, activity.gameASD.ballASD.size);
            GLES_Programs.currentProgram.drawMesh(body.get(image), x, y - sdvigY, z,0,0,180 - ((Ball)activity.gameASD.ballASD).zTurnForRenderer,activity.gameASD.ballASD.size, activity.gameASD.ballASD.size, activity.gameASD.ballASD.size);


        }

    }

    Castle castle;

    class Castle {

        Mesh_Short mesh = new castle1();

        public Castle() {
            float[] prescale = new float[]{0.8f * gameScale, 0.8f * gameScale, 0.8f * gameScale};
            int texture = TextureHelper.loadTexture(activity, R.drawable.castle1);


            mesh.setTexture(texture);
            // The whole preScale array is replaced here, while the other helpers write into the
            // mesh's existing array.
            mesh.preScale = prescale;
            mesh.createFloatBuffers();
            mesh.color = new float[]{1, 0, 1, 1};

        }

        void draw(int sdvigY) {
            // Drawn only when the last road step is less than 20 units ahead of the ball, which
            // also stays true after the ball has passed it.
            if (activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.size - 1].y - activity.gameASD.ballASD.y < 20) {


                // Placed at the last step's x and z, 0.5 units beyond it in y.
                GLES_Programs.currentProgram.drawMesh(mesh, activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.size - 1].x, 0.5f + activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.size - 1].y  - sdvigY, activity.gameASD.roadASD.roadStepsASD[activity.gameASD.roadASD.size - 1].z,0,0,0);
            }
        }



    }

    Bonuses bonuses;

    /**
     * A single spark mesh is reused for every bonus, and its color is set again before each draw.
     */
    class Bonuses {
        Mesh_Short mesh = new tuflya0();


        public Bonuses() {
            float prescale = 0.04f * gameScale;
            mesh.preScale[0]=prescale;
            mesh.preScale[1]=prescale;
            mesh.preScale[2]=prescale;
            mesh.createFloatBuffers();
            int texture = TextureHelper.loadTexture(activity, R.drawable.iskra_texture);
            mesh.setTexture(texture);
        }

        void drawAll(float y, int sdvigY) {
            for (int i = 0; i < activity.gameASD.roadASD.bonuses.size(); i++) {
                // An exception for one entry is swallowed, and the loop moves on to the next
                // index.
                try {
                    BonusASD bonus = activity.gameASD.roadASD.bonuses.get(i);
                    if (bonus != null) {
                        // Only bonuses within 20 units of the ball in y, on either side and
                        // including the bounds, are drawn.
                        if (!(bonus.y - y > 20) && !(bonus.y - y < -20)) {

                            // Each bonus starts from a fresh model matrix; move and rotate then
                            // build its transform before drawMesh.
                            GLES_Programs.currentProgram.resetModelMatrix();

                            // The bonus bobs 0.2 units around its z as the sine of the clock in
                            // seconds, a cycle of about 6.3 seconds. The clock is first taken
                            // modulo 1,000,000,000 ms.
                            GLES_Programs.currentProgram.move(bonus.x, bonus.y - sdvigY, (float) (bonus.z + 0.2 * Math.sin((System.currentTimeMillis() % 1000000000) / 1000f)));


                            // The bonus spins at 0.1 degree per millisecond, which is 100 degrees
                            // per second. It is offset by y * 30, so a bonus at y 3 runs 90
                            // degrees ahead of one at y 0.
                            GLES_Programs.currentProgram.rotate(0, 0, ((System.currentTimeMillis() % 1000000000) / 10f + bonus.y * 30) % 360);

                            // The bonus's color is set on the shared mesh just before drawing, so
                            // each bonus keeps its own color.
                            mesh.color = bonus.color;

                            GLES_Programs.currentProgram.drawMesh(mesh);

                        }
                    }

                } catch (Exception e) {

                }
            }
        }


    }

    Square square;

    BleskMesh blesk;

    /**
     * One spark mesh is drawn once per entry in the game's micro-sprite list, recolored and
     * transformed from each sprite.
     */
    class BleskMesh {

        Mesh_Short mesh_Short;


        public BleskMesh() {
            float prescale = 1.5f * gameScale;

            mesh_Short = new iskra0();


            mesh_Short.preScale[0]=prescale;
            mesh_Short.preScale[1]=prescale;
            mesh_Short.preScale[2]=prescale;
            mesh_Short.createFloatBuffers();

            int bleskTexture = TextureHelper.loadTexture(activity, R.drawable.iskra_texture);

            mesh_Short.setTexture(bleskTexture);

        }

        void drawAll(int sdvigY) {
            for (int i = 0; i < activity.gameASD.allMicroSprites.size(); i++) {
                try {
                    // Every entry is cast to BonusBlesk. Any other kind throws, is caught below,
                    // and is skipped.
                    BonusBlesk microSprite = (BonusBlesk) activity.gameASD.allMicroSprites.get(i);
                    mesh_Short.color = microSprite.color;

                    GLES_Programs.currentProgram.resetModelMatrix();

                    GLES_Programs.currentProgram.move(microSprite.x, microSprite.y - sdvigY, microSprite.z);

                    GLES_Programs.currentProgram.rotate(0, 0, microSprite.zTurn);
                    // Scale is applied after move and rotate and grows with the sprite's time:
                    // time 500 gives 0.5 and time 2000 gives 2.
                    GLES_Programs.currentProgram.postScale(microSprite.time / 1000f, microSprite.time / 1000f, microSprite.time / 1000f);

                    GLES_Programs.currentProgram.drawMesh(mesh_Short);
                } catch (Exception e) {

                }
            }
        }

    }


}
