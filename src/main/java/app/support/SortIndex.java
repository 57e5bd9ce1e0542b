package app.support;

/**
 * Represents sorting index made of a section and a position within that section.
 */
public final class SortIndex implements Comparable {        //it's similar to Pair<int, int> but Comparable
   /**
    * The section. Sections are ordered by their ordinal, not by this raw value.
    */
   public final int section;

   /**
    * The item's index within its own section.
    */
   public final int indexInSection;

   public SortIndex(int section, int index) {
      this.section = section;
      this.indexInSection = index;
   }

   /**
    * Orders by section ordinal first, then by index within the section; a non-SortIndex argument
    * fails the cast with ClassCastException.
    */
   @Override public int compareTo(Object o) {
      SortIndex other = (SortIndex)o;
      int cmp = Integer.compare(DialogMessages.ordinal(this.section), DialogMessages.ordinal(other.section));
      if (cmp != 0) {
         return cmp;  // different sections
      } else {
         return Integer.compare(this.indexInSection, other.indexInSection);
      }
   }

   @Override public boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof SortIndex)) return false;
      SortIndex other = (SortIndex)o;
      return this.section == other.section && this.indexInSection == other.indexInSection;
   }

   @Override public int hashCode() {
      // Example: section ordinal 2 and index 5 give 2 * 31 + 5 = 67.
      return DialogMessages.ordinal(this.section) * 31 + this.indexInSection;
   }

   @Override public String toString() {
      // Shows the section's name rather than its raw int value.
      return "SortIndex(section=" + SectionNames.nameOf(this.section) + ", indexInSection=" + this.indexInSection + ")";
   }
}
