/*
 * Maps LED modes to codes 1 through 3. INVALID holds 0, outside the real modes.
 */
package com.solvifen.swiss.sdk.protocol;

public enum LedMode {
    INVALID(0),
    CLOSE(1),   //关闭
    TWINKLE(2),  // 闪烁
    BREATHING(3);  //呼吸

    private int code;


    LedMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

}
