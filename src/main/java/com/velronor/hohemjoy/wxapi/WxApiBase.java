/*
 * Empty abstract base type with no members.
 */
package com.velronor.hohemjoy.wxapi;

public abstract class WxApiBase {
}
