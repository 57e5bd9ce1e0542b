/*
 * Two-argument callback whose accept may throw IOException to its caller.
 */
package app.support;

import java.io.IOException;

public interface IoBiConsumer {
   void accept(Object first, Object second) throws IOException;
}
