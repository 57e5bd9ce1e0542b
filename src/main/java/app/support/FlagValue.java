package app.support;

import java.io.Serializable;

/** A mutable boolean holder. */
public final class FlagValue implements Serializable {
   /** The wrapped boolean. */
   public boolean value;

   /**
    * Prints just true or false, with no class name around it.
    */
   @Override public String toString() {
      return String.valueOf(this.value);
   }
}
