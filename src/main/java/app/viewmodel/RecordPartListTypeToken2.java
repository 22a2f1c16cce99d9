package app.viewmodel;

import typeinfo.TypeHolder;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * Subclassing keeps the List<RecordPartListItem> type argument readable at runtime through the
 * generic superclass.
 */
class RecordPartListTypeToken2 extends TypeHolder<List<RecordPartListItem>> {

    public RecordPartListTypeToken2() {}
}
