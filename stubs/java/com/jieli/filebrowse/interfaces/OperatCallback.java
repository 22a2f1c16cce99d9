// Stand-in for the Jieli file-browse SDK interface com.jieli.filebrowse.interfaces.OperatCallback.
package com.jieli.filebrowse.interfaces;

public interface OperatCallback {
    void onSuccess();

    void onError(int code);
}
