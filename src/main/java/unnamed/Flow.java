package unnamed;

/**
 * A flow whose collector takes each item as it is emitted, without suspending.
 */
public final class Flow {
    public final Collector collector;

    public Flow(Collector collector) {
        this.collector = collector;
    }

    public interface Collector {
        /**
         * Called once per item, in emission order, without suspending.
         */
        void emit(Object item);
    }
}
