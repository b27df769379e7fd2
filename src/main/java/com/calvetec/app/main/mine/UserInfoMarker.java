/*
 * Empty interface with no members; it only tags the types that implement it.
 */
package com.calvetec.app.main.mine;

public interface UserInfoMarker {

}
