/*
 * Builds bridge frame 9: a box, top at zero, reaching 4.7 down.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class bridge_animated_9 extends Mesh_Short {
    public bridge_animated_9() {
        PlaceholderShape.bridge(this, 9);
    }
}
