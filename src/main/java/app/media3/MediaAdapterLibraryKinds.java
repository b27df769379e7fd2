package app.media3;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.LocaleList;
import android.view.Surface;
import android.view.ViewGroup;

import api.ApiUrls;

import app.http.HttpRequestManager;
import app.http2.HttpParams;
import app.http2.HttpResult;
import app.http2.ResultCallback;
import app.util2.GlObjectsProvider;
import app.util2.GlTextureInfo;

import callback.ResultDispatcher;
import callback.ResultTask;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import com.calvetec.hohempro.baselib.utils.DeviceUtils;
import com.calvetec.hohempro.http.bean.RequestMethod;

import common.Consumer;
import common.EglUtil;
import common.GlException;
import common.GlUtil;
import common.ParsableByteArray;
import common.Util;

import fab.ButtonSize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Pattern;

import report.ReportContext;

import subtitle.CuesWithTiming;
import subtitle.ParseOptions;
import subtitle.Subtitle;
import subtitle.SubtitleParser;

import text.Cue;
import app.media3.CueBuilder;

import thread.MainThread;

/**
 * Library code that the shrinker merged into MediaAdapter: media3's WebVTT subtitle parser and
 * default GL objects provider, and material's extended-FAB collapsed size. It uses the libraries'
 * internals under shrunk names, so this file stays out of the build; the libraries do this work.
 */
public final class MediaAdapterLibraryKinds implements SubtitleParser, GlObjectsProvider, ButtonSize {

    public final Object target;

    public MediaAdapterLibraryKinds(Object target) {
        this.target = target;
    }

    /**
     * Index 1 wraps EGL_NO_CONTEXT, so created contexts share with no other context. Index 0 and
     * any other value wrap a fresh ParsableByteArray, which parse needs.
     */
    public MediaAdapterLibraryKinds(int index) {
        switch (index) {
            case 0:
            default:
                this.target = new ParsableByteArray();
                return;

            case 1:
                this.target = EGL14.EGL_NO_CONTEXT;
                return;
        }
    }

    /**
     * Start and end padding both use the collapsed padding.
     */
    @Override
    public int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    @Override
    public EGLContext createEglContext(EGLDisplay display, int size, int[] configs) throws GlException {
        return GlUtil.createEglContext((EGLContext) this.target, display, size, configs);
    }

    @Override
    public Subtitle parseToSubtitle(int offset, int length, byte[] data) {
        return androidx.recyclerview.widget.o_2.l(this, Arrays.copyOfRange(data, offset, offset + length), length);
    }

    /**
     * Reads a run of MP4 boxes. Each box starts with an 8-byte header, size then type, and the
     * size includes the header. One cue is emitted per 'vttc' box, and all cues go out in a single
     * CuesWithTiming, even an empty one.
     */
    @Override
    public void parse(byte[] data, int offset, int length, ParseOptions options, Consumer output) {
        ParsableByteArray buffer = (ParsableByteArray) this.target;
        // Bounds the buffer at offset + length and starts reading at offset, so bytesLeft covers
        // only the given range.
        buffer.reset(offset + length, data);
        buffer.setPosition(offset);
        ArrayList cues = new ArrayList<>();
        while (buffer.bytesLeft() > 0) {
            // A header needs all 8 bytes. Fewer trailing bytes fail here rather than being read
            // past the range.
            GlUtil.checkState(buffer.bytesLeft() >= 8, "Incomplete Mp4Webvtt Top Level box header found.");
            int boxSize = buffer.readInt();
            // Only 'vttc' boxes carry cues; other boxes are skipped.
            if (buffer.readInt() == 1987343459) {
                // Child boxes fill the rest of the box: a 24-byte 'vttc' leaves 16 bytes, such as
                // two empty 8-byte children.
                int remaining = boxSize - 8;
                CharSequence text = null;
                CueBuilder cueBuilder = null;
                while (remaining > 0) {
                    GlUtil.checkState(remaining >= 8, "Incomplete vtt cue box header found.");
                    int childSize = buffer.readInt();
                    int childType = buffer.readInt();
                    remaining -= 8;
                    int payloadLength = childSize - 8;
                    byte[] bytes = buffer.data;
                    int position = buffer.position;
                    int sdkInt = Util.SDK_INT;
                    // Every child's payload is read and skipped before its type is checked, so
                    // unknown child types are passed over.
                    String payload = new String(bytes, position, payloadLength, com.google.common.base.Charsets.UTF_8);
                    buffer.skipBytes(payloadLength);
                    remaining -= payloadLength;
                    // 'sttg': cue settings
                    if (childType == 1937011815) {
                        WebvttCueBuilder settings = new WebvttCueBuilder();
                        WebvttCueParser.parseCueSettings(payload, settings);
                        cueBuilder = settings.toCueBuilder();
                        continue;
                    }
                    // 'payl': cue text
                    if (childType == 1885436268) {
                        text = WebvttCueParser.parseCueText(null, payload.trim(), Collections.emptyList());
                    }
                }
                // A 'vttc' box with no 'payl' child still yields a cue, with empty text.
                if (text == null) {
                    text = "";
                }
                Cue cue;
                // Settings apply only when an 'sttg' child was seen. Otherwise the cue gets
                // default settings.
                if (cueBuilder != null) {
                    cueBuilder.text = text;
                    cue = cueBuilder.build();
                } else {
                    Pattern cueHeaderPattern = WebvttCueParser.CUE_HEADER_PATTERN;
                    WebvttCueBuilder settings = new WebvttCueBuilder();
                    settings.text = text;
                    cue = settings.toCueBuilder().build();
                }
                cues.add(cue);
                continue;
            }
            // Non-'vttc' boxes are skipped whole, by their declared size.
            buffer.skipBytes(boxSize - 8);
        }
        output.accept(new CuesWithTiming(cues, -9223372036854775807L, -9223372036854775807L));
    }

