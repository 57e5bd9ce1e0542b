package app.support;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.Padding;

/**
 * The offset's minutes of the hour, two digits.
 */
public final class SecondarySource implements Invokable {
    @Override
    public Object dispatch(Object builder) {
        ((DateTimeFormatBuilder.WithUtcOffset) builder).offsetMinutesOfHour(Padding.ZERO);
        return UnitValue.INSTANCE;
    }
}
