/*
 * Keeps two parallel lists of longs, built from equal-length arrays of values and index positions.
 * A positive first index gets a leading 0 pair, so the lists start from index 0.
 */
package app.support;

import androidx.media3.common.util.Assertions;

public final class PairedRankSelect implements IndexMap {

	public PairedRankSelect(long[] values, long[] index) {
		// Arrays of different lengths throw IllegalArgumentException.
		Assertions.checkArgument(values.length == index.length);
		// For example, values {5,9} and index {3,8} give firstVector {0,5,9} and secondVector
		// {0,3,8}. Empty arrays give empty lists.
		if (index.length > 0 && index[0] > 0) {
			// Start both lists with a zero entry when the first index is positive.
			firstVector = new LongList(index.length + 1, 7);
			secondVector = new LongList(index.length + 1, 7);
			firstVector.add(0L);
			secondVector.add(0L);
		} else {
			firstVector = new LongList(index.length, 7);
			secondVector = new LongList(index.length, 7);
		}
		firstVector.addAll(values);
		secondVector.addAll(index);
	}

	public final LongList firstVector;
	public final LongList secondVector;
}
