/*
 * Helpers for the bind flow that read the connected gimbal's name and serial from BleScannerHolder
 * and map a Bluetooth name to images and a colour through its GimbalState profile. They also keep
 * a do-not-remind list of gimbal numbers in preferences as a JSON string array. parseStringList
 * turns that stored value back into a list.
 */
package com.velronor.ui.binddevice

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import app.bluetooth2.BleScannerHolder
import app.bluetooth2.GimbalState
import com.jalsanor.gopro.R
import com.google.gson.Gson
import logging.PreferencesUtils
import org.json.JSONArray
import org.json.JSONException

/**
 * @class: BindDeviceUtils
 * @description: 绑定设备帮助类
 */
object BindDeviceUtils {

    /**
     * 短蓝牙名字：保留前两段，Hi/HI 开头时保留前三段
     */
    fun shortBleName(): String {
        // Throws if the connected device has no Bluetooth name.
        val name = BleScannerHolder.instance.protocolState.bluetoothName!!
        val bleNames = name.split('-')
        // With "Hi-A1-B2-C3" (4 parts, starting with Hi) the length is 2+2+2+2=8, giving
        // "Hi-A1-B2". With "AB-CD-EF" it is 2+2+1=5, giving "AB-CD". Names with two or fewer parts
        // are returned whole.
        return if (bleNames.size > 2) {
            name.substring(
                0, if (bleNames[0] == "Hi" || bleNames[0] == "HI") {
                    bleNames[0].length + bleNames[1].length + bleNames[2].length + 2
                } else {
                    bleNames[0].length + bleNames[1].length + 1
                }
            )
        } else name
    }

    /**
     * 获取设备对应的颜色
     */
    fun deviceColor(bleName: String): Int {
        // Black stays the result for an empty name, a name with no profile, or a product image not
        // listed below.
        var color = Color.BLACK
        if (bleName.isNotEmpty()) {
            val profile = GimbalState.findProfileByName(bleName)
            if (profile != null) {
                when (profile.getProductImage(bleName)) {
                    R.mipmap.hh_product_x3, R.mipmap.hh_product_x3_dark,
                    R.mipmap.hh_product_x3se, R.mipmap.hh_product_x3se_dark,
                    R.mipmap.img_devices_q -> color = Color.BLACK
                    R.mipmap.img_devices_xe, R.mipmap.img_devices_v2s_black,
                    R.mipmap.img_devices_m6, R.mipmap.img_devices_mt2,
                    R.mipmap.img_devices_m5s -> color = Color.WHITE
                }
            }
        }
        return color
    }

    /**
     * isDot selects the profile's product image; otherwise its cover image is used. An empty or
     * unmatched name gets the unknown-device icon.
     */
    fun deviceIcon(bleName: String, isDot: Boolean): Int {
        if (bleName.isNotEmpty()) {
            val deviceModel = GimbalState.findProfileByName(bleName)
            if (deviceModel != null) {
                return if (isDot) {
                    deviceModel.getProductImage(bleName)
                } else {
                    deviceModel.getCoverImage(bleName)
                }
            }
        }
        return R.mipmap.ic_devices_unknown
    }

    /***
     * 转换储存的数据为含序列号列表
     */
    fun parseStringList(addressList: String): ArrayList<String> {
        val list = ArrayList<String>()
        if (addressList.isNotEmpty()) {
            // A value that is not a JSON array throws JSONException out of this method. An empty
            // string yields an empty list without parsing.
            val jsonArray = JSONArray(addressList)
            if (jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    jsonArray.getString(i).let {
                        list.add(it)
                    }
                }
            }
        }
        return list
    }

    /**
     * 查询该设备是否为不提醒设备
     */
    fun isNotPromptDevice(context: ContextWrapper, gimbalNumber: String): Boolean {
        // A malformed stored value is caught here and treated as not in the list.
        try {
            val addressList =
                PreferencesUtils.getStringPref(context, "NOT_PROMPT_BIND_DEVICE", "")!!
            val list: ArrayList<String> = parseStringList(addressList)
            if (list.isNotEmpty()) {
                return list.contains(gimbalNumber)
            }
        } catch (e: JSONException) {

        }
        return false
    }

    /**
     * 添加选择不提醒的设备
     */
    fun addNotPromptDevice(context: Context, gimbalNumber: String) {
        val addressList =
            PreferencesUtils.getStringPref(context, "NOT_PROMPT_BIND_DEVICE", "")!!
        val list: ArrayList<String> = parseStringList(addressList)
        // The number is appended without checking for an existing entry. A malformed stored value
        // throws here, because nothing catches it.
        list.add(gimbalNumber)
        // Saved back as a JSON array under the same key that isNotPromptDevice reads.
        PreferencesUtils.putStringPref(context, "NOT_PROMPT_BIND_DEVICE", Gson().toJson(list).toString())
    }

    fun getSerialNumber(): String {
        val protocolState = BleScannerHolder.instance.protocolState
        // Serial number and product date are concatenated, and each 'ÿ' character is replaced with
        // a NUL character. connectStatusLambda derives its serial the same way.
        return (protocolState.serialNumber + protocolState.productDate).replace(
            "ÿ",
            "\u0000"
        )
    }
}
