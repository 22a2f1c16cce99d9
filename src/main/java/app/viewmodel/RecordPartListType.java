/*
 * Captures List<RecordPartListItem> as a generic type so Gson can rebuild a record's stored part
 * list.
 */
package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeinfo.TypeHolder;

class RecordPartListType extends TypeHolder<List<RecordPartListItem>> {
    public RecordPartListType() {}
}
