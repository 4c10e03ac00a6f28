/*
 * Retrofit interface for the plaza, multi-scene, story and custom-role endpoints. Every method is
 * a suspend POST returning Response<BaseResponse<T>>. Because of that wrapper, a non-2xx status
 * comes back as a value rather than an exception, so callers check isSuccessful and a possibly
 * null body before reading the BaseResponse. Several request classes are shared between endpoints,
 * so changing one of them changes what more than one endpoint receives.
 */
package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.model.remote.square.CustomRoleCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneListData
import com.seldeza.collection.data.model.remote.square.MultiSceneMyCustomData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData
import com.seldeza.collection.data.model.remote.square.PlazaTagOptionsData
import com.seldeza.collection.data.model.remote.square.StoryChatRoomData
import com.seldeza.collection.data.model.remote.square.StoryDetailData
import com.seldeza.collection.data.model.remote.square.StoryEnterData
import com.seldeza.collection.data.model.remote.square.StoryListData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming

interface SquareApiService {

    @Streaming
    @POST("content/plaza/popularity")
    suspend fun plazaPopularity(
        @Body request: PlazaPopularityRequest
    ): Response<BaseResponse<List<PlazaPopularityData>>>

    /**
     * Reuses PlazaPopularityRequest as its body, so fields added to that class are also sent here.
     */
    @Streaming
    @POST("content/multiScene/list")
    suspend fun multiSceneList(
        @Body request: PlazaPopularityRequest
    ): Response<BaseResponse<MultiSceneListData>>

    @Streaming
    @POST("content/plaza/tagOptions")
    suspend fun plazaTagOptions(
        @Body request: PlazaTagOptionsRequest
    ): Response<BaseResponse<List<PlazaTagOptionsData>>>

    @Streaming
    @POST("content/plaza/guessYouLike")
    suspend fun plazaGuessYouLike(
    ): Response<BaseResponse<List<PlazaPopularityData>>>

    /**
     * Also takes no body; the permission result comes only from the server response.
     */
    @Streaming
    @POST("content/multiScene/createPermission")
    suspend fun multiSceneCreatePermission(
    ): Response<BaseResponse<MultiSceneCreatePermissionData>>

    @Streaming
    @POST("content/multiScene/myCustom")
    suspend fun multiSceneMyCustom(
    ): Response<BaseResponse<MultiSceneMyCustomData>>

    @Streaming
    @POST("content/multiScene/create")
    suspend fun multiSceneCreate(
        @Body request: MultiSceneCreateRequest
    ): Response<BaseResponse<MultiSceneCreateData>>

    /**
     * Shares HaremExpandRequest with customRoleUnlock, so both unlock calls send the same body
     * shape.
     */
    @Streaming
    @POST("content/multiScene/unlockCreate")
    suspend fun multiSceneUnlockCreate(
        @Body request: HaremExpandRequest
    ): Response<BaseResponse<Boolean>>

    /**
     * Posts to releaseEnterUnlock despite the method name; the unlockEnter path is reached through
     * multiSceneUnlockEnter2.
     */
    @Streaming
    @POST("content/multiScene/releaseEnterUnlock")
    suspend fun multiSceneUnlockEnter(
        @Body request: MultiSceneUnlockEnterRequest
    ): Response<BaseResponse<Boolean>>

    /**
     * Posts to unlockEnter with an UnlockBgPersonaRequest body and returns a Boolean result.
     */
    @Streaming
    @POST("content/multiScene/unlockEnter")
    suspend fun multiSceneUnlockEnter2(
        @Body request: UnlockBgPersonaRequest
    ): Response<BaseResponse<Boolean>>

    @Streaming
    @POST("content/story/list")
    suspend fun storyList(
        @Body request: StoryListRequest
    ): Response<BaseResponse<List<StoryListData>>>

    /**
     * Takes the same StoryEnterRequest body as storyEnter, so one request object can drive both
     * the detail and the enter call.
     */
    @Streaming
    @POST("content/story/detail")
    suspend fun storyDetail(
        @Body request: StoryEnterRequest
    ): Response<BaseResponse<StoryDetailData>>

    /**
     * Returns only a Boolean result; no role data comes back from this call.
     */
    @Streaming
    @POST("content/story/selectRoles")
    suspend fun storySelectRoles(
        @Body request: StorySelectRolesRequest
    ): Response<BaseResponse<Boolean>>

    @Streaming
    @POST("content/story/enter")
    suspend fun storyEnter(
        @Body request: StoryEnterRequest
    ): Response<BaseResponse<StoryEnterData>>

    /**
     * The body is a StoryChatRoomRequest that carries just the roomId.
     */
    @Streaming
    @POST("content/storyChat/room")
    suspend fun storyChatRoom(
        @Body request: StoryChatRoomRequest
    ): Response<BaseResponse<StoryChatRoomData>>

    /**
     * Sends no body and returns CustomCreatePermissionData.
     */
    @Streaming
    @POST("content/customRole/createPermission")
    suspend fun customCreatePermission(
    ): Response<BaseResponse<CustomCreatePermissionData>>

    /**
     * Sends no body; the returned list uses the same CustomRoleCreateData type that
     * customRoleCreate returns.
     */
    @Streaming
    @POST("content/customRole/list")
    suspend fun customRoleList(
    ): Response<BaseResponse<List<CustomRoleCreateData>>>

    @Streaming
    @POST("content/customRole/create")
    suspend fun customRoleCreate(
        @Body request: CustomRoleCreateRequest
    ): Response<BaseResponse<CustomRoleCreateData>>

    /**
     * Sends the HaremExpandRequest body, the same one multiSceneUnlockCreate uses.
     */
    @Streaming
    @POST("content/customRole/unlock")
    suspend fun customRoleUnlock(
        @Body request: HaremExpandRequest
    ): Response<BaseResponse<Boolean>>

}
