// Stand-in for Compose foundation's KeyCommand: the command a text selection handles.
package unnamed;

public enum KeyCommand {
    COPY
}
