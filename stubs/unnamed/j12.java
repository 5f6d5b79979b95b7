// Stand-in for Compose runtime-saveable's Saver: b saves a value in a scope.
package unnamed;

public interface j12 {
    Object b(Object scope, Object value);
}
