/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.calvetec.hohempro.view;

public interface ViewContract {}
