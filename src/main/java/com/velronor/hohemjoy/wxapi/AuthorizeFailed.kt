/*
 * Carries the message of a failed WeChat authorization attempt.
 */
package com.velronor.hohemjoy.wxapi

data class AuthorizeFailed(val message: String): WxApiBase()
