package app.support;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

/**
 * Forwards measurement events to a delegate whose calls can throw RemoteException.
 */
public final class EventListenerBridge implements MeasurementListener
{
    public final EventDelegate delegate;
    public final AppMeasurementDynamiteService service;

    public EventListenerBridge(AppMeasurementDynamiteService s, EventDelegate e)
    {
        this.service = s;
        this.delegate = e;
    }

    @Override
    public final void onEvent(long l, Bundle b, String s, String f)
    {
        try
        {
            this.delegate.onEvent(l, b, s, f);
        
            return;
        }
        catch(RemoteException r)
        {
            ServiceLogger l2 = this.service.mB7VFnJ7aNQIOJOFvB6;
            if(l2 != null)
            {
                LogEntry e1 = l2.logSink;
                ServiceLogger.flush(e1);
                e1.log.error("Event listener threw exception", r);
            }
        }
    }
}
