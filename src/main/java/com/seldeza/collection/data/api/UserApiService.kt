package com.seldeza.collection.data.api

import com.seldeza.collection.common.base.BaseResponse
import com.seldeza.collection.data.model.remote.chat.IntimacyAddData
import com.seldeza.collection.data.model.remote.chat.UserInfoDetailsData
import com.seldeza.collection.data.model.remote.system.LoginValidAndUmidData
import com.seldeza.collection.data.model.remote.user.LoginData
import com.seldeza.collection.data.model.remote.user.UserInfoData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 用户相关API接口定义
 * 注意：接口路径为相对路径
 */
interface UserApiService {
    
    /**
     * 新登录接口
     * 接口地址: login/new/login
     */
    @POST("login/new/login")
    suspend fun newLogin(
        @Body request: NewLoginRequest
    ): Response<BaseResponse<LoginData>>
    
    /**
     * 更新头像接口
     * 接口地址: content/my/updateAvatar
     */
    @POST("content/my/updateAvatar")
    suspend fun updateAvatar(
        @Body request: UpdateAvatarRequest
    ): Response<BaseResponse<String>>
    
    /**
     * 用户信息更新接口
     * 接口地址: userInfo/update
     * 用于编辑资料（如昵称）
     */
    @POST("userInfo/update")
    suspend fun userInfoUpdate(
        @Body request: UserInfoUpdateRequest
    ): Response<BaseResponse<Boolean>>
    
    /**
     * 用户信息详情接口
     * 接口地址: userInfo/detail
     * 用于获取用户详细信息
     */
    @POST("userInfo/detail")
    suspend fun userInfoDetail(): Response<BaseResponse<UserInfoDetailsData>>
    
    /**
     * 更新性别接口
     * 接口地址: content/my/updateGender
     */
    @POST("content/my/updateGender")
    suspend fun updateGender(
        @Body request: UpdateGenderRequest
    ): Response<BaseResponse<Boolean>>
    
    /**
     * 查询用户信息
     * 接口地址: user/findUserInfo
     */
    @POST("user/findUserInfo")
    suspend fun findUserInfo(
        @Body request: FindUserInfoRequest
    ): Response<BaseResponse<UserInfoData>>
    
    /**
     * 校验登录态
     * 接口地址: user/loginValidAndUmid
     */
    @POST("user/loginValidAndUmid")
    suspend fun loginValid(): Response<BaseResponse<LoginValidAndUmidData>>

    /**
     * 获取亲密度未完成数量
     * 接口地址: content/aiIntimacy/getUndoneCount
     */
    @POST("content/aiIntimacy/getUndoneCount")
    suspend fun getUndoneCount(
        @Body request: GetUndoneCountRequest
    ): Response<BaseResponse<IntimacyAddData>>
}
