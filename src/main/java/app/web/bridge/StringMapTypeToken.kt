/*
 * Captures Map<String, String> as a Type that Gson can parse JSON into.
 */
package app.web.bridge

import com.google.gson.reflect.TypeToken

class StringMapTypeToken : TypeToken<Map<String, String>>()
