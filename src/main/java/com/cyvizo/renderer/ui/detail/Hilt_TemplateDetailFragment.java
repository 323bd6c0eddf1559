/*
 * Base class for TemplatePageFragment that connects the fragment to a dependency component. On
 * attach it wraps the host context once, then fills the fragment's fields through the component's
 * injector. The component manager is created lazily under a lock and is shared by
 * generatedComponent and inject, while getContext hands out the stored wrapper. The layout
 * inflater and the default ViewModel factory are also wrapped, so inflated views and ViewModels
 * reach the same component.
 */
package com.cyvizo.renderer.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TemplateDetailFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Read from the host context together with the wrapper; when true, getContext keeps returning
     * the wrapper after the host is gone.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile so the unlocked first check in componentManager only sees a manager that another
     * thread has fully published.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject, because one attach can run both onAttach overloads and the fields must be
     * filled only once.
     */
    private boolean injected = false;

    public Hilt_TemplateDetailFragment() {
    }

    public Hilt_TemplateDetailFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Builds the wrapper only the first time; later attaches reuse it, which is why
        // onAttach(Activity) checks that the activity has not changed.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // A detached fragment reports no context, as the base class does, unless the flag says to
        // keep handing out the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // The wrapper is bound to the first activity, so a reattach to a different activity would
        // leave it stale; checkState fails here instead.
        Preconditions.checkState(wrappedContext == null
                || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be"
                        + " retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Injects this fragment's members the first time it is called.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((TemplateDetailFragment_GeneratedInjector) generatedComponent())
                    .injectTemplateDetailFragment(UnsafeCasts.<TemplateDetailFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = getLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapper that points back at this fragment, so they can look
        // up this fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the common path reads the volatile field without locking, and
        // the second check stops two threads from each creating a manager.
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
