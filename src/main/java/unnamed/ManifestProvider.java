package unnamed;

/**
 * Supplies the manifest a listener is attached to when none was given directly.
 */
public interface ManifestProvider {
    FileManifest get();
}
