package com.velronor.network

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

// Runs the call and wraps its outcome; every failure becomes a NetworkError carrying the message.
suspend fun <T> safeApiCall(apiCall: suspend ()->T):NetworkResult<T>{
    // Switches to the IO dispatcher, so callers may run on the main thread.
    return withContext(Dispatchers.IO){
        try{
            NetworkSuccess(apiCall())
        }catch(throwable: Throwable){
            // All branches build the same wrapper; only the message survives, not the cause or
            // HTTP status.
            when(throwable){
                is IOException -> NetworkError(Exception(throwable.message))
                is HttpException -> NetworkError(Exception(throwable.message))
                else -> NetworkError(Exception(throwable.message))
            }
        }
    }
}
