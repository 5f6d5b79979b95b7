// Stand-in for Compose foundation's LazyLayoutItemProvider: compose is Item(index, key), composing the content for an index.
package unnamed;

public final class IndexedContent {
    private static final int KEY = -1439843069;

    public final ContentFunction3 itemContent;

    public IndexedContent(ContentFunction3 itemContent) {
        this.itemContent = itemContent;
    }

    public void compose(int index, Object key, UiComposer composer, int changed) {
        Composer c = (Composer) composer;
        c.startRestartGroup(KEY);
        c.record("item", key);
        itemContent.invoke(index, c, 0);
        RecomposeScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposableLambdaWrapper(this, index, key, changed);
        }
    }
}
