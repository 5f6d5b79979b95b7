package unnamed;

/**
 * What a listener effect attaches to: a manifest already at hand, or a provider of one.
 */
public final class Anim {
    public final FileManifest manifest;
    public final ManifestProvider provider;

    public Anim(FileManifest manifest, ManifestProvider provider) {
        this.manifest = manifest;
        this.provider = provider;
    }
}
