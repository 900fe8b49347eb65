package com.huawei.hms.mlkit.fr.common;

/**
 * Stand-in for the recognition module's result parcel: a return code and, per cell, tab-separated
 * entries of position, coordinate and content.
 */
public class FrParcel {
    private int retCode;

    private String position;

    private String coordinate;

    private String content;

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
