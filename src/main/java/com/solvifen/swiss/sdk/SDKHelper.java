/*
 * Holds the zero success code and loads the native jni-authenticate library once, when the class
 * first initializes.
 */
package com.solvifen.swiss.sdk;

import android.os.Environment;

import java.util.Objects;

/**
 * SDK帮助类，
 * 用于初始化配置SDK相关
 */
public abstract class SDKHelper {
    public static final int NO_ERROR;

    static {
        NO_ERROR = 0;
        // 读取外部存储目录，结果未被使用
        Objects.toString(Environment.getExternalStorageDirectory());
        // 加载认证模块
        System.loadLibrary("jni-authenticate");
    }
}
