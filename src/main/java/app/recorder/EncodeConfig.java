/*
 * Holds two mutable ints and a fixed type code. The audio encoder reads sampleBitrate as the
 * sample rate and audioMode as the mic mixing mode, while types 3 and 4 print the same pair as
 * grid dimensions or a cell position.
 */
package app.recorder;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class EncodeConfig {
    public int sampleBitrate;
    public int audioMode;
    public final int codecType;

    /**
     * Leaves sampleBitrate and audioMode at 0, and the byte argument is not stored.
     */
    public EncodeConfig(int type, byte unused) {
        this.codecType = type ;
    }

    public int flags() {
        // This is a bitwise OR, not a sum: 2 | 44100 gives 44102, and 1 | 44100 gives 44101.
        return this.audioMode | this.sampleBitrate;
    }

    public int getProfileLevel() {
        // Modes not listed here, including the constructors' default of 0, return 0.
        switch (this.audioMode) {
            case 2:
                return 10;
            case 5:
                return 11;
            case 29:
                return 12;
            case 42:
                return 16;
            case 22:
                return 1073741824;
            case 23:
                return 15;
            default:
                return 0;
        }
    }

    @Override
    public String toString() {
        // Type 0 prints the audio settings, with fixed values matching what AacAudioEncoder
        // builds. Types 3 and 4 print the pair under other labels, and any other type uses
        // Object's form.
        switch (this.codecType) {
            case 0:
                return l_2.v(new StringBuilder("AudioEncodeConfig{codecName='null', mimetype='audio/mp4a-latm', bitrate=100000, sampleBitrate=")
                        .append(this.sampleBitrate).append(", channelCount=2, profile=1, audioMode="), this.audioMode, '}');
            case 3:
                return l_2.v(new StringBuilder("GridSize{rows=").append(this.sampleBitrate).append(", cols="), this.audioMode, '}');
            case 4:
                return l_2.v(new StringBuilder("Holder{row=").append(this.sampleBitrate).append(", col="), this.audioMode, '}');
            default:
                return super.toString();
        }
    }

    public EncodeConfig(int sampleBitrate) {
        this.codecType = 0;
        this.audioMode = 0;
        this.sampleBitrate = sampleBitrate;
    }

    public EncodeConfig(int sampleBitrate, int audioMode, int type) {
        this.codecType = type;
        this.sampleBitrate = sampleBitrate;
        this.audioMode = audioMode;
    }
}
