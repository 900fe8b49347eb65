/*
 * Holds one cell's text as an immutable value.
 */
package com.gallabex.muban.page1

data class TableCell(val textInfo: String)
