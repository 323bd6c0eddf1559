package render.ipc;

/**
 * The render service's remote interface, as its stub and proxy implement it. It declares no
 * transactions of its own.
 */
public interface RemoteRenderInterface {
}
