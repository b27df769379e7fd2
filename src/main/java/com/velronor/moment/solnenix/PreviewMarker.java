/*
 * Declares no methods, so implementing it adds only a type.
 */
package com.velronor.moment.solnenix;

public interface PreviewMarker {
}
