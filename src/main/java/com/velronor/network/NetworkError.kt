package com.velronor.network

/** The call failed; [exception] carries the message of the cause. */
data class NetworkError(val exception: Exception) : NetworkResult<Nothing>() {
    val error: Exception get() = exception
    val throwable: Exception get() = exception
}
