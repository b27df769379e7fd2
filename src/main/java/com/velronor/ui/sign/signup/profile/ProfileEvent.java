/*
 * Empty base type for profile events; ProfileToAuthorize extends it.
 */
package com.velronor.ui.sign.signup.profile;

public abstract class ProfileEvent {
}
