// Stand-in for a Compose runtime recompose scope that observes state reads.
package unnamed;

public final class Observer {
}
