package media;

/** Marker for parts of the media pipeline (DelegatingAdapter); it declares no members of its own. */
public interface MediaComponent {
}
