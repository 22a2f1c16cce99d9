package core;

/** A component handed to the multi-role callback objects (ConfigProvider, ProfileInstallerAdapter) when they are built for it. */
public interface Component {
}
