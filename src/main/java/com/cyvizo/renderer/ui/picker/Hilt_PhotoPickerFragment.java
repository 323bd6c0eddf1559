/*
 * Base class that PhotoPickerFragment extends to receive Hilt injection. On attach it wraps the
 * host context in a component-aware ContextWrapper, then casts the fragment component to
 * PhotoPickerFragment_GeneratedInjector and asks it to fill the fragment's injected fields.
 * getContext and both attach callbacks share that one wrapper. The component manager is created
 * lazily on first use. A second attach reuses the first wrapper and skips injection.
 */
package com.cyvizo.renderer.ui.picker;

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

public abstract class Hilt_PhotoPickerFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built once by initializeComponentContext and never reset, so it outlives a detach.
     */
    private ContextWrapper componentContext;
    /**
     * Read when the wrapper is created. When true, getContext keeps returning the cached wrapper
     * even after the fragment's own context becomes null.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in componentManager sees a fully published manager.
     */
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object fragmentComponentManagerLock = new Object();
    /**
     * Guards inject so fields are set at most once, even though both onAttach overloads call it.
     */
    private boolean injected = false;

    /**
     * Overridable hook that componentManager calls at most once per instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With the fix active, a detached fragment reports no context instead of handing out the
        // stale wrapper.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels requested by this fragment can be built through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper, and later attaches reuse it.
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Set before the injector call, so a reentrant call returns early instead of injecting
        // twice.
        this.injected = true;
        ((PhotoPickerFragment_GeneratedInjector) generatedComponent()).injectPhotoPickerFragment((PhotoPickerFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Hilt_PhotoPickerFragment() {
    }

    public Hilt_PhotoPickerFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = getLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context that resolves back to this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // A fragment reattached to a different activity would keep a wrapper around the old one,
        // so this check fails as soon as the activities differ.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: once the manager exists, the fast path skips the lock.
        if (this.fragmentComponentManager == null) {
            synchronized (this.fragmentComponentManagerLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = createComponentManager();
                }
            }
        }
        return this.fragmentComponentManager;
    }
}
