package app.support;

import kotlinx.serialization.json.Json;

/**
 * The format that user data is written in: JSON, as this Json reads it.
 */
public final class DataFormat {
    public final Json json;

    public DataFormat(Json json) {
        this.json = json;
    }
}
