// Stands in for the backend's user, system, behaviour and scene endpoints (UserApiService, SystemApiService, BehaviorApiService, SceneApiService).
package com.seldeza.collection.server

import com.seldeza.collection.data.model.remote.scene.SceneListData
import com.seldeza.collection.data.model.remote.system.LoginValidAndUmidData
import com.seldeza.collection.data.model.remote.system.VersionUpdateData
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.model.remote.chat.UserInfoDetailsData
import com.seldeza.collection.data.model.remote.user.UserInfoData
import java.util.UUID

private val s get() = StubServer.state

/** Paths whose requests are only recorded (s.recorded(path)); each answers true, or "ok" where the service expects a String. */
private val recordOnly = mapOf(
    "behavior/add" to "ok", "content/aiAdExposureDetail/add" to true,
    "system/openApp" to "ok", "system/closeApp" to "ok", "version/close" to "ok", "user/feedback/submit" to true,
    "user/channelContext/cache" to true, "ad/behavior/upload" to true
)

fun userRoutes(r: HashMap<String, Call.() -> Any?>) {
    recordOnly.forEach { (p, answer) -> r[p] = { s.recorded(path).add(body); answer } }
    r["content/aiAdClickStat/add"] = {
        s.recorded(path).add(body); s.role(int("aiAdConfigId"), user).popularity++; true
    }
    r["login/new/login"] = {
        if (str("adId") == null) throw Fail(511, "缺少 adId")
        val user = User(s.id(), "", s.haremSlots).apply { nickname = "用户$id" }
        val token = UUID.randomUUID().toString().replace("-", "")
        s.users[token] = user
        LoginData(token, user.id)
    }
    r["user/findUserInfo"] = { UserInfoData(user.id, user.nickname, user.avatar, user.vip) }
    r["user/loginValidAndUmid"] = { val u = s.users[token]; LoginValidAndUmidData(u != null, u?.let { "umid${it.id}" }) }
    r["userInfo/detail"] = { UserInfoDetailsData(user.id, user.nickname) }
    r["userInfo/update"] = { user.nickname = str("userNickname")?.takeIf { it.isNotBlank() } ?: throw Fail(511, "昵称不能为空"); true }
    r["content/my/updateAvatar"] = { (str("avatarUrl") ?: throw Fail(511, "头像不能为空")).also { user.avatar = it } }
    r["content/my/updateGender"] = { user.gender = if (int("gender") == 1) 1 else 0; true }
    r["system/allConfig"] = { s.allConfig.deepCopy().apply { getAsJsonObject("sys").add("gifts", s.gifts) } }
    r["unlockConfig/getAll"] = { s.unlockConfigs }
    r["version/update"] = {
        val v = s.version
        val closed = s.recorded("version/close").any { it["subChannelId"]?.asString == v.subChannelId.toString() }
        if ((str("versionCode")?.toIntOrNull() ?: Int.MAX_VALUE) >= v.latestVersionCode || closed) VersionUpdateData()
        else VersionUpdateData(true, v.updateMsg, v.apkPath, v.isForceUpdate, v.subChannelId)
    }
    r["file/upload"] = { StubServer.storeUpload(this) }
    r["content/aiAdConfig/intimacy/list"] = {
        s.byGender(user, int("gender")).filter { str("celebrity").isNullOrEmpty() || it.celebrity }
            .sortedByDescending { user.intimacy[it.id] ?: 0 }.map { s.details(it) }
    }
    r["content/aiScene/list"] = {
        val (current, size) = paging()
        val all = s.scenes.filter { (str("sceneType").isNullOrEmpty() || it.sceneType == str("sceneType")) && (int("gender") == null || it.gender == int("gender")) }
        SceneListData(page(all, current, size).map { SceneListData.Scene(it.id, it.sceneName, it.sceneType, it.gender, it.cover, it.sceneDesc) }, all.size)
    }
}
