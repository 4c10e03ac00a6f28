// Stands in for the backend's content endpoints (ContentApiService): roles, album, dress, chat mode, identity, harem, ranking, guide, member.
package com.seldeza.collection.server

import com.seldeza.collection.data.model.remote.chat.ChatModeUnlockData
import com.seldeza.collection.data.model.remote.chat.DressChangeData
import com.seldeza.collection.data.model.remote.chat.IdentitySaveData
import com.seldeza.collection.data.model.remote.chat.IntimacyBoostByAdData
import com.seldeza.collection.data.model.remote.harem.HaremCheckJoinData
import com.seldeza.collection.data.model.remote.harem.HaremExpandData
import com.seldeza.collection.data.model.remote.harem.HaremSleepListData
import com.seldeza.collection.data.model.remote.harem.HaremSleepUnlockData
import com.seldeza.collection.data.model.remote.member.MemberSubscribeData
import com.seldeza.collection.data.model.remote.ranking.HallOfFameData
import com.seldeza.collection.data.model.remote.ranking.IntimacyRankingData
import com.seldeza.collection.data.model.remote.ranking.RankingData
import com.seldeza.collection.data.model.remote.role.AlbumListData
import com.seldeza.collection.data.model.remote.role.CharacterDetailData
import com.seldeza.collection.data.model.remote.role.UserLoveData
import com.seldeza.collection.data.model.remote.user.AIConfigData
import com.seldeza.collection.data.model.remote.user.MyRoleListData
import com.seldeza.collection.data.model.remote.user.RecordsData
import com.seldeza.collection.data.model.remote.user.RoleListData
import com.seldeza.collection.data.model.remote.user.RolePageListData

private val s get() = StubServer.state

private fun Call.roleItem(r: Role) = RoleListData(aiId = r.id, aiName = r.aiName, avatar = r.avatar, inHarem = r.id in user.harem)

private fun Call.slots() = HaremExpandData((1..user.slots).map { i ->
    val r = user.harem.getOrNull(i - 1)?.let { s.role(it, user) }
    HaremExpandData.Slot(slotNo = i, aiId = r?.id, aiName = r?.aiName, avatar = r?.avatar)
})

private fun Call.modes(r: Role) = ChatModeUnlockData(
    aiId = r.id, chatMode = user.mode[r.id] ?: s.chatModes.first(),
    unlockedModes = if (user.vip) s.chatModes else s.chatModes.filter { it == s.chatModes.first() || it in user.modes[r.id].orEmpty() },
    modes = s.chatModes
)

private fun Call.identity(r: Role) = user.identity[r.id].let {
    IdentitySaveData(r.id, it?.get(0), it?.get(1), user.vip || "rel${r.id}" in user.identityUnlocked, user.vip || "bg${r.id}" in user.identityUnlocked)
}

/** Users and the seed's rank users with intimacy toward the role, highest first. */
private fun board(aiId: Int) = (s.rankUsers.map { Triple(it.userId.toString(), it.userNickname, it.intimacy[aiId.toString()] ?: 0) } +
        s.users.values.distinct().map { Triple(it.id.toString(), it.nickname, it.intimacy[aiId] ?: 0) })
    .filter { it.third > 0 }.sortedByDescending { it.third }

