package unnamed;

/**
 * One entry of a sheet: its title, and the sheet it opens.
 */
public final class ItemModel {
    public final String title;

    public ItemModel(String title) {
        this.title = title;
    }
}
