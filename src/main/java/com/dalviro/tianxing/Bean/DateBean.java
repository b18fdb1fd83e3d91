package com.dalviro.tianxing.Bean;

/**
 * One cell of the calendar dialogs. type: 0 weekday header, 1 day out of range, 2 selectable day.
 * backColor holds a colour resource id; lineNum is 2 when the cell shows a price line.
 */
public class DateBean {
    private int type;
    private String line1Str;
    private String line2Str;
    private int backColor;
    private int lineNum;
    private int year;
    private int month;
    private int day;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLine1Str() {
        return line1Str;
    }

    public void setLine1Str(String line1Str) {
        this.line1Str = line1Str;
    }

    public String getLine2Str() {
        return line2Str;
    }

    public void setLine2Str(String line2Str) {
        this.line2Str = line2Str;
    }

    public int getBackColor() {
        return backColor;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;
    }

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
