/*
 * Places a frame-processing graph in front of an encoder: getInput hands out inputs of the graph,
 * while getOutputBuffer, getOutputFormat, isEnded and releaseOutputBuffer read the encoder held in
 * codec and answer null or false while it has none. The FrameProcessor built in the constructor
 * sends graph errors to the dispatcher and, at end of stream, stores the final timestamp here and
 * signals end of input to the encoder.
 */
package player;

import android.content.Context;
import android.media.MediaCodec;

import buffer.SampleBuffer;
import com.calvetec.hohempro.baselib.utils.CallbackHolder;
import app.dispatch3.TaskDispatcher;
import media.ColorInfo;
import media.FormatBuilder;
import media.FrameProcessingException;
import media.ProcessorOptions;
import shared.MultiPurposeHandler;
import app.media4.RateLimiter;
import tools.DebugTrace;
import tools.FrameSettings;
import tools.RenderDriver;
import tracks.TrackSets;

import java.util.List;
import androidx.media3.common.Format;

public final class VideoRenderer extends ServerRequestHandler
{
    public final VideoEncoderHolder codec;
    public final SampleBuffer buffer;
    public final FrameProcessor frameProcessor;
    public final long startPositionUs;

    /**
     * Written from the frame processor's end callback and read in getOutputBuffer; starts at
     * Long.MIN_VALUE + 1 until a final timestamp arrives.
     */
    public volatile long lastPresentationTimeUs;
    /**
     * Set once a zero timestamp is kept rather than rewritten; it then decides how later zero
     * timestamps are handled.
     */
    public boolean reachedEndOfStream;

    public VideoRenderer(Context context, Format format, ManualSelectListener selectorFactory, FrameSettings loadControl, List fallbackVideoFormats, RenderDriver renderDriver, RateLimiter connection, PtzSettingsItemAdapter adapter, TaskDispatcher statListener, androidx.appcompat.widget.y_2 mediaBufferInfoListener, ProcessorOptions workDispatcher, long startPositionUs, boolean useEffectsVideoFrameProcessor) throws VideoDownloadTask
    {
        super(format, adapter);
        this.startPositionUs = startPositionUs;
        this.lastPresentationTimeUs = -9223372036854775807L;

        // A missing or invalid color description falls back to the default.
        ColorInfo colorInfo = format.w;
        if ((colorInfo != null) && (colorInfo.isValid())) {
            colorInfo = format.w;
        }
        else {
            colorInfo = ColorInfo.DEFAULT;
        }

        FormatBuilder builder = format.l();
        builder.colorInfo = colorInfo;
        Format format_ = new Format(builder);

        com.google.common.collect.ImmutableList kindSet = ((TrackSets)adapter.trackSettings.trackFormats).pickSetByKind(2);
        this.codec = new VideoEncoderHolder(connection, format_, kindSet, selectorFactory, mediaBufferInfoListener);
        this.buffer = new SampleBuffer(0);
        FrameProcessingFactory frame_proc_fact;
        if (useEffectsVideoFrameProcessor) {
            frame_proc_fact = new MultiPurposeHandler(18);
        }
        else
            {
                frame_proc_fact = new CallbackHolder(renderDriver);
            }
        // HDR input in hdrMode 1 gives the default color on the decoder side; hdrMode 2 with HDR
        // input gives the explicit color built below, unless the decoder color's transfer is 2,
        // which maps to the default. The second color is passed as the graph's output color.
        ColorInfo decoderInputColor = (this.codec.hdrMode == 1) && (ColorInfo.isHdr(colorInfo)) ? ColorInfo.DEFAULT : colorInfo;

        boolean decoderNeedsFrameFormat = (this.codec.hdrMode == 2) && (ColorInfo.isHdr(colorInfo));
        ColorInfo frameProcessorInputColor = decoderInputColor.colorTransfer == 2 ? ColorInfo.DEFAULT : decoderNeedsFrameFormat ? new ColorInfo(1, 2, 10, -1, -1, null) : decoderInputColor;

        try
        {
            this.frameProcessor = new FrameProcessor(this, context, frame_proc_fact, decoderInputColor, frameProcessorInputColor, statListener, workDispatcher, loadControl, fallbackVideoFormats);
            // The graph must be initialized before inputs are requested; failures here and in
            // getInput become code 5001 errors.
            this.frameProcessor.initialize();
        }
        catch (FrameProcessingException e)
        {
            throw new VideoDownloadTask("Video frame processing error", e, 5001);
        }
    }

