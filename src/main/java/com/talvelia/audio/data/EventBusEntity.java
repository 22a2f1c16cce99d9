package com.talvelia.audio.data;

/**
 * An event posted on the EventBus: a response code (200 is success), a tag naming the event
 * (such as "logout") and its data.
 */
public class EventBusEntity<T> {
    private int code;
    private String tag;
    private T data;

    public EventBusEntity(int code, String tag, T data) {
        this.code = code;
        this.tag = tag;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
