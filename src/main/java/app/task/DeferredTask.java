package app.task;

import app.speech2.AiChatCall;
import app.speech2.RaasrEventListener;
import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.ShownMenu;

/**
 * A step run later, by kind. 19: the AI call's recording service has had time to bind, so the
 * call counts as connected and recording is unmuted. 20: one fetch of a file transcription's result
 * after the server's estimated wait. 1: a cascading popup's hover delay is over (host, the next
 * level shown, the hovered item, its menu): the deeper level closes and the item's submenu opens.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public final Object nextMenu;
    public final Object item;
    public final Object menu;

    public DeferredTask(int kind, Object target) {
        this(target, null, null, null, kind);
    }

    public DeferredTask(Object target, Object nextMenu, Object item, Object menu, int kind) {
        this.kind = kind;
        this.target = target;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (nextMenu != null) {
                ((ShownMenu) nextMenu).menu.close(false);
            }
            MenuItem hovered = (MenuItem) item;
            if (hovered.isEnabled() && hovered.hasSubMenu()) {
                ((MenuBuilder) menu).performItemAction(hovered, 4);
            }
            return;
        }
        if (kind == 19) {
            AiChatCall call = (AiChatCall) target;
            call.connected = true;
            if (call.recordService != null) {
                call.recordService.unMuteRecording();
            }
            return;
        }
        RaasrEventListener listener = (RaasrEventListener) target;
        listener.transcriber.poll(listener.transcriber.orderId);
    }
}
