/*
 * Calls the repositories directly against StubServer, without any screen. The server starts once
 * per class and is reset before each test. Each test then logs in as "1" and stores the token
 * under TOKEN in SpUtil. The tests check what the server recorded, how scene lists are paged and
 * filtered, the gender filter on the intimacy list, and that a stale token surfaces as
 * ApiException code 5003.
 */
package com.seldeza.collection.data

import com.seldeza.collection.App
import com.seldeza.collection.common.base.ApiException
import com.seldeza.collection.common.utils.SpUtil
import com.seldeza.collection.data.repository.BehaviorRepository
import com.seldeza.collection.data.repository.SceneRepository
import com.seldeza.collection.data.repository.UserRepository
import com.seldeza.collection.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryServerTest {

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StubServer.start()
        @AfterClass @JvmStatic fun stopServer() = StubServer.stop()
    }

    @Before
    fun login() = runBlocking {
        StubServer.reset()
        // login is a suspend call, so it runs in runBlocking, and its token is stored for the
        // requests that follow.
        SpUtil.putString(App.instance, "TOKEN", UserRepository().login("1").token)
    }

    private fun behaviorAdd(target: String) = runBlocking {
        // Only the target changes between calls; triggerPoint is always "AI_HOME".
        BehaviorRepository().behaviorAdd("AI_HOME", "other", "userClick", target, "d", "d", "detail", "启动页", "")
    }

    @Test
    fun behaviorAddIsRecorded() {
        behaviorAdd("首页")
        val recorded = StubServer.state.recorded("behavior/add").single()
        assertEquals("首页", recorded["behaviorTarget"].asString)
        assertEquals("AI_HOME", recorded["triggerPoint"].asString)
    }

    @Test
    fun aiSceneListPagesAndFilters() = runBlocking {
        val repo = SceneRepository()
        // Page 1 with size 2 out of 5 scenes gives ids 1 and 2, and page 3 gives only id 5, the
        // remainder.
        val first = repo.aiSceneList(1, 2, null, 0)
        assertEquals(5, first.total)
        assertEquals(listOf(1, 2), first.records.map { it.id })
        assertEquals(listOf(5), repo.aiSceneList(3, 2, null, 0).records.map { it.id })
        // Under the "city" filter, a last argument of 0 gives two scenes and a last argument of 1
        // gives a different one.
        val city = repo.aiSceneList(1, 10, "city", 0).records
        assertEquals(listOf("雨夜咖啡馆", "深夜电台"), city.map { it.sceneName })
        assertEquals(listOf("总裁办公室"), repo.aiSceneList(1, 10, "city", 1).records.map { it.sceneName })
    }

    @Test
    fun intimacyListFiltersByGender() = runBlocking {
        val repo = SceneRepository()
        val male = repo.intimacyList("", 1)
        assertEquals(3, male.size)
        assertTrue(male.all { it.gender == 1 })
        // A null gender returns all eight roles, three of which have gender 1.
        assertEquals(8, repo.intimacyList("", null).size)
    }

    @Test
    fun staleTokenSurfaces5003() {
        // A second reset drops the token issued in login, so the stored token no longer works, and
        // the thrown exception is cast to ApiException to read its code.
        StubServer.reset()
        val e = runCatching { runBlocking { SceneRepository().intimacyList("", 1) } }.exceptionOrNull()
        assertEquals(5003, (e as ApiException).code)
    }
}
