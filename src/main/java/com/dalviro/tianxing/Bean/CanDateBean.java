package com.dalviro.tianxing.Bean;

/**
 * A date that can be chosen in the calendar dialogs; line2 tells whether a price is shown for it.
 */
public class CanDateBean {
    private int year;
    private int month;
    private int day;
    private String price;
    private boolean line2;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isLine2() {
        return line2;
    }

    public void setLine2(boolean line2) {
        this.line2 = line2;
    }
}
