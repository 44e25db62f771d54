/*
 * Checks how a TaggedHandler, built from a tag and a target, answers single callbacks: IME
 * content, player events, decoder scores, topic subscriptions, a work step, token refreshes and
 * registration replies. The tests assert only visible effects, such as what a view's listener
 * received or what the server or channel recorded.
 */
package unnamed

import android.app.Activity
import android.content.ClipDescription
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbackJobsTest {
    private val contentUri = Uri.parse("content://media/1")
    private val info = InputContentInfo(contentUri, ClipDescription("img", arrayOf("image/png")), Uri.parse("https://example.com/1"))
    private var received: ContentInfo? = null

    private fun imeView(consume: Boolean): View {
        val view = View(Robolectric.buildActivity(Activity::class.java).setup().get())
        // Returning null tells the platform the payload was consumed; returning it hands
        // everything back unhandled.
        view.setOnReceiveContentListener(arrayOf("image/*")) { _, payload -> received = payload; if (consume) null else payload }
        return view
    }

    /**
     * Flags 1 is INPUT_CONTENT_GRANT_READ_URI_PERMISSION; with it set, the InputContentInfo itself
     * must reach the payload's extras under the AndroidX key.
     */
    @Test fun imeCommitsContentThatTheViewConsumes() {
        assertTrue(TaggedHandler(0, imeView(true)).a(m0.f_2(info), 1, Bundle()))
        assertEquals(contentUri, received!!.clip.getItemAt(0).uri)
        assertEquals(info.linkUri, received!!.linkUri)
        assertSame(info, received!!.extras!!.getParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", InputContentInfo::class.java))
    }

    /**
     * Content the view gives back makes the result false, and flags 0 with null options leave the
     * extras null.
     */
    @Test fun contentGivenBackIsNotCommittedAndNoFlagAddsNoInfo() {
        assertFalse(TaggedHandler(0, imeView(false)).a(m0.f_2(info), 0, null))
        assertNull(received!!.extras)
    }

    @Test fun playerEventsCallTheirOwnListenerMethods() {
        val calls = ArrayList<Any?>()
        val listener = object : h1.x.b_2, p1.b_2, o5.x0_2.b_2, p5.b_2 {
            override fun U(value: h1.b_2) { calls += value }
            override fun c(value: h1.i0_2) { calls += value }
            override fun T() { calls += "T" }
            override fun f0(value: q5.d_2) { calls += value }
            // Only a is kept, so tag 8 passes just when the o5.v0_2 arrives wrapped in an i0_2, as
            // z_2.E builds.
            override fun Q(value: o5.i0_2) { calls += value.a }
            override fun V(value: o5.i0_2) { calls += value }
            override fun k0() { calls += "k0" }
        }
        val metadata = o5.i0_2()
        val targets = listOf(h1.b_2(), h1.i0_2(), "T", q5.d_2(), o5.v0_2(), metadata, o5.z_2.b_2(o5.z_2(metadata)), "k0")
        // Tags pair with targets by position: 3 and 4 reach U and c, 5 reaches T, 7 f0, 8 Q, 9 and
        // 10 V, and 6 k0.
        listOf(3, 4, 5, 7, 8, 9, 10, 6).forEachIndexed { n, tag -> TaggedHandler(tag, targets[n]).c(listener) }
        // Tag 10 carries only a z_2.b_2 whose outer z_2 holds metadata in M, so its entry is
        // metadata too.
        assertEquals(targets.take(6) + listOf(metadata, "k0"), calls)
    }

    @Test fun decoderScoresOnlyWhenItsMimeTypeMatchesAndItCanDecode() {
        // Every decoder here allows widths up to 1920, so 3840 fails n_2.c while 1280 passes.
        fun score(mime: String, decoderMime: String, width: Int) = TaggedHandler(0, o5.d0_2(mime, width)).d(f6.n_2(decoderMime, 1920))
        assertEquals(1, score("video/avc", "video/avc", 1280))
        // The MIME types differ, yet it scores 1, because r_2.b maps video/dolby-vision to
        // video/hevc.
        assertEquals(1, score("video/dolby-vision", "video/hevc", 1280))
        assertEquals(0, score("video/avc", "video/hevc", 1280))
        assertEquals(0, score("video/avc", "video/avc", 3840))
    }

    @Test fun subscribingSendsTheStoredOperationAndCompletesTheTask() {
        val server = ba.MessagingServer()
        // The task must already be complete on return; g0_2 completes a source only when the
        // drained operation string equals its key, here S!news.
        val task = TaggedHandler(0, "news").then(ba.g0_2(server))
        assertTrue(task.isSuccessful)
        assertEquals(setOf("news"), server.topics)
    }

    @Test fun guardedStepRunsAndReturnsNull() {
        var ran = false
        assertNull(TaggedHandler(0, j5.j_2(j5.WorkStep { ran = true })).i())
        assertTrue(ran)
    }

    @Test fun refreshedTokenReachesTheDartSide() {
        val calls = ArrayList<Pair<String, Any?>>()
        val handler = TaggedHandler(0, pb.g_2(pb.MethodChannel { method, args -> calls += method to args }))
        handler.onChanged("token")
        // A null token is still sent, as a null argument.
        handler.onChanged(null)
        assertEquals(listOf("Messaging#onTokenRefresh" to "token", "Messaging#onTokenRefresh" to null), calls)
    }

    private fun reply(vararg pairs: Pair<String, String>?): Any? {
        val source = TaskCompletionSource<Any?>()
        // With no pairs, the task's result is null rather than an empty Bundle.
        source.setResult(pairs.firstOrNull()?.let { Bundle().apply { pairs.forEach { putString(it!!.first, it.second) } } })
        return try { TaggedHandler(0, null).then(source.task) } catch (e: IOException) { e.message }
    }

    @Test fun registrationReplyGivesTheToken() {
        assertEquals("abc", reply("registration_id" to "abc", "unregistered" to "old"))
    }

    /**
     * The order shown is registration_id, then unregistered, then error, where RST becomes
     * INSTANCE_ID_RESET and other codes pass through; anything else gives SERVICE_NOT_AVAILABLE.
     */
    @Test fun registrationReplyFallsBackAndReportsErrors() {
        assertEquals("old", reply("unregistered" to "old", "error" to "RST"))
        assertEquals("INSTANCE_ID_RESET", reply("error" to "RST"))
        assertEquals("TOO_MANY", reply("error" to "TOO_MANY"))
        assertEquals("SERVICE_NOT_AVAILABLE", reply("other" to "x"))
        assertEquals("SERVICE_NOT_AVAILABLE", reply())
    }
}
