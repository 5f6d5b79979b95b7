// Stand-in for Compose runtime's RememberManager side effects: the stand-in applies at once, so an effect runs when it is handed over.
package unnamed;

public final class RememberList {
    public void drawProducer(Producer effect) {
        effect.produce();
    }
}
