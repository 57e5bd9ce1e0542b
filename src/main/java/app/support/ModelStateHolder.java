/*
 * A single-field box; holder is typed Object and set only when it is constructed.
 */
package app.support;

/**
 * Holds a ModelState.
 */
public final class ModelStateHolder {
    public final Object holder;

    public ModelStateHolder(Object holder) {
        this.holder = holder;
    }
}
