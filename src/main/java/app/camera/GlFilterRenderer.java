/*
 * Draws the camera's external OES texture as a full-viewport quad through one GL program, with an
 * optional crop for the external display. The constructor compiles and links the shaders, so it
 * must run on a thread with a current GL context, and draw must use that same context.
 * updateCropRect reads the shared static previewSize and this renderer's displaySize and writes
 * cropX and cropY. draw passes the crop to the vertex shader only when display is true.
 */
package app.camera;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Size;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GPU filter renderer of a camera session. previewSize is the size of the frames it renders, read
 * by the histogram.
 */
public final class GlFilterRenderer {

    /**
     * Static, so it is shared by every renderer; updateCropRect leaves the full frame while it is
     * null.
     */
    public static Size previewSize;

    /**
     * The crop scales the quad's position before it becomes a texture coordinate, so values below
     * 1 sample only the centre of the frame.
     */
    private static final String VERTEX_SHADER = "uniform mat4 uTexMatrix;\n"
            + "uniform vec2 uCrop;\n"
            + "attribute vec4 aPosition;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vec2 coord = (aPosition.xy * uCrop + 1.0) * 0.5;\n"
            + "    vTexCoord = (uTexMatrix * vec4(coord, 0.0, 1.0)).xy;\n"
            + "}\n";
    /**
     * Sampling an external texture needs the OES extension and a samplerExternalOES uniform.
     */
    private static final String FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "uniform samplerExternalOES uTexture;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    /** The size of the external display's surface, which the crop fits the preview into. */
    public Size displaySize;
    /** The part of the frame shown on the display, as a fraction of its width and height. */
    public float cropX = 1.0f;
    public float cropY = 1.0f;
    public final int program;
    public final FloatBuffer quad;

    public GlFilterRenderer() {
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
        GLES20.glLinkProgram(program);
        float[] corners = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
        // A direct buffer in native order, because glVertexAttribPointer reads client memory; the
        // four corners drawn as a triangle strip cover the whole viewport.
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // The position is reset to 0 so the attribute pointer starts at the first corner.
        quad.put(corners).position(0);
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Draws the camera texture over a width × height viewport; the display gets the crop. */
    public void draw(int texture, float[] textureMatrix, int width, int height, boolean display) {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture);
        // The texture matrix is applied after the crop, so the crop is taken in the quad's
        // coordinates before the matrix's transform.
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, textureMatrix, 0);
        GLES20.glUniform2f(GLES20.glGetUniformLocation(program, "uCrop"), display ? cropX : 1.0f, display ? cropY : 1.0f);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        GLES20.glEnableVertexAttribArray(position);
        // A stride of 8 bytes is two floats per corner.
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Disabled again so later draws with other programs do not read this attribute.
        GLES20.glDisableVertexAttribArray(position);
    }

    /**
     * Recomputes the crop rectangle from the current preview and display sizes: the preview fills
     * the display, and the side that does not fit is cut equally at both ends.
     */
    public void updateCropRect() {
        // Reset first, so missing sizes leave the full frame rather than an old crop.
        cropX = 1.0f;
        cropY = 1.0f;
        if (previewSize == null || displaySize == null) {
            return;
        }
        float previewAspect = previewSize.getWidth() / (float) previewSize.getHeight();
        float displayAspect = displaySize.getWidth() / (float) displaySize.getHeight();
        // Example: a 4:3 preview (1.333) on a 16:9 display (1.778) takes the else branch, giving
        // cropY = 0.75, which cuts an eighth off the top and an eighth off the bottom.
        if (previewAspect > displayAspect) {
            cropX = displayAspect / previewAspect;
        } else {
            cropY = previewAspect / displayAspect;
        }
    }
}
