package com.seldeza.collection.ad

/**
 * 广告请求触发点，value 作为 actionPoint 上报
 */
enum class AdTrigger(val value: String) {
    AI_ADD_HAREM_UNLOCK("ai_add_harem_unlock"),
    AI_ADD_PALACE_UNLOCK("ai_add_palace_unlock"),
    AI_AGAIN_LOOK("ai_again_look"),
    AI_ALBUM_UNLOCK("ai_album_unlock"),
    AI_ALL_ADD_HAREM_UNLOCK("ai_all_add_harem_unlock"),
    AI_ALL_ADD_PALACE_UNLOCK("ai_all_add_palace_unlock"),
    AI_ALL_FIRST_UNLOCK("ai_all_first_unlock"),
    AI_CREATE_SCENE_UNLOCK("ai_create_scene_unlock"),
    AI_FIRST_REWARDED("ai_first_rewarded"),
    AI_FRIEND_MOMENTS_UNLOCK("ai_friend_moments_unlock"),
    AI_GROUP_PHOTO_CLICK_BTN("ai_group_photo_click_btn"),
    AI_GROUP_PHOTO_UNLOCK("ai_group_photo_unlock"),
    AI_INTIMACY_EXPLAIN("ai_intimacy_explain"),
    AI_MAIN_CHAT_CLOTHES_UNLOCK("ai_main_chat_clothes_unlock"),
    AI_MAIN_CHAT_GIFT_UNLOCK("ai_main_chat_gift_unlock"),
    AI_MAIN_CHAT_IDENTITY_UNLOCK("ai_main_chat_identity_unlock"),
    AI_MAIN_CHAT_INTIMACY_UP("ai_main_chat_intimacy_up"),
    AI_MAIN_CHAT_LOVE_RECORD_UNLOCK("ai_main_chat_love_record_unlock"),
    AI_MAIN_CHAT_MODEL_UNLOCK("ai_main_chat_model_unlock"),
    AI_MAIN_CHAT_PLAY_TIP("ai_main_chat_play_tip"),
    AI_MAIN_CHAT_PUNISHMENT_UNLOCK("ai_main_chat_punishment_unlock"),
    AI_MAIN_CHAT_RENEW_UNLOCK("ai_main_chat_renew_unlock"),
    AI_MAIN_CHAT_RETAIN("ai_main_chat_retain"),
    AI_MAIN_CHAT_TIMER("ai_main_chat_timer"),
    AI_RANKING_FIRST_UNLOCK("ai_ranking_first_unlock"),
    AI_RANK_INTIMACY_UP("ai_rank_intimacy_up"),
    AI_ROLE_CENTER_UP_INTIMACY("ai_role_center_up_intimacy"),
    AI_SCENE_PEOPLE_UNLOCK("ai_scene_people_unlock"),
    AI_SELECT_FIRST_UNLOCK("ai_select_first_unlock"),
    AI_SLEEP_UNLOCK("ai_sleep_unlock"),
    AI_SQUARE_ADD_HAREM_UNLOCK("ai_square_add_harem_unlock"),
    AI_SQUARE_CREATE_ROLE_UNLOCK("ai_square_create_role_unlock"),
    AI_SQUARE_FIRST_UNLOCK("ai_square_first_unlock"),
    AI_SQUARE_MY_SCENE_UNLOCK("ai_square_my_scene_unlock"),
    AI_TIMER_DIALOG_NATIVE("ai_timer_dialog_native"),
    AI_TIP_DIALOG_BOTTOM("ai_tip_dialog_bottom"),
    AI_INTERS_TIMER("ai_inters_timer")
}
