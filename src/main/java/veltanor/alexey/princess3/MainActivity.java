/*
 * Sets up the game screen. It registers an accelerometer listener, creates the level's game, and
 * places its view under the other views of mainFrame. It then restores a saved dress colour into
 * the renderer and shows the score and the menu. Ball reads the listener's sideways value on each
 * step to steer.
 */
package veltanor.alexey.princess3;

import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import dvortsov.alexey.my_util.Storage;

import veltanor.alexey.princess3.GLES.MyGameView;
import veltanor.alexey.princess3.GLES.MyRenderer;
import veltanor.dvortsov.gameasd.ActivityASD0;
import veltanor.dvortsov.gameasd.SoundsASD;

/**
 * The launcher: the game view behind the score and the menu, the princess steered by tilt.
 */
public class MainActivity extends ActivityASD0 {
    public GravityListener gravityListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gravityListener = new GravityListener();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensorManager.registerListener(gravityListener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
        createGame(getCurrentLevel());
        gameViewASD = new MyGameView(this);
        // Index 0 makes the game view the first child, so it is drawn beneath the score text and
        // menu added afterwards.
        mainFrame.addView(gameViewASD, 0);
        // The dress keeps the colour that Paints saved under the target's name, scaled as there.
        int dress = Storage.getInt(getString(R.string.dress), this);
        // A stored zero is taken as no saved colour, and the renderer keeps its own.
        if (dress != 0) {
            // This is the renderer's own array, so writing into it changes the drawn dress; it
            // needs gameViewASD, set just above.
            float[] dressColor = getColorToPaint();
            // Each channel 0..255 is divided by 256, so 255 gives about 0.996; element 3 stays as
            // it was.
            dressColor[0] = Color.red(dress) / 256.0f;
            dressColor[1] = Color.green(dress) / 256.0f;
            dressColor[2] = Color.blue(dress) / 256.0f;
        }
        addScoreText();
        showMenu();
    }

    @Override
    public SoundsASD getSound() {
        return new SoundsASD(this, R.raw.win);
    }

    @Override
    public void createGame(int level) {
        gameASD = new Game(this, level);
    }

    @Override
    public float[] getColorToPaint() {
        return ((MyRenderer) gameViewASD.gameRendererASD).dressColor;
    }

    /**
     * Keeps the accelerometer's last reading; gravity[0] is the sideways tilt.
     */
    public class GravityListener implements SensorEventListener {
        public float[] gravity = new float[3];

        @Override
        public void onSensorChanged(SensorEvent event) {
            System.arraycopy(event.values, 0, gravity, 0, 3);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}
