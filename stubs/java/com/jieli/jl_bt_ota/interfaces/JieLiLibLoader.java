// Stand-in for the Jieli OTA SDK interface com.jieli.jl_bt_ota.interfaces.JieLiLibLoader: how the SDK loads its native library.
package com.jieli.jl_bt_ota.interfaces;

public interface JieLiLibLoader {
    void loadLibrary(String libName);
}
