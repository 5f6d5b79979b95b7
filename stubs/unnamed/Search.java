// Stand-in for Compose runtime's composition-trace lookup: the composer whose slot table is searched.
package unnamed;

public final class Search {
    public final Composer composer;

    public Search(Composer composer) {
        this.composer = composer;
    }
}
