package com.dalviro.tianxing.Bean;

/**
 * A flight number from the search history, stored one row per number.
 */
public class FlightNum {
    private String num;

    public FlightNum() {
    }

    public FlightNum(String num) {
        this.num = num;
    }

    public String getNum() {
        return num;
    }
}
