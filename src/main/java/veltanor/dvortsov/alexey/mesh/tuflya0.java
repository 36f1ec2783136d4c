/*
 * Builds a box ten wide, five deep, five high, centred on the origin.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class tuflya0 extends Mesh_Short {
    public tuflya0() {
        PlaceholderShape.box(this, 10, 5, 5, 0, 0, -2.5f);
    }
}
