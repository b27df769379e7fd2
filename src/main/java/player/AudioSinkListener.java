/*
 * Adapts one untyped target to two callbacks: sink errors are logged and posted to an audio
 * renderer's event handler, and matched text ranges are compared with a target string.
 */
package player;

import android.os.Handler;
import android.text.TextUtils;

import audio.AudioRenderer;
import audio.EventTask;
import events.EventDispatcher;
import mediautil.Checks;
import text.MatchInfo;
import text.SpanCallback;

public final class AudioSinkListener implements SpanCallback
{
    /**
     * An AudioRenderer for onAudioSinkError or a String for handleMatch; each method casts to its
     * own type.
     */
    public Object target;

    public AudioSinkListener(Object target)
    {
        this.target = target;
    }


    public void onAudioSinkError(Exception e) {
        Checks.logWarning("MediaCodecAudioRenderer", "Audio sink error", e);
        EventDispatcher eventDispatcher = ((AudioRenderer)this.target).eventDispatcher;
        Handler handler = eventDispatcher.handler;
        // With no handler the error is only logged.
        if (handler != null)
            handler.post(new EventTask(eventDispatcher, e, 4));
    }

    @Override
    public final boolean handleMatch(CharSequence text, int start, int end, MatchInfo info)
    {
        CharSequence match = text.subSequence(start, end);
        if (TextUtils.equals(match, (String)this.target)) {
            info.flags = (info.flags & 0x3 | 0x4);
            return false;
        }
        return true;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    public AudioSinkListener() {}
}
