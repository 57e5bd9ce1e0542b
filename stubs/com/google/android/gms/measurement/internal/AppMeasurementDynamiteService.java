/*
 * Stand-in for Play services' measurement (analytics) service, which is not served: it only holds
 * the service logger that the event-listener bridge reports through.
 */
package com.google.android.gms.measurement.internal;

import app.support.ServiceLogger;

public class AppMeasurementDynamiteService {
    public ServiceLogger mB7VFnJ7aNQIOJOFvB6;
}
