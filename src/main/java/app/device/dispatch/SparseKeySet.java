/*
 * Wraps the event keys from ActivityCallback's builder without copying them; equality and hashing
 * delegate to SparseBooleanArray.
 */
package app.device.dispatch;

import android.util.SparseBooleanArray;

public final class SparseKeySet {
    public final SparseBooleanArray keys;

    public SparseKeySet(SparseBooleanArray sparseBooleanArray) {
        this.keys = sparseBooleanArray;
    }

    /**
     * The index is first checked against the array size, so valid values run from 0 to size-1;
     * keys come back in the array's ascending key order.
     */
    public final int keyAt(int index) {
        SparseBooleanArray sparseBooleanArray = this.keys;
        Checks.checkIndex(index, sparseBooleanArray.size());
        return sparseBooleanArray.keyAt(index);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SparseKeySet)) {
            return false;
        }
        SparseKeySet sparseKeySet = (SparseKeySet) obj;
        return this.keys.equals(sparseKeySet.keys);
    }

    @Override
    public final int hashCode() {
        return this.keys.hashCode();
    }
}
