package dralalio.launcher.niagarald;

import android.content.Context;

/**
 * The launcher's account side (niagarald), in its app context: its user data lives in the file
 * niagarald_data.
 */
public final class NiagaraLauncher {
    public final Context context;

    public NiagaraLauncher(Context context) {
        this.context = context;
    }
}
