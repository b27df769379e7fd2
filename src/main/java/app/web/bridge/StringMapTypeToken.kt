package app.web.bridge

import ob.TypeCapture

class StringMapTypeToken : TypeCapture<Map<String, String>>()
