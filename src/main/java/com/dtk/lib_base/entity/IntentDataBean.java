/*
 * A serializable holder of a push target's type code, URL and event route, so it can travel in an
 * Intent or Bundle.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * What a push message asks the app to open: {@link #getType()} 6 opens {@link #getUrl()} in the web
 * screen, 13 goes to the first page.
 */
public class IntentDataBean implements Serializable {

    /**
     * Only the codes named above are described; the class itself accepts any int.
     */
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
