/*
 * Holds a table as an ordered list of rows.
 */
package com.gallabex.muban.page1

data class TableData(val rows: List<TableRow>)
