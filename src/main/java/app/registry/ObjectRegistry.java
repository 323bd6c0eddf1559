/*
 * Keeps the resource loader passed to the constructor and a public raw hash map that starts empty.
 */
package app.registry;

import android.content.Context;

import resource.ResourceLoader;

import java.util.HashMap;

public final class ObjectRegistry {
    public final ResourceLoader loader;
    public final HashMap entries = new HashMap<>();

    public ObjectRegistry(Context context, ResourceLoader loader) {
        this.loader = loader;
    }
}
