/*
 * Carries the openid and access token from a successful authorization.
 */
package com.velronor.hohemjoy.wxapi

data class AuthorizeSuccess(val openid: String, val accessToken: String): WxApiBase()
