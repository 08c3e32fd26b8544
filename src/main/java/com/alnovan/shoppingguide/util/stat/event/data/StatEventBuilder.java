/*
 * A plain holder for one event's type, name, position and mode, plus a map of extra fields; unset
 * fields stay null and nothing is checked.
 */
package com.alnovan.shoppingguide.util.stat.event.data;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields of one statistics event.
 */
public class StatEventBuilder {

    private String eventType;
    private String eventName;
    private String eventPosition;
    private String eventMode;
    /**
     * Final and never replaced; the getter hands out this same map, so callers add extras to it
     * directly.
     */
    private final Map<String, String> eventExtra = new HashMap<>();

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventPosition() {
        return eventPosition;
    }

    public void setEventPosition(String eventPosition) {
        this.eventPosition = eventPosition;
    }

    public String getEventMode() {
        return eventMode;
    }

    public void setEventMode(String eventMode) {
        this.eventMode = eventMode;
    }

    public Map<String, String> getEventExtra() {
        return eventExtra;
    }
}
