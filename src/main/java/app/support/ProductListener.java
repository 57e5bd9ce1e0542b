package app.support;

import java.util.List;

/**
 * Told of the products on sale each time they change.
 */
public interface ProductListener {
    void onProductsChanged(List products);
}
