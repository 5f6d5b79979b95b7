package unnamed;

/**
 * One entry a manifest listener is told about.
 */
public final class ManifestEntry {
}
