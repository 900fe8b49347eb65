/*
 * Shows table data, passed in as a JSON string under the "tableContent" argument, as an HTML table
 * in a WebView, and lets a button export the same data to an .xlsx file in the public Downloads
 * folder. onCreateView parses the argument and loads the markup from buildHtmlTable. The button
 * listener in onViewCreated parses the argument again and hands it to generateAndSaveExcel. Both
 * expect a "tables" array whose entries hold a "tableBody" array of cells with startRow and
 * textInfo; the export also reads startCol.
 */
package com.gallabex.muban.page1

import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.gallabex.biaoge.MainActivity
import com.gallabex.biaoge.R

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.json.JSONObject

class ShangseFragment : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    private lateinit var webView: WebView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_shangse, container, false)
        webView = view.findViewById(R.id.biaogeWebView)

        // If the argument is missing the WebView stays blank; malformed JSON throws JSONException
        // here.
        val tableContent = arguments?.getString("tableContent")
        Log.d("aaa", tableContent.toString())
        if (tableContent != null) {
            val json= JSONObject(tableContent)
            val htmlContent = buildHtmlTable(json)
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
        }

        return view
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val button = view.findViewById<Button>(R.id.button)

        button.setOnClickListener {
            // Each click re-reads and re-parses the argument; without it the click does nothing.
            val tableContent = arguments?.getString("tableContent")
            tableContent?.let {
                val json = JSONObject(it)
                generateAndSaveExcel(json)
            }
        }
    }




    /**
     * Runs each time the fragment starts; the cast throws ClassCastException unless the host is
     * MainActivity, whose bottom navigation is hidden.
     */
    override fun onStart() {
        super.onStart()
        Log.d("mmm","onStart onStart")
        (activity as MainActivity).hideBottomNavigationView()
    }

    /**
     * Groups consecutive cells with equal startRow into one row, in array order, ignoring
     * startCol; startRows 1,1,2 give two rows of two and one cells.
     */
    private fun buildHtmlTable(json: JSONObject): String {
        val htmlBuilder = StringBuilder()
        val tables = json.getJSONArray("tables")
        for (i in 0 until tables.length()) {
            val tableObject = tables.getJSONObject(i)
            val tableBody = tableObject.getJSONArray("tableBody")

            // -1 marks that no row is open yet.
            var lastStartRow = -1
            for (j in 0 until tableBody.length()) {
                val cell = tableBody.getJSONObject(j)
                val startRow = cell.getInt("startRow")
                val textInfo = cell.getString("textInfo")

                // Only a change from the previous cell opens a new row, so a startRow reappearing
                // later starts a separate row.
                if (startRow != lastStartRow) {
                    if (lastStartRow != -1) {
                        htmlBuilder.append("</tr>")
                    }
                    htmlBuilder.append("<tr>")
                    lastStartRow = startRow
                }

                // Escaping makes characters such as < and & show as text rather than markup.
                htmlBuilder.append("<td>").append(TextUtils.htmlEncode(textInfo)).append("</td>")
            }
            // Closes the row the inner loop left open.
            htmlBuilder.append("</tr>")
        }

        // Rows from every table go into a single table element.
        return """
        <html><head><style>
            table {
                width: 95%;
                border-collapse: collapse;
                border: 1px solid #ddd;
                font-family: Arial, sans-serif;
            }
            th, td {
                border: 1px solid #ddd;
                text-align: left;
                padding: 8px;
            }
            th {
                background-color: #f2f2f2;
            }
            tr:nth-child(even) {
                background-color: #f9f9f9;
            }
        </style></head><body><table>
    """.trimIndent() + htmlBuilder.toString() + "</table></body></html>"
    }

    /**
     * Places each cell at POI row startRow and column startCol - 1; startRow 2, startCol 3 lands
     * in C3. All tables share one sheet.
     */
    private fun generateAndSaveExcel(json: JSONObject) {
        val workbook = XSSFWorkbook()
        val sheet = workbook.createSheet("Sheet 1")

        val tables = json.getJSONArray("tables")
        for (i in 0 until tables.length()) {
            val tableObject = tables.getJSONObject(i)
            val tableBody = tableObject.getJSONArray("tableBody")

            for (j in 0 until tableBody.length()) {
                val cell = tableBody.getJSONObject(j)
                val startRow = cell.getInt("startRow")
                val startCol = cell.getInt("startCol")
                val textInfo = cell.getString("textInfo")

                // Reuses a row already created by an earlier cell.
                val row = sheet.getRow(startRow) ?: sheet.createRow(startRow)
                // startCol must be at least 1, since POI rejects a negative column index.
                val cellObj = row.createCell(startCol - 1)
                cellObj.setCellValue(textInfo)
            }
        }

        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // Saves within the same second share a name, so the later one overwrites.
        val dateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
        val date = dateFormat.format(Date())
        val fileName = "table_$date.xlsx"
        val file = File(dir, fileName)

        try {
            // use closes the stream even when write throws.
            FileOutputStream(file).use { fos ->
                workbook.write(fos)
            }
            // Registers the file with the media store so other apps can see it.
            MediaScannerConnection.scanFile(
                requireContext(),
                arrayOf(file.toString()),
                null,
                null
            )
            Toast.makeText(requireContext(), "Excel文件已保存到: ${file.absolutePath}", Toast.LENGTH_LONG).show()
        } catch (e: IOException) {
            e.printStackTrace()
            Toast.makeText(requireContext(), "保存Excel文件时发生错误", Toast.LENGTH_SHORT).show()
        }
    }
}
