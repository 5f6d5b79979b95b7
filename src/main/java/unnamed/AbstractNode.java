/*
 * Base for nodes that write themselves to output and compute their size.
 */
package unnamed;

public abstract class AbstractNode {
    protected int memoizedHashCode;

    public abstract void writeTo(CodedOutput output);

    public abstract int computeSize(MessageSchema schema);
}
