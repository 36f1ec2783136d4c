package veltanor.dvortsov.gameasd;

/**
 * One step of the road. Type 0 is plain, 1 and 2 are bridges.
 */
public class RoadStepASD {
    public float x, y, z;
    public int type;

    public RoadStepASD(float x, float y, float z, int type) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.type = type;
    }
}
