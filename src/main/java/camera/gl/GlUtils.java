package camera.gl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * GL helpers of the camera filters: shader names by filter kind, shader text from raw resources or
 * assets, program linking, textures and framebuffers. Calls need a current GL context.
 */
public final class GlUtils {
    private static final String TAG = "GlUtils";
    /** Source kind for {@link #loadShaderSource}: a raw resource named like the shader. */
    public static final int SOURCE_RAW = 2;

    /*
     * Vertex and texture coordinates of the full-screen quad the filters draw as a triangle strip
     * (bottom-left, bottom-right, top-left, top-right). GL textures have their origin at the bottom
     * left; camera frames arrive top row first, so the camera sets read them upside down.
     */

    /** The 4x4 identity transform (column-major). */
    public static final float[] IDENTITY_MATRIX = {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, 1f, 0f,
            0f, 0f, 0f, 1f
    };

    /** The quad covering the whole viewport. */
    public static final FloatBuffer VERTEX_COORDS = floatBuffer(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f);
    /** A texture drawn as it is (framebuffer textures of the pool). */
    public static final FloatBuffer TEXTURE_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    /** {@link #TEXTURE_COORDS} mirrored left to right (face state 1). */
    public static final FloatBuffer TEXTURE_COORDS_STATE_1 = floatBuffer(1f, 0f, 0f, 0f, 1f, 1f, 0f, 1f);
    /** {@link #TEXTURE_COORDS} mirrored top to bottom (face state 2). */
    public static final FloatBuffer TEXTURE_COORDS_STATE_2 = floatBuffer(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f);
    /** A pool texture shown on the display as drawn. */
    public static final FloatBuffer DISPLAY_TEXTURE_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    /** The camera texture upright (its rows flipped). */
    public static final FloatBuffer CAMERA_TEXTURE_COORDS = floatBuffer(0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f);
    /** {@link #CAMERA_TEXTURE_COORDS} mirrored left to right (face state 1). */
    public static final FloatBuffer CAMERA_TEXTURE_COORDS_STATE_1 = floatBuffer(1f, 1f, 0f, 1f, 1f, 0f, 0f, 0f);
    /** {@link #CAMERA_TEXTURE_COORDS} mirrored top to bottom (face state 2). */
    public static final FloatBuffer CAMERA_TEXTURE_COORDS_STATE_2 = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);
    /** The camera texture for the tracker's read-back: glReadPixels returns rows bottom first, which undoes the camera flip. */
    public static final FloatBuffer TRACK_TEXTURE_COORDS = floatBuffer(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f);

    private static FloatBuffer floatBuffer(float... values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values);
        buffer.position(0);
        return buffer;
    }

    private GlUtils() {
    }

    private static String shaderBase(int kind) {
        switch (kind) {
            case 11:
                return "face_reshape";
            case 12:
                return "smooth";
            case 13:
                return "gauss";
            case 14:
                return "yuv";
            case 15:
                return "shader_video";
            case 16:
                return "beauty";
            default:
                return "base";
        }
    }

    /** Name of the vertex shader of a filter kind (0 plain, 11 face reshape, 12 smooth, 13 blur, 14 YUV, 15 video, 16 beauty). */
    public static String vertexShaderPath(int kind) {
        return kind == 14 ? "vertex_shader_yuv" : shaderBase(kind) + "_vertex";
    }

    /** Name of the fragment shader of a filter kind, see {@link #vertexShaderPath}. */
    public static String fragmentShaderPath(int kind) {
        return kind == 14 ? "fragment_shader_yuv" : shaderBase(kind) + "_fragment";
    }

    /**
     * Shader text of the raw resource with this name when type is {@link #SOURCE_RAW}, else of the asset. A null context
     * (the render thread's filters are made without one) reads the application's.
     */
    public static String loadShaderSource(Context context, int type, String name) {
        if (context == null) {
            context = holder.ContextHolder.instance.application;
        }
        if (type == SOURCE_RAW) {
            Resources res = context.getResources();
            int id = res.getIdentifier(name, "raw", context.getPackageName());
            if (id == 0) {
                Log.e(TAG, "no raw shader " + name);
                return "";
            }
            try (InputStream in = res.openRawResource(id)) {
                return readAll(in);
            } catch (IOException | Resources.NotFoundException e) {
                Log.e(TAG, "read raw shader " + name + " failed", e);
                return "";
            }
        }
        return readShaderSource(context, name);
    }

    /** Shader text of an asset path; falls back to the raw resource of that name. */
    public static String readShaderSource(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return readAll(in);
        } catch (IOException e) {
            return loadShaderSource(context, SOURCE_RAW, path);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile shader failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Links a program from vertex and fragment shader text; 0 on failure. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (vertex == 0 || fragment == 0) {
            return 0;
        }
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link program failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    /** A new external (camera) texture. */
    public static int createOesTexture() {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        return tex[0];
    }

    /** A 2D texture holding the image of an asset; 0 when the asset cannot be read. */
    public static int loadTexture(Context context, String assetPath) {
        android.graphics.Bitmap bitmap;
        try (InputStream in = context.getAssets().open(assetPath)) {
            bitmap = android.graphics.BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, "read texture " + assetPath + " failed", e);
            return 0;
        }
        if (bitmap == null) {
            return 0;
        }
        int texture = loadBitmapTexture(bitmap);
        bitmap.recycle();
        return texture;
    }

    /** A 2D texture holding the bitmap (a lookup table image); -1 when there is no bitmap. */
    public static int loadBitmapTexture(Bitmap bitmap) {
        if (bitmap == null) {
            return -1;
        }
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        android.opengl.GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return tex[0];
    }

    public static void deleteTexture(int texture) {
        if (texture > 0) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
    }

    /**
     * Fills each slot of frameBuffers with a framebuffer whose colour attachment is the matching
     * new RGBA texture of width x height in textures.
     */
    public static void createFrameBuffer(int width, int height, int[] frameBuffers, int[] textures) {
        int count = Math.min(frameBuffers.length, textures.length);
        GLES20.glGenFramebuffers(count, frameBuffers, 0);
        GLES20.glGenTextures(count, textures, 0);
        for (int i = 0; i < count; i++) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffers[i]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                    GLES20.GL_TEXTURE_2D, textures[i], 0);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }
}
