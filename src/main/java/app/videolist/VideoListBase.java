/*
 * Empty abstract base type that declares no members.
 */
package app.videolist;

public abstract class VideoListBase {
}
