package player;

/** Listener of the beauty-face panel; the camera screen's shared listener object implements it. */
public interface BeautifulFaceViewListener {
}
