/*
 * Captures List<RecordPartListItem> as a generic type through TypeHolder, for JSON parsing.
 */
package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

import typeinfo.TypeHolder;

class CardPartListType extends TypeHolder<List<RecordPartListItem>> {
    public CardPartListType() {}
}
