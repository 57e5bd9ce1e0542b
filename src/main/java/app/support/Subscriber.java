package app.support;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * A collector of a flow, and the job that collects it once started.
 */
public final class Subscriber {
    public final Flow<Object> flow;
    public final FlowCollector<Object> collector;
    public Object disposable;

    public Subscriber(Flow<Object> flow, FlowCollector<Object> collector) {
        this.flow = flow;
        this.collector = collector;
    }
}
