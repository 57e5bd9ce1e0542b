package app.support;

import android.content.Context;
import android.media.AudioManager;
import android.os.ConditionVariable;

/**
 * Work handed to the shared scheduler; the case id selects it. Case 1 fetches the audio service
 * into AppUtils' audioManager and then opens the condition its caller blocks on.
 */
public final class AudioTask implements Runnable {
    private final int caseId;
    private final Context context;
    private final ConditionVariable condition;

    public AudioTask(int caseId, Context context, ConditionVariable condition) {
        this.caseId = caseId;
        this.context = context;
        this.condition = condition;
    }

    @Override
    public void run() {
        if (caseId != 1) {
            throw new IllegalStateException("AudioTask case " + caseId);
        }
        AppUtilsKt.setAudioManager((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        condition.open();
    }
}
