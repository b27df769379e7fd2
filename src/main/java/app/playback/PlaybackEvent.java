package app.playback;

/** A playback change of a player surface, handed on to the surface's listener. */
public class PlaybackEvent {
}
