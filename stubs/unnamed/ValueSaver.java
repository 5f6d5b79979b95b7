// Stand-in for Compose runtime-saveable's Saver as SaveableHolder calls it: save saves a value in a scope.
package unnamed;

public interface ValueSaver {
    Object save(Object scope, Object value);
}
