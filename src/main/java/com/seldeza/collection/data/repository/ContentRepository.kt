/*
 * Wraps the content endpoints of ContentApiService as suspend calls that return parsed models.
 * These cover characters, outfits, chat modes, identity, harem, rankings, the guide, ad unlocks,
 * membership and group photos. Each method with parameters builds a request object, logs its
 * string form under the OkHttp client tag, then runs requestIO, handleResult and checkResponse on
 * the response code, message and body. Parameterless methods skip both the request object and the
 * log. Where a request takes an Int, aiId strings are converted with toIntOrNull and fall back to
 * 0. Several request types are reused across endpoints, so only the service method called tells
 * those actions apart. The sole state is the lazily created service.
 */
package com.seldeza.collection.data.repository

import com.seldeza.collection.common.base.BaseRepository
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.data.api.AiAdConfigPageRequest
import com.seldeza.collection.data.api.CelebrityHallRequest
import com.seldeza.collection.data.api.CharacterDetailRequest
import com.seldeza.collection.data.api.ChatModeUnlockRequest
import com.seldeza.collection.data.api.ContentApiService
import com.seldeza.collection.data.api.DressChangeSaveRequest
import com.seldeza.collection.data.api.DressChangeUnlockRequest
import com.seldeza.collection.data.api.GroupPhotoMergeRequest
import com.seldeza.collection.data.api.GuideSubmitRequest
import com.seldeza.collection.data.api.HaremExpandRequest
import com.seldeza.collection.data.api.IdentitySaveRequest
import com.seldeza.collection.data.api.IsUnlockedRequest
import com.seldeza.collection.data.api.PrivateAlbumUnlockRequest
import com.seldeza.collection.data.api.RankingRequest
import com.seldeza.collection.data.api.RecommendAllRequest
import com.seldeza.collection.data.api.RecommendFeaturedRequest
import com.seldeza.collection.data.api.UnlockDetailAddRequest
import com.seldeza.collection.data.api.UnlockRoleRelationRequest
import com.seldeza.collection.data.api.config.RetrofitConfig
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
import com.seldeza.collection.data.model.remote.ranking.IntimacyRankingData
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.data.model.remote.role.CharacterDetailData
import com.seldeza.collection.data.model.remote.role.GuideHobbyTagsData
import com.seldeza.collection.data.model.remote.role.UserLoveData
import com.seldeza.collection.data.model.remote.user.AIConfigData
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.data.model.remote.user.RolePageListData

/**
 * 内容仓库；aiId 以 String 传入，按接口需要转为 Int
 */
class ContentRepository : BaseRepository() {

    /**
     * Built once on first use through RetrofitConfig and shared by every call on this repository
     * instance.
     */
    private val apiService: ContentApiService by lazy {
        RetrofitConfig.createService(ContentApiService::class.java)
    }

