// Stand-in for a Compose material/animation type the files only pass along (content or owner slot).
package unnamed;

public interface OpaqueSlot {
}
