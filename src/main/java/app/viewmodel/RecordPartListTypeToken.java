package app.viewmodel;

import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

/**
 * The subclass fixes List<RecordPartListItem> as the supertype's type argument.
 */
class RecordPartListTypeToken extends q8.a_2<List<RecordPartListItem>> {
    public RecordPartListTypeToken() {}
}
