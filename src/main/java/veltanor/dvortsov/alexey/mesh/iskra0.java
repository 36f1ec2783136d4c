/*
 * Builds one cube 0.1 on each side, centred on the mesh's origin.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class iskra0 extends Mesh_Short {
    public iskra0() {
        PlaceholderShape.box(this, 0.1f, 0.1f, 0.1f, 0, 0, -0.05f);
    }
}
