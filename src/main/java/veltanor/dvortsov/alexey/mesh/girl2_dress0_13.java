/*
 * Builds dress frame 13 as one box lifted about 0.243, like frame 3.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class girl2_dress0_13 extends Mesh_Short {
    public girl2_dress0_13() {
        PlaceholderShape.dress(this, 13);
    }
}
