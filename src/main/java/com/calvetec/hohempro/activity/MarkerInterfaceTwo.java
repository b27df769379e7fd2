/*
 * Declares an empty interface with no methods or constants, so implementing it adds no
 * obligations.
 */
package com.calvetec.hohempro.activity;

public interface MarkerInterfaceTwo {

}
