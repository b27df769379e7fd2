package api

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URI

/** The company HTTP API stood in for on this machine, at the address the `velronor.api.baseUrl` setting gives. */
class StandInApiServer {
    private val uri = URI(ApiUrls.BASE_URL)
    private val server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0)

    val headers = java.util.concurrent.CopyOnWriteArrayList<Pair<String, com.sun.net.httpserver.Headers>>()

    /** Answers [path] with the status and body that [answer] makes from the request's query parameters and body. */
    fun route(path: String, answer: (Map<String, String>, String) -> Pair<Int, String>): StandInApiServer {
        server.createContext(path) { exchange ->
            headers += exchange.requestURI.path to exchange.requestHeaders
            val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
                .associate { it.substringBefore('=') to it.substringAfter('=') }
            val (status, body) = answer(query, exchange.requestBody.readBytes().decodeToString())
            val bytes = body.toByteArray()
            if (body.trimStart().startsWith("{") || body.trimStart().startsWith("[")) exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        return this
    }

    /** Answers [path] with 200 and [body] as it is (a picture's bytes). */
    fun route(path: String, body: ByteArray): StandInApiServer = apply {
        server.createContext(path) { exchange -> headers += exchange.requestURI.path to exchange.requestHeaders; exchange.sendResponseHeaders(200, body.size.toLong()); exchange.responseBody.use { it.write(body) } }
    }

    fun start(): StandInApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    companion object {
        /** The private half of the test key pair whose public half the build sets as `velronor.api.rsaPublicKey`. */
        private const val PRIVATE_KEY =
            "MIIEvQIBADANBgkqhkiG9w0BAQEFAASCBKcwggSjAgEAAoIBAQCg1fpfYLfyCIcn/oxMZNBl28MMCDFY9HsYF42IgBNum7WCxhGK" +
            "xhnrqOpJsrtWFGQGRDYkwuDsVtD/i3JYCRsm4KU+vBgO8XAVrEg4CQo0fnB+F76V58kUw516aTldD8TnfZBKkz6MPHYsVzm3GqP0" +
            "5O42xNR92+Acq3BL1AuoosWGX3fqlEc++rKSxuJtx+P5EiEUaVrSLl6zfPyX1iOylHArIUGegsw9OC9RGrAZ7gtS7TSDbBbecEPj" +
            "Fp5ny25AnwQOPvfudEN0P1QaPs4A6Sjle/uxajH6hXZLHxYkq8hJpi/bTkY+aUdn/kMtERRLxxRzLfzegX9iW/Uav2JVAgMBAAEC" +
            "ggEABx/7j7KZ632vuRiYcADuT3jZDuUlBH8OHe7bLP8ZfUamF5U9LTPh7ZPlzx59GI7eMH3glSfR7X5aE1wC1H4QxxvgDiOogC73" +
            "a2pep6bU3ib0xk04eu0R9hrFVOko6qO6chPYqskTlgROqt+xVZh3R2/F0sTM8gdlyfdZSe6qlo2PawnMtIwYhyvz4V7ao2mMy2ML" +
            "p9X3OXoxa4S1i6id8t18E+G+NLu5oBqacQ8KSN5jYnqZw9OYWQ7B5BkmeUP9nEGeYZQPlh4b+q5lFUON9MyRsgxmo2mDLq0JMAfb" +
            "uE6KIDQimC4IWucEWu8RZZsl94SW0aTiDqaIuIypTbcnyQKBgQDTE4LpaSGScbxHXw8fOMgqpU/DZkkh5DRMZmAnrFhZLzUafWZQ" +
            "Ts5r1h1uX3LJX6UuL4lMy9DsuX8SwhrWQdjaZd5GQPN3pM4SPwD3AMWBpF/Roug2gKjcYwOCPdaxRlTOmSWJa1sDu6m1I9bDMdRS" +
            "ivzs42aVVxWppiVixP1d3QKBgQDDER7BktvI3EebS9BGZBdFYUOyJGeYrD+FHHMV1HDXdGkEZCPo3tgUJQosIYP7ojgWfLFehSi9" +
            "UgNtUokOoZMuUaOyboghXxS8U2OjpjE3WBp1baSpaLv9xd6YaHQsgkKRfKGlauQRd825HM/jj+C3M4ZtSgNY2DSUzrf8AQX62QKB" +
            "gA+ZEoSDI1r6EqrHiIuLG6ejHbjX1zGs9nxq2FI2NzUn+umhOK1YlYJ8iSI95XKiIce+9Yt6SE8mChDtzSPmK8s/2eQhKpy9zgil" +
            "JUIbiXziE76fJj/Y1CGtI3Y9cZ8aDmxR/ucfytMEzC65nkZAaWtMIBK1X0BL9iraP0sEOaD1AoGBAKVuM4M/JR4nkqLlnPDVmdbB" +
            "MkQ2E5WrHwOoqQFudXSDyTxsIPgxZVdQQlxC4Efbv21yuonKrE5C650fThUWelfh7M46Z0DF/jPpFKuJGlwxX98O6YKyzBvgX3Mp" +
            "wrysjAAOjphXGqylydaf1L7NGmrES9EL3+LNGWrKFcamp4ehAoGAc2Ue159TJKbdNwWZLcWmeXO/xWYVL7ETjuRS0WXW7ADl4Eh8" +
            "19LdezcbRcm+GMzMOkF8Lb87RBQYHIez8SRO6T8h/FpFE8Oz0Wxmk1k6JTs57WAMKWJZKc6Kv0t2ldx8Y4RCJwe1L6fE+aGk7i3C" +
            "1XMbwG7gBx9hfIGY1saDSvc="

        /** A password as the account screens send it (RSA, Base64), read back as the server would. */
        @JvmStatic
        fun decryptPassword(sent: String): String {
            val key = java.security.KeyFactory.getInstance("RSA")
                .generatePrivate(java.security.spec.PKCS8EncodedKeySpec(java.util.Base64.getDecoder().decode(PRIVATE_KEY)))
            val cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(javax.crypto.Cipher.DECRYPT_MODE, key) }
            return String(cipher.doFinal(java.util.Base64.getDecoder().decode(sent)))
        }
    }
}
