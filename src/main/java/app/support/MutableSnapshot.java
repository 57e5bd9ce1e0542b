/*
 * Plain holder of three Object and five Serializable public fields, with no behaviour; callers
 * read and write the fields directly.
 */
package app.support;

import java.io.Serializable;

public final class MutableSnapshot {
   public Object objectA;
   public Object rawObject;
   public Object objectB;

   public Serializable serialA;
   public Serializable serialB;
   public Serializable serialC;
   public Serializable serialD;
   public Serializable serialE;
}
