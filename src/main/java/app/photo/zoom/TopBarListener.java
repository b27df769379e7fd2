package app.photo.zoom;

/** Receiver of the photo screen's top bar clicks; the bar reaches its screen through it. */
public interface TopBarListener {
}
