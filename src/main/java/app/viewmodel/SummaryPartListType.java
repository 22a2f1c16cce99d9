package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeref.GenericTypeHolder;

/**
 * Subclass keeps List<RecordPartListItem> readable; CardSummaryHandler parses partListJson with
 * it.
 */
class SummaryPartListType extends GenericTypeHolder<List<RecordPartListItem>> {
    public SummaryPartListType() {}
}
