package app.support;

import java.util.ArrayList;
import java.util.List;

/**
 * Where icons come from: the requests for them.
 */
public final class IconSource {
    public final List<Object> requests = new ArrayList<>();
}
