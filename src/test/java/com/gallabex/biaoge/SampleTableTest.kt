package com.gallabex.biaoge

import android.os.Environment
import android.view.View
import android.webkit.WebView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SampleTableTest {
    @get:Rule
    val payServer = PayServerRule()

    /** Taps the sample picture and returns the activity on the table screen. */
    private fun openSample(): MainActivity {
        val activity = TestApp.launch()
        // imageView1 is the sample picture, which needs no gallery pick.
        activity.findViewById<View>(R.id.imageView1).performClick()
        TestApp.waitFor("the table screen") {
            TestApp.navController(activity).currentDestination?.id == R.id.shangseFragment
        }
        return activity
    }

    /** The cells of the table that the table screen was opened with. */
    private fun cells(activity: MainActivity): JSONArray {
        // The table JSON that the table screen received as its tableContent argument.
        val content = TestApp.navController(activity).currentBackStackEntry!!.arguments!!.getString("tableContent")
        return JSONObject(content).getJSONArray("tables").getJSONObject(0).getJSONArray("tableBody")
    }

    @Test
    fun sampleShowsEveryCellOnTheTableScreen() {
        val activity = openSample()
        val html = shadowOf(activity.findViewById<WebView>(R.id.biaogeWebView)).lastLoadDataWithBaseURL.data

        val cells = cells(activity)
        // 56 cells in 14 rows gives 4 cells per row, matching the header row below.
        assertEquals(56, cells.length())
        // groupBy keeps the order in which keys are first seen, so rows come out in cell order.
        val rows = (0 until cells.length()).map { cells.getJSONObject(it) }.groupBy { it.getInt("startRow") }
        assertEquals(14, rows.size)
        val expected = rows.values.joinToString("") { row ->
            row.joinToString("", "<tr>", "</tr>") { "<td>" + it.getString("textInfo") + "</td>" }
        }
        assertTrue(html.contains("<table>$expected</table>"))
        assertTrue(html.contains("<tr><td>Subject</td><td>Grade10</td><td>Grade11</td><td>Grade12</td></tr>"))
        // The table screen hides the bottom bar.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottomBar).visibility)
    }

    @Test
    fun exportSavesTheTableAsAWorkbook() {
        val activity = openSample()
        activity.findViewById<View>(R.id.button).performClick()

        val toast = ShadowToast.getTextOfLatestToast().toString()
        // The toast ends with the saved path.
        val file = File(toast.removePrefix("Excel文件已保存到: "))
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), file.parentFile)
        assertTrue(file.name, file.name.matches(Regex("table_\\d{8}_\\d{6}\\.xlsx")))
        // The file was passed to the media scanner, so it shows up in Downloads.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.toString()))
        val cells = cells(activity)
        XSSFWorkbook(file).use { workbook ->
            val sheet = workbook.getSheetAt(0)
            // Row 0 stays empty because cells are written at startRow, which counts from 1, and in
            // column startCol - 1.
            assertNull(sheet.getRow(0))
            // Every cell is written exactly once, with nothing extra.
            assertEquals(cells.length(), sheet.sumOf { it.physicalNumberOfCells })
            for (i in 0 until cells.length()) {
                val cell = cells.getJSONObject(i)
                assertEquals(cell.getString("textInfo"),
                    sheet.getRow(cell.getInt("startRow")).getCell(cell.getInt("startCol") - 1).stringCellValue)
            }
        }
    }

    @Test
    fun failedWriteShowsTheErrorToast() {
        val activity = openSample()
        // Folders stand where the next seconds' workbooks would be written.
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Same pattern as the file names checked in exportSavesTheTableAsAWorkbook.
        val format = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        // Eleven seconds cover the time until the write, so whichever second the name takes is
        // already in use.
        for (second in 0..10) {
            // A folder with that name makes opening the file for writing fail.
            File(downloads, "table_" + format.format(Date(System.currentTimeMillis() + second * 1000L)) + ".xlsx").mkdirs()
        }

        activity.findViewById<View>(R.id.button).performClick()

        assertEquals("保存Excel文件时发生错误", ShadowToast.getTextOfLatestToast())
    }
}
