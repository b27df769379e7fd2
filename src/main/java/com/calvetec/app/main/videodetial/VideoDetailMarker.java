/*
 * Marker interface with no members; implementing it only tags a type.
 */
package com.calvetec.app.main.videodetial;

public interface VideoDetailMarker {

}
