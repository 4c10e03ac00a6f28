// Stands in for the backend's storage: the seed (seed.json) plus users, tokens and everything the requests change.
package com.seldeza.collection.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.seldeza.collection.data.model.remote.chat.AIDetailsData
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Album(val id: Int = 0, val imageUrl: String = "", val free: Boolean = false)
class Role(
    val id: Int = 0, val aiName: String = "", val gender: Int = 0, val avatar: String = "", val bigImage: String = "",
    val intro: String = "", val openingLine: String = "", val featured: Boolean = false, val celebrity: Boolean = false,
    val tagIds: List<Int> = emptyList(), var popularity: Int = 0, val albums: List<Album> = emptyList(), val owner: Long? = null
)
class Scene(val id: Int = 0, val sceneName: String = "", val sceneType: String = "", val gender: Int = 0, val cover: String = "", val sceneDesc: String = "")
class MultiScene(
    val sceneId: Long = 0, val title: String = "", val sceneDesc: String = "", val cover: String = "", val sceneType: String = "",
    var hotCount: Int = 0, val tagIds: List<Int> = emptyList(), val roleIds: List<Int> = emptyList(), val owner: Long? = null
)
class RankUser(val userId: Long = 0, val userNickname: String = "", val intimacy: Map<String, Int> = emptyMap())
class Version(val latestVersionCode: Int = 0, val updateMsg: String = "", val apkPath: String = "", val isForceUpdate: Boolean = false, val subChannelId: Long = 0)
class Msg(val id: String, val roleId: Int?, val roleName: String?, val content: String, val fromUser: Boolean, val time: Long = System.currentTimeMillis())

class User(val id: Long, var nickname: String, var slots: Int) {
    var avatar: String? = null
    var gender = 0
    var vip = false
    val unlocked = linkedSetOf<Int>()
    val albums = mutableSetOf<Int>()
    val dressUnlocked = mutableSetOf<Int>()
    val dress = mutableMapOf<Int, String>()
    val modes = mutableMapOf<Int, MutableSet<String>>()
    val mode = mutableMapOf<Int, String>()
    val identity = mutableMapOf<Int, Array<String?>>()
    val identityUnlocked = mutableSetOf<String>()
    val harem = mutableListOf<Int>()
    val sleep = mutableSetOf<Int>()
    val intimacy = mutableMapOf<Int, Int>()
    var rewardAdds = 0
    val chats = linkedMapOf<Int, MutableList<Msg>>()
    var customUnlocked = false
    var sceneUnlocked = false
    val scenesEntered = mutableSetOf<Long>()
    var guide: JsonObject? = null
}

class State {
    val roles: MutableList<Role> = mutableListOf()
    val scenes: List<Scene> = emptyList()
    val multiScenes: MutableList<MultiScene> = mutableListOf()
    val hobbyTags = JsonArray()
    val plazaTags = JsonArray()
    val gifts = JsonArray()
    val memberPackages = JsonArray()
    val unlockConfigs = JsonArray()
    val chatModes: List<String> = emptyList()
    val dressBackgrounds: List<String> = emptyList()
    val haremSlots = 6
    val haremExpandStep = 3
    val boostIntimacy = 10
    val rewardIntimacy = 5
    val chatIntimacy = 1
    val dailyIntimacyTasks = 3
    val rankUsers: List<RankUser> = emptyList()
    var version = Version()
    val allConfig = JsonObject()

    // Changed by requests; tests read these.
    @Transient val users = HashMap<String, User>()
    @Transient val rooms = HashMap<String, MutableList<Msg>>()
    @Transient val records = ConcurrentHashMap<String, MutableList<JsonObject>>()
    @Transient val uploads = HashMap<String, ByteArray>()
    @Transient var nextId = 1000L

    /** Requests of one path, as the server got them (behaviour, click stats, ad uploads, feedback…); tests read them while the server adds. */
    fun recorded(path: String): MutableList<JsonObject> = records.getOrPut(path) { CopyOnWriteArrayList() }

    fun visible(u: User) = roles.filter { it.owner == null || it.owner == u.id }
    fun role(id: Int?, u: User) = visible(u).find { it.id == id } ?: throw Fail(4004, "角色不存在")
    fun details(r: Role) = AIDetailsData(id = r.id, aiName = r.aiName, avatar = r.avatar, gender = r.gender)
    fun byGender(u: User, gender: Int?) = visible(u).filter { gender == null || it.gender == gender }
    fun id() = ++nextId

    /** The stand-in chat reply: computed from the message, the role and the user's nickname. */
    fun reply(r: Role, u: User, content: String): String {
        val mood = if (content.contains('?') || content.contains('？')) "让我想想怎么回答你" else "我都记在心里啦"
        return "${u.nickname}，我是${r.aiName}。你说「${content.trim().take(40)}」，$mood～"
    }

    fun addIntimacy(u: User, aiId: Int, add: Int): Int = (u.intimacy.getOrDefault(aiId, 0) + add).also { u.intimacy[aiId] = it }
}
