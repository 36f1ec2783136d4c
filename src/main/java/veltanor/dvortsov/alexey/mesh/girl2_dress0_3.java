/*
 * Builds dress frame 3 as one box lifted about 0.243 off zero.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class girl2_dress0_3 extends Mesh_Short {
    public girl2_dress0_3() {
        PlaceholderShape.dress(this, 3);
    }
}