    /** 获取推荐角色列表 */
    suspend fun recommendFeatured(gender: Int): List<RoleListData> {
        // gender is forwarded as given; the list is whatever checkResponse yields for this
        // endpoint.
        return RecommendFeaturedRequest(gender = gender).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.recommendFeatured(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取所有角色列表 */
    suspend fun recommendAll(current: Int, size: Int, gender: Int): RolePageListData {
        // current, size and gender go into the request unchanged; the page model carries records
        // and a total.
        return RecommendAllRequest(current = current, size = size, gender = gender).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.recommendAll(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取角色详情 */
    suspend fun characterDetail(aiId: String): CharacterDetailData {
        // toIntOrNull turns "42" into 42. A non-numeric id such as "4a", or one past Int range
        // such as "3000000000", yields null and is sent as 0. Every aiId-taking method below
        // converts the same way, except ranking.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.characterDetail(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取私密相册列表 */
    suspend fun privateAlbumList(aiId: String): List<AlbumListData> {
        // Reuses CharacterDetailRequest, so the payload matches characterDetail's and only the
        // service method differs.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.privateAlbumList(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁私密相册 */
    suspend fun privateAlbumUnlock(aiId: String, albumId: Int, groupId: String): Boolean {
        // albumId is already an Int and passes through; groupId is forwarded as a string without
        // checks.
        return PrivateAlbumUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, albumId = albumId, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.privateAlbumUnlock(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取换装信息 */
    suspend fun dressChangeGet(aiId: String): DressChangeData {
        // Same CharacterDetailRequest payload as the detail and album lookups.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.dressChangeGet(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁换装 */
    suspend fun dressChangeUnlock(aiId: String, groupId: String): Boolean {
        // Built from just aiId and groupId; haremJoin, haremSleepUnlock and intimacyBoostByAd
        // below reuse this same request type.
        return DressChangeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.dressChangeUnlock(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 保存换装 */
    suspend fun dressChangeSave(aiId: String, bgUrl: String): Boolean {
        // bgUrl is sent unchanged; the Boolean result comes from checkResponse.
        return DressChangeSaveRequest(aiId = aiId.toIntOrNull() ?: 0, bgUrl = bgUrl).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.dressChangeSave(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取聊天模式 */
    suspend fun chatModeGet(aiId: String): ChatModeUnlockData {
        // Reads the chat mode with the plain CharacterDetailRequest payload; chatModeUnlock and
        // chatModeSave return the same model type.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.chatModeGet(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁聊天模式 */
    suspend fun chatModeUnlock(aiId: String, chatMode: String, groupId: String): ChatModeUnlockData {
        // chatMode and groupId are forwarded as strings; nothing here checks them against a known
        // set of modes.
        return ChatModeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, chatMode = chatMode, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.chatModeUnlock(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 保存聊天模式 */
    suspend fun chatModeSave(aiId: String, chatMode: String): ChatModeUnlockData {
        // Reuses the unlock request type with groupId set to an empty string, so save and unlock
        // differ only by the service method called.
        return ChatModeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, chatMode = chatMode, groupId = "").apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.chatModeSave(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取身份设置 */
    suspend fun identityGet(aiId: String): IdentitySaveData {
        // Returns the same IdentitySaveData model as the save call and both unlock calls.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.identityGet(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 保存身份设置 */
    suspend fun identitySave(aiId: String, roleRelation: String?, bgPersona: String?): IdentitySaveData {
        // roleRelation and bgPersona may each be null and are forwarded as given.
        return IdentitySaveRequest(aiId = aiId.toIntOrNull() ?: 0, roleRelation = roleRelation, bgPersona = bgPersona).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.identitySave(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁角色关系 */
    suspend fun identityUnlockRoleRelation(aiId: String, groupId: String): IdentitySaveData {
        // UnlockRoleRelationRequest is built from the converted aiId and groupId only.
        return UnlockRoleRelationRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.identityUnlockRoleRelation(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁背景人设 */
    suspend fun identityUnlockBgPersona(aiId: String, groupId: String): IdentitySaveData {
        // Sends the same request type and fields as identityUnlockRoleRelation; only
        // apiService.identityUnlockBgPersona separates the two unlocks.
        return UnlockRoleRelationRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.identityUnlockBgPersona(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取后宫概览 */
    suspend fun haremOverview(): HaremExpandData {
        // Takes no arguments, so there is no request object and no log line before the call.
        return requestIO { apiService.haremOverview() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取睡眠角色列表 */
    suspend fun haremSleepList(): List<HaremSleepListData> {
        // Also parameterless; the list of characters is taken as checkResponse returns it.
        return requestIO { apiService.haremSleepList() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 检查是否已加入后宫 */
    suspend fun haremCheckJoin(aiId: String): HaremCheckJoinData {
        // Uses the CharacterDetailRequest payload; the returned model has a single needExpand
        // flag, false by default.
        return CharacterDetailRequest(aiId = aiId.toIntOrNull() ?: 0).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.haremCheckJoin(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 加入后宫 */
    suspend fun haremJoin(aiId: String, groupId: String): String {
        // Returns a String from checkResponse rather than a model object; the payload shape
        // matches dressChangeUnlock's.
        return DressChangeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.haremJoin(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 扩展后宫 */
    suspend fun haremExpand(groupId: String): HaremExpandData {
        // The only harem call keyed by groupId alone; it returns the same slot model as
        // haremOverview.
        return HaremExpandRequest(groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.haremExpand(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 解锁睡眠 */
    suspend fun haremSleepUnlock(aiId: String, groupId: String): HaremSleepUnlockData {
        // Same aiId-plus-groupId payload as haremJoin; the result carries an id, a character name
        // and content.
        return DressChangeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.haremSleepUnlock(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取排行榜 */
    suspend fun ranking(aiId: String, gender: Int): IntimacyRankingData {
        // Unlike the methods above, aiId goes into RankingRequest as the original string, with no
        // Int conversion.
        return RankingRequest(aiId = aiId, gender = gender).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.ranking(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 提交用户引导 */
    suspend fun guideSubmit(gender: Int?, tagIds: List<Int>?, character: String, hobby: String, submitType: String): UserLoveData {
        // gender and tagIds may be null; character, hobby and submitType are non-null strings sent
        // unchanged.
        return GuideSubmitRequest(gender = gender, tagIds = tagIds, character = character, hobby = hobby, submitType = submitType).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.guideSubmit(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取兴趣标签 */
    suspend fun guideHobbyTags(): List<GuideHobbyTagsData> {
        // Parameterless fetch of the guide's hobby tags, with no request log.
        return requestIO { apiService.guideHobbyTags() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取AI配置 */
    suspend fun contentAiAdConfigPage(current: Int, size: Int, gender: Int, type: String): AIConfigData {
        // type is forwarded as a string alongside the paging values; the page's records list may
        // hold null entries, as AIConfigData declares.
        return AiAdConfigPageRequest(current = current, size = size, gender = gender, type = type).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.contentAiAdConfigPage(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 广告助力亲密度 */
    suspend fun intimacyBoostByAd(aiId: String, groupId: String): IntimacyBoostByAdData {
        // Another reuse of DressChangeUnlockRequest with the converted aiId and a groupId.
        return DressChangeUnlockRequest(aiId = aiId.toIntOrNull() ?: 0, groupId = groupId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.intimacyBoostByAd(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取名人堂数据 */
    suspend fun celebrityHall(current: Int, size: Int, gender: Int, aiName: String): HallOfFameData {
        // aiName is sent with the paging and gender values; the result holds AIDetailsData records
        // plus a total.
        return CelebrityHallRequest(current = current, size = size, gender = gender, aiName = aiName).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.celebrityHall(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 添加广告解锁记录 */
    suspend fun contentAiAdUnlockDetailAdd(aiAdConfigId: String, unlockType: String, groupId: String, unlockScene: String): Boolean {
        // All four fields are strings passed unchanged, and aiAdConfigId is not converted to Int.
        return UnlockDetailAddRequest(aiAdConfigId = aiAdConfigId, unlockType = unlockType, groupId = groupId, unlockScene = unlockScene).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.contentAiAdUnlockDetailAdd(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 检查广告解锁状态 */
    suspend fun contentAiAdUnlockDetailIsUnlocked(aiAdConfigId: String): Boolean {
        // Checks by aiAdConfigId alone; the Boolean comes back from checkResponse.
        return IsUnlockedRequest(aiAdConfigId = aiAdConfigId).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.contentAiAdUnlockDetailIsUnlocked(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取会员套餐列表 */
    suspend fun memberPackageList(): List<MemberPackageData> {
        // Parameterless call for the package list; nothing is logged first.
        return requestIO { apiService.memberPackageList() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 会员订阅 */
    suspend fun memberSubscribe(packageId: Int, payType: String): MemberSubscribeData {
        // MemberSubscribeRequest is a data class, so the log line prints its packageId and payType
        // fields by name.
        return MemberSubscribeRequest(packageId = packageId, payType = payType).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.memberSubscribe(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 获取我的角色列表 */
    suspend fun myRoleList(): List<MyRoleListData> {
        // Parameterless list of the user's own characters, with no request log.
        return requestIO { apiService.myRoleList() }
            .let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }

    /** 用上传的照片与所选风格合照，返回合照地址 */
    suspend fun groupPhotoMerge(imageUrl: String, style: Int): String {
        // imageUrl and style are forwarded unchanged; no local check limits style to a range.
        return GroupPhotoMergeRequest(imageUrl = imageUrl, style = style).apply {
            LogUtil.w("okhttp.OkHttpClient", "plainBody:$this")
        }.let { request ->
            requestIO { apiService.groupPhotoMerge(request) }
        }.let { handleResult(it) }
            .let { checkResponse(it.code(), it.message(), it.body()) }
    }
}
