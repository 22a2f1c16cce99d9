/*
 * Runs on an EqModel's worker thread in one of two roles set by mode. Mode 0 checks for an
 * unanswered command and falls back to the saved preset; any other value builds the Room database
 * and stores it in the model.
 */
package app.device2;

import com.talvelia.audio.database.AppDatabase;

import util.Logger2;
import app.core.AppContext;

public final class EqTimeoutTask implements Runnable {
    public final int mode;
    public final EqModel owner;

    public EqTimeoutTask(EqModel eqModel, int mode) {
        this.mode = mode;
        this.owner = eqModel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                EqModel eqModel = this.owner;
                // A pendingCmd of 0 means nothing is awaited, so a late run does nothing.
                if (eqModel.pendingCmd != 0) {
                    Logger2.log("EqModelQCImpl", "eq ack timeout, cmdId = 0x" + Integer.toHexString(eqModel.pendingCmd));
                    eqModel.pendingCmd = 0;
                    eqModel.loadPreset();
                }
                return;
            default:
                this.owner.database = androidx.room.Room.databaseBuilder(AppContext.context, AppDatabase.class, "app_database").build();
                return;
        }
    }
}
