// Stand-in for a Compose request subscription: the callback told about each request that ends.
package unnamed;

public final class Subscription {
    public final Options callback;

    public Subscription(Options callback) {
        this.callback = callback;
    }
}
