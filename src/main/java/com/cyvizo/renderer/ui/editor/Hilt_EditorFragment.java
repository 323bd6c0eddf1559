/*
 * Connects EditorFragment to Hilt. It wraps the fragment's context so dependency lookups reach the
 * fragment component, injects fields on the first attach, and supplies a view model factory that
 * can build Hilt view models. The component manager is created lazily and the context wrapper at
 * most once per instance, and both are read through generatedComponent, getContext and
 * onGetLayoutInflater.
 */
package com.cyvizo.renderer.ui.editor;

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

/** Hilt_ replacement for {@link com.cyvizo.renderer.ui.editor.EditorFragment}. */
public abstract class Hilt_EditorFragment extends Fragment implements
    GeneratedComponentManagerHolder {
  /**
   * Volatile so that the double-checked creation in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  private final Object componentManagerLock = new Object();
  /**
   * Set before injecting, so repeat attach callbacks skip injection.
   */
  private boolean injected = false;

  public Hilt_EditorFragment() {
  }

  public Hilt_EditorFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // While detached, the fragment reports no context, unless the flag read at attach time
    // disables the fix; then the cached wrapper is returned.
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
    ContextWrapper contextWrapper = componentContext;
    // A repeat attach is allowed only to the activity the existing wrapper was built for, since
    // the wrapper and the injected fields stay bound to it.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * Both onAttach overloads call this, and androidx delivers both on a single attach, so the flag
   * keeps the fields from being set twice.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((EditorFragment_GeneratedInjector) generatedComponent()).injectEditorFragment((EditorFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = getLayoutInflater(bundle);
    // Clones the inflater with a wrapper context so that views inflated for this fragment can
    // reach its component.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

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
