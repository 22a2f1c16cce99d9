// Stand-in for the Qualcomm GAIA client SDK class com.qualcomm.qti.gaiaclient.core.GaiaClientService: only the members the app calls.
package com.qualcomm.qti.gaiaclient.core;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.GestureConfigurationPlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.UpgradePlugin;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Entry point of the client: the publication manager (subscribers of device publications) and the QTIL plugins.
 * The commands the plugins send go to the connection set with setConnection (none until a device is attached).
 */
public final class GaiaClientService {
    /** Where plugin commands go: the transport to the device. */
    public interface Connection { void send(String command, Object... args); }

    private static final PublicationManager PUBLICATION_MANAGER = new PublicationManager();
    private static final QtilManager QTIL_MANAGER = new QtilManager();
    private static volatile Connection connection;

    private GaiaClientService() { }

    public static PublicationManager getPublicationManager() { return PUBLICATION_MANAGER; }

    public static QtilManager getQtilManager() { return QTIL_MANAGER; }

    public static void setConnection(Connection c) { connection = c; }

    public static void send(String command, Object... args) { Connection c = connection; if (c != null) c.send(command, args); }

    /** Keeps the subscribers and hands each publication to those of the right type. */
    public static final class PublicationManager {
        private final List<Object> subscribers = new CopyOnWriteArrayList<>();

        public void subscribe(Object subscriber) { if (!subscribers.contains(subscriber)) subscribers.add(subscriber); }

        public void unsubscribe(Object subscriber) { subscribers.remove(subscriber); }

        public void publish(Class<?> type, Consumer<Object> action) { for (Object s : subscribers) if (type.isInstance(s)) action.accept(s); }
    }

    /** Holds the QTIL feature plugins. */
    public static final class QtilManager {
        private final BasicPlugin basicPlugin = new BasicPlugin();
        private final GestureConfigurationPlugin gestureConfigurationPlugin = new GestureConfigurationPlugin();
        private final MusicProcessingPlugin musicProcessingPlugin = new MusicProcessingPlugin();
        private final UpgradePlugin upgradePlugin = new UpgradePlugin();

        public BasicPlugin getBasicPlugin() { return basicPlugin; }
        public GestureConfigurationPlugin getGestureConfigurationPlugin() { return gestureConfigurationPlugin; }
        public MusicProcessingPlugin getMusicProcessingPlugin() { return musicProcessingPlugin; }
        public UpgradePlugin getUpgradePlugin() { return upgradePlugin; }
    }
}
