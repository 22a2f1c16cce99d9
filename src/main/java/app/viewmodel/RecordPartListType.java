package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeref.GenericTypeHolder;

/**
 * Subclass keeps List<RecordPartListItem> readable; RecordSummaryHandler parses partListJson with
 * it.
 */
class RecordPartListType extends GenericTypeHolder<List<RecordPartListItem>> {
    public RecordPartListType() {}
}
