package player;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

/** Receiver of decoded or muxed samples and the metadata that comes with them. */
public interface SampleSink {
    void writeBuffer(int outputIndex, ByteBuffer buffer, long presentationTimeUs, int sampleFlags) throws SinkException;

    void onMetadata(Metadata metadata);

    void setEnabled(boolean enabled) throws SinkException;

    long getPosition();

    int getFormatSupport(Format format) throws SinkException;
}
