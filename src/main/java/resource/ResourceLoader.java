package resource;

/**
 * The loader an {@link app.registry.ObjectRegistry} is built with.
 */
public interface ResourceLoader {
}
