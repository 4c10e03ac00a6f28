/*
 * Wraps the chat endpoints of ChatApiService as suspend calls that each return a parsed data
 * model. Every method except getAiAdConfig and chatCompletions builds a request object and logs
 * its string form under the OkHttp client tag. It then runs the service call through requestIO and
 * passes the response's code, message and body through handleResult and checkResponse.
 * getAiAdConfig follows the same chain but logs only the raw id. chatCompletions switches to the
 * IO dispatcher itself, skips that shared result chain and hands back the raw body for streaming.
 * The only state is the lazily created service.
 */
package com.seldeza.collection.data.repository

import com.google.gson.Gson
import com.seldeza.collection.common.base.ApiException
import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.AiHistoryInfoRequest
import com.seldeza.collection.data.api.ChatAddRequest
import com.seldeza.collection.data.api.ChatApiService
import com.seldeza.collection.data.api.ChatCompletionsRequest
import com.seldeza.collection.data.api.ChatInspireRepliesRequest
import com.seldeza.collection.data.api.ChatTtsRequest
import com.seldeza.collection.data.api.IntimacyAddRequest
import com.seldeza.collection.data.api.LastMessagePageRequest
import com.seldeza.collection.data.api.MultiChatHistoryRequest
import com.seldeza.collection.data.api.MultiChatInspireRepliesRequest
import com.seldeza.collection.data.api.MultiChatRoomRequest
import com.seldeza.collection.data.api.MultiChatSendRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.chat.ChatRoomData
import com.seldeza.collection.data.model.remote.chat.ChatTtsData
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.LastRecordData
import com.seldeza.collection.data.model.remote.chat.MultiChatHistoryData
import com.seldeza.collection.data.model.remote.chat.MultiChatRoomData
import com.seldeza.collection.data.model.remote.chat.MultiChatSendData
import com.seldeza.collection.data.model.remote.user.AIHistoryData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Each non-streaming method ends in checkResponse, so its return value and its behavior on failure
 * come from that call.
 */
class ChatRepository : BaseRepository() {

    /**
     * Created on first use and reused afterwards; Kotlin's lazy synchronizes that first creation
     * by default.
     */
    private val apiService: ChatApiService by lazy {
        RetrofitConfig.createService(ChatApiService::class.java)
    }

    /** 进入单聊房间 */
    suspend fun aiChatAdd(sceneId: String, aiId: String): ChatRoomData {
        // apply returns the same request object after logging it, so the logged value is exactly
        // the object handed to the service.
        return ChatAddRequest(sceneId = sceneId, aiId = aiId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.aiChatAdd(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取AI详情 */
    suspend fun getAiAdConfig(id: String): AIDetailsData {
        // No request object is built here: the id string is logged and passed straight to the
        // service.
        LogUtil.w("okhttp.OkHttpClient", "plainBody:id=$id")
        return requestIO { apiService.getAiAdConfig(id) }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 灵感回复 */
    suspend fun chatInspireReplies(aiId: String): List<String> {
        // The suggested replies come back as a plain list of strings, taken as checkResponse
        // yields them.
        return ChatInspireRepliesRequest(aiId = aiId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.chatInspireReplies(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 语音合成 */
    suspend fun chatTts(aiId: String, content: String, msgId: String, type: String): ChatTtsData {
        // All four arguments go into the request unchanged; msgId and type are not checked before
        // sending.
        return ChatTtsRequest(aiId = aiId, content = content, msgId = msgId, type = type).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.chatTts(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 增加亲密度 */
    suspend fun aiIntimacyAdd(aiId: String, type: String): IntimacyAddData {
        // aiId stays a String here and is not converted; type is forwarded as given.
        return IntimacyAddRequest(aiId = aiId, type = type).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.aiIntimacyAdd(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 单聊历史 */
    suspend fun getAiHistoryInfo(aiId: String): AIHistoryData {
        // Only aiId is sent; the room id comes back inside the returned history model.
        return AiHistoryInfoRequest(aiId = aiId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.getAiHistoryInfo(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 最近消息分页 */
    suspend fun lastMessagePage(current: Int, size: Int): LastRecordData {
        // current and size are forwarded unchanged; nothing checks their range before the call.
        return LastMessagePageRequest(current = current, size = size).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.lastMessagePage(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人聊天历史 */
    suspend fun multiChatHistory(roomId: String, limit: Int): List<MultiChatHistoryData> {
        // limit is forwarded as given; nothing here caps or validates it.
        return MultiChatHistoryRequest(roomId = roomId, limit = limit).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiChatHistory(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人聊天灵感回复 */
    suspend fun multiChatInspireReplies(roomId: String, targetRoleId: Long?): List<String> {
        // targetRoleId may be null and is put into the request as is.
        return MultiChatInspireRepliesRequest(roomId = roomId, targetRoleId = targetRoleId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiChatInspireReplies(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人聊天房间 */
    suspend fun multiChatRoom(roomId: String): MultiChatRoomData {
        return MultiChatRoomRequest(roomId = roomId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiChatRoom(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 多人聊天发送 */
    suspend fun multiChatSend(roomId: String, content: String, targetRoleId: Long?): MultiChatSendData {
        // targetRoleId may be null; the result model holds the list of role replies.
        return MultiChatSendRequest(roomId = roomId, content = content, targetRoleId = targetRoleId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.multiChatSend(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /**
     * 流式聊天：返回未读的 ResponseBody，由调用方逐行读取并关闭；
     * 服务端以 JSON 返回的业务错误（如 5003）抛出 ApiException
     */
    suspend fun chatCompletions(aiId: String, content: String, roomId: String?): ResponseBody {
        // The request is logged like the others, but the response bypasses handleResult and
        // checkResponse so the body can be streamed.
        return ChatCompletionsRequest(aiId = aiId, content = content, roomId = roomId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            withContext(Dispatchers.IO) { apiService.chatCompletions(request) }
        }.let { response ->
            val body = response.body() ?: throw ApiException(response.code(), response.message())
            // The line above throws ApiException with the HTTP code and message when body() is
            // null, which Retrofit does for non-2xx responses. Here the media subtype picks the
            // path: "application/json; charset=utf-8" has subtype json and is read as an error
            // envelope, while "text/event-stream" has subtype event-stream and falls through to
            // streaming. A missing content type also falls through.
            if (body.contentType()?.subtype == "json") {
                // string() reads the whole body and closes it, so nothing is left to stream once
                // this branch runs.
                val error = Gson().fromJson(body.string(), BaseResponse::class.java)
                // Carries the business code and message from the envelope, not the HTTP status.
                throw ApiException(error.code, error.message)
            }
            // Only non-JSON bodies reach this point, still open.
            body
        }
    }
}
