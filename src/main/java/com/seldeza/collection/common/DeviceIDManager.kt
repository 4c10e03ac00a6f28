/*
 * Gathers three device identifiers, an OAID, a box id from SmAntiFraud and a UMID from Umeng, and
 * passes each to one listener. startCollectDeviceId starts the OAID and box id fetches, and
 * initUMConfigure starts the UMID fetch. The OAID and the UMID are first read from the SpUtil
 * cache, and their SDK is asked only when the cached value fails DeviceUtil.isValidIdentity. Each
 * getXxxAsync call stores its listener in place of any earlier one and answers at once when the
 * value is already valid; otherwise the fetch callback answers later.
 */
package com.seldeza.collection.common

import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.ishumei.smantifraud.SmAntiFraud
import com.umeng.commonsdk.UMConfigure
import com.seldeza.collection.App
import com.seldeza.collection.R
import com.seldeza.collection.common.utils.DeviceUtil
import com.seldeza.collection.common.utils.LogUtil
import com.seldeza.collection.common.utils.SpUtil
import java.util.Timer
import java.util.TimerTask

object DeviceIDManager {

    /**
     * Only one listener is held: a later getOaidAsync call replaces it, and the SDK callbacks in
     * fetchOaid read it when they complete.
     */
    private var oaidListener: OaidListener? = null

    /**
     * Set from the cache by getCacheOaid or by the SDK callback, and it can hold an invalid value,
     * so every reader checks it with DeviceUtil.isValidIdentity first.
     */
    var oaid: String? = null

    // 多线程读写，加上 @Volatile 注解
    @Volatile
    var boxId: String? = null

    // 多线程读写，加上 @Volatile 注解
    @Volatile
    private var smRiskListence: SmRiskListence? = null

    /**
     * Replaced by each getUmidAsync call and read from the java.util.Timer threads that fetchUmid
     * starts.
     */
    private var umidListener: UmidListener? = null

    @JvmField
    var umid: String? = null

    // 开始拉取设备信息
    fun startCollectDeviceId() {
        // The UMID is not fetched here; its polling starts only from initUMConfigure.
        fetchOaid()
        fetchBoxId()
    }

    /**
     * onSuccess receives only an OAID that passed isValidIdentity; onError receives the SDK
     * exception message or a fixed fallback text.
     */
    interface OaidListener {
        fun onSuccess(oaid: String)

        fun onError(errorMsg: String)
    }

    interface SmRiskListence {
        fun getBoxId(boxId: String)
    }

    interface UmidListener {
        fun onSuccess(umid: String)

        fun onError(errorMsg: String)
    }

    // 提供给外部使用
    fun getBoxIdAsync(boxIdListener: SmRiskListence?) {
        // Stored even when answered immediately, so a later SDK success in fetchBoxId also reaches
        // this listener.
        smRiskListence = boxIdListener
        // 如果已经获取到了，直接回调
        if (DeviceUtil.isValidIdentity(boxId)) {
            smRiskListence?.getBoxId(boxId ?: "")
            return
        } else {
            // Nothing more happens here; the answer comes from the onSuccess callback registered
            // in fetchBoxId.
            LogUtil.d("awaiting boxId get>>>")
        }


    }

    fun getOaidAsync(oaidListener: OaidListener?) {
        this.oaidListener = oaidListener
        if (DeviceUtil.isValidIdentity(oaid)) {
            oaidListener?.onSuccess(oaid ?: "")
            return
        } else {
            LogUtil.d("awaiting oaid get>>>")
        }

    }

    /**
     * Reloads oaid from SpUtil under KEY_CACHED_OAID, overwriting the field, and returns an empty
     * string when nothing is stored.
     */
    fun getCacheOaid(): String {
        oaid = SpUtil.getStringOrEmpty(App.instance, "KEY_CACHED_OAID")
        return oaid ?: ""
    }

    fun getCacheUmid(): String {
        umid = SpUtil.getStringOrEmpty(App.instance, "KEY_CACHED_UMID")
        return umid ?: ""
    }

    private fun fetchOaid() {
        LogUtil.e("fetchOaid>>>>>>>")
        // Loading the cache first lets a valid stored OAID skip the SDK request entirely.
        getCacheOaid()
        if (DeviceUtil.isValidIdentity(oaid)) {
            return
        }
        DeviceID.getOAID(App.instance, object : IGetter {
            override fun onOAIDGetComplete(id: String?) {
                LogUtil.e("getOaid: $id")
                oaid = id
                // An invalid id still overwrites oaid, but it is neither cached nor reported to
                // the listener.
                if (DeviceUtil.isValidIdentity(oaid)) {
                    SpUtil.putString(App.instance, "KEY_CACHED_OAID", oaid!!)
                    oaidListener?.onSuccess(oaid!!)
                }
            }

            override fun onOAIDGetError(error: Exception?) {
                // 处理异常情况
                LogUtil.e("getOaid error: ${error?.message}")
                // Falls back to a fixed message when the exception or its message is null.
                oaidListener?.onError(error?.message ?: "getOaid error")
            }
        })
    }

