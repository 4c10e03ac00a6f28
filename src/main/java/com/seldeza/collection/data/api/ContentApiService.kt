package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.chat.ChatModeUnlockData
import com.seldeza.collection.data.model.remote.chat.DressChangeData
import com.seldeza.collection.data.model.remote.chat.IdentitySaveData
import com.seldeza.collection.data.model.remote.chat.IntimacyBoostByAdData
import com.seldeza.collection.data.model.remote.harem.HaremCheckJoinData
import com.seldeza.collection.data.model.remote.harem.HaremExpandData
import com.seldeza.collection.data.model.remote.harem.HaremSleepListData
import com.seldeza.collection.data.model.remote.harem.HaremSleepUnlockData
import com.seldeza.collection.data.model.remote.member.MemberPackageData
import com.seldeza.collection.data.model.remote.member.MemberSubscribeData
import com.seldeza.collection.data.model.remote.member.MemberSubscribeRequest
import com.seldeza.collection.data.model.remote.ranking.HallOfFameData
import com.seldeza.collection.data.model.remote.ranking.IntimacyData
import com.seldeza.collection.data.model.remote.ranking.IntimacyRankingData
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.data.model.remote.role.CharacterDetailData
import com.seldeza.collection.data.model.remote.role.GuideHobbyTagsData
import com.seldeza.collection.data.model.remote.role.MomentsGetData
import com.seldeza.collection.data.model.remote.role.UserLoveData
import com.seldeza.collection.data.model.remote.user.AIConfigData
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.data.model.remote.user.RolePageListData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Content 服务API接口
 */
interface ContentApiService {

    // ==================== 角色推荐 ====================

    /** 获取推荐角色列表 */
    @POST("content/recommend/featured")
    suspend fun recommendFeatured(
        @Body request: RecommendFeaturedRequest
    ): Response<BaseResponse<List<RoleListData>>>

    /** 获取所有角色列表 */
    @POST("content/recommend/all")
    suspend fun recommendAll(
        @Body request: RecommendAllRequest
    ): Response<BaseResponse<RolePageListData>>

    // ==================== 角色详情 ====================

