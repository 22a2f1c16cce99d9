/*
 * Receives a loaded EqInfoEntity, or an error signal when loading fails.
 */
package app.device2;

import com.talvelia.audio.database.entity.EqInfoEntity;

public interface EqCallback {
    void onEqLoaded(EqInfoEntity eqInfoEntity);
    void onEqError();
}
