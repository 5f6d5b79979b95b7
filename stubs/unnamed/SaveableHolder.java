// Stand-in for Compose runtime-saveable's SaveableHolder: its saver and its value.
package unnamed;

public final class SaveableHolder {
    public ValueSaver saver;
    public Object value;
}
