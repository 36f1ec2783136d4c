package veltanor.dvortsov.gameasd;

/**
 * A bonus over the road, drawn in its colour (r, g, b, a).
 */
public class BonusASD {
    public float x, y, z;
    public float[] color;

    public BonusASD(float x, float y, float z, float[] color) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.color = color;
    }
}
