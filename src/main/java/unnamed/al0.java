package unnamed;

/**
 * Producer under its short name: a is produce.
 */
public interface al0 extends Producer {
    Object a();

    @Override
    default Object produce() {
        return a();
    }
}
