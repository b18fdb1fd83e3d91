/*
 * Holds one rider's details plus selection state that the screens change through setters. getType
 * lets a list of TicketDetailsInterf rows tell this row from others, such as TDH5Bean, which
 * reports 1.
 */
package com.dalviro.tianxing.Bean;

import com.dalviro.tianxing.Interf.TicketDetailsInterf;

/**
 * One rider in the passenger lists; type 0 marks a passenger row.
 */
public class PeopleBean implements TicketDetailsInterf {
    private String rider_id;
    private String rider_name;
    private String rider_phone;
    private String rider_card;
    /**
     * False for a new bean, like jie and song; every String field starts as null.
     */
    private boolean choose;
    /**
     * jie and song each pair with a string (jieStr and songStr), and no code here keeps a flag and
     * its string in step, so callers set both.
     */
    private boolean jie;
    private String jieStr;
    private boolean song;
    private String songStr;

    public String getRider_id() {
        return rider_id;
    }

    public void setRider_id(String rider_id) {
        this.rider_id = rider_id;
    }

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    public String getRider_phone() {
        return rider_phone;
    }

    public void setRider_phone(String rider_phone) {
        this.rider_phone = rider_phone;
    }

    public String getRider_card() {
        return rider_card;
    }

    public void setRider_card(String rider_card) {
        this.rider_card = rider_card;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isJie() {
        return jie;
    }

    public void setJie(boolean jie) {
        this.jie = jie;
    }

    public String getJieStr() {
        return jieStr;
    }

    public void setJieStr(String jieStr) {
        this.jieStr = jieStr;
    }

    public boolean isSong() {
        return song;
    }

    public void setSong(boolean song) {
        this.song = song;
    }

    public String getSongStr() {
        return songStr;
    }

    public void setSongStr(String songStr) {
        this.songStr = songStr;
    }

    /**
     * A constant, not stored per instance, so every PeopleBean reports 0 whatever its fields hold.
     */
    @Override
    public int getType() {
        return 0;
    }
}
