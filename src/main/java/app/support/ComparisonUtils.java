package app.support;

import android.content.Context;

import java.util.List;

public final class ComparisonUtils {
    private ComparisonUtils() {
    }

    /**
     * The dimension resource in whole pixels.
     */
    public static int dimen(Context context, int resId) {
        return DimenUtils.pixelSize(context, resId);
    }

    /**
     * Matches the query's words (parts) against a label's code points: the first word at the word
     * start value, each further word at a later word start, each as the beginning of that word
     * with at most tier typos (edits) in all. Null when they don't match.
     */
    public static Match match(List parts, List codePoints, int value, int tier) {
        int typos = 0;
        int from = value;
        for (int i = 0; i < parts.size(); i++) {
            int best = Integer.MAX_VALUE;
            int bestStart = -1;
            for (int start = from; start < codePoints.size() && (i > 0 || start == value); start++) {
                if (start > 0 && ((CodePoint) codePoints.get(start - 1)).value != ' ') {
                    continue;
                }
                int distance = prefixDistance(((String) parts.get(i)).codePoints().toArray(), codePoints, start);
                if (distance < best) {
                    best = distance;
                    bestStart = start;
                }
            }
            if (bestStart < 0 || typos + best > tier) {
                return null;
            }
            typos += best;
            from = bestStart + 1;
        }
        return new Match(typos, value);
    }

    // The fewest edits that make the word the beginning of the label's word at start.
    private static int prefixDistance(int[] word, List codePoints, int start) {
        int end = start;
        while (end < codePoints.size() && ((CodePoint) codePoints.get(end)).value != ' ') {
            end++;
        }
        int[] row = new int[end - start + 1];
        for (int j = 0; j < row.length; j++) {
            row[j] = j;
        }
        for (int i = 1; i <= word.length; i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j < row.length; j++) {
                int above = row[j];
                int same = ((CodePoint) codePoints.get(start + j - 1)).value == word[i - 1] ? 0 : 1;
                row[j] = Math.min(Math.min(above + 1, row[j - 1] + 1), diagonal + same);
                diagonal = above;
            }
        }
        int min = Integer.MAX_VALUE;
        for (int distance : row) {
            min = Math.min(min, distance);
        }
        return min;
    }
}
