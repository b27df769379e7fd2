package player;

import com.google.common.collect.ImmutableList;

import java.util.List;

/** The clips of an export composition that play one after another. */
public final class ClipSequence {
    public final ImmutableList<EditedClip> clips;

    public ClipSequence(List<EditedClip> clips) {
        this.clips = ImmutableList.copyOf(clips);
    }
}
