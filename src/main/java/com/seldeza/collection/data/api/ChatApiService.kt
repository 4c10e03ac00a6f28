/*
 * Declares the Retrofit chat endpoints: a streamed completion call, single-AI chat setup, reply
 * suggestions, TTS, intimacy and call-name saving, history lookups, and the multi-chat and
 * story-chat families, each with history, inspire replies, room and send calls. Every method is a
 * suspend function returning Retrofit's Response, so non-2xx statuses come back as values and only
 * transport failures throw. Callers read body() and then unwrap BaseResponse. Only chatCompletions
 * skips BaseResponse and exposes the raw body.
 */
package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import com.seldeza.collection.data.model.remote.chat.ChatCountData
import com.seldeza.collection.data.model.remote.chat.ChatRoomData
import com.seldeza.collection.data.model.remote.chat.ChatTtsData
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.LastRecordData
import com.seldeza.collection.data.model.remote.chat.MultiChatHistoryData
import com.seldeza.collection.data.model.remote.chat.MultiChatRoomData
import com.seldeza.collection.data.model.remote.chat.MultiChatSendData
import com.seldeza.collection.data.model.remote.square.StoryChatHistoryData
import com.seldeza.collection.data.model.remote.square.StoryChatRoomData
import com.seldeza.collection.data.model.remote.user.AIHistoryData
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Streaming

interface ChatApiService {

    @POST("ai/chat/completions")
    @Streaming // Important for streaming response
    suspend fun chatCompletions(
        @Body request: ChatCompletionsRequest,
        @Header("X-No-Encrypt") noEncrypt: Boolean = true
    ): Response<ResponseBody>

    @POST("content/aiChat/detail")
    suspend fun aiChatDetail(@Body request: ChatDetailRequest): Response<BaseResponse<ChatCountData>>

    @POST("content/aiChat/add")
    suspend fun aiChatAdd(@Body request: ChatAddRequest): Response<BaseResponse<ChatRoomData>>

    /**
     * Retrofit URL-encodes id into the path segment, so an id such as a/b becomes a%2Fb rather
     * than an extra segment.
     */
    @GET("content/aiAdConfig/{id}")
    suspend fun getAiAdConfig(@Path("id") id: String): Response<BaseResponse<AIDetailsData>>

    @POST("ai/chat/inspireReplies")
    suspend fun chatInspireReplies(@Body request: ChatInspireRepliesRequest): Response<BaseResponse<List<String>>>

    @POST("ai/chat/tts")
    suspend fun chatTts(@Body request: ChatTtsRequest): Response<BaseResponse<ChatTtsData>>

    @POST("content/aiIntimacy/add")
    suspend fun aiIntimacyAdd(@Body request: IntimacyAddRequest): Response<BaseResponse<IntimacyAddData>>

    /**
     * The result carries only a Boolean flag inside BaseResponse, and no saved record comes back.
     */
    @POST("content/aiRanking/exclusiveCallName/save")
    suspend fun exclusiveCallNameSave(@Body request: ExclusiveCallNameSaveRequest): Response<BaseResponse<Boolean>>

    @POST("aiChatConsumptionRecord/getAiHistoryInfo")
    suspend fun getAiHistoryInfo(@Body request: AiHistoryInfoRequest): Response<BaseResponse<AIHistoryData>>

    @POST("aiChatConsumptionRecord/lastMessage/page")
    suspend fun lastMessagePage(@Body request: LastMessagePageRequest): Response<BaseResponse<LastRecordData>>

    @POST("content/multiChat/history")
    suspend fun multiChatHistory(@Body request: MultiChatHistoryRequest): Response<BaseResponse<List<MultiChatHistoryData>>>

    @POST("content/multiChat/inspireReplies")
    suspend fun multiChatInspireReplies(@Body request: MultiChatInspireRepliesRequest): Response<BaseResponse<List<String>>>

    @POST("content/multiChat/room")
    suspend fun multiChatRoom(@Body request: MultiChatRoomRequest): Response<BaseResponse<MultiChatRoomData>>

    @POST("content/multiChat/send")
    suspend fun multiChatSend(@Body request: MultiChatSendRequest): Response<BaseResponse<MultiChatSendData>>

    /**
     * Each story-chat call mirrors the multi-chat call above it and differs only in path and
     * request type.
     */
    @POST("content/storyChat/history")
    suspend fun storyChatHistory(@Body request: StoryChatHistoryRequest): Response<BaseResponse<List<StoryChatHistoryData>>>

    @POST("content/storyChat/inspireReplies")
    suspend fun storyChatInspireReplies(@Body request: StoryChatInspireRepliesRequest): Response<BaseResponse<List<String>>>

    @POST("content/storyChat/room")
    suspend fun storyChatRoom(@Body request: StoryChatRoomRequest): Response<BaseResponse<StoryChatRoomData>>

    /**
     * Story send reuses MultiChatSendData, so both send calls share one result shape.
     */
    @POST("content/storyChat/send")
    suspend fun storyChatSend(@Body request: StoryChatSendRequest): Response<BaseResponse<MultiChatSendData>>
}
