/*
 * Holds one table row as an ordered list of cells.
 */
package com.gallabex.muban.page1

data class TableRow(val cells: List<TableCell>)
