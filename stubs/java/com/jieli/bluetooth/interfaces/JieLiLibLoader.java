// Stand-in for the Jieli RCSP SDK interface com.jieli.bluetooth.interfaces.JieLiLibLoader: how the SDK loads its native library.
package com.jieli.bluetooth.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
