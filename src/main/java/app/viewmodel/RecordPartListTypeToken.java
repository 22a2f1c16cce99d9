/*
 * Subclasses TypeHolder with List<RecordPartListItem>, keeping that type argument in the generic
 * superclass.
 */
package app.viewmodel;

import typeinfo.TypeHolder;
import com.selviro.ai.data.RecordPartListItem;

import java.util.List;

class RecordPartListTypeToken extends TypeHolder<List<RecordPartListItem>> {
    public RecordPartListTypeToken() {}
}
