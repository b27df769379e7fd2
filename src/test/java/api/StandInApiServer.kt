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

    fun start(): StandInApiServer = apply { server.start() }

    fun stop() = server.stop(0)
}
