/*
 * Marker interface with no members.
 */
package com.velronor.hohemjoy.wxapi;

public interface WxEntryMarker {

}
