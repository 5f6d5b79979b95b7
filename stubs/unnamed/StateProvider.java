// Stand-in for the Compose saveable registry of the enclosing scope.
package unnamed;

public interface StateProvider {
}
