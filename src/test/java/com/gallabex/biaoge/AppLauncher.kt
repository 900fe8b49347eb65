package com.gallabex.biaoge

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's start in its host: `mvn test -Dtest=AppLauncher` launches MainActivity through the
 * manifest's launcher intent, against the pay-status stand-in, and saves the screen it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @get:Rule
    val payServer = PayServerRule()

    @Test
    fun start() {
        val activity = TestApp.launch()
        // Waits until layout gives the window a size, because createBitmap throws for a width of
        // 0.
        TestApp.waitFor("the home screen") { activity.window.decorView.width > 0 }
        val screen = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory, which under mvn is the project folder.
        val file = File("target/screen.png").absoluteFile
        // PNG is lossless, so the quality argument is ignored.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $file")
    }
}
