package app.support;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The products on sale, and who is told when they change.
 */
public final class ProductStore {
    public List<Object> products = Collections.emptyList();
    public final Listeners listenerRegistry = new Listeners();

    /**
     * The products as the store keeps them: a copy that can't be changed.
     */
    public List<Object> mapProducts(List<?> products) {
        return Collections.unmodifiableList(new ArrayList<>(products));
    }

    public static final class Listeners {
        public final ArrayList<ProductListener> items = new ArrayList<>();
    }
}
