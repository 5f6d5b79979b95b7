// Stand-in for Compose runtime's MutableState under its short name.
package unnamed;

public final class ho1 extends MutableState {
    public ho1(Object value) {
        super(value);
    }
}
