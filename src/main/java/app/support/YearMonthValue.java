/*
 * Wraps a java.time YearMonth as a comparable, serializable value, built either from a year and a
 * month or from an existing YearMonth. Ordering and hashing delegate to PlatformHelper, equality
 * compares the wrapped YearMonth, and toString formats it with the shared year-month pattern.
 */
package app.support;

import java.io.Serializable;
import java.time.DateTimeException;
import java.time.YearMonth;
import java.time.temporal.TemporalAccessor;

public final class YearMonthValue implements Comparable, Serializable {
   public static final YearMonthCompanion Companion = new YearMonthCompanion();

   public final YearMonth yearMonth;

   private static YearMonth yearMonthOf(int year, int month) {
      try {
         return YearMonth.of(year, month);
      } catch (DateTimeException e) {
         throw new IllegalArgumentException(e);
      }
   }

   public YearMonthValue(YearMonth yearMonth) {
      this.yearMonth = yearMonth;
   }

   public YearMonthValue(int year, int month) {
      this(yearMonthOf(year, month));
   }

   @Override public final int compareTo(Object ym) {
      return PlatformHelper.compareMonths(this.yearMonth, ((YearMonthValue)ym).yearMonth);
   }

   @Override public boolean equals(Object o) {
      // The same instance returns true at once; otherwise another type or a different month
      // returns false.
      if (this != o) {
         if (!(o instanceof YearMonthValue)) {
            return false;
         }

         YearMonthValue ym = (YearMonthValue) o;
         if (!Equality.areEqual(this.yearMonth, ym.yearMonth)) {
            return false;
         }
      }

      return true;
   }

   @Override public int hashCode() {
      return PlatformHelper.monthHash(this.yearMonth);
   }

   @Override public String toString() {
      return Formatters.forPattern(Patterns.yearMonthPattern.getValue()).format((TemporalAccessor)this.yearMonth);
   }
}
