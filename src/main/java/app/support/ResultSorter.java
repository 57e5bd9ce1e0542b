package app.support;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ResultSorter {
    private ResultSorter() {
    }

    /**
     * Sorts by the selector's position, keeping the order of equal ones.
     */
    public static void sortByScorePosition(List<Candidate> candidates, TextSelector selector) {
        candidates.sort(Comparator.comparing(selector::invoke));
    }

    public static void sortByScore(List<Scored> scored) {
        Collections.sort(scored);
    }
}