    fun initUMConfigure() {
        LogUtil.e("initUMConfigure>>>>>>>")
        // Consent is submitted as granted before init, and the UMID polling starts right after
        // init returns.
        UMConfigure.submitPolicyGrantResult(App.instance, true)
        UMConfigure.init(
            App.instance,
            App.instance.resources.getString(R.string.um_appkey),
            App.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            null
        )

        fetchUmid()
    }

    // 异步接口，可能需要等待
    fun getUmidAsync(umidListener: UmidListener?) {
        this.umidListener = umidListener
        if (DeviceUtil.isValidIdentity(umid)) {
            umidListener?.onSuccess(umid ?: "")
            return
        } else {
            LogUtil.d("awaiting umid get>>>")
        }


    }

    private fun fetchUmid() {
        // A valid cached UMID ends the fetch without starting any timers.
        getCacheUmid()
        if (DeviceUtil.isValidIdentity(umid)) {
            LogUtil.d("cache umid: $umid >>>")
            return
        }
        // Two timers race. One polls every 200 ms and the other fires once after 5000 ms, so about
        // 25 polls run before the timeout.
        val timer = Timer()
        val timeoutTimer = Timer()

        // 定义超时任务
        val timeoutTask: TimerTask = object : TimerTask() {
            // Stops the polling timer and reports failure through whichever umidListener is
            // current at that moment.
            override fun run() {
                // 当超时时间到达后执行的操作        
                timer.cancel()
                LogUtil.e("Timer cancel; getUmid timeout")
                umidListener?.onError("getUmid timeout")
            }
        }

        // 开始超时任务，五秒后执行
        timeoutTimer.schedule(timeoutTask, 5000)

        // 定义定时任务
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                // 轮询获取 umid，成功后回调并停止定时器
                if (getUmid()) {
                    umidListener?.onSuccess(umid ?: "")
                    LogUtil.e("Timer cancel; getUmid success: ${umid}")
                    // cancel() stops this task, timer.cancel() ends the polling thread, and
                    // timeoutTimer.cancel() keeps the 5-second task from reporting an error after
                    // success.
                    cancel()
                    timer.cancel() // 取消定时器
                    timeoutTimer.cancel()
                }
            }
        }

        // 开始定时器，参数为（任务, 延迟启动时间, 定时器间隔时间）
        timer.schedule(task, 0, 200) // 延迟启动时间为0，每200毫秒执行一次
    }

    /**
     * Returns true for any non-null string from the SDK; only strings that pass isValidIdentity
     * are written to KEY_CACHED_UMID.
     */
    private fun getUmid(): Boolean {
        umid = UMConfigure.getUMIDString(App.instance)
        LogUtil.e("getUmid: $umid")
        umid?.let {
            if (DeviceUtil.isValidIdentity(it)) {
                SpUtil.putString(App.instance, "KEY_CACHED_UMID", it)
            }
            return true
        }
        return false
    }


    private fun fetchBoxId() {
        // The callback is registered before SmAntiFraud.create is started on its thread below.
        SmAntiFraud.registerServerIdCallback(object : SmAntiFraud.IServerSmidCallback {

            override fun onSuccess(boxId: String) {
                //成功
                LogUtil.e("onSuccess boxId:", boxId)
                // cacheBoxId is used only in the log line for an invalid id.
                val cacheBoxId = SpUtil.getString(App.instance, "BOX_ID", "")
                // 无效时不回调；与缓存相同的 boxId 也要发布，否则之后的启动拿不到
                if (!DeviceUtil.isValidIdentity(boxId)) {
                    LogUtil.d("boxId invalid, cacheBoxId: $cacheBoxId")
                    return
                }

                LogUtil.e("回调回启动页:", boxId)
                // Stored in the volatile field before any notification, so a later getBoxIdAsync
                // call can answer immediately.
                DeviceIDManager.boxId = boxId

                smRiskListence?.getBoxId(boxId)
                if (smRiskListence == null) {
                    LogUtil.e("smRiskListence 为空，boxId 已赋值，等待 getBoxIdAsync 补发:", boxId)
                }

            }

            override fun onError(errCode: Int) {
                //失败
                LogUtil.e("设备信息获取失败，onError: $errCode")
            }
        })

        //配置创建
        val smOption = SmAntiFraud.SmOption()

        smOption.organization = App.instance.resources.getString(R.string.sm_appid)//传入自已的组织ID

        smOption.appId = "default"

        smOption.publicKey = App.instance.resources.getString(R.string.sm_key)//传入数美提供的publicKey
        smOption.setNotCollect(HashSet())//没有需要排除的数美设备指纹采集项，这里改成自已需要排除的指纹采集项

        // create runs on a new thread so the caller is not held up; a failed create is only
        // logged.
        Thread {
            val created = SmAntiFraud.create(App.instance, smOption)
            if (!created) {
                LogUtil.e("数美设备信息:初始化失败")
            }
        }.start()
    }
    /**
     * The ids are kept, so later async calls still answer at once when a stored value is valid.
     */
    fun cleanListener() {
        smRiskListence = null
        umidListener = null
        oaidListener = null
    }
}
