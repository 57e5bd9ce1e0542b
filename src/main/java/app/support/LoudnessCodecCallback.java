package app.support;

import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.os.Bundle;

public final class LoudnessCodecCallback implements LoudnessCodecController.OnLoudnessCodecUpdateListener {
   public final CodecHolder host;

   public LoudnessCodecCallback(CodecHolder host) {
      this.host = host;
   }

   /**
    * A listener of another type throws ClassCastException here, so the bundle is never returned
    * for it.
    */
   @Override
   public final Bundle onLoudnessCodecUpdate(MediaCodec mediaCodec, Bundle bundle) {
      // Requires the host's update listener to be set; the parameters are passed through unchanged.
      ((LoudnessUpdateListener) this.host.updateListener).getClass();
      return bundle;
   }
}
