/*
 * Empty marker interface with no members, so implementing it adds no behaviour.
 */
package com.calvetec.hohempro.activity;

public interface ListenerMarker {
}
