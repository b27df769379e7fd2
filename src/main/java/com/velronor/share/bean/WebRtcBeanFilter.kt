package com.velronor.share.bean

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/** Writes a [WebRtcBean] without its empty parts, so each message carries only what it is about. */
class WebRtcBeanFilter : JsonSerializer<WebRtcBean> {
    private val gson = Gson()

    override fun serialize(src: WebRtcBean, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val json = gson.toJsonTree(src).asJsonObject
        if (src.type.isNullOrEmpty()) json.remove("type")
        return json
    }
}
