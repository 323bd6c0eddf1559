/*
 * Base class for PlanFragment that connects it to Hilt. Both onAttach overloads build a
 * component-aware ContextWrapper around the host context and then inject PlanFragment's fields
 * through PlanFragment_GeneratedInjector. getContext, layout inflation and the default ViewModel
 * factory all route through that wrapper or through the component. componentManager creates the
 * component manager lazily and then reuses it. The injected flag limits injection to once per
 * instance.
 */
package com.cyvizo.renderer.ui.plan;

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

public abstract class Hilt_PlanFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Cached wrapper around the host context, created on the first attach or getContext call and
     * kept afterwards.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private volatile FragmentComponentManager fragmentComponentManager;
    private final Object fragmentComponentManagerLock = new Object();
    /**
     * True after the first inject call, so later attaches skip injection.
     */
    private boolean injected = false;

    public FragmentComponentManager createComponentManager() {
        // Overridable hook; the double-checked lock in componentManager calls it at most once per
        // instance.
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null while unattached unless the fix flag was disabled, in which case the cached
        // wrapper is still handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same host context at the moment the wrapper is built and
            // is never rechecked.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag flips before injection so a nested call cannot inject twice.
        this.injected = true;
        ((PlanFragment_GeneratedInjector) generatedComponent()).injectPlanFragment((PlanFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    public Hilt_PlanFragment() {
    }

    public Hilt_PlanFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = getLayoutInflater(savedInstanceState);
        // Cloning the inflater with the wrapper lets views inflated by this fragment find its
        // component through their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Reattaching to a different activity is rejected, because the cached wrapper would still
        // point at the previous one.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // The lock is taken only while the manager is still null, and the inner check stops two
        // threads from both creating one.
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
