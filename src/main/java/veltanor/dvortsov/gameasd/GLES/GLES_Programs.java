/*
 * Compiles and links GLES 2.0 shader programs and draws Mesh_Short meshes with them. Each instance
 * owns a model matrix and its attribute and uniform locations, while every program shares the
 * static view and projection matrices. A draw forms projection × view × model, uploads the
 * matrices, the mesh colour, the subclass's own uniforms, the texture and the vertex buffers, then
 * draws indexed triangles. useProgram must come first, because GL draws with whichever program is
 * in use.
 */
package veltanor.dvortsov.gameasd.GLES;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.Matrix;

import dvortsov.alexey.my_util.Mesh_Short;

import java.nio.FloatBuffer;

/**
 * A shader program with its model matrix. The view and projection are shared by all programs;
 * currentProgram is the program last used, the one that draws.
 */
public class GLES_Programs {
    public static GLES_Programs currentProgram;
    /**
     * Shared by every program, so a change here affects all later draws of all programs.
     */
    static float[] viewMatrix = new float[16], projectionMatrix = new float[16];
    /**
     * Per-program scratch; each drawMesh overwrites viewModelMatrix and mvpMatrix.
     */
    float[] modelMatrix = new float[16], viewModelMatrix = new float[16], mvpMatrix = new float[16];
    int program, positionHandle, normalHandle, textureCoordinateHandle, mvpHandle, modelHandle, colorHandle;

    /**
     * The normal is turned with w = 0, so the model's translation does not move it; vPosition is
     * the world position that the lighting compares with uLight.
     */
    static final String VERTEX_SHADER = "uniform mat4 uMVP; uniform mat4 uModel;"
            + "attribute vec3 aPosition; attribute vec3 aNormal; attribute vec2 aTexCoord;"
            + "varying vec2 vTexCoord; varying vec3 vNormal; varying vec3 vPosition;"
            + "void main() { vTexCoord = aTexCoord; vNormal = (uModel * vec4(aNormal, 0.0)).xyz;"
            + " vPosition = (uModel * vec4(aPosition, 1.0)).xyz; gl_Position = uMVP * vec4(aPosition, 1.0); }";

    GLES_Programs(String vertexShader, String fragmentShader) {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(program);
        // Locations are looked up only after linking, since GL assigns them at link time.
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        normalHandle = GLES20.glGetAttribLocation(program, "aNormal");
        textureCoordinateHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        mvpHandle = GLES20.glGetUniformLocation(program, "uMVP");
        modelHandle = GLES20.glGetUniformLocation(program, "uModel");
        colorHandle = GLES20.glGetUniformLocation(program, "uColor");
        resetModelMatrix();
    }

