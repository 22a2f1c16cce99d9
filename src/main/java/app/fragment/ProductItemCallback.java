/*
 * Holds a ProductFragment reference; ProductFragment installs one on each of its adapters.
 */
package app.fragment;

public final class ProductItemCallback {

    public final ProductFragment fragment; // 所属的 ProductFragment。

    public ProductItemCallback(ProductFragment fragment) {
        this.fragment = fragment;
    }
}
