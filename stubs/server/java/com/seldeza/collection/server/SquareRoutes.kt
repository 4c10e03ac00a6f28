// Stands in for the backend's square endpoints (SquareApiService): plaza lists, multi-role scenes, custom roles.
package com.seldeza.collection.server

import com.seldeza.collection.data.model.remote.square.CustomCreatePermissionData
import com.seldeza.collection.data.model.remote.square.CustomRoleCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreateData
import com.seldeza.collection.data.model.remote.square.MultiSceneCreatePermissionData
import com.seldeza.collection.data.model.remote.square.MultiSceneData
import com.seldeza.collection.data.model.remote.square.MultiSceneListData
import com.seldeza.collection.data.model.remote.square.PlazaPopularityData

private val s get() = StubServer.state

private fun plaza(r: Role) = PlazaPopularityData(r.id, r.aiName, r.avatar)

/** A scene's roomId is its sceneId as text (multiChat/room, GroupChatActivity's "roomId"). */
private fun Call.scene(m: MultiScene) = MultiSceneData(m.sceneId, m.title, m.sceneDesc, m.cover, m.sceneType, m.hotCount,
    m.tagIds.mapNotNull { t -> s.plazaTags.map { it.asJsonObject }.find { it["id"].asInt == t }?.get("tagName")?.asString },
    m.roleIds.map { s.details(s.role(it, user)) })

private fun Call.scenes() = s.multiScenes.filter { (it.owner == null || it.owner == user.id) && (int("tagId") == null || int("tagId") in it.tagIds) }

fun squareRoutes(r: HashMap<String, Call.() -> Any?>) {
    r["content/plaza/popularity"] = {
        val (current, size) = paging()
        page(s.byGender(user, int("gender")).filter { int("tagId") == null || int("tagId") in it.tagIds }.sortedByDescending { it.popularity }, current, size).map { plaza(it) }
    }
    r["content/multiScene/list"] = { val (current, size) = paging(); scenes().let { MultiSceneListData(page(it, current, size).map { m -> scene(m) }, it.size) } }
    r["content/plaza/tagOptions"] = { s.plazaTags }
    r["content/plaza/guessYouLike"] = { s.byGender(user, user.gender).filter { it.id !in user.unlocked }.sortedByDescending { it.popularity }.take(6).map { plaza(it) } }
    r["content/multiScene/createPermission"] = { MultiSceneCreatePermissionData(!user.vip && !user.sceneUnlocked) }
    r["content/multiScene/create"] = {
        val ids = list("aiIds").map { s.role(it.toDoubleOrNull()?.toInt(), user).id }
        val desc = str("sceneDesc")?.takeIf { it.isNotBlank() } ?: throw Fail(511, "请输入场景描述")
        if (ids.size < 2) throw Fail(511, "请选择角色")
        if (!user.vip && !user.sceneUnlocked) throw Fail(511, "请先解锁自创场景")
        val m = MultiScene(s.id(), desc.take(12), desc, s.roles.first { it.id == ids[0] }.bigImage, "multi_${ids.size.coerceAtMost(3)}", 0, emptyList(), ids, user.id)
        s.multiScenes.add(m); user.sceneUnlocked = false
        MultiSceneCreateData(m.sceneId, m.sceneId.toString())
    }
    r["content/multiScene/unlockCreate"] = { s.recorded(path).add(body); user.sceneUnlocked = true; true }
    r["content/multiScene/releaseEnterUnlock"] = { s.recorded(path).add(body); user.sceneUnlocked = true; true }
    r["content/multiScene/unlockEnter"] = { user.scenesEntered.add(int("sceneId")?.toLong() ?: throw Fail(4004, "场景不存在")); true }
    r["content/customRole/createPermission"] = { CustomCreatePermissionData(!user.vip && !user.customUnlocked) }
    r["content/customRole/create"] = {
        val name = str("roleName")?.takeIf { it.isNotBlank() } ?: throw Fail(511, "请输入角色名称")
        if (!user.vip && !user.customUnlocked) throw Fail(511, "请先解锁自创角色")
        // The request's gender is 0 男 / 1 女 (CreateRoleActivity); roles here use 0 for female, 1 for male.
        val role = Role(s.id().toInt(), name, if (int("gender") == 1) 0 else 1, str("bgImgUrl") ?: "", str("bgImgUrl") ?: "", str("roleSetting") ?: "",
            str("openingLine") ?: "", owner = user.id)
        s.roles.add(role); user.unlocked.add(role.id); user.customUnlocked = false
        custom(role)
    }
    r["content/customRole/unlock"] = { s.recorded(path).add(body); user.customUnlocked = true; true }
}

private fun custom(r: Role) = CustomRoleCreateData(r.id, r.aiName, r.gender, r.avatar, r.intro, r.openingLine)
