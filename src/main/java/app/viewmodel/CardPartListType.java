package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeref.GenericTypeHolder;

/**
 * Subclass so the List<RecordPartListItem> argument stays readable at runtime.
 */
class CardPartListType extends GenericTypeHolder<List<RecordPartListItem>> {
    public CardPartListType() {}
}
