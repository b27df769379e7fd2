package com.velronor.camera.view.beauty

import android.os.Looper
import api.ApiUrls
import api.OrderApi
import api.StandInApiServer
import api.DownloadService
import com.velronor.camera.bean.RemoteFilterItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import materials.MaterialCache
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: camera filters, the list offered by the server (on this machine) with the local cache, and their download. */
@RunWith(RobolectricTestRunner::class)
class FilterConfigSyncTest {

    private val server = StandInApiServer()
    private val cache = File.createTempFile("filters", ".json").apply { delete() }

    private fun serve(status: Int, body: String) {
        server.route("/video/api/filter/list") { _, _ -> status to body }.start()
    }

    private fun viewModel() = BeautyFilterViewModel().apply {
        remoteFilterService = Retrofit.Builder().baseUrl(ApiUrls.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create()).build().create(OrderApi::class.java)
    }

    private fun category(id: String, materials: String) =
        """{"id":"$id","title":"t$id","materials":[$materials]}"""

    private val item = """{"cover":"c","describe":"d","fileAddress":"f.cube","id":"9","title":"Warm"}"""

    @After
    fun stop() {
        server.stop()
        cache.delete()
    }

    @Test
    fun serverListIsShownWithoutEmptyCategoriesAndCached() {
        serve(200, """{"other":"","code":200,"message":"ok","data":{"list":[${category("1", item)},${category("2", "")}]}}""")
        val vm = viewModel()

        runBlocking { syncFilterConfig(vm, cache) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("1"), vm.categories.value!!.map { it.id })
        assertTrue(cache.readText().contains("\"id\":\"2\""))
    }

    @Test
    fun aFailingServerKeepsTheCachedList() {
        cache.writeText("""{"list":[${category("7", item)}]}""")
        serve(500, "down")
        val vm = viewModel()

        runBlocking { syncFilterConfig(vm, cache) }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("7"), vm.categories.value!!.map { it.id })
    }

    @Test
    fun aFilterFileIsDownloadedOnceWithItsProgress() {
        var asked = 0
        val lut = ByteArray(20_000) { (32 + it % 90).toByte() }
        server.route("/filters/warm.cube") { _, _ -> asked++; 200 to String(lut, Charsets.US_ASCII) }.start()
        val vm = viewModel().apply {
            localFilterService = Retrofit.Builder().baseUrl(ApiUrls.BASE_URL).build().create(DownloadService::class.java)
        }
        val cacheDir = MaterialCache(RuntimeEnvironment.getApplication())
        val item = RemoteFilterItem("c", "d", "${ApiUrls.BASE_URL}/filters/warm.cube", "warm", "Warm")
        val states = mutableListOf<Boolean>()
        val progress = mutableListOf<Int>()
        val scope = CoroutineScope(Job())

        repeat(2) {
            runBlocking { scope.downloadFilterCoroutine(cacheDir, item, { states += it }, vm, { progress += it }) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(1, asked)
        assertEquals(listOf(true, true), states)
        assertEquals(100, progress.last())
        assertTrue(cacheDir.fileFor("warm").readBytes().contentEquals(lut))
    }
}
