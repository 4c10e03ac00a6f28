package com.seldeza.collection.ui.activity

/** 单人聊天页只有一个：排行榜等处的 ChatActivity 即 MainChatActivity */
typealias ChatActivity = com.seldeza.collection.ui.activity.chat.MainChatActivity
