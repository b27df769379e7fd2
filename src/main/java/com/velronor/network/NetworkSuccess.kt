package com.velronor.network

/** The call returned; [value] is the decoded body. */
data class NetworkSuccess<out T>(val value: T) : NetworkResult<T>() {
    val response: T get() = value
    val data: T get() = value
    val body: T get() = value
}
