/*
 * Gson adapter that writes a form recognition result as a nested JSON tree. write walks the result
 * from the outer object into tableContent, then into each table, then into each cell and its
 * corner coordinates. It opens and closes JsonWriter scopes in matching pairs. The value is cast
 * to MLFormRecognitionTablesAttribute, so passing any other type throws ClassCastException.
 */
package com.huawei.hms.mlsdk.fr;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Serializes form recognition table results to JSON.
 *
 */
public class TablesJsonAdapter extends TypeAdapter {
    /**
     * Writes an MLFormRecognitionTablesAttribute as JSON.
     *
     * @param out the JSON writer
     * @param value the MLFormRecognitionTablesAttribute to write
     * @throws IOException if writing fails
     */
    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        MLFormRecognitionTablesAttribute mlFormRecognitionTablesAttribute = (MLFormRecognitionTablesAttribute) value;
        out.beginObject();
        out.name("retCode").value(mlFormRecognitionTablesAttribute.getRetCode());
        out.name("tableContent").beginObject();
        // tableCount is written from the reported count rather than by counting the tables array,
        // so the two values are emitted independently.
        out.name("tableCount").value(mlFormRecognitionTablesAttribute.getTablesContent().getTableCount());
        out.name("tables").beginArray();
        // Each table becomes one object in the tables array; for one table with two cells the
        // output is tables:[{tableID, headerInfo, footerInfo, tableBody:[{cell}, {cell}]}].
        for (MLFormRecognitionTablesAttribute.TablesContent.TableAttribute tableAttribute :
                mlFormRecognitionTablesAttribute.getTablesContent().getTableAttributes()) {
            out.beginObject();
            out.name("tableID").value(tableAttribute.getId());
            out.name("headerInfo").value(tableAttribute.getHeaderInfo());
            out.name("footerInfo").value(tableAttribute.getFooterInfo());
            out.name("tableBody").beginArray();
            for (MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute tableCellAttribute :
                    tableAttribute.getTableCellAttributes()) {
                out.beginObject();
                out.name("startRow").value(tableCellAttribute.getStartRow());
                out.name("endRow").value(tableCellAttribute.getEndRow());
                out.name("startCol").value(tableCellAttribute.getStartCol());
                out.name("endCol").value(tableCellAttribute.getEndCol());
                // The four corners are written as eight flat numbers keyed by corner and axis,
                // inside a cellCoordinate object that is closed before textInfo is added to the
                // same cell.
                out.name("cellCoordinate").beginObject();
                MLFormRecognitionTablesAttribute.TablesContent.TableAttribute.TableCellAttribute.TableCellCoordinateAttribute tableCellCoordinateAttribute =
                        tableCellAttribute.getTableCellCoordinateAttribute();
                out.name("topLeft_x").value(tableCellCoordinateAttribute.getTopLeftX());
                out.name("topLeft_y").value(tableCellCoordinateAttribute.getTopLeftY());
                out.name("topRight_x").value(tableCellCoordinateAttribute.getTopRightX());
                out.name("topRight_y").value(tableCellCoordinateAttribute.getTopRightY());
                out.name("bottomLeft_x").value(tableCellCoordinateAttribute.getBottomLeftX());
                out.name("bottomLeft_y").value(tableCellCoordinateAttribute.getBottomLeftY());
                out.name("bottomRight_x").value(tableCellCoordinateAttribute.getBottomRightX());
                out.name("bottomRight_y").value(tableCellCoordinateAttribute.getBottomRightY());
                out.endObject();
                out.name("textInfo").value(tableCellAttribute.getTextInfo());
                out.endObject();
            }
            out.endArray();
            out.endObject();
        }
        // These three closes end, in order, the tables array, the tableContent object and the
        // outer result object; dropping one leaves the JSON document unterminated.
        out.endArray();
        out.endObject();
        out.endObject();
    }

    /**
     * Reading is not supported; always returns null.
     *
     * @param in the JSON reader
     * @throws IOException never thrown here
     * @return null
     */
    @Override
    public Object read(JsonReader in) throws IOException {
        return null;
    }
}
