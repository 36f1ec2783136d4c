/*
 * Builds a box four by four across, five high, bottom at zero.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class castle1 extends Mesh_Short {
    public castle1() {
        PlaceholderShape.box(this, 4, 4, 5, 0, 0, 0);
    }
}
