package com.gallabex.biaoge

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.view.View
import android.webkit.WebView
import com.huawei.hms.mlsdk.common.MLApplication
import com.huawei.hms.mlsdk.common.MLFrame
import com.huawei.hms.mlsdk.fr.MLFormRecognitionAnalyzerFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPictureDecoding::class])
class RecognitionTest {
    @get:Rule
    val payServer = PayServerRule()

    /** A white picture with a ruled grid of 60 by 40 pixel cells, 3 pixel rules, 20 pixels in. */
    private fun grid(rows: Int, columns: Int): Bitmap {
        // For example, grid(2, 3) is 220 by 120 pixels, with rules at y 20, 60 and 100 and at x
        // 20, 80, 140 and 200.
        val bitmap = Bitmap.createBitmap(40 + columns * 60, 40 + rows * 40, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        val paint = Paint().apply { color = Color.BLACK }
        // 0..rows draws rows + 1 rules, which bound rows cells.
        for (row in 0..rows) {
            val y = 20f + row * 40
            // The rule spans y - 1 to y + 1, so its middle line is y itself.
            canvas.drawRect(20f, y - 1, bitmap.width - 20f, y + 2, paint)
        }
        for (column in 0..columns) {
            val x = 20f + column * 60
            canvas.drawRect(x - 1, 20f, x + 2, bitmap.height - 20f, paint)
        }
        return bitmap
    }

    /** Taps the pick picture and answers the gallery's request with the picture as a PNG. */
    private fun pick(activity: MainActivity, picture: Bitmap) {
        activity.findViewById<View>(R.id.imageView).performClick()
        // The picker must have been started for a result, because its intent is needed to deliver
        // the answer.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, request.intent.action)
        // PNG keeps the rules' exact pixels, where lossy compression would blur them.
        val png = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val uri = Uri.parse("content://media/external/images/media/1")
        // Serves the PNG bytes for this URI, which ShadowPictureDecoding decodes.
        shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
    }

    @Test
    fun pickedGridShowsItsTable() {
        val activity = TestApp.launch()
        pick(activity, grid(3, 4))

        TestApp.waitFor("the table screen") {
            TestApp.navController(activity).currentDestination?.id == R.id.shangseFragment
        }
        val html = shadowOf(activity.findViewById<WebView>(R.id.biaogeWebView)).lastLoadDataWithBaseURL.data
        // Cells come back with empty text, so each td is empty.
        val row = "<tr>" + "<td></td>".repeat(4) + "</tr>"
        assertEquals(true, html.contains("<table>" + row.repeat(3) + "</table>"))
    }

    @Test
    fun pictureWithoutGridHidesTheSpinnerAndTellsTheUser() {
        val activity = TestApp.launch()
        val spinner = activity.findViewById<View>(R.id.spin_kit)
        pick(activity, Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) })
        // The spinner shows at once, while the analysis runs in the background.
        assertEquals(View.VISIBLE, spinner.visibility)

        // The toast is the only sign of the failed analysis, so the test waits for it.
        TestApp.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("您的图片中似乎没有明显的表格，请更换图片", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, spinner.visibility)
        // A picture with no grid leaves the app on the home screen.
        assertEquals(R.id.navigation_home, TestApp.navController(activity).currentDestination!!.id)
    }

    @Test
    fun cancelledPickHidesTheSpinner() {
        val activity = TestApp.launch()
        activity.findViewById<View>(R.id.imageView).performClick()
        val spinner = activity.findViewById<View>(R.id.spin_kit)
        assertEquals(View.VISIBLE, spinner.visibility)

        val request = shadowOf(activity).nextStartedActivityForResult
        // A cancelled pick carries no data intent.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals(View.GONE, spinner.visibility)
    }

    @Test
    fun analyzerReportsTheGridAsJson() {
        // Initialized here because no activity is launched in this test.
        MLApplication.initialize(RuntimeEnvironment.getApplication())
        val analyzer = MLFormRecognitionAnalyzerFactory.getInstance().formRecognitionAnalyzer

        val result = JSONObject(analyzer.analyseFrame(MLFrame.fromBitmap(grid(2, 3))).get(0).toString())
        // 0 means success.
        assertEquals(0, result.getInt("retCode"))
        val content = result.getJSONObject("tableContent")
        assertEquals(1, content.getInt("tableCount"))
        val cells = content.getJSONArray("tables").getJSONObject(0).getJSONArray("tableBody")
        assertEquals(6, cells.length())
        val last = cells.getJSONObject(5)
        // Rows and columns count from 1, so the last of the 2 by 3 cells is row 2, column 3.
        assertEquals(listOf(2, 2, 3, 3), listOf("startRow", "endRow", "startCol", "endCol").map { last.getInt(it) })
        val corners = last.getJSONObject("cellCoordinate")
        // Row 2 lies between the rules at y 60 and 100, and column 3 between the rules at x 140
        // and 200.
        assertEquals(listOf(140.0, 60.0, 200.0, 60.0, 140.0, 100.0, 200.0, 100.0),
            listOf("topLeft_x", "topLeft_y", "topRight_x", "topRight_y", "bottomLeft_x", "bottomLeft_y",
                "bottomRight_x", "bottomRight_y").map { corners.getDouble(it) })
        assertEquals("", last.getString("textInfo"))

        val blank = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val failed = JSONObject(analyzer.analyseFrame(MLFrame.fromBitmap(blank)).get(0).toString())
        // A picture with no grid gives -1 and no tableContent.
        assertEquals(-1, failed.getInt("retCode"))
        assertFalse(failed.has("tableContent"))

        // A null frame throws at once, both in the direct call and in the task-based call.
        assertThrows(IllegalArgumentException::class.java) { analyzer.analyseFrame(null) }
        assertThrows(IllegalArgumentException::class.java) { analyzer.asyncAnalyseFrame(null) }

        // Analyses running at once on the one cached analyzer each report their own picture.
        val sizes = List(40) { if (it % 2 == 0) 2 else 12 }
        // A slot stays null until the callback for its index runs, so the wait below sees every
        // answer.
        val cellCounts = arrayOfNulls<Any>(sizes.size)
        sizes.forEachIndexed { i, size ->
            analyzer.asyncAnalyseFrame(MLFrame.fromBitmap(grid(size, size)))
                .addOnSuccessListener {
                    val tables = JSONObject(it.toString()).optJSONObject("tableContent")?.getJSONArray("tables")
                    // A result with no table records a string, which makes the count comparison
                    // fail.
                    cellCounts[i] = tables?.getJSONObject(0)?.getJSONArray("tableBody")?.length() ?: "no table"
                }
                .addOnFailureListener { cellCounts[i] = it }
        }
        TestApp.waitFor("the analyses") { cellCounts.all { it != null } }
        // The 2 and 12 grids expect 4 and 144 cells, so a result given to the wrong analysis shows
        // up here.
        assertEquals(sizes.map { it * it }, cellCounts.toList())
    }
}
