package app.media4;

import com.google.common.collect.ImmutableList;

import java.util.List;

import player.ClipSequence;

/** What an export renders: its clip sequences, the first one being the main video. */
public final class Composition {
    public final ImmutableList<ClipSequence> sequences;

    public Composition(List<ClipSequence> sequences) {
        this.sequences = ImmutableList.copyOf(sequences);
    }
}
