// Replacement for the author's utility library (dvortsov.alexey.my_util), which cannot be had:
// a mesh with short indices, its colour and texture, and the buffers that are drawn.
package dvortsov.alexey.my_util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class Mesh_Short {
    /** Three floats a vertex for vertices and normals, two for texture coordinates. */
    public float[] vertices, normals, textureCoordinates;
    public short[] indices;
    public float[] preScale = {1, 1, 1};
    public float[] color = {1, 1, 1, 1};
    public int texture;
    public FloatBuffer vertexBuffer, normalBuffer, textureBuffer;
    public ShortBuffer indexBuffer;

    /** Builds the buffers that are drawn, the vertices scaled by preScale. */
    public void createFloatBuffers() {
        float[] scaled = new float[vertices.length];
        for (int i = 0; i < scaled.length; i++) scaled[i] = vertices[i] * preScale[i % 3];
        vertexBuffer = floatBuffer(scaled);
        normalBuffer = floatBuffer(normals);
        textureBuffer = floatBuffer(textureCoordinates);
        indexBuffer = ByteBuffer.allocateDirect(indices.length * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        indexBuffer.put(indices).position(0);
    }

    private static FloatBuffer floatBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(data).position(0);
        return buffer;
    }

    public void setTexture(int texture) {
        this.texture = texture;
    }
}
