/*
 * Checks channel calls on TaggedHandler: the tag picks the job, the target and an argument list go
 * in, and a Reply collects the answer. Successes come back as one-element lists, and failures come
 * back as the error lists that sb.a_2.a builds. The calls covered are task completion, the enabled
 * flag, Firebase app setup (tags 16 and 17), the cache directory (21) and WebView operations (22
 * to 29).
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.HttpAuthHandler
import android.webkit.PermissionRequest
import android.webkit.RoboCookieManager
import android.webkit.WebStorage
import android.webkit.WebView
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A channel's reply, as the host hands it in; task listeners answer it on the main looper. */
class Reply : kb.a_2<Any?> {
    /**
     * The value is written before countDown, so after await the test thread sees it.
     */
    private val done = CountDownLatch(1)
    private var value: Any? = null
    override fun f(reply: Any?) { value = reply; done.countDown() }
    fun get(): Any? {
        // Idles the main looper between 10 ms waits so that listeners posted there can run; 500
        // rounds, about five seconds, without an answer fail the test.
        repeat(500) { if (done.await(10, TimeUnit.MILLISECONDS)) return value; shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("no reply")
    }
}

/**
 * The varargs become the argument list in order; the call blocks until the handler answers.
 */
fun call(tag: Int, target: Any?, vararg args: Any?) = Reply().also { TaggedHandler(tag, target).h(arrayListOf(*args), it) }.get()

@RunWith(RobolectricTestRunner::class)
class ChannelJobsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val acted = ArrayList<Any?>()
    private val request = object : PermissionRequest() {
        override fun getOrigin() = null
        override fun getResources() = arrayOf<String>()
        override fun grant(resources: Array<String>) { acted.add(resources.toList()) }
        override fun deny() {}
    }

    // For errors other than rb.k_2.d_2, sb.a_2.a puts the simple class name first.
    private fun errorClass(reply: Any?) = (reply as List<*>)[0]

    @Test fun taskResultAnswersTheCallback() {
        val sources = List(2) { TaskCompletionSource<Any?>() }
        sources[0].setResult("ok")
        sources[1].setException(IllegalStateException("no"))
        val replies = sources.map { source -> Reply().also { TaggedHandler(0, ob.`g_2$a`(ArrayList(), it)).onComplete(source.task) }.get() as List<*> }
        assertEquals(listOf("ok"), replies[0])
        // Only two entries are compared, because the third holds a stack trace.
        assertEquals(listOf("IllegalStateException", "java.lang.IllegalStateException: no"), replies[1].take(2))
    }

    @Test fun enabledStateIsReplied() {
        assertEquals(listOf(true), call(0, object : EnabledStateApi { override fun isEnabled() = true }))
        val failing = object : EnabledStateApi { override fun isEnabled(): Boolean = throw rb.k_2.d_2("off", "disabled", 7) }
        // An rb.k_2.d_2 thrown by the API comes back as its code, message and details.
        assertEquals(listOf("off", "disabled", 7), call(0, failing))
    }

    @Test fun firebaseAppIsInitialisedThenItsDataCollectionSet() {
        val options = ob.f_2.e_2("key", "app")
        assertEquals(listOf(listOf("one", options, true)), call(17, ob.a_2(), "one", options))
        // Tag 16 turns data collection off for app one, which tag 17 had to register first.
        assertEquals(listOf(null), call(16, null, "one", false))
        // The options differ, yet the first ones come back: the existing app is reused, and the
        // false set by tag 16 persists.
        assertEquals(listOf(listOf("one", options, false)), call(17, ob.a_2(), "one", ob.f_2.e_2("other", "app")))
    }

    @Test fun unknownFirebaseAppGivesTheWrappedError() {
        // No test initialises missing, so FirebaseApp.get throws IllegalStateException.
        assertEquals("IllegalStateException", errorClass(call(16, null, "missing", true)))
    }

    @Test fun cacheDirectoryIsReplied() {
        assertEquals(listOf(activity.cacheDir.path), call(21, sb.e_2(activity)))
    }

    @Test fun webViewCallsActOnTheirPlatformObjects() {
        val webView = WebView(activity)
        val cookies = object : RoboCookieManager() { override fun setAcceptThirdPartyCookies(view: WebView, accept: Boolean) { acted += view to accept } }
        val registrar = wb.j1_2(Any())
        val callback = GeolocationPermissions.Callback { origin, allow, retain -> acted.add(listOf(origin, allow, retain)) }
        val auth = object : HttpAuthHandler() { override fun proceed(user: String, password: String) { acted += "$user:$password" } }
        val view = View(activity)
        val client = wb.o1_2.b_2()
        // Tags 22 to 29 cover third-party cookies, registrar.e under id 5, geolocation, HTTP auth,
        // a permission grant, scrolling, a chrome-client flag and a WebStorage under id 6; each
        // one replies [null].
        listOf(call(22, null, cookies, webView, true), call(23, wb.y_2(registrar), 5L),
            call(24, null, callback, "https://example.com", true, false), call(25, null, auth, "user", "secret"),
            call(26, null, request, listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)), call(27, null, view, 4294967297L, 2147483648L),
            call(28, null, client, true), call(29, wb.a1_2(registrar), 6L)).forEach { assertEquals(listOf(null), it) }
        assertEquals(listOf(webView to true, listOf("https://example.com", true, false), "user:secret", listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)), acted)
        assertSame(registrar.e, registrar.b.instances[5L])
        // 4294967297 is 2^32 + 1 and 2147483648 is 2^31; keeping the low 32 bits gives 1 and
        // Int.MIN_VALUE.
        assertEquals(1 to Int.MIN_VALUE, view.scrollX to view.scrollY)
        assertTrue(client.d)
        assertTrue(registrar.b.instances[6L] is WebStorage)
    }

    @Test fun webViewCallOfTheWrongShapeGivesTheWrappedError() {
        // Tag 23 expects a y_2 target, so an a1_2 fails the cast.
        assertEquals("ClassCastException", errorClass(call(23, wb.a1_2(wb.j1_2(Any())), 5L)))
        // The resources go into a String array, where storing a Long raises ArrayStoreException.
        assertEquals("ArrayStoreException", errorClass(call(26, null, request, listOf(1L))))
    }
}
