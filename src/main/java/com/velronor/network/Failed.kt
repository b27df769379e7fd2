/*
 * Data class that carries an error message as a subtype of a4_2.
 */
package com.velronor.network

import com.google.android.gms.internal.measurement.a4_2

data class Failed(val error:String):a4_2()
