/*
 * Gson type token naming the generic type List<SimulInterpListItem>, read through its type field.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import typeinfo.TypeHolder;

import java.util.List;

class SimulInterpListCacheToken extends TypeHolder<List<SimulInterpListItem>> {
    public SimulInterpListCacheToken() {
    }
}
