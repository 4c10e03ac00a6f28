// Stands in for the app's backend: answers every path of data/api/*ApiService.kt from in-memory state seeded by seed.json.
package com.seldeza.collection.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.concurrent.Executors

/** A business error: answered as {"code":code,"message":message} with HTTP 200. */
class Fail(val code: Int, message: String) : Exception(message)

/** A non-JSON answer (the chat stream). */
class Raw(val contentType: String, val text: String)

/** One request: its JSON body (or multipart bytes), its token and the user that token names. */
class Call(val path: String, val raw: ByteArray, val contentType: String, val token: String?) {
    lateinit var user: User
    val body: JsonObject by lazy {
        if (raw.isEmpty() || !contentType.contains("json")) JsonObject()
        else JsonParser.parseString(String(raw, Charsets.UTF_8)).takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
    }
    private fun el(k: String) = body.get(k)?.takeUnless { it.isJsonNull }
    fun str(k: String): String? = el(k)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }
    fun int(k: String): Int? = str(k)?.toDoubleOrNull()?.toInt()
    fun list(k: String): List<String> = el(k)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
    fun paging() = (int("current") ?: 1).coerceAtLeast(1) to (int("size") ?: 10).coerceAtLeast(1)
    /** The role named by aiId (or aiAdConfigId), visible to this user. */
    fun role(key: String = "aiId"): Role = StubServer.state.role(int(key) ?: int("aiAdConfigId"), user)
}

object StubServer {
    var port = 18765
        private set
    val base get() = "http://127.0.0.1:$port/"
    @Volatile
    lateinit var state: State
        private set
    val gson = Gson()
    private var http: HttpServer? = null
    /**
     * Answered without a token: the splash sends its first behaviour event before it has logged in,
     * and the session check answers false for a token it doesn't know.
     */
    private val open = setOf("login/new/login", "system/allConfig", "behavior/add", "user/loginValidAndUmid")
    private val routes = HashMap<String, Call.() -> Any?>().also {
        contentRoutes(it); chatRoutes(it); squareRoutes(it); userRoutes(it)
    }

    fun start(port: Int = 18765) {
        if (http != null) return
        this.port = port
        reset()
        http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
            executor = Executors.newFixedThreadPool(4)
            start()
        }
    }

    fun stop() {
        http?.let { it.stop(0); (it.executor as? java.util.concurrent.ExecutorService)?.shutdown() }
        http = null
    }

    /** Forgets every user, token and change, and reloads the seed. */
    fun reset() {
        val text = javaClass.getResource("/seed.json")!!.readText().replace("{base}", base)
        state = gson.fromJson(text, State::class.java)
    }

    /** Requests being answered, and when the last one ended: tests wait for both to settle. */
    val inFlight = java.util.concurrent.atomic.AtomicInteger()
    @Volatile
    var lastActivity = 0L

    private fun handle(ex: HttpExchange) {
        inFlight.incrementAndGet()
        try { answer(ex) } finally { lastActivity = System.currentTimeMillis(); inFlight.decrementAndGet() }
    }

    private fun answer(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("files/")) return serveFile(ex, path.removePrefix("files/"))
        val call = Call(path, ex.requestBody.readBytes(), ex.requestHeaders.getFirst("Content-Type") ?: "", ex.requestHeaders.getFirst("token"))
        val out: Any? = synchronized(this) {
            try {
                val route = routes[path]
                    ?: routes["content/aiAdConfig/{id}"].takeIf { path.startsWith("content/aiAdConfig/") }
                    ?: throw Fail(404, "未知接口 $path")
                if (path !in open) call.user = state.users[call.token] ?: throw Fail(5003, "登录失效")
                mapOf("code" to 200, "message" to "success", "data" to route(call))
            } catch (f: Fail) {
                mapOf("code" to f.code, "message" to f.message)
            } catch (e: RuntimeException) {
                mapOf("code" to 500, "message" to e.toString())
            }
        }
        if (out is Map<*, *> && out["data"] is Raw) {
            val raw = out["data"] as Raw
            send(ex, raw.contentType, raw.text.toByteArray())
        } else send(ex, "application/json; charset=utf-8", gson.toJson(out).toByteArray())
    }

    private fun send(ex: HttpExchange, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(200, bytes.size.toLong())
        ex.responseBody.write(bytes)
    }

    /** Uploaded files as stored, WAV speech for names ending .wav, a 1x1 PNG for any other name. */
    private fun serveFile(ex: HttpExchange, name: String) {
        val bytes = state.uploads[name]
        when {
            bytes != null -> send(ex, "application/octet-stream", bytes)
            name.endsWith(".wav") -> send(ex, "audio/wav", wav())
            else -> send(ex, "image/png", java.util.Base64.getDecoder().decode(PNG))
        }
    }

    private const val PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="

    /** 0.2 s of a 440 Hz tone, 8 kHz 8-bit mono. */
    private fun wav(): ByteArray {
        val n = 1600
        val out = ByteArrayOutputStream()
        fun i32(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte(), (v shr 16).toByte(), (v shr 24).toByte()))
        fun i16(v: Int) = out.write(byteArrayOf(v.toByte(), (v shr 8).toByte()))
        out.write("RIFF".toByteArray()); i32(36 + n); out.write("WAVEfmt ".toByteArray())
        i32(16); i16(1); i16(1); i32(8000); i32(8000); i16(1); i16(8)
        out.write("data".toByteArray()); i32(n)
        repeat(n) { out.write((128 + 60 * Math.sin(2 * Math.PI * 440 * it / 8000)).toInt()) }
        return out.toByteArray()
    }

    /** Bytes of the first part of a multipart body, kept under a new name; answers its URL. */
    fun storeUpload(call: Call): String {
        val boundary = call.contentType.substringAfter("boundary=", "").trim('"')
        if (boundary.isEmpty()) throw Fail(511, "上传失败")
        val text = String(call.raw, Charsets.ISO_8859_1)
        val start = text.indexOf("\r\n\r\n").takeIf { it >= 0 }?.plus(4) ?: throw Fail(511, "上传失败")
        val end = text.indexOf("\r\n--$boundary", start).takeIf { it >= 0 } ?: text.length
        val ext = Regex("filename=\"[^\"]*?(\\.\\w+)\"").find(text.substring(0, start))?.groupValues?.get(1) ?: ".jpg"
        val name = "upload${state.uploads.size + 1}$ext"
        state.uploads[name] = call.raw.copyOfRange(start, end)
        return base + "files/" + name
    }
}

fun <T> page(list: List<T>, current: Int, size: Int) = list.drop((current - 1) * size).take(size)
