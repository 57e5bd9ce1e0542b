package app.support;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.Padding;

/**
 * The offset's hours, two digits with their sign.
 */
public final class PrimarySource implements Invokable {
    @Override
    public Object dispatch(Object builder) {
        ((DateTimeFormatBuilder.WithUtcOffset) builder).offsetHours(Padding.ZERO);
        return UnitValue.INSTANCE;
    }
}
