// Stand-in for Compose UI's ContentDrawScope: the node's size, its content, and the path and rectangle draws.
package unnamed;

public interface ContentCanvas {
    /** Width in the high 32 bits and height in the low, as float bits. */
    long getSize();

    void drawContent();

    void drawPath(PathShape path, FillBrush brush, float alpha, Object style);

    void drawRect(FillBrush brush, long topLeft, long size, float alpha, Object style);
}
