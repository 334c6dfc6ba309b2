package unnamed;

/**
 * A live page, as a starting controller's pageRef refers to it.
 */
public interface PageInstance {
}
