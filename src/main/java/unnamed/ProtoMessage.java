package unnamed;

/**
 * A serializable message whose fields a MessageSchema reads, writes, sizes and compares.
 */
public abstract class ProtoMessage extends AbstractNode {
}