    @Override
    public int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedPadding();
    }

    /**
     * Width and height both use the collapsed size, so the collapsed button is square.
     */
    @Override
    public int getHeight() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public int getWidth() {
        return ((ExtendedFloatingActionButton) this.target).getCollapsedSize();
    }

    @Override
    public GlTextureInfo createBuffersForTexture(int texId, int width, int height) throws GlException {
        // Create a framebuffer with the texture as its color attachment 0.
        int[] textures = new int[1];
        // The framebuffer id lands in textures[0]. Checking for a GL error after each call makes a
        // failure throw at the step that caused it.
        GLES20.glGenFramebuffers(1, textures, 0);
        GlUtil.checkGlError();
        GLES20.glBindFramebuffer(36160, textures[0]);
        GlUtil.checkGlError();
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, texId, 0);
        GlUtil.checkGlError();
        // The new framebuffer is still bound when this returns.
        int framebuffer = textures[0];
        return new GlTextureInfo(texId, framebuffer, width, height);
    }

    @Override
    public EGLSurface createEglSurface(EGLDisplay display, Surface window, int colorTransfer, boolean isHdrInput) throws GlException {
        int[] attribList = GlUtil.DEFAULT_SURFACE_ATTRIBUTES;
        int[] configSpec;
        // Transfers 3 and 10 are SDR; 6 and 7 need the HDR config.
        if (colorTransfer == 3 || colorTransfer == 10) {
            configSpec = GlUtil.SDR_CONFIG_ATTRIBUTES;
        } else {
            configSpec = GlUtil.HDR_CONFIG_ATTRIBUTES;
            switch (colorTransfer) {
                case 6:
                    // PQ output from non-HDR input gets the PQ surface attributes. HDR input keeps
                    // the defaults.
                    if (!isHdrInput) {
                        attribList = GlUtil.PQ_SURFACE_ATTRIBUTES;
                    }
                    break;
                case 7:
                    GlUtil.checkState(isHdrInput, "Outputting HLG to the screen is not supported.");
                    break;
                // Any transfer other than 3, 6, 7 or 10 is rejected.
                default:
                    throw new IllegalArgumentException(androidx.recyclerview.widget.o_2.c(colorTransfer, "Unsupported color transfer: "));
            }
        }
        return EglUtil.createWindowSurface(display, window, configSpec, attribList);
    }

    @Override
    public EGLSurface createPlaceholderEglSurface(EGLDisplay display, EGLContext ctx) throws GlException {
        return GlUtil.createPlaceholderSurface(display, ctx);
    }

    /**
     * Matches getWidth and getHeight: square, at the collapsed size.
     */
    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        return new ViewGroup.LayoutParams(button.getCollapsedSize(), button.getCollapsedSize());
    }

    /**
     * parse rebounds the buffer on every call, so no state carries between calls.
     */
    @Override
    public void reset() {
    }
}