    /** 获取角色详情 */
    @POST("content/character/detail")
    suspend fun characterDetail(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<CharacterDetailData>>

    // ==================== 私密相册 ====================

    /** 获取私密相册列表 */
    @POST("content/privateAlbum/list")
    suspend fun privateAlbumList(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<List<AlbumListData>>>

    /** 解锁私密相册 */
    @POST("content/privateAlbum/unlock")
    suspend fun privateAlbumUnlock(
        @Body request: PrivateAlbumUnlockRequest
    ): Response<BaseResponse<Boolean>>

    // ==================== 朋友圈 ====================

    /** 获取朋友圈 */
    @POST("content/moments/get")
    suspend fun momentsGet(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<MomentsGetData>>

    /** 解锁朋友圈 */
    @POST("content/moments/unlock")
    suspend fun momentsUnlock(
        @Body request: DressChangeUnlockRequest
    ): Response<BaseResponse<Boolean>>

    // ==================== 换装 ====================

    /** 获取换装信息 */
    @POST("content/dressChange/get")
    suspend fun dressChangeGet(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<DressChangeData>>

    /** 解锁换装 */
    @POST("content/dressChange/unlock")
    suspend fun dressChangeUnlock(
        @Body request: DressChangeUnlockRequest
    ): Response<BaseResponse<Boolean>>

    /** 保存换装 */
    @POST("content/dressChange/save")
    suspend fun dressChangeSave(
        @Body request: DressChangeSaveRequest
    ): Response<BaseResponse<Boolean>>

    // ==================== 聊天模式 ====================

    /** 获取聊天模式 */
    @POST("content/chatMode/get")
    suspend fun chatModeGet(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<ChatModeUnlockData>>

    /** 解锁聊天模式 */
    @POST("content/chatMode/unlock")
    suspend fun chatModeUnlock(
        @Body request: ChatModeUnlockRequest
    ): Response<BaseResponse<ChatModeUnlockData>>

    /** 保存聊天模式 */
    @POST("content/chatMode/save")
    suspend fun chatModeSave(
        @Body request: ChatModeUnlockRequest
    ): Response<BaseResponse<ChatModeUnlockData>>

    // ==================== 身份设置 ====================

    /** 获取身份设置 */
    @POST("content/identity/get")
    suspend fun identityGet(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<IdentitySaveData>>

    /** 保存身份设置 */
    @POST("content/identity/save")
    suspend fun identitySave(
        @Body request: IdentitySaveRequest
    ): Response<BaseResponse<IdentitySaveData>>

    /** 解锁角色关系 */
    @POST("content/identity/unlockRoleRelation")
    suspend fun identityUnlockRoleRelation(
        @Body request: UnlockRoleRelationRequest
    ): Response<BaseResponse<IdentitySaveData>>

    /** 解锁背景人设 */
    @POST("content/identity/unlockBgPersona")
    suspend fun identityUnlockBgPersona(
        @Body request: UnlockRoleRelationRequest
    ): Response<BaseResponse<IdentitySaveData>>

    // ==================== Harem ====================

    /** 获取后宫概览 */
    @POST("content/harem/overview")
    suspend fun haremOverview(): Response<BaseResponse<HaremExpandData>>

    /** 获取睡眠角色列表 */
    @POST("content/harem/sleepList")
    suspend fun haremSleepList(): Response<BaseResponse<List<HaremSleepListData>>>

    /** 检查是否已加入后宫 */
    @POST("content/harem/checkJoin")
    suspend fun haremCheckJoin(
        @Body request: CharacterDetailRequest
    ): Response<BaseResponse<HaremCheckJoinData>>

    /** 加入后宫 */
    @POST("content/harem/join")
    suspend fun haremJoin(
        @Body request: DressChangeUnlockRequest
    ): Response<BaseResponse<String>>

    /** 扩展后宫 */
    @POST("content/harem/expand")
    suspend fun haremExpand(
        @Body request: HaremExpandRequest
    ): Response<BaseResponse<HaremExpandData>>

    /** 解锁睡眠 */
    @POST("content/harem/sleepUnlock")
    suspend fun haremSleepUnlock(
        @Body request: DressChangeUnlockRequest
    ): Response<BaseResponse<HaremSleepUnlockData>>

    // ==================== 排行榜 ====================

    /** 获取AI排行榜详情 */
    @POST("content/aiRanking/detail")
    suspend fun aiRankingDetail(
        @Body request: RankingDetailRequest
    ): Response<BaseResponse<IntimacyData>>

    /** 获取排行榜 */
    @POST("content/aiAdConfig/ranking")
    suspend fun ranking(
        @Body request: RankingRequest
    ): Response<BaseResponse<IntimacyRankingData>>

    // ==================== 其他 ====================

    /** 提交用户引导 */
    @POST("content/guide/submit")
    suspend fun guideSubmit(
        @Body request: GuideSubmitRequest
    ): Response<BaseResponse<UserLoveData>>

    /** 获取兴趣标签 */
    @POST("content/guide/hobbyTags")
    suspend fun guideHobbyTags(): Response<BaseResponse<List<GuideHobbyTagsData>>>

    // ==================== AI配置 ====================

    /** 获取AI配置 */
    @POST("content/aiAdConfig/page")
    suspend fun contentAiAdConfigPage(
        @Body request: AiAdConfigPageRequest
    ): Response<BaseResponse<AIConfigData>>

    // ==================== 亲密度 ====================

    /** 广告助力亲密度 */
    @POST("content/intimacy/boostByAd")
    suspend fun intimacyBoostByAd(
        @Body request: DressChangeUnlockRequest
    ): Response<BaseResponse<IntimacyBoostByAdData>>

    // ==================== 名人堂 ====================

    /** 获取名人堂数据 */
    @POST("content/aiAdConfig/celebrityHall")
    suspend fun celebrityHall(
        @Body request: CelebrityHallRequest
    ): Response<BaseResponse<HallOfFameData>>

    // ==================== 广告解锁 ====================

    /** 添加广告解锁记录 */
    @POST("content/aiAdUnlockDetail/add")
    suspend fun contentAiAdUnlockDetailAdd(
        @Body request: UnlockDetailAddRequest
    ): Response<BaseResponse<Boolean>>

    /** 检查广告解锁状态 */
    @POST("content/aiAdUnlockDetail/isUnlocked")
    suspend fun contentAiAdUnlockDetailIsUnlocked(
        @Body request: IsUnlockedRequest
    ): Response<BaseResponse<Boolean>>

    // ==================== 会员 ====================

    /** 获取会员套餐列表 */
    @POST("content/member/member-package/list")
    suspend fun memberPackageList(): Response<BaseResponse<List<MemberPackageData>>>

    /** 会员订阅 */
    @POST("content/member/subscribe")
    suspend fun memberSubscribe(
        @Body request: MemberSubscribeRequest
    ): Response<BaseResponse<MemberSubscribeData>>

    // ==================== 我的 ====================

    /** 获取我的角色列表 */
    @POST("content/myRole/list")
    suspend fun myRoleList(): Response<BaseResponse<List<MyRoleListData>>>

    /** 合照 */
    @POST("content/groupPhoto/merge")
    suspend fun groupPhotoMerge(
        @Body request: GroupPhotoMergeRequest
    ): Response<BaseResponse<String>>
}
