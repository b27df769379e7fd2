package com.velronor.camera.view.beauty

import android.app.Application
import android.os.Looper
import api.ApiUrls
import api.OrderApi
import api.StandInApiServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Job: camera filters, the list offered by the server (on this machine), with the local cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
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
}
