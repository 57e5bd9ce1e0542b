package app.support;

/**
 * Holds no state yet: the year-month value only names this type.
 */
public final class YearMonthCompanion {
}
