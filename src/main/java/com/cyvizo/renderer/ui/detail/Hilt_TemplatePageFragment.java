/*
 * Base class for TemplatePageFragment that attaches the fragment to a dependency component and
 * injects its fields once. On attach it creates a context wrapper, then asks the lazily built,
 * lock-guarded component manager for the component and casts it to
 * TemplatePageFragment_GeneratedInjector. getContext returns that wrapper while the fragment has a
 * host. onGetLayoutInflater and getDefaultViewModelProviderFactory wrap the base results so
 * inflated views and ViewModels resolve through the same component.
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

public abstract class Hilt_TemplatePageFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;

    /**
     * Set alongside the wrapper; true lets getContext return the wrapper even after the base
     * context has become null.
     */
    private boolean disableGetContextFix;

    /**
     * Volatile is what makes the lock-free first read in componentManager see a completely
     * constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Prevents a second injection when both onAttach(Activity) and onAttach(Context) run for the
     * same attach.
     */
    private boolean injected = false;

    public Hilt_TemplatePageFragment() {
    }

    public Hilt_TemplatePageFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // The null check keeps the first wrapper for the life of the instance; the activity check
        // in onAttach(Activity) depends on this.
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
        // With no host and the flag off, returns null just as Fragment.getContext would.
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
        // A null wrapper means a first attach; otherwise the wrapper's activity must be the one
        // now attaching, or checkState fails.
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
            // The flag is set before the call, so a second call made during injection does
            // nothing.
            injected = true;
            ((TemplatePageFragment_GeneratedInjector) generatedComponent())
                    .injectTemplatePageFragment(UnsafeCasts.<TemplatePageFragment>unsafeCast(this));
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
        // Clones the default inflater with a wrapper tied to this fragment, so views built from it
        // can reach the fragment's component.
        return result.cloneInContext(FragmentComponentManager.createContextWrapper(result, this));
    }

    /**
     * Public and non-final, so a subclass can supply another manager; componentManager calls it at
     * most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final FragmentComponentManager componentManager() {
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
