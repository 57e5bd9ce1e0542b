package app.support;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult extends BasePendingResult {
    public final Status status;

    public StatusPendingResult(Status status) {
        super(null);
        this.status = status;
    }

    /**
     * Ignores the status passed in and always returns the one given at construction.
     */
    @Override
    public final ApiResult createFailedResult(Status status) {
        return this.status;
    }
}
