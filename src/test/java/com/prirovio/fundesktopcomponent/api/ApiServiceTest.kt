/*
 * Exercises ApiService end to end against a StandInServer that is started before each test, with
 * its base URL published under RetrofitClient.SERVER_PROPERTY and cleared afterwards. Each test
 * registers its own visitor and runs its suspend calls inside runBlocking.
 */
package com.prirovio.fundesktopcomponent.api

import com.prirovio.fundesktopcomponent.deskComponent.configure.WidgetConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ApiServiceTest {
    private lateinit var server: StandInServer
    /**
     * A getter, so every use goes back through RetrofitClient.getInstance() instead of holding one
     * service across tests.
     */
    private val api get() = RetrofitClient.getInstance().apiService

    @Before
    fun startServer() {
        server = StandInServer(0).start()
        // Set after start(), so the published URL is the running server's; stopServer clears it
        // again.
        System.setProperty(RetrofitClient.SERVER_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty(RetrofitClient.SERVER_PROPERTY)
    }

    /**
     * The server returns the new visitor's id in message.
     */
    private suspend fun register(): String =
        api.userVisitor(ApiService.VisitorBody("wallpaperHouse", "test device", "", "default", "1.0")).message

    @Test
    fun aVisitorRegistersAsANewNonMemberUser() = runBlocking {
        // Registering twice must give two different ids, and the first must read back as a user
        // with membershipStatus 0.
        val uid = register()
        assertNotEquals(uid, register())
        val user = RetrofitClient.getInstance().getApiService().getUserInfo(uid)
        assertTrue(user.success)
        assertEquals(uid, user.result.id)
        assertEquals(0, user.result.membershipStatus)
    }

    @Test
    fun aWallpaperIsCollectedListedAndUncollected() = runBlocking {
        val uid = register()
        val page = api.getWallpaperList("s1", uid, 1).result
        // More than one page, so the list comes back paged rather than whole.
        assertTrue(page.pages > 1)
        val wallpaper = page.subList!![0]
        assertTrue(api.addCollect(ApiService.AddCollectBody(uid, wallpaper.id, wallpaper.resType, wallpaper.name)).success)

        // Read with the same arguments each time, the collect list must hold only this id, and the
        // wallpaper list must then mark the wallpaper with collectStatus 1.
        val collected = api.getCollectList(uid, 3, 1).result.records
        assertEquals(listOf(wallpaper.id), collected.map { it.dataId })
        assertEquals(1, api.getWallpaperList("s1", uid, 1).result.subList!![0].collectStatus)

        assertTrue(api.cancelCollect(ApiService.CancelCollectBody(uid, wallpaper.id, wallpaper.resType)).success)
        // After the cancel, the same collect-list query must come back empty.
        assertTrue(api.getCollectList(uid, 3, 1).result.records.isEmpty())
    }

    @Test
    fun theWidgetCatalogueAndItsListsLoad() = runBlocking {
        val catalogue = api.getCatalogList("wallpaperHouse_4").result.subList!!
        val codes = catalogue.flatMap { api.getWidgetsList(it.id).result.subList!! }.map { it.componentStyleCode }
        // Every listed code must be a key of WidgetConfig.widgetStyleMap; the next check also
        // requires each key to appear.
        assertTrue(codes.all { it in WidgetConfig.widgetStyleMap })
        // every type but the withdrawn flip clock (009), which has no preview holder
        assertEquals(WidgetConfig.widgetStyleMap.keys - "009", codes.toSet())
        assertEquals(listOf("009"), api.getInvalidWidgetList("2").result.map { it.componentStyleCode })
    }
}
