/*
 * Marker value named NONE that holds a fixed long. Any two NoneSentinel objects are equal, and the
 * hash XORs the value's two 32-bit halves, as Long.hashCode does.
 */
package app.support;

public final class NoneSentinel extends NamedValue
{
  public final long value = 412316860416L;
  public final String name = "NONE";

  @Override
  public final long getValue() {
    return this.value;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other instanceof NoneSentinel)
      return true; 
    return false;
  }
  
  @Override
  public final int hashCode() {
    long bits = this.value;
    return (int)(bits ^ bits >>> 32);
  }
  
  public NoneSentinel() {
    super(1);
  }
  
  @Override
  public final CharSequence getName() {
    return this.name;
  }
}
