/*
 * Checks that DeviceIDManager collects the OAID, UMID and box id, caches them in SpUtil
 * preferences, and answers listeners that were registered before the ids arrived. DeviceIDManager
 * keeps its ids in process-wide fields, so the tests clear the ones they rely on before collecting
 * again. Answers are not delivered synchronously. The tests therefore wait in real time, either by
 * polling while idling the main looper, by using latches or by a fixed sleep.
 */
package com.seldeza.collection.common

import com.seldeza.collection.App
import com.seldeza.collection.common.utils.SmRiskUtils
import com.seldeza.collection.common.utils.SpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeviceIDManagerTest {

    /**
     * Polls the condition every 20 ms for up to 5 seconds and idles the main looper on each round
     * so that posted results get delivered. On timeout it returns without error, and the assertion
     * that follows fails.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        // A final idle runs anything posted when the condition became true.
        ShadowLooper.idleMainLooper()
    }

    /** The ids live in a process-wide object: drop what an earlier test left and collect again. */
    private fun collectAgain() {
        // Clearing boxId makes the wait below hold until a fresh box id is set, instead of passing
        // on one left from an earlier test.
        DeviceIDManager.boxId = null
        DeviceIDManager.startCollectDeviceId()
        await { SpUtil.getStringOrEmpty(App.instance, "KEY_CACHED_UMID").isNotEmpty() && DeviceIDManager.boxId != null }
    }

    @Test
    fun collectsAndCachesOaidUmidAndBoxId() {
        collectAgain()
        assertTrue(SpUtil.getStringOrEmpty(App.instance, "KEY_CACHED_OAID").isNotEmpty())
        assertEquals(SpUtil.getStringOrEmpty(App.instance, "KEY_CACHED_UMID"), DeviceIDManager.umid)

        var delivered: String? = null
        // A separate SmRiskUtils instance must deliver the same box id that DeviceIDManager holds,
        // and that id must be stored under BOX_ID.
        SmRiskUtils().apply {
            smRiskListence = object : SmRiskUtils.SmRiskListence {
                override fun getBoxId(boxId: String) { delivered = boxId }
            }
        }.getBoxId()
        ShadowLooper.idleMainLooper()
        assertEquals(DeviceIDManager.boxId, delivered)
        assertEquals(delivered, SpUtil.getString(App.instance, "BOX_ID"))
    }

    @Test
    fun waitingListenersAreAnsweredWhenIdsArriveLater() {
        collectAgain()
        val cachedBoxId = DeviceIDManager.boxId!!
        // The box id stays cached under BOX_ID, while the cached OAID and both fields are cleared,
        // so the listeners registered next have to wait.
        SpUtil.putString(App.instance, "BOX_ID", cachedBoxId)
        SpUtil.putString(App.instance, "KEY_CACHED_OAID", "")
        DeviceIDManager.oaid = null
        DeviceIDManager.boxId = null

        val oaidLatch = CountDownLatch(1)
        DeviceIDManager.getOaidAsync(object : DeviceIDManager.OaidListener {
            override fun onSuccess(oaid: String) = oaidLatch.countDown()
            override fun onError(errorMsg: String) {}
        })
        val boxLatch = CountDownLatch(1)
        DeviceIDManager.getBoxIdAsync(object : DeviceIDManager.SmRiskListence {
            override fun getBoxId(boxId: String) = boxLatch.countDown()
        })
        // A later launch: the same box id as the cached one must still be published.
        DeviceIDManager.startCollectDeviceId()
        // Each latch blocks for up to 5 seconds; a false result means that listener was never
        // answered.
        assertTrue(oaidLatch.await(5, TimeUnit.SECONDS))
        assertTrue(boxLatch.await(5, TimeUnit.SECONDS))
        assertEquals(cachedBoxId, DeviceIDManager.boxId)
    }

    @Test
    fun aUmidFoundInTimeIsNotFollowedByATimeout() {
        // With an empty cache and a null field, getUmidAsync has no value to answer with until
        // initUMConfigure finds one.
        SpUtil.putString(App.instance, "KEY_CACHED_UMID", "")
        DeviceIDManager.umid = null
        val answers = CopyOnWriteArrayList<String>()
        DeviceIDManager.getUmidAsync(object : DeviceIDManager.UmidListener {
            override fun onSuccess(umid: String) { answers += "success" }
            override fun onError(errorMsg: String) { answers += "error" }
        })
        DeviceIDManager.initUMConfigure()
        // The 5.5-second real sleep lets any later timeout error reach answers; only a single
        // success is allowed.
        Thread.sleep(5500)
        assertEquals(listOf("success"), answers)
    }
}
