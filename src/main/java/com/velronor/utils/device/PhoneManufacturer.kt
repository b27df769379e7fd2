package com.velronor.utils.device

/**
 * Values keep the exact casing given, e.g. "samsung" and "vivo" are lowercase, so comparisons must
 * respect case.
 */
enum class PhoneManufacturer(val manufacturer: String) {
    // 华为
    HUAWEI("HUAWEI"),
    // 魅族
    MEIZU("Meizu"),
    // 小米
    XIAOMI("Xiaomi"),
    // 索尼
    SONY("Sony"),
    // oppo
    OPPO("OPPO"),
    // lg
    LG("LG"),
    // vivo
    VIVO("vivo"),
    // 三星
    SAMSUNG("samsung"),
    // 乐视
    LETV("Letv"),
    // 中兴
    ZTE("ZTE"),
    // 酷派
    YULONG("YuLong"),
    // 联想
    LENOVO("LENOVO")
}
