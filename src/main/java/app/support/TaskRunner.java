/*
 * Runs one of two actions on the object passed to dispatch, using the values and timestamp fixed
 * at construction. Kind 0 makes the object a GET request carrying the stored body and registers a
 * derived id under a configured name. Every other kind sets an activity title and opens a usage
 * dialog whose listener gets the stored state and timestamp. Both paths return UnitValue.UNIT.
 */
package app.support;

import dralalio.launcher.R;

import java.security.MessageDigest;
import java.util.Locale;

public final class TaskRunner implements Invokable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final long timestamp;

   public TaskRunner(Object first, Object second, long timestamp, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.timestamp = timestamp;
   }

   @Override
   public final Object dispatch(Object object) {
      switch (this.kind) {
         case 0: {
            RequestBody requestBody = (RequestBody)this.first;
            SessionInfo sessionInfo = (SessionInfo)this.second;
            HttpRequest httpRequest = (HttpRequest)object;
            httpRequest.method("GET", null);
            httpRequest.resources = requestBody;
            ConfigPair configPair = Constants.BASE_PREFIX;
            // The input joins the configured prefix, the session id and the timestamp as decimal
            // digits, with no separator.
            String namespace = (String)configPair.getValue() + sessionInfo.sessionId + this.timestamp;
            ConfigPair hashSeedsConfigPair = Hashing.SEEDS;
            MessageDigest messageDigest = Hashing.DIGEST;
            // The digest object is shared, so it is reset before each use. digest1 hashes seedA
            // followed by the input; digest2 hashes seedB followed by digest1.
            messageDigest.reset();
            messageDigest.update(((HashSeeds)hashSeedsConfigPair.getValue()).seedA);
            messageDigest.update(namespace.getBytes(Charsets.ENCODING));
            byte[] digest1 = messageDigest.digest();
            messageDigest.reset();
            messageDigest.update(((HashSeeds)hashSeedsConfigPair.getValue()).seedB);
            messageDigest.update(digest1);
            byte[] digest2 = messageDigest.digest();
            // Shape the first 15 digest bytes like a version-4 UUID
            StringBuilder guidBuilder = new StringBuilder();
            for (int index = 0; index < 15; ++index) {
               // A null Locale applies no localization, so each byte prints as two lowercase hex
               // digits; for example, -1 prints as ff.
               Locale locale = null;
               byte value = digest2[index];
               Byte byteObj = value;
               guidBuilder.append(String.format(locale, "%02x", new Object[]{byteObj}));
            }
            // The 30 hex digits grow to 36 characters in 8-4-4-4-12 groups. Inserting "-4" at 13
            // and "-9" at 18 puts those fixed digits at the head of the third and fourth groups,
            // each followed by three digest digits.
            guidBuilder.insert(8, "-");
            guidBuilder.insert(13, "-4");
            guidBuilder.insert(18, "-9");
            guidBuilder.insert(23, "-");
            String guid = guidBuilder.toString();
            String name = (String)Hashing.NAMESPACE.getValue();
            IdRegistry registry = httpRequest.registry;
            Preconditions.checkNotNull(name);
            Preconditions.checkPair(guid, name);
            registry.register(name, guid);
            return UnitValue.UNIT;
         }
         default: {
            String message = (String)this.first;
            DialogState dialogState = (DialogState)this.second;
            ActivityHost activityHost = (ActivityHost)object;
            activityHost.setTitle(message);
            activityHost.showDialog(R.layout.usage_dialog, new DialogListener(dialogState, activityHost, this.timestamp));
            return UnitValue.UNIT;
         }
      }
   }
}
