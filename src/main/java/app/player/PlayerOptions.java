/*
 * Mutable holder for player settings: a URL, a display name, autoplay and loop switches, and an
 * optional array of tags.
 */
package app.player;

public final class PlayerOptions {
    public String url;
    public String name;
    public boolean autoPlay;
    public boolean loop;
    public String[] tags;
    public PlayerOptions(String url, String name, boolean autoplay, boolean loop) {
        this.url = url;
        this.name = name;
        this.autoPlay = autoplay;
        this.loop = loop;
    }

    public PlayerOptions() {}
}
