/*
 * Declares no members, so implementing it adds no behaviour.
 */
package com.velronor.ui.activity.image;

public interface ImageListener { }
