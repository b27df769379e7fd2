package player;

/** A media player as its event listeners see it: the source of each event they are told of. */
public interface AppHost {
}
