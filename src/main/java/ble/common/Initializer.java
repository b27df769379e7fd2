/*
 * Base class whose loading forces CutoutHelper's class to initialize first.
 */
package ble.common;

import core.CutoutHelper;

public abstract class Initializer {
    // 读取静态字段以触发 CutoutHelper 的类初始化
    static {
        Object instance = CutoutHelper.INSTANCE;
    }
}
