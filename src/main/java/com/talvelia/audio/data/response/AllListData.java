package com.talvelia.audio.data.response;

import java.util.List;

/** A list reply that carries every item at once. */
public class AllListData<T> {
    private List<T> allData;

    public List<T> getAllData() {
        return allData;
    }

    @Override
    public String toString() {
        return "AllListData{allData=" + allData + "}";
    }
}
