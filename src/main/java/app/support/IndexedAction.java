package app.support;

import kotlinx.datetime.format.DateTimeFormatBuilder;

/**
 * One step of a UTC offset format, chosen by index, run on the builder it is given.
 */
public final class IndexedAction implements Invokable {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }

    @Override
    public Object dispatch(Object builder) {
        switch (index) {
            case 27:
            case 29:
                // A lower-case z, which is only parsed: the primary step prints Z.
                ((DateTimeFormatBuilder) builder).chars("z");
                return UnitValue.INSTANCE;
            case 28:
                // Z for a zero offset, else hours and minutes with colons, and seconds if any.
                FlowBuilders.appendText((DateTimeFormatBuilder.WithUtcOffset) builder, "Z", new PatternOperation(1));
                return UnitValue.INSTANCE;
            default:
                throw new IllegalArgumentException("No step " + index);
        }
    }
}
