package app.support;

import java.util.Arrays;
import java.util.List;

public final class QuerySplitter {
    private QuerySplitter() {
    }

    /**
     * The words of a query in the index's form.
     */
    public static List<String> split(String query) {
        return Arrays.asList(query.split(" "));
    }
}
