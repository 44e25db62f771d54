/*
 * Drives the image picker through tag 20 under Robolectric, checking the intents it starts and the
 * replies it sends. The pick helper hands over the arguments, and the started helper reads the
 * next intent launched for result along with its request code. The scaling tests hand a 100 by 50
 * PNG's path back through the delegate, as a finished pick would.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import rb.k_2

@RunWith(RobolectricTestRunner::class)
class ImagePickerTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val plugin = rb.h_2().apply { onAttachedToActivity(activity) }
    private val gallery = k_2.l_2(k_2.SourceType.GALLERY, null)
    private val single = k_2.e_2(false, false, null)

    /**
     * The order is source, image options, general options; the Reply is not awaited here, since a
     * pick answers only once a path comes back.
     */
    private fun pick(source: k_2.l_2, general: k_2.e_2, options: k_2.g_2? = null, to: rb.h_2 = plugin) =
        Reply().also { TaggedHandler(20, to).h(arrayListOf(source, options, general), it) }

    /** The intent started for result, with its request code as the extra "code". */
    private fun started(): Intent? = shadowOf(activity).nextStartedActivityForResult?.let { it.intent.putExtra("code", it.requestCode) }

    /**
     * Uses a fresh plugin, so an earlier pending pick cannot block this one.
     */
    private fun picked(general: k_2.e_2) = pick(gallery, general, to = rb.h_2().apply { onAttachedToActivity(activity) }).let { started()!! }

    private fun image() = File(activity.cacheDir, "picked.png").also { file ->
        file.outputStream().use { Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    @Test fun pickedImageIsScaledIntoABoundedCopy() {
        // Width bound 20 and no height bound give scale = min(1, 20/100, 50/50) = 0.2, so the 100
        // by 50 image becomes 20 by 10.
        val reply = pick(gallery, single, k_2.g_2(20.0, null, 100))
        val path = image()
        TaggedHandler(0, plugin.a()).b(path)
        val copy = BitmapFactory.decodeFile(((reply.get() as List<*>)[0] as List<*>)[0] as String)
        assertEquals(20 to 10, copy.width to copy.height)
        assertFalse(File(path).exists())
    }

    @Test fun pathIsKeptWithoutBoundsOrPendingCall() {
        val path = image()
        // With no pending call, the path must be dropped without harming the pick that follows.
        TaggedHandler(0, plugin.a()).b(path)
        // No bounds and quality 100 make ImageResizer return the same path, so the file is kept.
        val reply = pick(gallery, single, k_2.g_2(null, null, 100))
        TaggedHandler(0, plugin.a()).b(path)
        assertEquals(listOf(listOf(path)), reply.get())
        assertTrue(File(path).exists())
    }

    @Test fun severalImagesUseThePhotoPickerWithTheLimitOrGetContent() {
        val several = picked(k_2.e_2(true, true, 5))
        // The limit 5 goes into EXTRA_PICK_IMAGES_MAX through h.b_2; several images use request
        // code 2346 and one image uses 2342.
        assertEquals(listOf(MediaStore.ACTION_PICK_IMAGES, "image/*", 5, 2346), listOf(several.action, several.type, several.getIntExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 0), several.getIntExtra("code", 0)))
        val severalContent = picked(k_2.e_2(true, false, null))
        assertEquals(Intent.ACTION_GET_CONTENT to 2346, severalContent.action to severalContent.getIntExtra("code", 0))
        assertTrue(severalContent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false))
    }

    @Test fun oneImageUsesThePhotoPickerOrGetContent() {
        val one = picked(k_2.e_2(false, true, null))
        assertEquals(MediaStore.ACTION_PICK_IMAGES to 2342, one.action to one.getIntExtra("code", 0))
        assertFalse(one.hasExtra(MediaStore.EXTRA_PICK_IMAGES_MAX))
        val oneContent = picked(single)
        assertEquals(Intent.ACTION_GET_CONTENT to 2342, oneContent.action to oneContent.getIntExtra("code", 0))
        assertFalse(oneContent.hasExtra(Intent.EXTRA_ALLOW_MULTIPLE))
    }

    private fun capture(camera: k_2.CameraDevice) = pick(k_2.l_2(k_2.SourceType.CAMERA, camera), single)

    @Test fun cameraAsksForADeclaredPermissionBeforeCapture() {
        shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName).requestedPermissions = arrayOf(Manifest.permission.CAMERA)
        capture(k_2.CameraDevice.REAR)
        assertEquals(2345, started()!!.getIntExtra("code", 0))
        // Only code 2345 has started and no capture follows: with CAMERA declared but not granted,
        // capture waits.
        assertNull(started())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        // Clears the call the first capture left pending, which would otherwise make the next pick
        // fail as already_active.
        plugin.a()!!.C = null
        capture(k_2.CameraDevice.FRONT)
        val intent = started()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE to 2343, intent.action to intent.getIntExtra("code", 0))
        // f_2.i adds this extra only when A is 2, so FRONT must set A before capture starts.
        assertEquals(1, intent.getIntExtra("android.intent.extras.CAMERA_FACING", 0))
    }

    @Test fun cameraCapturesAtOnceWithoutADeclaredPermission() {
        capture(k_2.CameraDevice.REAR)
        val intent = started()!!
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        // Without CAMERA declared, i.b is false and capture starts at once; REAR adds no facing
        // extra.
        assertFalse(intent.hasExtra("android.intent.extras.CAMERA_FACING"))
    }

    @Test fun pickingFailsWithoutActivityOrWhileAnotherPickIsPending() {
        // This plugin was never attached, so it has no delegate and replies no_activity with null
        // details.
        assertEquals(listOf("no_activity", "image_picker plugin requires a foreground activity.", null), pick(gallery, single, to = rb.h_2()).get())
        pick(gallery, single)
        // The first pick stays pending, so f_2.k refuses the second.
        assertEquals("already_active", (pick(gallery, single).get() as List<*>)[0])
    }
}
