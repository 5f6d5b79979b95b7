package unnamed;

/**
 * Marks the app's function-shaped objects.
 */
public interface Marker {
}
