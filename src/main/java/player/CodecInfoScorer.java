/*
 * Ranks a platform codec description by returning an integer score.
 */
package player;

import android.media.MediaCodecInfo;

public interface CodecInfoScorer
{
    int score(MediaCodecInfo info);
}
