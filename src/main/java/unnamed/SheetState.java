package unnamed;

import java.util.ArrayList;

/**
 * Back stack of the sheets shown, the bottom one first.
 */
public final class SheetState extends ArrayList<Object> {
}
