package group;

/** Owner of a grouped list that a pager adapter (androidx.media3.exoplayer.b0_2) is built for. */
public interface GroupListOwner {
}