fun contentRoutes(r: HashMap<String, Call.() -> Any?>) {
    r["content/recommend/featured"] = { s.byGender(user, int("gender")).filter { it.featured }.map { roleItem(it) } }
    r["content/recommend/all"] = {
        val (current, size) = paging(); val all = s.byGender(user, int("gender"))
        RolePageListData(page(all, current, size).map { roleItem(it) }, all.size)
    }
    r["content/character/detail"] = { role().let { CharacterDetailData(it.id, it.aiName, it.avatar, it.bigImage, it.gender, it.intro, user.intimacy[it.id] ?: 0) } }
    r["content/privateAlbum/list"] = { role().albums.map { AlbumListData(it.id, it.imageUrl, it.free || user.vip || it.id in user.albums) } }
    r["content/privateAlbum/unlock"] = {
        val album = role().albums.find { it.id == int("albumId") } ?: throw Fail(4004, "相册不存在")
        if (!user.vip && str("groupId") == "0") throw Fail(511, "请先观看广告解锁")
        user.albums.add(album.id); true
    }
    r["content/dressChange/get"] = { role().let { DressChangeData(it.id, user.dress[it.id] ?: it.bigImage, user.vip || it.id in user.dressUnlocked, s.dressBackgrounds) } }
    r["content/dressChange/unlock"] = { user.dressUnlocked.add(role().id); true }
    r["content/dressChange/save"] = {
        val id = role().id
        if (!user.vip && id !in user.dressUnlocked) throw Fail(511, "请先解锁换装")
        user.dress[id] = str("bgUrl") ?: ""; true
    }
    r["content/chatMode/get"] = { modes(role()) }
    r["content/chatMode/unlock"] = {
        val role = role(); val mode = str("chatMode")?.takeIf { it in s.chatModes } ?: throw Fail(4004, "聊天模式不存在")
        user.modes.getOrPut(role.id) { mutableSetOf() }.add(mode); modes(role)
    }
    r["content/chatMode/save"] = {
        val role = role(); val mode = str("chatMode")
        if (mode !in modes(role).unlockedModes) throw Fail(511, "该聊天模式未解锁")
        user.mode[role.id] = mode!!; modes(role)
    }
    r["content/identity/get"] = { identity(role()) }
    r["content/identity/save"] = {
        val role = role(); val now = identity(role)
        if ((str("roleRelation") != null && !now.roleRelationUnlocked) || (str("bgPersona") != null && !now.bgPersonaUnlocked)) throw Fail(511, "请先解锁身份设置")
        user.identity[role.id] = arrayOf(str("roleRelation") ?: now.roleRelation, str("bgPersona") ?: now.bgPersona); identity(role)
    }
    r["content/identity/unlockRoleRelation"] = { role().let { user.identityUnlocked.add("rel${it.id}"); identity(it) } }
    r["content/identity/unlockBgPersona"] = { role().let { user.identityUnlocked.add("bg${it.id}"); identity(it) } }
    r["content/harem/overview"] = { slots() }
    r["content/harem/sleepList"] = { user.harem.map { s.role(it, user) }.map { HaremSleepListData(it.id, it.aiName, it.avatar) } }
    r["content/harem/checkJoin"] = { role().let { HaremCheckJoinData(it.id !in user.harem && user.harem.size >= user.slots) } }
    r["content/harem/join"] = {
        val id = role().id
        when {
            id in user.harem -> "已在后宫"
            user.harem.size >= user.slots -> throw Fail(511, "后宫已满，请先扩建宫殿")
            else -> { user.harem.add(id); "加入成功" }
        }
    }
    r["content/harem/expand"] = { user.slots += s.haremExpandStep; slots() }
    r["content/harem/sleepUnlock"] = {
        val role = role()
        if (role.id !in user.harem) throw Fail(511, "请先将角色加入后宫")
        user.sleep.add(role.id)
        HaremSleepUnlockData(s.id(), role.aiName, "${user.nickname}，闭上眼睛，${role.aiName}给你讲个故事：星星一颗一颗亮起来，晚安。")
    }
    r["content/aiAdConfig/ranking"] = {
        val id = role().id; val all = board(id); val rank = all.indexOfFirst { it.first == user.id.toString() } + 1
        IntimacyRankingData(rank.toString(), (user.intimacy[id] ?: 0).toString(),
            all.take(10).mapIndexed { i, t -> RankingData(i + 1, t.first, t.second, null, t.third.toString()) })
    }
    r["content/guide/submit"] = {
        user.guide = body; int("gender")?.let { user.gender = it }
        UserLoveData(str("character"), str("hobby"), list("tagIds").map { it.toDouble().toInt() })
    }
    r["content/guide/hobbyTags"] = { s.hobbyTags }
    r["content/aiAdConfig/page"] = {
        val (current, size) = paging()
        val all = s.byGender(user, int("gender")).filter { str("type") != "featured" || it.featured }.sortedByDescending { it.popularity }
        AIConfigData(page(all, current, size).map { RecordsData(it.id, it.aiName, it.avatar, it.bigImage) }, all.size)
    }
    r["content/intimacy/boostByAd"] = { role().let { IntimacyBoostByAdData(it.id, s.addIntimacy(user, it.id, s.boostIntimacy), s.boostIntimacy) } }
    r["content/aiAdConfig/celebrityHall"] = {
        val (current, size) = paging()
        val all = s.byGender(user, int("gender")).filter { it.celebrity && it.aiName.contains(str("aiName") ?: "") }
        HallOfFameData(page(all, current, size).map { s.details(it) }, all.size)
    }
    r["content/aiAdUnlockDetail/add"] = {
        s.recorded(path).add(body); user.unlocked.add(role("aiAdConfigId").id); true
    }
    r["content/aiAdUnlockDetail/isUnlocked"] = { user.vip || role("aiAdConfigId").id in user.unlocked }
    r["content/member/member-package/list"] = { s.memberPackages }
    r["content/member/subscribe"] = {
        if (s.memberPackages.none { it.asJsonObject["id"].asInt == int("packageId") }) throw Fail(4004, "套餐不存在")
        s.recorded(path).add(body)
        MemberSubscribeData("order${s.id()}", paid = false)
    }
    r["content/myRole/list"] = {
        (user.unlocked + user.harem + user.chats.keys + s.roles.filter { it.owner == user.id }.map { it.id }).distinct()
            .map { s.role(it, user) }.map { MyRoleListData(it.id, it.aiName, it.avatar) }
    }
    r["content/groupPhoto/merge"] = {
        val name = str("imageUrl")?.substringAfter(StubServer.base + "files/")?.takeIf { it in s.uploads } ?: throw Fail(511, "请先上传照片")
        val style = int("style")?.takeIf { it in 1..10 } ?: throw Fail(4004, "风格不存在")
        "merge${s.id()}_style${style}_$name".also { s.uploads[it] = s.uploads[name]!! }.let { StubServer.base + "files/" + it }
    }
}
