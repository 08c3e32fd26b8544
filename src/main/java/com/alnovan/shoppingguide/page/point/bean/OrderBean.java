/*
 * Plain holder of an order's values, read only through getters; only the creation time is
 * transformed on the way out.
 */
package com.alnovan.shoppingguide.page.point.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One order: its number, the good bought, the amount paid, its status and when it was placed
 * (seconds).
 */
public class OrderBean {

    private String order_no;
    private String title;
    private String pic;
    private String pay;
    private String status_name;
    private long created;

    public String getOrder_no() {
        return order_no;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPay() {
        return pay;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getCreateTime() {
        // created is in seconds, so it is multiplied by 1000 for Date. Example: 86400 becomes
        // 86,400,000 ms, one day after the epoch, formatted in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(created * 1000));
    }
}
