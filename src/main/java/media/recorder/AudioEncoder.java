/*
 * Holds the PCM staging state of the AAC encoder: VideoRecorder.prepare sizes these fields, and
 * writeAudioSamples fills pcmBuffer and queues whole frames from it.
 */
package media.recorder;

import android.os.Handler;

public final class AudioEncoder extends EncoderBase {
    public byte[] pcmBuffer; // 原始数据缓冲区，10 * frameBytes
    public int maxInputSize;
    public int frameBytes; // 每一帧的大小
    public int channelCount;
    public int sampleRate;
    public int bufferedBytes; // 当前缓冲的字节数
    public int readOffset; // 已处理的数据
    public long presentationUs;
    public int bitrate;

    public AudioEncoder(Handler handler, String tag) {
        super(handler, tag);
    }
}