    @Override
    public final FrameInput getInput(GoproTouchListener requestHandler, Format request) throws VideoDownloadTask
    {
        try
        {
            return ((VideoGraph)this.frameProcessor.owner).createInput();
        }
        catch (FrameProcessingException e)
        {
            throw new VideoDownloadTask("Video frame processing error", e, 5001);
        }
    }

    @Override
    public final SampleBuffer getOutputBuffer() throws VideoDownloadTask
    {
        // The output buffer is taken only when a dequeue succeeds; null data means nothing is
        // ready and the caller gets null.
        this.buffer.data = (this.codec.encoder != null ? this.codec.encoder.dequeueOutput(true) ? this.codec.encoder.outputBuffer : null : null);

        if (this.buffer.data == null) {
            return null;
        }

        MediaCodec.BufferInfo bufferInfo = null;
        if ((this.codec.encoder != null) && (this.codec.encoder.dequeueOutput(false))) {
            bufferInfo = this.codec.encoder.bufferInfo;
        }
        // Throws NullPointerException if the second dequeue does not succeed.
        bufferInfo.getClass();

        // A zero timestamp is replaced by the stored final one when hasFrameAtTimeZero matches
        // reachedEndOfStream, a final timestamp exists and the buffer holds data; otherwise the
        // flag is set. Example: the graph reports a frame at zero while the flag is false, so the
        // first zero buffer keeps 0 and sets the flag; a later zero buffer with data then gets the
        // final timestamp.
        if (bufferInfo.presentationTimeUs == 0L)
        {
            if ((((VideoGraph)this.frameProcessor.owner).hasFrameAtTimeZero() == this.reachedEndOfStream) && (this.lastPresentationTimeUs != -9223372036854775807L) && (bufferInfo.size > 0))
            {
                bufferInfo.presentationTimeUs = this.lastPresentationTimeUs;
            }
            else
            {
                this.reachedEndOfStream = true;
            }
        }
        DebugTrace.logTimestamp(bufferInfo.presentationTimeUs);

        this.buffer.timeUs = bufferInfo.presentationTimeUs;
        this.buffer.flags = bufferInfo.flags;

        return this.buffer;
    }

    @Override
    public final Format getOutputFormat() throws VideoDownloadTask
    {
        Format format;
        if (this.codec.encoder == null) {
            format = null;
        } else {
            DefaultCodec encoder = this.codec.encoder;
            encoder.dequeueOutput(false);
            format = encoder.outputFormat;
            // A non-zero codec rotation is copied onto a rebuilt format.
            if ((format != null) && (this.codec.rotationDegrees != 0)) {
                FormatBuilder builder = format.l();
                builder.rotationDegrees = this.codec.rotationDegrees;
                format = new Format(builder);
            }
        }
        return format;
    }

    @Override
    public final boolean isEnded()
    {
        return (this.codec.encoder != null) && (this.codec.encoder.isEnded());
    }

    @Override
    public final void release()
    {
        // The graph is released before the encoder, and released is set even when no encoder
        // exists.
        this.frameProcessor.release();
        if (this.codec.encoder != null) {
            this.codec.encoder.release();
        }
        this.codec.released = true;
    }

    @Override
    public final void releaseOutputBuffer() throws VideoDownloadTask
    {
        if (this.codec.encoder != null) {
            this.codec.encoder.releaseOutputBuffer();
        }
    }


}
