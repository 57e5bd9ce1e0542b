/*
 * Relays each measurement event to a delegate and keeps a RemoteException thrown by the delegate
 * from escaping, recording it through the service's logger instead.
 */
package app.support;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerBridge implements MeasurementListener
{
    public final EventDelegate delegate;
    public final AppMeasurementDynamiteService service;

    public EventListenerBridge(AppMeasurementDynamiteService service, EventDelegate delegate)
    {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void onEvent(long timestamp, Bundle params, String origin, String name)
    {
        try
        {
            this.delegate.onEvent(timestamp, params, origin, name);
        
            return;
        }
        catch(RemoteException exception)
        {
            // With no logger on the service, the exception is dropped with no record. Other
            // exception types are not caught and still reach the caller.
            ServiceLogger logger = this.service.mB7VFnJ7aNQIOJOFvB6;
            if(logger != null)
            {
                LogEntry entry = logger.logSink;
                ServiceLogger.flush(entry);
                entry.log.error("Event listener threw exception", exception);
            }
        }
    }
}
