package app.support;

import java.util.List;
import java.util.RandomAccess;

/** A WrappedList over a RandomAccess list, keeping the marker on the view. */
public class RandomAccessWrappedList extends WrappedList implements RandomAccess {

    public RandomAccessWrappedList(MultimapHost h, Object keyValue, List deleg, WrappedList pw) {
        super(h, keyValue, deleg, pw);
    }
}
