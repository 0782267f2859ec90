package app.camera;

/**
 * Returns the string for the given id.
 */
public interface NameResolver {
    /**
     * Only the signature is fixed here. Implementations decide the mapping.
     */
    String nameFor(int id);
}
