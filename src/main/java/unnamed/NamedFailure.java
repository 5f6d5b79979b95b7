/*
 * BaseError built from a name and an integer id, both handed to the superclass.
 */
package unnamed;

public final class NamedFailure extends BaseError {
    public NamedFailure(String name, int id) {
        super(name, id);
    }
}