    private static int compile(int type, String code) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, code);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void useProgram() {
        GLES20.glUseProgram(program);
        currentProgram = this;
    }

    public void resetModelMatrix() {
        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * translateM multiplies on the right, so each move acts in the frame left by earlier calls.
     */
    public void move(float x, float y, float z) {
        Matrix.translateM(modelMatrix, 0, x, y, z);
    }

    /**
     * Turns by ax about x, then ay about y, then az about z, in degrees.
     */
    public void rotate(float ax, float ay, float az) {
        // Each rotateM multiplies on the right, so a vertex feels the z turn first, then y, then
        // x.
        Matrix.rotateM(modelMatrix, 0, ax, 1, 0, 0);
        Matrix.rotateM(modelMatrix, 0, ay, 0, 1, 0);
        Matrix.rotateM(modelMatrix, 0, az, 0, 0, 1);
    }

    /**
     * Rightmost in the product, so the scaling reaches the vertex before any turn or move.
     */
    public void postScale(float sx, float sy, float sz) {
        Matrix.scaleM(modelMatrix, 0, sx, sy, sz);
    }

    /**
     * Draws the mesh with the model matrix as it stands.
     */
    public void drawMesh(Mesh_Short mesh) {
        Matrix.multiplyMM(viewModelMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewModelMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpHandle, 1, false, mvpMatrix, 0);
        GLES20.glUniformMatrix4fv(modelHandle, 1, false, modelMatrix, 0);
        // A program without uColor, such as the water one, gets location -1, and GL ignores this
        // upload.
        GLES20.glUniform4fv(colorHandle, 1, mesh.color, 0);
        // Subclass uniforms go up on every draw, so field changes apply from the next draw.
        setUniforms();
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mesh.texture);
        attribute(positionHandle, 3, mesh.vertexBuffer);
        attribute(normalHandle, 3, mesh.normalBuffer);
        attribute(textureCoordinateHandle, 2, mesh.textureBuffer);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, mesh.indices.length, GLES20.GL_UNSIGNED_SHORT, mesh.indexBuffer);
    }

    public void drawMesh(Mesh_Short mesh, float x, float y, float z, float ax, float ay, float az) {
        drawMesh(mesh, x, y, z, ax, ay, az, 1, 1, 1);
    }

    /**
     * Draws the mesh at (x, y, z), turned by the three angles in degrees, then scaled.
     */
    public void drawMesh(Mesh_Short mesh, float x, float y, float z, float ax, float ay, float az, float sx, float sy, float sz) {
        // Resetting first keeps each draw independent of the one before. Example: (mesh, 1, 2, 0,
        // 0, 0, 90, 0.1, 0.1, 0.1) takes vertex (10, 0, 0) to (1, 0, 0) by the scale, (0, 1, 0) by
        // the z turn and (1, 3, 0) by the move.
        resetModelMatrix();
        move(x, y, z);
        rotate(ax, ay, az);
        postScale(sx, sy, sz);
        drawMesh(mesh);
    }

    private static void attribute(int handle, int size, FloatBuffer buffer) {
        // A program that does not use the attribute has no location for it (-1).
        if (handle < 0) return;
        // Stride 0 means the values are read tightly packed, size floats per vertex.
        GLES20.glEnableVertexAttribArray(handle);
        GLES20.glVertexAttribPointer(handle, size, GLES20.GL_FLOAT, false, 0, buffer);
    }

    /**
     * The program's own uniforms, set before each draw.
     */
    void setUniforms() {
    }

    /**
     * The texture times the mesh's colour, lit by a light at ambiLightPosition over an ambient
     * part.
     */
    public static class ProgramTextured_AmbiLight extends GLES_Programs {
        /**
         * Static, so one light serves every instance; it sits in the same world frame as
         * vPosition.
         */
        public static float[] ambiLightPosition = new float[3];
        int lightHandle;

        public ProgramTextured_AmbiLight(Context context) {
            // Brightness runs from 0.4 facing away to 1.0 facing the light; at 60 degrees off, 0.4
            // + 0.6 × 0.5 = 0.7.
            super(VERTEX_SHADER, "precision mediump float; uniform sampler2D uTexture; uniform vec4 uColor; uniform vec3 uLight;"
                    + "varying vec2 vTexCoord; varying vec3 vNormal; varying vec3 vPosition;"
                    + "void main() { float light = 0.4 + 0.6 * max(dot(normalize(vNormal), normalize(uLight - vPosition)), 0.0);"
                    + " gl_FragColor = texture2D(uTexture, vTexCoord) * uColor * vec4(light, light, light, 1.0); }");
            lightHandle = GLES20.glGetUniformLocation(program, "uLight");
        }

        @Override
        void setUniforms() {
            GLES20.glUniform3fv(lightHandle, 1, ambiLightPosition, 0);
        }
    }

    /**
     * The water: its texture, the surface raised in waves (length, power, time in seconds) and in
     * the ring of a drop (x, y, the ring's radius, its height) with dropWavesDist between crests.
     */
    public static class ProgramWaterTextured extends GLES_Programs {
        /**
         * waves[0] is a divisor in the shader, so it must be nonzero before a draw.
         */
        float[] waves = new float[3], drop = new float[4];
        float dropWavesDist = 1;
        int wavesHandle, dropHandle, dropWavesDistHandle;

        public ProgramWaterTextured() {
            // Height is power × sin((x + y) / length + time), so crests run diagonally. The drop
            // adds height × exp(-|d|) × cos(2π d / dropWavesDist), where d is the distance from
            // the ring: full height on the ring, fading away from it. No aNormal here, so
            // normalHandle is -1 and skipped.
            super("uniform mat4 uMVP; uniform mat4 uModel; uniform vec3 uWaves; uniform vec4 uDrop; uniform float uDropDist;"
                    + "attribute vec3 aPosition; attribute vec2 aTexCoord; varying vec2 vTexCoord;"
                    + "void main() { vec4 p = uModel * vec4(aPosition, 1.0);"
                    + " float z = uWaves.y * sin((p.x + p.y) / uWaves.x + uWaves.z);"
                    + " float d = distance(p.xy, uDrop.xy) - uDrop.z;"
                    + " z += uDrop.w * exp(-abs(d)) * cos(d * 6.2832 / uDropDist);"
                    + " vTexCoord = aTexCoord; gl_Position = uMVP * vec4(aPosition.xy, aPosition.z + z, 1.0); }",
                    "precision mediump float; uniform sampler2D uTexture; varying vec2 vTexCoord;"
                    + "void main() { gl_FragColor = texture2D(uTexture, vTexCoord); }");
            wavesHandle = GLES20.glGetUniformLocation(program, "uWaves");
            dropHandle = GLES20.glGetUniformLocation(program, "uDrop");
            dropWavesDistHandle = GLES20.glGetUniformLocation(program, "uDropDist");
        }

        @Override
        void setUniforms() {
            GLES20.glUniform3fv(wavesHandle, 1, waves, 0);
            GLES20.glUniform4fv(dropHandle, 1, drop, 0);
            GLES20.glUniform1f(dropWavesDistHandle, dropWavesDist);
        }
    }
}
