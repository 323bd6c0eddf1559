/*
 * Base service that lazily builds a Hilt service component manager and uses its generated
 * component to inject dependencies into the render service. onCreate calls inject() before the
 * platform Service setup, so injected members are set before that setup runs. componentManager()
 * creates the manager on first use with double-checked locking, and generatedComponent() and
 * inject() both reach the component through it.
 */
package render.service;

import android.app.Service;

import com.cyvizo.renderer.renderer.RenderService;
import com.cyvizo.renderer.renderer.RenderService_GeneratedInjector;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableRenderService extends Service implements GeneratedComponentManagerHolder {
    /**
     * volatile so the unlocked null check in componentManager() sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    public InjectableRenderService() {
        componentManagerLock = new Object();
        injected = false;
    }

    public ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public void inject() {
        // Only the first call injects; later calls do nothing. The cast requires this object to be
        // a RenderService.
        if (!injected) {
            injected = true;
            ((RenderService_GeneratedInjector) generatedComponent()).injectRenderService((RenderService) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    @Override
    public final ServiceComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
