/*
 * Groups seven collaborators (settings, options, environment, callbacks, logger, storage and
 * extras) into one holder whose public fields are final, so none of them can be reassigned after
 * construction.
 */
package app.support;

public final class ConfigBundle {
    public final Extras extras;
    public final Callbacks callbacks;
    public final Environment environment;
    public final Options options;
    public final Logger logger;
    public final Settings settings;
    public final Storage storage;

    /**
     * Parameter order differs from field declaration order: callers pass settings first and extras
     * last.
     */
    public ConfigBundle(final Settings settings, final Options options, final Environment environment, final Callbacks callbacks, final Logger logger, final Storage storage, final Extras extras) {
        this.settings = settings;
        this.options = options;
        this.environment = environment;
        this.callbacks = callbacks;
        this.logger = logger;
        this.storage = storage;
        this.extras = extras;
    }
}
