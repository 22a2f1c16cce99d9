// Stand-in for the Jieli OTA SDK class com.jieli.jl_bt_ota.interfaces.IActionCallback: only the members the app calls.
package com.jieli.jl_bt_ota.interfaces;

import com.jieli.bluetooth.bean.base.BaseError;

public interface IActionCallback<T> {
    void onSuccess(T result);

    void onError(BaseError error);
}
