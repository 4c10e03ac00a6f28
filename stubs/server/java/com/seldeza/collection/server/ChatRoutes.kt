// Stands in for the backend's chat endpoints (ChatApiService): one-to-one chat and its stream, speech, intimacy, scene chats.
package com.seldeza.collection.server

import com.seldeza.collection.data.model.remote.chat.ChatRoomData
import com.seldeza.collection.data.model.remote.chat.ChatTtsData
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.LastRecordData
import com.seldeza.collection.data.model.remote.chat.MultiChatHistoryData
import com.seldeza.collection.data.model.remote.chat.MultiChatRoomData
import com.seldeza.collection.data.model.remote.chat.MultiChatSendData
import com.seldeza.collection.data.model.remote.user.AIHistoryData

/*
 * ai/chat/completions answers text/event-stream, one line per piece of the reply:
 *   data: {"msgId":"<reply id>","content":"<piece>"}
 * The pieces joined in order are the whole reply; the last line is
 *   data: [DONE]
 * A stale token gets the usual JSON {"code":5003,...} instead (ChatRepository turns it into ApiException).
 * The user's message and the reply are kept in getAiHistoryInfo and lastMessage/page.
 */

private val s get() = StubServer.state

private fun opening(r: Role) = Msg("open${r.id}", r.id, r.aiName, r.openingLine, false, 0)

private fun text(c: Call) = c.str("content")?.takeIf { it.isNotBlank() } ?: throw Fail(511, "消息不能为空")

private fun inspire(name: String, last: String?) =
    listOf("$name，今天过得怎么样？", last?.let { "你说「${it.take(10)}」，是什么意思呀？" } ?: "给我讲讲你的故事吧", "我想多了解你一点")

/** Room id: a multi scene's sceneId. */
private fun Call.room(): Pair<String, List<Role>> {
    val id = str("roomId") ?: ""
    val ids = s.multiScenes.find { it.sceneId.toString() == id && (it.owner == null || it.owner == user.id) }?.roleIds
    return id to (ids ?: throw Fail(4004, "房间不存在")).map { s.role(it, user) }
}

private fun Call.roomMsgs(id: String) = s.rooms.getOrPut("${user.id}:$id") { mutableListOf() }

private fun Call.sendToRoom(): List<Msg> {
    val (id, roles) = room(); val content = text(this); val msgs = roomMsgs(id)
    msgs.add(Msg("m${s.id()}", null, user.nickname, content, true))
    return roles.filter { int("targetRoleId") == null || it.id == int("targetRoleId") }
        .map { r -> Msg("m${s.id()}", r.id, r.aiName, s.reply(r, user, content), false).also { msgs.add(it) } }
}

private fun Call.history(): List<Msg> = room().first.let { roomMsgs(it).takeLast(int("limit") ?: 50) }
private fun multi(m: Msg) = MultiChatHistoryData(m.id, m.roleId?.toLong(), m.roleName, m.roleId?.let { s.roles.find { r -> r.id == it }?.avatar }, m.content, m.fromUser)

fun chatRoutes(r: HashMap<String, Call.() -> Any?>) {
    r["content/aiChat/add"] = { role().let { ChatRoomData("ai-${it.id}-${user.id}", it.id.toString(), str("sceneId")) } }
    r["content/aiAdConfig/{id}"] = { s.details(s.role(path.substringAfterLast('/').toIntOrNull(), user)) }
    r["ai/chat/completions"] = {
        val role = role(); val content = text(this)
        val msgs = user.chats.getOrPut(role.id) { mutableListOf(opening(role)) }
        msgs.add(Msg("m${s.id()}", null, user.nickname, content, true))
        val reply = Msg("m${s.id()}", role.id, role.aiName, s.reply(role, user, content), false).also { msgs.add(it) }
        s.addIntimacy(user, role.id, s.chatIntimacy)
        Raw("text/event-stream; charset=utf-8", reply.content.chunked(4).joinToString("") {
            "data: " + StubServer.gson.toJson(mapOf("msgId" to reply.id, "content" to it)) + "\n"
        } + "data: [DONE]\n")
    }
    r["ai/chat/inspireReplies"] = { role().let { inspire(it.aiName, user.chats[it.id]?.lastOrNull { m -> !m.fromUser }?.content) } }
    r["ai/chat/tts"] = {
        role(); s.recorded(path).add(body)
        ChatTtsData(StubServer.base + "files/tts-${str("msgId") ?: s.id()}.wav")
    }
    r["content/aiIntimacy/add"] = {
        val id = role().id; val add = if (str("type") == "reward_video") s.rewardIntimacy else s.chatIntimacy
        if (str("type") == "reward_video") user.rewardAdds++
        IntimacyAddData(id.toString(), add, s.addIntimacy(user, id, add), (s.dailyIntimacyTasks - user.rewardAdds).coerceAtLeast(0))
    }
    r["content/aiIntimacy/getUndoneCount"] = { IntimacyAddData(str("aiId"), undoneCount = (s.dailyIntimacyTasks - user.rewardAdds).coerceAtLeast(0)) }
    r["aiChatConsumptionRecord/getAiHistoryInfo"] = {
        val role = role()
        AIHistoryData(role.id.toString(), "ai-${role.id}-${user.id}",
            (user.chats[role.id] ?: listOf(opening(role))).map { AIHistoryData.Message(it.id, it.content, it.fromUser, it.time) })
    }
    r["aiChatConsumptionRecord/lastMessage/page"] = {
        val (current, size) = paging()
        val all = user.chats.entries.sortedByDescending { it.value.last().time }.map { (id, msgs) ->
            val role = s.role(id, user); LastRecordData.Record(id, role.aiName, role.avatar, msgs.last().content, msgs.last().time)
        }
        LastRecordData(page(all, current, size), all.size)
    }
    r["content/multiChat/room"] = {
        val (id, roles) = room(); s.multiScenes.find { it.sceneId.toString() == id }?.let { it.hotCount++ }
        MultiChatRoomData(id, s.multiScenes.find { it.sceneId.toString() == id }?.title, roles.map { s.details(it) })
    }
    r["content/multiChat/history"] = { history().map { multi(it) } }
    r["content/multiChat/send"] = { MultiChatSendData(sendToRoom().map { multi(it) }) }
    r["content/multiChat/inspireReplies"] = { room().let { (id, roles) -> inspire(roles.find { it.id == int("targetRoleId") }?.aiName ?: "大家", roomMsgs(id).lastOrNull()?.content) } }
}
