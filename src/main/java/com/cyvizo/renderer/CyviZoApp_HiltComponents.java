/*
 * Declares the Dagger Hilt component tree for the app as abstract classes, one per Android scope,
 * each paired with a Builder interface. Components reach their children through builder entry
 * points. SingletonC exposes builders for ActivityRetainedC and ServiceC, ActivityRetainedC
 * exposes one for ActivityC, ActivityC for FragmentC and ViewC, and FragmentC for
 * ViewWithFragmentC. Each component also extends the injector interfaces of the classes it serves,
 * so a newly injected Activity, Fragment or Service needs its injector interface added to the
 * matching component here. The modules at the end bind each component's own Builder to the generic
 * Hilt builder type that callers ask for.
 */
package com.cyvizo.renderer;

import com.cyvizo.renderer.renderer.RenderService_GeneratedInjector;
import com.cyvizo.renderer.ui.detail.TemplateDetailFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.detail.TemplatePageFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.editor.EditorFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.export.ExportFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.home.HomeFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.picker.PhotoPickerFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.plan.PlanFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.profile.LegalFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.profile.MyVideosFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.profile.ProfileFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.search.SearchFragment_GeneratedInjector;
import com.cyvizo.renderer.ui.share.ShareFragment_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

/**
 * The private constructor keeps the outer class a pure namespace for the nested components and
 * modules; it is never instantiated.
 */
public final class CyviZoApp_HiltComponents {
  private CyviZoApp_HiltComponents() {
  }

  /**
   * Outlives single activity instances across configuration changes; it hands out ActivityC
   * builders and exposes the retained lifecycle through its lifecycle entry point.
   */
  @ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    /**
     * The activity-retained manager creates this component through this builder, which
     * ActivityRetainedCBuilderModule binds to ActivityRetainedComponentBuilder.
     */
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity: it injects MainActivity and SplashActivity, supplies the default ViewModel
   * factories and the Hilt ViewModel factory creator, and builds FragmentC and ViewC children.
   */
  @ActivityScoped
  public static abstract class ActivityC implements GeneratedComponent, MainActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint {
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Created for each Hilt ViewModel; its entry point exposes the ViewModel factories that
   * HiltViewModelFactory uses to build them.
   */
  @ViewModelScoped
  public static abstract class ViewModelC implements GeneratedComponent, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One per service instance; RenderService is the only class injected through it.
   */
  @ServiceScoped
  public static abstract class ServiceC implements GeneratedComponent, RenderService_GeneratedInjector, ServiceComponent {
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Lists no injector interfaces, so it injects no view classes; it only carries ViewScoped
   * bindings for views tied to an activity.
   */
  @ViewScoped
  public static abstract class ViewC implements GeneratedComponent, ViewComponent {
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One per fragment: it injects the twelve listed fragments, supplies fragment ViewModel
   * factories and builds ViewWithFragmentC.
   */
  @FragmentScoped
  public static abstract class FragmentC implements GeneratedComponent, TemplateDetailFragment_GeneratedInjector, TemplatePageFragment_GeneratedInjector, EditorFragment_GeneratedInjector, ExportFragment_GeneratedInjector, HomeFragment_GeneratedInjector, PhotoPickerFragment_GeneratedInjector, PlanFragment_GeneratedInjector, LegalFragment_GeneratedInjector, MyVideosFragment_GeneratedInjector, ProfileFragment_GeneratedInjector, SearchFragment_GeneratedInjector, ShareFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint {
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Shares the ViewScoped scope with ViewC but sits under FragmentC, reached through FragmentC's
   * view builder entry point rather than ActivityC's.
   */
  @ViewScoped
  public static abstract class ViewWithFragmentC implements GeneratedComponent, ViewWithFragmentComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Application-wide root: it injects CyviZoApp, exposes the app and keystore-manager entry points
   * and the fragment getContext fix flag, and builds ActivityRetainedC and ServiceC.
   */
  public static abstract class SingletonC implements GeneratedComponent, CyviZoApp_GeneratedInjector, CyviZoApp.AppEntryPoint, CyviZoApp.KeystoreManagerEntryPoint, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent {
  }

  /**
   * DisableInstallInCheck lets these modules omit InstallIn. Each one binds a single concrete
   * Builder to its generic builder interface, so code that asks for the generic type receives this
   * component's builder.
   */
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * The fragment builder entry point on ActivityC returns a FragmentComponentBuilder, and this
   * binding makes that value a FragmentC.Builder.
   */
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
