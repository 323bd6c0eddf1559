/*
 * Binder subclass that adds nothing to platform Binder behaviour.
 */
package render.service;

import android.os.Binder;

public final class RenderBinder extends Binder {
}
