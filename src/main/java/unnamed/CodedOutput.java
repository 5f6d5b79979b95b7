package unnamed;

/**
 * The encoded output a node writes itself to.
 */
public interface CodedOutput {
}
