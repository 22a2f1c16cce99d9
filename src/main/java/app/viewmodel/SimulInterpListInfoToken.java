/*
 * Gson type token for List<SimulInterpListItem>, used when ResultDispatcher kind 0 decodes session
 * data.
 */
package app.viewmodel;

import com.selviro.ai.data.SimulInterpListItem;

import typeinfo.TypeHolder;

import java.util.List;

class SimulInterpListInfoToken extends TypeHolder<List<SimulInterpListItem>> {
    public SimulInterpListInfoToken() {
    }
}
