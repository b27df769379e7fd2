/*
 * Empty interface with no members; implementing it adds only the type.
 */
package com.velronor.ui.userprofile;

public interface UserProfileMarker {
}
