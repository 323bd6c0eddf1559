/*
 * Hooks ShareFragment into Hilt's fragment component. On attach, it wraps the host context in a
 * component-aware ContextWrapper. It then injects the fragment's members once through
 * ShareFragment_GeneratedInjector. getContext and onGetLayoutInflater hand out wrapped contexts,
 * so lookups and inflated views resolve through the fragment's component. The
 * FragmentComponentManager is built lazily under a lock, and both generatedComponent and injection
 * use it.
 */
package com.cyvizo.renderer.ui.share;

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

public abstract class Hilt_ShareFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once, on the first onAttach or getContext, and reused afterwards. onAttach(Activity)
   * also uses it to detect reattachment to a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * Read from FragmentGetContextFix together with the wrapper. While false, a detached fragment
   * reports a null context instead of the cached wrapper.
   */
  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  /**
   * volatile so that the double-checked lazy init in componentManager publishes a fully built
   * manager to other threads.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * Both onAttach overloads call inject, so this flag keeps injection to a single run.
   */
  private boolean injected = false;

  public Hilt_ShareFragment() {
  }

  public Hilt_ShareFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Context getContext() {
    // When the underlying context is gone and the fix is on, return null rather than the stale
    // wrapper, as a plain detached Fragment would.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Only set alongside the wrapper, so it stays false until the first initialization.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = getLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapped context so that views inflated for this fragment see its
    // component.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(
            inflater, /* fragment= */ this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Ensure that Fragment isn't retaining a Hilt Activity.
    Preconditions.checkState(componentContext == null ||
        FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    // The null check inside initializeComponentContext and the injected flag stop this second
    // overload from redoing work.
    initializeComponentContext();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before the injector runs, so a reentrant call cannot inject twice.
      injected = true;
      ((ShareFragment_GeneratedInjector) generatedComponent()).injectShareFragment(UnsafeCasts.<ShareFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from creating
        // separate managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory, so view models requested here can be built through Hilt's
    // factories, with that factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
