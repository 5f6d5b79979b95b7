package unnamed;

/**
 * Options under its short name: j is invoke.
 */
public interface ll0 extends Options {
    Object j(Object value);

    @Override
    default Object invoke(Object value) {
        return j(value);
    }
}
