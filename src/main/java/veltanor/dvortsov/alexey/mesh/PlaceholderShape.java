package veltanor.dvortsov.alexey.mesh;

import dvortsov.alexey.my_util.Mesh_Short;

/**
 * Placeholder art: each mesh of this package is one solid box, made here in the mesh's own units
 * (before preScale). The bridge and walk frames differ a little, so that they animate.
 */
public class PlaceholderShape {
    /**
     * A box w wide (x), d deep (y) and h high (z), centred on x and y, its bottom at z.
     */
    static void box(Mesh_Short mesh, float w, float d, float h, float x, float y, float z) {
        mesh.vertices = new float[72];
        mesh.normals = new float[72];
        mesh.textureCoordinates = new float[48];
        mesh.indices = new short[36];
        for (int face = 0; face < 6; face++) {
            int axis = face / 2;
            for (int corner = 0; corner < 4; corner++) {
                // Corners (-,-), (+,-), (+,+), (-,+) on the face's two other axes.
                float[] unit = new float[3];
                unit[axis] = face % 2 == 0 ? -1 : 1;
                unit[(axis + 1) % 3] = corner == 1 || corner == 2 ? 1 : -1;
                unit[(axis + 2) % 3] = corner >= 2 ? 1 : -1;
                int v = face * 4 + corner;
                mesh.vertices[v * 3] = x + unit[0] * w / 2;
                mesh.vertices[v * 3 + 1] = y + unit[1] * d / 2;
                mesh.vertices[v * 3 + 2] = z + (unit[2] + 1) * h / 2;
                mesh.normals[v * 3 + axis] = unit[axis];
                mesh.textureCoordinates[v * 2] = (unit[(axis + 1) % 3] + 1) / 2;
                mesh.textureCoordinates[v * 2 + 1] = (unit[(axis + 2) % 3] + 1) / 2;
            }
            short first = (short) (face * 4);
            short[] triangles = {first, (short) (first + 1), (short) (first + 2), first, (short) (first + 2), (short) (first + 3)};
            System.arraycopy(triangles, 0, mesh.indices, face * 6, 6);
        }
    }

    /**
     * A road step a unit wide and deep at preScale 0.1, its top at the water; a bridge's post
     * reaches deeper frame by frame.
     */
    static void bridge(Mesh_Short mesh, int frame) {
        box(mesh, 10, 10, 2 + frame * 0.3f, 0, 0, -2 - frame * 0.3f);
    }

    /** The dress, bobbing as she walks. */
    static void dress(Mesh_Short mesh, int frame) {
        box(mesh, 3, 2, 6, 0, 0, Math.abs(sway(frame)) * 0.3f);
    }

    /** Shoulders and head over the dress, the arms swinging forward and back. */
    static void handsAndHead(Mesh_Short mesh, int frame) {
        box(mesh, 4, 1, 2.5f, 0, sway(frame) * 0.5f, 6);
    }

    private static float sway(int frame) {
        return (float) Math.sin(frame * Math.PI / 10);
    }
}
