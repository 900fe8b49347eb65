package com.huawei.hms.mlsdk.fr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * This class stores the root element of the returned table recognition result.
 *
 * Table result content is nested in tableContent.
 */
public class MLFormRecognitionTablesAttribute {
    @Expose
    @SerializedName("tableContent")
    private TablesContent tablesContent;

    /**
     * Starts as FAILED, so a result reads as a success only after the analyzer sets SUCCESS
     * explicitly.
     */
    @Expose
    @SerializedName("retCode")
    private int retCode = MLFormRecognitionConstant.FAILED;

    public int getRetCode() {
        return retCode;
    }

    public TablesContent getTablesContent() {
        return tablesContent;
    }

    /**
     * The setters are protected, so only this package or subclasses fill a result. Callers read it
     * through the getters.
     */
    protected void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    protected void setTablesContent(TablesContent tablesContent) {
        this.tablesContent = tablesContent;
    }

    /**
     * Contains the number of tables and the tables themselves.
     */
    public static class TablesContent {
        /**
         * As filled by the analyzer, this is always 1, matching the single entry in tables.
         */
        @Expose
        @SerializedName("tableCount")
        private int tableCount;

        @Expose
        @SerializedName("tables")
        private ArrayList<TableAttribute> tableAttributes;

        /**
         * Returns the stored list itself, so changes made by the caller alter this result.
         */
        public ArrayList<TableAttribute> getTableAttributes() {
            return tableAttributes;
        }

        public int getTableCount() {
            return tableCount;
        }

        protected void setTableAttributes(ArrayList<TableAttribute> tableAttributes) {
            this.tableAttributes = tableAttributes;
        }

        protected void setTableCount(int tableCount) {
            this.tableCount = tableCount;
        }

        /**
         * This class stores result fields of the individual table.
         */
        public static class TableAttribute {
            /**
             * The analyzer always sets id 1 and sets both header and footer to a single space.
             */
            @Expose
            @SerializedName("tableID")
            private int id;

            @Expose
            @SerializedName("tableBody")
            private ArrayList<TableCellAttribute> tableCellAttributes;

            @Expose
            @SerializedName("headerInfo")
            private String headerInfo;

            @Expose
            @SerializedName("footerInfo")
            private String footerInfo;

            public String getFooterInfo() {
                return footerInfo;
            }

            public String getHeaderInfo() {
                return headerInfo;
            }

            public int getId() {
                return id;
            }

            public ArrayList<TableCellAttribute> getTableCellAttributes() {
                return tableCellAttributes;
            }

            protected void setFooterInfo(String footerInfo) {
                this.footerInfo = footerInfo;
            }

            protected void setHeaderInfo(String headerInfo) {
                this.headerInfo = headerInfo;
            }

            protected void setId(int id) {
                this.id = id;
            }

            protected void setTableCellAttributes(ArrayList<TableCellAttribute> tableCellAttributes) {
                this.tableCellAttributes = tableCellAttributes;
            }

            /**
             * This class stores the cell details within each table of the result.
             */
            public static class TableCellAttribute {
                /**
                 * Row and column indices come from the four comma-separated integers of the cell's
                 * position string, in the order start row, end row, start column, end column.
                 */
                @Expose
                @SerializedName("startRow")
                private int startRow;

                @Expose
                @SerializedName("endRow")
                private int endRow;

                @Expose
                @SerializedName("startCol")
                private int startCol;

                @Expose
                @SerializedName("endCol")
                private int endCol;

                @Expose
                @SerializedName("cellCoordinate")
                private TableCellCoordinateAttribute tableCellCoordinateAttribute;

                /**
                 * Taken from the content entry whose index matches the cell's position and
                 * coordinate entries.
                 */
                @Expose
                @SerializedName("textInfo")
                private String textInfo;

                public int getEndCol() {
                    return endCol;
                }

                public int getEndRow() {
                    return endRow;
                }

                public int getStartCol() {
                    return startCol;
                }

                public int getStartRow() {
                    return startRow;
                }

                public TableCellCoordinateAttribute getTableCellCoordinateAttribute() {
                    return tableCellCoordinateAttribute;
                }

                public String getTextInfo() {
                    return textInfo;
                }

                protected void setEndCol(int endCol) {
                    this.endCol = endCol;
                }

                protected void setEndRow(int endRow) {
                    this.endRow = endRow;
                }

                protected void setStartCol(int startCol) {
                    this.startCol = startCol;
                }

                protected void setStartRow(int startRow) {
                    this.startRow = startRow;
                }

                protected void setTableCellCoordinateAttribute(TableCellCoordinateAttribute tableCellCoordinateAttribute) {
                    this.tableCellCoordinateAttribute = tableCellCoordinateAttribute;
                }

                protected void setTextInfo(String textInfo) {
                    this.textInfo = textInfo;
                }

                /**
                 * This class stores the four corner coordinates of a cell.
                 */
                public static class TableCellCoordinateAttribute {
                    /**
                     * The eight values are parsed from the coordinate string in the order
                     * top-left, top-right, bottom-right, bottom-left, each as x then y, which
                     * differs from the field order below. For example, "0,0,10,0,10,5,0,5" is a 10
                     * by 5 box at the origin.
                     */
                    @Expose
                    @SerializedName("topLeft_x")
                    private double topLeftX;

                    @Expose
                    @SerializedName("topLeft_y")
                    private double topLeftY;

                    @Expose
                    @SerializedName("topRight_x")
                    private double topRightX;

                    @Expose
                    @SerializedName("topRight_y")
                    private double topRightY;

                    @Expose
                    @SerializedName("bottomLeft_x")
                    private double bottomLeftX;

                    @Expose
                    @SerializedName("bottomLeft_y")
                    private double bottomLeftY;

                    @Expose
                    @SerializedName("bottomRight_x")
                    private double bottomRightX;

                    @Expose
                    @SerializedName("bottomRight_y")
                    private double bottomRightY;

                    public double getBottomLeftX() {
                        return bottomLeftX;
                    }

                    public double getBottomLeftY() {
                        return bottomLeftY;
                    }

                    public double getBottomRightX() {
                        return bottomRightX;
                    }

                    public double getBottomRightY() {
                        return bottomRightY;
                    }

                    public double getTopLeftX() {
                        return topLeftX;
                    }

                    public double getTopLeftY() {
                        return topLeftY;
                    }

                    public double getTopRightX() {
                        return topRightX;
                    }

                    public double getTopRightY() {
                        return topRightY;
                    }

                    protected void setBottomLeftX(double bottomLeftX) {
                        this.bottomLeftX = bottomLeftX;
                    }

                    protected void setBottomLeftY(double bottomLeftY) {
                        this.bottomLeftY = bottomLeftY;
                    }

                    protected void setBottomRightX(double bottomRightX) {
                        this.bottomRightX = bottomRightX;
                    }

                    protected void setBottomRightY(double bottomRightY) {
                        this.bottomRightY = bottomRightY;
                    }

                    protected void setTopLeftX(double topLeftX) {
                        this.topLeftX = topLeftX;
                    }

                    protected void setTopLeftY(double topLeftY) {
                        this.topLeftY = topLeftY;
                    }

                    protected void setTopRightX(double topRightX) {
                        this.topRightX = topRightX;
                    }

                    protected void setTopRightY(double topRightY) {
                        this.topRightY = topRightY;
                    }
                }
            }
        }
    }
}
