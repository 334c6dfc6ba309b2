package unnamed;

/**
 * An entry of the page stack.
 */
public abstract class StackItem {
}
