/*
 * Captures List<RecordPartListItem> as a generic type so Gson can rebuild a card's stored part
 * list.
 */
package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeinfo.TypeHolder;

class SummaryPartListType extends TypeHolder<List<RecordPartListItem>> {
    public SummaryPartListType() {}
}
