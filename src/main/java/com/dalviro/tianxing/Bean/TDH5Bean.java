package com.dalviro.tianxing.Bean;

import com.dalviro.tianxing.Interf.TicketDetailsInterf;

/**
 * The tips row under the passengers: a page address shown in a WebView; type 1.
 */
public class TDH5Bean implements TicketDetailsInterf {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int getType() {
        return 1;
    }
}
