/*
 * Builds hands-and-head frame 16: a box at height six, y shifted about -0.476.
 */
package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

// Placeholder art: see PlaceholderShape.
public class girl2_hands_and_head_16 extends Mesh_Short {
    public girl2_hands_and_head_16() {
        PlaceholderShape.handsAndHead(this, 16);
    }
}
