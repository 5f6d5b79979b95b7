/*
 * Stateless renderer that reads a Producer from slot 0 and draws it on the draw context's canvas;
 * the shared instance is built with counts 0 and 1 and kind 1.
 */
package unnamed;

public final class ProducerRenderer extends BaseSpec {
    public static final ProducerRenderer INSTANCE = new ProducerRenderer(0, 1, 1);

    @Override
    public final void render(SlotTable slots, Bounds bounds, MeasureState measureState, DrawContext drawContext, Scope scope) {
        Producer producer = (Producer) slots.getSlot(0);
        drawContext.canvas.drawProducer(producer);
    }

    public ProducerRenderer(int ints, int objects, int kind) {
        super(ints, objects, kind);
    }
}
