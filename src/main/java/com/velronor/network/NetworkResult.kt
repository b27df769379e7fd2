package com.velronor.network

/** Outcome of one HTTP call made through [safeApiCall]. */
sealed class NetworkResult<out T>
