/*
 * Builds the app's Hilt object graph. A root singleton component keeps one cached provider per
 * app-wide service. Nested components for retained activity state, activities, fragments, views,
 * view models and services are built on demand from builders that pass down references to their
 * parents. Every nested component reads its dependencies from the root's providers, so the
 * AnalyticsManager given to a fragment is the same instance given to a view model. Singletons are
 * created lazily on their first get() and then cached, while view models are constructed anew on
 * each request. Builders must run top-down, SingletonC first, then ActivityRetainedC, then
 * ActivityC, then FragmentC, ViewC or ViewModelC, because each child builder needs its parent
 * implementation.
 */
package com.cyvizo.renderer;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.cyvizo.renderer.ads.AdManager;
import com.cyvizo.renderer.ads.NativeAdLoader;
import com.cyvizo.renderer.ads.SubscriptionManager;
import com.cyvizo.renderer.analytics.AnalyticsManager;
import com.cyvizo.renderer.analytics.CrashReporter;
import com.cyvizo.renderer.analytics.MetaEventsManager;
import com.cyvizo.renderer.analytics.PerfTracer;
import com.cyvizo.renderer.billing.GooglePlayBillingManager;
import com.cyvizo.renderer.config.RemoteConfigManager;
import com.cyvizo.renderer.data.api.CyviZoApi;
import com.cyvizo.renderer.data.local.MemoryTemplateLoader;
import com.cyvizo.renderer.data.local.TemplateDownloadManager;
import com.cyvizo.renderer.data.local.db.CategoryAffinityDao;
import com.cyvizo.renderer.data.local.db.CyviZoDatabase;
import com.cyvizo.renderer.data.local.db.UserInteractionDao;
import com.cyvizo.renderer.data.local.db.UserProfileDao;
import com.cyvizo.renderer.data.repository.PlanRepository;
import com.cyvizo.renderer.data.repository.TemplateRepository;
import com.cyvizo.renderer.di.DatabaseModule_ProvideCategoryAffinityDaoFactory;
import com.cyvizo.renderer.di.DatabaseModule_ProvideDatabaseFactory;
import com.cyvizo.renderer.di.DatabaseModule_ProvideUserInteractionDaoFactory;
import com.cyvizo.renderer.di.DatabaseModule_ProvideUserProfileDaoFactory;
import com.cyvizo.renderer.di.NetworkModule_ProvideLoggingInterceptorFactory;
import com.cyvizo.renderer.di.NetworkModule_ProvideOkHttpClientFactory;
import com.cyvizo.renderer.di.NetworkModule_ProvideRetrofitFactory;
import com.cyvizo.renderer.di.NetworkModule_ProvideCyviZoApiFactory;
import com.cyvizo.renderer.di.VideoCacheProvider;
import com.cyvizo.renderer.renderer.RenderService;
import com.cyvizo.renderer.security.AttestationClient;
import com.cyvizo.renderer.security.DecryptionKeyProvider;
import com.cyvizo.renderer.security.KeystoreManager;
import com.cyvizo.renderer.ui.common.LikeManager;
import com.cyvizo.renderer.ui.common.RateAppManager;
import com.cyvizo.renderer.ui.detail.TemplateDetailFragment;
import com.cyvizo.renderer.ui.detail.TemplateDetailFragment_MembersInjector;
import com.cyvizo.renderer.ui.detail.TemplateDetailViewModel;
import com.cyvizo.renderer.ui.detail.TemplateDetailViewModel_HiltModules;
import com.cyvizo.renderer.ui.detail.TemplatePageFragment;
import com.cyvizo.renderer.ui.detail.TemplatePageFragment_MembersInjector;
import com.cyvizo.renderer.ui.editor.EditorFragment;
import com.cyvizo.renderer.ui.editor.EditorFragment_MembersInjector;
import com.cyvizo.renderer.ui.editor.EditorViewModel;
import com.cyvizo.renderer.ui.editor.EditorViewModel_HiltModules;
import com.cyvizo.renderer.ui.export.ExportFragment;
import com.cyvizo.renderer.ui.export.ExportFragment_MembersInjector;
import com.cyvizo.renderer.ui.export.ExportViewModel;
import com.cyvizo.renderer.ui.export.ExportViewModel_HiltModules;
import com.cyvizo.renderer.ui.home.HomeFragment;
import com.cyvizo.renderer.ui.home.HomeFragment_MembersInjector;
import com.cyvizo.renderer.ui.home.HomeViewModel;
import com.cyvizo.renderer.ui.home.HomeViewModel_HiltModules;
import com.cyvizo.renderer.ui.picker.PhotoPickerFragment;
import com.cyvizo.renderer.ui.picker.PhotoPickerFragment_MembersInjector;
import com.cyvizo.renderer.ui.picker.PhotoPickerViewModel;
import com.cyvizo.renderer.ui.picker.PhotoPickerViewModel_HiltModules;
import com.cyvizo.renderer.ui.plan.PlanFragment;
import com.cyvizo.renderer.ui.plan.PlanFragment_MembersInjector;
import com.cyvizo.renderer.ui.plan.PlanViewModel;
import com.cyvizo.renderer.ui.plan.PlanViewModel_HiltModules;
import com.cyvizo.renderer.ui.profile.LegalFragment;
import com.cyvizo.renderer.ui.profile.LegalFragment_MembersInjector;
import com.cyvizo.renderer.ui.profile.MyVideosFragment;
import com.cyvizo.renderer.ui.profile.MyVideosFragment_MembersInjector;
import com.cyvizo.renderer.ui.profile.MyVideosViewModel;
import com.cyvizo.renderer.ui.profile.MyVideosViewModel_HiltModules;
import com.cyvizo.renderer.ui.profile.ProfileFragment;
import com.cyvizo.renderer.ui.profile.ProfileFragment_MembersInjector;
import com.cyvizo.renderer.ui.profile.ProfileViewModel;
import com.cyvizo.renderer.ui.profile.ProfileViewModel_HiltModules;
import com.cyvizo.renderer.ui.search.SearchFragment;
import com.cyvizo.renderer.ui.search.SearchFragment_MembersInjector;
import com.cyvizo.renderer.ui.search.SearchViewModel;
import com.cyvizo.renderer.ui.search.SearchViewModel_HiltModules;
import com.cyvizo.renderer.ui.share.ShareFragment;
import com.cyvizo.renderer.ui.share.ShareFragment_MembersInjector;
import com.cyvizo.renderer.ui.share.ShareViewModel;
import com.cyvizo.renderer.ui.share.ShareViewModel_HiltModules;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.feed.impression.InteractionLogger;
import app.feed.impression.TemplateRanker;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Map;
import java.util.Set;

import retrofit2.Retrofit;

/**
 * Holds only nested builder and component classes; it has no instances, so the way in is builder()
 * followed by build().
 */
public final class DaggerCyviZoApp_HiltComponents_SingletonC {
  private DaggerCyviZoApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a new Builder on each call; nothing is shared between builders until build() creates a
   * SingletonCImpl.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one module the root component requires. Each build() call creates a separate
   * SingletonCImpl with its own cached singletons, so calling it twice yields two independent
   * graphs.
   */
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // A null module fails here with NullPointerException, not later inside build().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public CyviZoApp_HiltComponents.SingletonC build() {
      // If applicationContextModule() was never called, the field is still null and this throws
      // IllegalStateException, so no root component can exist without an application context
      // module.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Obtained from SingletonCImpl.retainedComponentBuilder(). The SavedStateHandleHolder must be
   * set before build(), or build() throws IllegalStateException.
   */
  public static final class ActivityRetainedCBuilder implements CyviZoApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Carries both ancestors so the ActivityCImpl it builds can pass them on to fragment, view and
   * view-model builders. Calling activity() twice keeps only the last value.
   */
  public static final class ActivityCBuilder implements CyviZoApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Obtained from ActivityCImpl.fragmentComponentBuilder(). The FragmentCImpl it builds keeps that
   * same ActivityCImpl, and its view-model factory comes from it.
   */
  public static final class FragmentCBuilder implements CyviZoApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Needs a FragmentCImpl as well as the activity-level parents, so it is reachable only through
   * FragmentCImpl.viewWithFragmentComponentBuilder(). ViewCBuilder covers views whose parent chain
   * has no fragment.
   */
  public static final class ViewWithFragmentCBuilder implements CyviZoApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Built by ActivityCImpl.viewComponentBuilder(); the resulting ViewCImpl has the activity as its
   * nearest parent and no fragment.
   */
  public static final class ViewCBuilder implements CyviZoApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Requires both a SavedStateHandle and a ViewModelLifecycle. build() checks them in that order,
   * so when both are missing the error names SavedStateHandle. The handle given here is the one
   * passed to every view model that takes a SavedStateHandle.
   */
  public static final class ViewModelCBuilder implements CyviZoApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Parented directly by the singleton component, so a service built this way sees only app-wide
   * bindings and nothing from activity scopes.
   */
  public static final class ServiceCBuilder implements CyviZoApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public CyviZoApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Keeps references to all four ancestors but declares no bindings or inject methods of its own.
   * It gives a view inside a fragment a component whose parents are that fragment's.
   */
  public static final class ViewWithFragmentCImpl extends CyviZoApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects fragment fields only from singleton-scoped providers, so two fragments of the same
   * class receive the same AdManager, AnalyticsManager and other services. Each public inject
   * method forwards to a private helper that returns the instance.
   */
  public static final class FragmentCImpl extends CyviZoApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Alias for this, handed to ViewWithFragmentCBuilder so the view component's fragment parent
     * is this instance.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the activity, so fragment view models are checked against the same ten-class
     * key set. A new factory object is still built on every call.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // A new builder each time; the view still has to be set on it before build().
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void injectEditorFragment(EditorFragment editorFragment) {
      injectEditorFragment2(editorFragment);
    }

    @Override
    public void injectExportFragment(ExportFragment exportFragment) {
      injectExportFragment2(exportFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragment2(homeFragment);
    }

    @Override
    public void injectLegalFragment(LegalFragment legalFragment) {
      injectLegalFragment2(legalFragment);
    }

    @Override
    public void injectMyVideosFragment(MyVideosFragment myVideosFragment) {
      injectMyVideosFragment2(myVideosFragment);
    }

    @Override
    public void injectPhotoPickerFragment(PhotoPickerFragment photoPickerFragment) {
      injectPhotoPickerFragment2(photoPickerFragment);
    }

    @Override
    public void injectPlanFragment(PlanFragment planFragment) {
      injectPlanFragment2(planFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragment2(profileFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectShareFragment(ShareFragment shareFragment) {
      injectShareFragment2(shareFragment);
    }

    @Override
    public void injectTemplateDetailFragment(TemplateDetailFragment templateDetailFragment) {
      injectTemplateDetailFragment2(templateDetailFragment);
    }

    @Override
    public void injectTemplatePageFragment(TemplatePageFragment templatePageFragment) {
      injectTemplatePageFragment2(templatePageFragment);
    }

    /**
     * The first use of adManagerProvider builds AdManager, which in turn builds
     * SubscriptionManager, PerfTracer, CrashReporter and AnalyticsManager if they do not exist
     * yet. The analytics call on the next line then receives that already cached AnalyticsManager.
     */
    private EditorFragment injectEditorFragment2(EditorFragment instance) {
      EditorFragment_MembersInjector.injectAdManager(instance, singletonCImpl.adManagerProvider.get());
      EditorFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private ExportFragment injectExportFragment2(ExportFragment instance) {
      ExportFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * If CyviZoApp injection has already run, interactionLoggerProvider is filled and this get()
     * just returns it. Otherwise it builds InteractionLogger here and opens the database through
     * the three DAO helpers.
     */
    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      HomeFragment_MembersInjector.injectNativeAdLoader(instance, singletonCImpl.nativeAdLoaderProvider.get());
      HomeFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      HomeFragment_MembersInjector.injectInteractionLogger(instance, singletonCImpl.interactionLoggerProvider.get());
      return instance;
    }

    private LegalFragment injectLegalFragment2(LegalFragment instance) {
      LegalFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private MyVideosFragment injectMyVideosFragment2(MyVideosFragment instance) {
      MyVideosFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private PhotoPickerFragment injectPhotoPickerFragment2(PhotoPickerFragment instance) {
      PhotoPickerFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private PlanFragment injectPlanFragment2(PlanFragment instance) {
      // The SubscriptionManager injected here is the same one ProfileFragment, PlanViewModel,
      // AdManager and NativeAdLoader receive, because every one of them reads
      // subscriptionManagerProvider.
      PlanFragment_MembersInjector.injectSubscriptionManager(instance, singletonCImpl.subscriptionManagerProvider.get());
      PlanFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private ProfileFragment injectProfileFragment2(ProfileFragment instance) {
      ProfileFragment_MembersInjector.injectRateAppManager(instance, singletonCImpl.rateAppManagerProvider.get());
      ProfileFragment_MembersInjector.injectSubscriptionManager(instance, singletonCImpl.subscriptionManagerProvider.get());
      ProfileFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      // NativeAdLoader is a singleton, so SearchFragment, HomeFragment and ShareFragment all hold
      // one loader built with the shared SubscriptionManager.
      SearchFragment_MembersInjector.injectNativeAdLoader(instance, singletonCImpl.nativeAdLoaderProvider.get());
      SearchFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private ShareFragment injectShareFragment2(ShareFragment instance) {
      ShareFragment_MembersInjector.injectNativeAdLoader(instance, singletonCImpl.nativeAdLoaderProvider.get());
      ShareFragment_MembersInjector.injectRateAppManager(instance, singletonCImpl.rateAppManagerProvider.get());
      ShareFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    private TemplateDetailFragment injectTemplateDetailFragment2(TemplateDetailFragment instance) {
      TemplateDetailFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      return instance;
    }

    /**
     * TemplatePageFragment takes the most fields of any fragment here, five. VideoCacheProvider
     * and LikeManager are singletons, so every page fragment uses one cache provider and one like
     * manager.
     */
    private TemplatePageFragment injectTemplatePageFragment2(TemplatePageFragment instance) {
      TemplatePageFragment_MembersInjector.injectAdManager(instance, singletonCImpl.adManagerProvider.get());
      TemplatePageFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.analyticsManagerProvider.get());
      TemplatePageFragment_MembersInjector.injectMetaEventsManager(instance, singletonCImpl.metaEventsManagerProvider.get());
      TemplatePageFragment_MembersInjector.injectVideoCacheProvider(instance, singletonCImpl.videoCacheProvider.get());
      TemplatePageFragment_MembersInjector.injectLikeManager(instance, singletonCImpl.likeManagerProvider.get());
      return instance;
    }
  }

  /**
   * Declares no bindings or inject methods; it exists so a view attached under an activity has a
   * component with that activity as its parent.
   */
  public static final class ViewCImpl extends CyviZoApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Supplies the view-model key set and the builders for fragments, views and view models. It
   * holds no providers of its own, so each view model it leads to is built by a ViewModelCImpl
   * over the same singleton and retained parents.
   */
  public static final class ActivityCImpl extends CyviZoApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory that pairs the key set below with a new ViewModelCBuilder.
      // The key set tells the factory which view model classes go through a ViewModelC component,
      // and each such request gets a fresh ViewModelCImpl with its own SavedStateHandle.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Ten entries, matching ids 0 to 9 in ViewModelCImpl.SwitchingProvider. Keys are class-name
      // strings wrapped by LazyClassKeyMap, so a lookup with a Class matches by its name.
      // ImmutableMap.Builder.build() rejects a repeated key with IllegalArgumentException, so
      // listing one view model twice fails when this map is built.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(10).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_editor_EditorViewModel, EditorViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_export_ExportViewModel, ExportViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_home_HomeViewModel, HomeViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_profile_MyVideosViewModel, MyVideosViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_picker_PhotoPickerViewModel, PhotoPickerViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_plan_PlanViewModel, PlanViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_profile_ProfileViewModel, ProfileViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_search_SearchViewModel, SearchViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_share_ShareViewModel, ShareViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_detail_TemplateDetailViewModel, TemplateDetailViewModel_HiltModules.KeyModule.provide()).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * MainActivity and SplashActivity receive no field injections from this component, so both
     * inject calls do nothing.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * Holds each view model's fully qualified class name as a string for use as a map key. A
     * string that differs from the class's real name would make lookups by that Class miss. These
     * names must also match ViewModelCImpl.LazyClassKeyProvider, so the key set and the provider
     * map cover the same classes.
     */
    public static final class LazyClassKeyProvider {
      static String com_cyvizo_renderer_ui_plan_PlanViewModel = "com.cyvizo.renderer.ui.plan.PlanViewModel";

      static String com_cyvizo_renderer_ui_share_ShareViewModel = "com.cyvizo.renderer.ui.share.ShareViewModel";

      static String com_cyvizo_renderer_ui_editor_EditorViewModel = "com.cyvizo.renderer.ui.editor.EditorViewModel";

      static String com_cyvizo_renderer_ui_detail_TemplateDetailViewModel = "com.cyvizo.renderer.ui.detail.TemplateDetailViewModel";

      static String com_cyvizo_renderer_ui_picker_PhotoPickerViewModel = "com.cyvizo.renderer.ui.picker.PhotoPickerViewModel";

      static String com_cyvizo_renderer_ui_export_ExportViewModel = "com.cyvizo.renderer.ui.export.ExportViewModel";

      static String com_cyvizo_renderer_ui_search_SearchViewModel = "com.cyvizo.renderer.ui.search.SearchViewModel";

      static String com_cyvizo_renderer_ui_home_HomeViewModel = "com.cyvizo.renderer.ui.home.HomeViewModel";

      static String com_cyvizo_renderer_ui_profile_MyVideosViewModel = "com.cyvizo.renderer.ui.profile.MyVideosViewModel";

      static String com_cyvizo_renderer_ui_profile_ProfileViewModel = "com.cyvizo.renderer.ui.profile.ProfileViewModel";

      PlanViewModel com_cyvizo_renderer_ui_plan_PlanViewModel2;

      ShareViewModel com_cyvizo_renderer_ui_share_ShareViewModel2;

      EditorViewModel com_cyvizo_renderer_ui_editor_EditorViewModel2;

      TemplateDetailViewModel com_cyvizo_renderer_ui_detail_TemplateDetailViewModel2;

      PhotoPickerViewModel com_cyvizo_renderer_ui_picker_PhotoPickerViewModel2;

      ExportViewModel com_cyvizo_renderer_ui_export_ExportViewModel2;

      SearchViewModel com_cyvizo_renderer_ui_search_SearchViewModel2;

      HomeViewModel com_cyvizo_renderer_ui_home_HomeViewModel2;

      MyVideosViewModel com_cyvizo_renderer_ui_profile_MyVideosViewModel2;

      ProfileViewModel com_cyvizo_renderer_ui_profile_ProfileViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * One instance serves one view model request. It carries that request's SavedStateHandle and ten
   * providers that are not wrapped in DoubleCheck, so every get() constructs a new view model,
   * while the singleton arguments passed in are shared.
   */
  public static final class ViewModelCImpl extends CyviZoApp_HiltComponents.ViewModelC {
    private final SavedStateHandle savedStateHandle;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<EditorViewModel> editorViewModelProvider;

    private Provider<ExportViewModel> exportViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MyVideosViewModel> myVideosViewModelProvider;

    private Provider<PhotoPickerViewModel> photoPickerViewModelProvider;

    private Provider<PlanViewModel> planViewModelProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<SearchViewModel> searchViewModelProvider;

    private Provider<ShareViewModel> shareViewModelProvider;

    private Provider<TemplateDetailViewModel> templateDetailViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * These ids must match the case labels in SwitchingProvider.get(): id 0 builds EditorViewModel
     * and id 9 builds TemplateDetailViewModel. The cast to T is unchecked, so a swapped id would
     * not fail here but would hand out the wrong class under a map key.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.editorViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.exportViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.myVideosViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.photoPickerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.planViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.profileViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.shareViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.templateDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Pairs the same ten class names as ActivityCImpl.getViewModelKeys with the provider of
      // matching id. The raw Provider casts widen each typed provider to Provider of ViewModel,
      // which holds because every case produces a ViewModel subclass.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(10).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_editor_EditorViewModel, ((Provider) editorViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_export_ExportViewModel, ((Provider) exportViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_home_HomeViewModel, ((Provider) homeViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_profile_MyVideosViewModel, ((Provider) myVideosViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_picker_PhotoPickerViewModel, ((Provider) photoPickerViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_plan_PlanViewModel, ((Provider) planViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_profile_ProfileViewModel, ((Provider) profileViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_search_SearchViewModel, ((Provider) searchViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_share_ShareViewModel, ((Provider) shareViewModelProvider)).put(LazyClassKeyProvider.com_cyvizo_renderer_ui_detail_TemplateDetailViewModel, ((Provider) templateDetailViewModelProvider)).build());
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty: no view model here is registered for assisted creation, so every one comes through
      // the map above.
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all ten view models by switching on id. It reads singleton dependencies
     * from the root component and the SavedStateHandle from the owning ViewModelCImpl at get()
     * time, not at construction.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.cyvizo.renderer.ui.editor.EditorViewModel 
          // EditorViewModel takes the Application, this component's SavedStateHandle and eight
          // singletons. Its first creation can build TemplateDownloadManager, TemplateRepository,
          // DecryptionKeyProvider and MemoryTemplateLoader, each of which pulls in the shared
          // CyviZoApi.
          return (T) new EditorViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.templateDownloadManagerProvider.get(), singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.decryptionKeyProvider.get(), singletonCImpl.memoryTemplateLoaderProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.perfTracerProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.interactionLoggerProvider.get());

          case 1: // com.cyvizo.renderer.ui.export.ExportViewModel 
          return (T) new ExportViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.decryptionKeyProvider.get(), singletonCImpl.memoryTemplateLoaderProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.perfTracerProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.metaEventsManagerProvider.get(), singletonCImpl.interactionLoggerProvider.get());

          case 2: // com.cyvizo.renderer.ui.home.HomeViewModel 
          // Takes neither a SavedStateHandle nor the Application. It is the only view model here
          // that receives RemoteConfigManager and the TemplateRanker from feedRankerProvider.
          return (T) new HomeViewModel(singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.likeManagerProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.remoteConfigManagerProvider.get(), singletonCImpl.feedRankerProvider.get());

          case 3: // com.cyvizo.renderer.ui.profile.MyVideosViewModel 
          // Only CrashReporter is shared; everything else it needs comes from the Application.
          return (T) new MyVideosViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.crashReporterProvider.get());

          case 4: // com.cyvizo.renderer.ui.picker.PhotoPickerViewModel 
          // Takes no singletons, so creating it never forces any cached service to be built.
          return (T) new PhotoPickerViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle);

          case 5: // com.cyvizo.renderer.ui.plan.PlanViewModel 
          // Receives the same SubscriptionManager and PlanRepository as PlanFragment,
          // ProfileViewModel and the root accessors, so subscription state read in any of them
          // comes from one object.
          return (T) new PlanViewModel(singletonCImpl.planRepositoryProvider.get(), singletonCImpl.subscriptionManagerProvider.get(), singletonCImpl.googlePlayBillingManagerProvider.get(), viewModelCImpl.savedStateHandle, singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.metaEventsManagerProvider.get());

          case 6: // com.cyvizo.renderer.ui.profile.ProfileViewModel 
          // Shares PlanRepository with PlanViewModel, whose first get() builds the network chain
          // from the logging interceptor up to CyviZoApi.
          return (T) new ProfileViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionManagerProvider.get(), singletonCImpl.planRepositoryProvider.get());

          case 7: // com.cyvizo.renderer.ui.search.SearchViewModel 
          return (T) new SearchViewModel(singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get());

          case 8: // com.cyvizo.renderer.ui.share.ShareViewModel 
          // Like EditorViewModel and ExportViewModel, it receives the InteractionLogger that
          // CyviZoApp and HomeFragment also hold.
          return (T) new ShareViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), viewModelCImpl.savedStateHandle, singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.interactionLoggerProvider.get());

          case 9: // com.cyvizo.renderer.ui.detail.TemplateDetailViewModel 
          // Argument order differs from the other view models: the SavedStateHandle comes last,
          // after the Application and seven singletons.
          return (T) new TemplateDetailViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.templateRepositoryProvider.get(), singletonCImpl.decryptionKeyProvider.get(), singletonCImpl.memoryTemplateLoaderProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get(), singletonCImpl.metaEventsManagerProvider.get(), singletonCImpl.interactionLoggerProvider.get(), viewModelCImpl.savedStateHandle);

          // Reached only for an id with no case above; all ten providers created in initialize use
          // ids 0 to 9.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * Copy of the class-name table in ActivityCImpl; both tables must name the same ten classes
     * with identical strings.
     */
    public static final class LazyClassKeyProvider {
      static String com_cyvizo_renderer_ui_plan_PlanViewModel = "com.cyvizo.renderer.ui.plan.PlanViewModel";

      static String com_cyvizo_renderer_ui_share_ShareViewModel = "com.cyvizo.renderer.ui.share.ShareViewModel";

      static String com_cyvizo_renderer_ui_editor_EditorViewModel = "com.cyvizo.renderer.ui.editor.EditorViewModel";

      static String com_cyvizo_renderer_ui_detail_TemplateDetailViewModel = "com.cyvizo.renderer.ui.detail.TemplateDetailViewModel";

      static String com_cyvizo_renderer_ui_picker_PhotoPickerViewModel = "com.cyvizo.renderer.ui.picker.PhotoPickerViewModel";

      static String com_cyvizo_renderer_ui_export_ExportViewModel = "com.cyvizo.renderer.ui.export.ExportViewModel";

      static String com_cyvizo_renderer_ui_search_SearchViewModel = "com.cyvizo.renderer.ui.search.SearchViewModel";

      static String com_cyvizo_renderer_ui_home_HomeViewModel = "com.cyvizo.renderer.ui.home.HomeViewModel";

      static String com_cyvizo_renderer_ui_profile_MyVideosViewModel = "com.cyvizo.renderer.ui.profile.MyVideosViewModel";

      static String com_cyvizo_renderer_ui_profile_ProfileViewModel = "com.cyvizo.renderer.ui.profile.ProfileViewModel";

      PlanViewModel com_cyvizo_renderer_ui_plan_PlanViewModel2;

      ShareViewModel com_cyvizo_renderer_ui_share_ShareViewModel2;

      EditorViewModel com_cyvizo_renderer_ui_editor_EditorViewModel2;

      TemplateDetailViewModel com_cyvizo_renderer_ui_detail_TemplateDetailViewModel2;

      PhotoPickerViewModel com_cyvizo_renderer_ui_picker_PhotoPickerViewModel2;

      ExportViewModel com_cyvizo_renderer_ui_export_ExportViewModel2;

      SearchViewModel com_cyvizo_renderer_ui_search_SearchViewModel2;

      HomeViewModel com_cyvizo_renderer_ui_home_HomeViewModel2;

      MyVideosViewModel com_cyvizo_renderer_ui_profile_MyVideosViewModel2;

      ProfileViewModel com_cyvizo_renderer_ui_profile_ProfileViewModel2;

      private LazyClassKeyProvider() {
      }
    }
  }

  /**
   * Sits between the singleton and activity components. Every ActivityCImpl built from one
   * instance shares its ActivityRetainedLifecycle, and each ViewModelCBuilder built under it
   * receives this instance as its parent.
   */
  public static final class ActivityRetainedCImpl extends CyviZoApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle a single object per ActivityRetainedCImpl, created on the
      // first getActivityRetainedLifecycle() call and returned again on later calls.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; each must receive its Activity before build().
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Only id 0 exists here; any other id throws AssertionError.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Holds only the root reference. RenderService receives no field injections, so
   * injectRenderService does nothing.
   */
  public static final class ServiceCImpl extends CyviZoApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectRenderService(RenderService renderService) {
    }
  }

  /**
   * Root component holding 26 DoubleCheck providers, one per app-wide type, addressed by ids 0 to
   * 25 in SwitchingProvider. The constructor only creates the provider wrappers; each service is
   * built on its first get() and that same instance is returned to every later caller, including
   * child components.
   */
  public static final class SingletonCImpl extends CyviZoApp_HiltComponents.SingletonC {
    /**
     * Read by SwitchingProvider through provideContext or provideApplication whenever a binding
     * needs the application; the Builder ensures it is non-null.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<GooglePlayBillingManager> googlePlayBillingManagerProvider;

    private Provider<SubscriptionManager> subscriptionManagerProvider;

    private Provider<PlanRepository> planRepositoryProvider;

    private Provider<KeystoreManager> keystoreManagerProvider;

    private Provider<CrashReporter> crashReporterProvider;

    private Provider<PerfTracer> perfTracerProvider;

    private Provider<AnalyticsManager> analyticsManagerProvider;

    private Provider<RemoteConfigManager> remoteConfigManagerProvider;

    /**
     * Read only through the three DAO helpers below; no class here is handed the database itself.
     */
    private Provider<CyviZoDatabase> provideDatabaseProvider;

    private Provider<InteractionLogger> interactionLoggerProvider;

    private Provider<AdManager> adManagerProvider;

    private Provider<MetaEventsManager> metaEventsManagerProvider;

    private Provider<VideoCacheProvider> videoCacheProvider;

    private Provider<LikeManager> likeManagerProvider;

    private Provider<NativeAdLoader> nativeAdLoaderProvider;

    private Provider<RateAppManager> rateAppManagerProvider;

    private Provider<TemplateDownloadManager> templateDownloadManagerProvider;

    private Provider<TemplateRepository> templateRepositoryProvider;

    private Provider<DecryptionKeyProvider> decryptionKeyProvider;

    private Provider<MemoryTemplateLoader> memoryTemplateLoaderProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<CyviZoApi> provideCyviZoApiProvider;

    /**
     * Holds TemplateRanker, id 25; HomeViewModel is its only consumer here.
     */
    private Provider<TemplateRanker> feedRankerProvider;

    /**
     * AttestationClient, id 23, is consumed only by DecryptionKeyProvider, id 22.
     */
    private Provider<AttestationClient> attestationClientProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // Every provider field must be assigned before any get(), because SwitchingProvider reads
      // sibling fields lazily. initialize runs inside the constructor, so no caller can reach a
      // partly wired component.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // Each id is tied to one case label in SwitchingProvider.get(). The field and the id must
      // refer to the same type, or the unchecked cast would hand the wrong object to every
      // consumer of that field.
      this.googlePlayBillingManagerProvider = DoubleCheck.provider(new SwitchingProvider<GooglePlayBillingManager>(singletonCImpl, 0));
      this.subscriptionManagerProvider = DoubleCheck.provider(new SwitchingProvider<SubscriptionManager>(singletonCImpl, 1));
      // The network chain is wired from the bottom up. Id 6 (logging interceptor) feeds 5
      // (OkHttpClient), which feeds 4 (Retrofit), which feeds 3 (CyviZoApi). The first get() on
      // planRepositoryProvider walks 2 → 3 → 4 → 5 → 6 and builds all four network objects once.
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<HttpLoggingInterceptor>(singletonCImpl, 6));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 5));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 4));
      this.provideCyviZoApiProvider = DoubleCheck.provider(new SwitchingProvider<CyviZoApi>(singletonCImpl, 3));
      this.planRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlanRepository>(singletonCImpl, 2));
      this.keystoreManagerProvider = DoubleCheck.provider(new SwitchingProvider<KeystoreManager>(singletonCImpl, 7));
      this.crashReporterProvider = DoubleCheck.provider(new SwitchingProvider<CrashReporter>(singletonCImpl, 8));
      this.perfTracerProvider = DoubleCheck.provider(new SwitchingProvider<PerfTracer>(singletonCImpl, 9));
      this.analyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 10));
      this.remoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigManager>(singletonCImpl, 11));
      // Ids do not follow creation order: the database is id 13 and InteractionLogger id 12. Only
      // the match between field and case label matters.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<CyviZoDatabase>(singletonCImpl, 13));
      this.interactionLoggerProvider = DoubleCheck.provider(new SwitchingProvider<InteractionLogger>(singletonCImpl, 12));
      this.adManagerProvider = DoubleCheck.provider(new SwitchingProvider<AdManager>(singletonCImpl, 14));
      this.metaEventsManagerProvider = DoubleCheck.provider(new SwitchingProvider<MetaEventsManager>(singletonCImpl, 15));
      this.videoCacheProvider = DoubleCheck.provider(new SwitchingProvider<VideoCacheProvider>(singletonCImpl, 16));
      this.likeManagerProvider = DoubleCheck.provider(new SwitchingProvider<LikeManager>(singletonCImpl, 17));
      this.nativeAdLoaderProvider = DoubleCheck.provider(new SwitchingProvider<NativeAdLoader>(singletonCImpl, 18));
      this.rateAppManagerProvider = DoubleCheck.provider(new SwitchingProvider<RateAppManager>(singletonCImpl, 19));
      this.templateDownloadManagerProvider = DoubleCheck.provider(new SwitchingProvider<TemplateDownloadManager>(singletonCImpl, 20));
      this.templateRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TemplateRepository>(singletonCImpl, 21));
      this.attestationClientProvider = DoubleCheck.provider(new SwitchingProvider<AttestationClient>(singletonCImpl, 23));
      // The assignment order of these two fields has no effect on building;
      // DecryptionKeyProvider's get() reaches attestationClientProvider only when it runs.
      this.decryptionKeyProvider = DoubleCheck.provider(new SwitchingProvider<DecryptionKeyProvider>(singletonCImpl, 22));
      this.memoryTemplateLoaderProvider = DoubleCheck.provider(new SwitchingProvider<MemoryTemplateLoader>(singletonCImpl, 24));
      this.feedRankerProvider = DoubleCheck.provider(new SwitchingProvider<TemplateRanker>(singletonCImpl, 25));
    }

    @Override
    public void injectCyviZoApp(CyviZoApp cyviZoApp) {
      // Delegates to a helper that returns the app so the same body can fill fields in one pass.
      injectCyviZoApp2(cyviZoApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no binding contributes a value for this option.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new retained-component builder tied to this root.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Accessors for code that reaches the graph without injection. They return the same cached
     * objects that fragments and view models receive.
     */
    @Override
    public SubscriptionManager subscriptionManager() {
      return subscriptionManagerProvider.get();
    }

    @Override
    public GooglePlayBillingManager googlePlayBillingManager() {
      return googlePlayBillingManagerProvider.get();
    }

    @Override
    public PlanRepository planRepository() {
      return planRepositoryProvider.get();
    }

    @Override
    public KeystoreManager keystoreManager() {
      return keystoreManagerProvider.get();
    }

    /**
     * With nothing built yet, this creates five services: CrashReporter, PerfTracer,
     * AnalyticsManager, RemoteConfigManager and InteractionLogger. InteractionLogger calls the
     * three DAO helpers, each of which calls provideDatabaseProvider.get(), so app injection also
     * creates CyviZoDatabase: the first helper builds it and the other two receive the cached
     * instance.
     */
    private CyviZoApp injectCyviZoApp2(CyviZoApp instance) {
      CyviZoApp_MembersInjector.injectCrashReporter(instance, crashReporterProvider.get());
      CyviZoApp_MembersInjector.injectPerfTracer(instance, perfTracerProvider.get());
      CyviZoApp_MembersInjector.injectAnalyticsManager(instance, analyticsManagerProvider.get());
      CyviZoApp_MembersInjector.injectRemoteConfigManager(instance, remoteConfigManagerProvider.get());
      CyviZoApp_MembersInjector.injectInteractionLogger(instance, interactionLoggerProvider.get());
      return instance;
    }

    /**
     * Not scoped: each call runs the module's provide method again. Only the CyviZoDatabase
     * behind it is held once, so every DAO handed out comes from that one database.
     */
    private CategoryAffinityDao categoryAffinityDao() {
      return DatabaseModule_ProvideCategoryAffinityDaoFactory.provideCategoryAffinityDao(provideDatabaseProvider.get());
    }

    /**
     * Follows the same pattern as categoryAffinityDao. InteractionLogger and TemplateRanker both
     * call it, so it runs once for each of those two constructions, both times over the same
     * database.
     */
    private UserInteractionDao userInteractionDao() {
      return DatabaseModule_ProvideUserInteractionDaoFactory.provideUserInteractionDao(provideDatabaseProvider.get());
    }

    /**
     * Same pattern again: the module method runs on each call, and only the database underneath is
     * shared.
     */
    private UserProfileDao userProfileDao() {
      return DatabaseModule_ProvideUserProfileDaoFactory.provideUserProfileDao(provideDatabaseProvider.get());
    }

    /**
     * One class stands for all 26 singleton bindings. get() switches on id and reaches
     * dependencies through the root's cached providers, so building one service can build its
     * whole dependency chain. DoubleCheck wraps each instance in initialize, so after the first
     * successful call for an id its result is cached.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.cyvizo.renderer.billing.GooglePlayBillingManager 
          // Needs only the application context, so building it triggers no other binding.
          return (T) new GooglePlayBillingManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 1: // com.cyvizo.renderer.ads.SubscriptionManager 
          return (T) new SubscriptionManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 2: // com.cyvizo.renderer.data.repository.PlanRepository 
          // Unlike TemplateRepository, takes only the API and no download manager.
          return (T) new PlanRepository(singletonCImpl.provideCyviZoApiProvider.get());

          case 3: // com.cyvizo.renderer.data.api.CyviZoApi 
          return (T) NetworkModule_ProvideCyviZoApiFactory.provideCyviZoApi(singletonCImpl.provideRetrofitProvider.get());

          case 4: // retrofit2.Retrofit 
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideOkHttpClientProvider.get());

          case 5: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(singletonCImpl.provideLoggingInterceptorProvider.get());

          case 6: // okhttp3.logging.HttpLoggingInterceptor 
          // Has no dependencies and is the base of the network chain.
          return (T) NetworkModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor();

          case 7: // com.cyvizo.renderer.security.KeystoreManager 
          // Ids 7 through 11 use no-argument constructors, so building them never triggers another
          // binding.
          return (T) new KeystoreManager();

          case 8: // com.cyvizo.renderer.analytics.CrashReporter 
          return (T) new CrashReporter();

          case 9: // com.cyvizo.renderer.analytics.PerfTracer 
          return (T) new PerfTracer();

          case 10: // com.cyvizo.renderer.analytics.AnalyticsManager 
          return (T) new AnalyticsManager();

          case 11: // com.cyvizo.renderer.config.RemoteConfigManager 
          return (T) new RemoteConfigManager();

          case 12: // app.feed.impression.InteractionLogger 
          // InteractionLogger and TemplateRanker (id 25) take the same three DAO types. Both
          // therefore work against the single CyviZoDatabase instance.
          return (T) new InteractionLogger(singletonCImpl.userInteractionDao(), singletonCImpl.categoryAffinityDao(), singletonCImpl.userProfileDao());

          case 13: // com.cyvizo.renderer.data.local.db.CyviZoDatabase 
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 14: // com.cyvizo.renderer.ads.AdManager 
          // Shares SubscriptionManager with NativeAdLoader, id 18, and with PlanFragment and
          // ProfileFragment, so they all consult one subscription object.
          return (T) new AdManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionManagerProvider.get(), singletonCImpl.perfTracerProvider.get(), singletonCImpl.crashReporterProvider.get(), singletonCImpl.analyticsManagerProvider.get());

          case 15: // com.cyvizo.renderer.analytics.MetaEventsManager 
          return (T) new MetaEventsManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.cyvizo.renderer.di.VideoCacheProvider 
          return (T) new VideoCacheProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 17: // com.cyvizo.renderer.ui.common.LikeManager 
          return (T) new LikeManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 18: // com.cyvizo.renderer.ads.NativeAdLoader 
          return (T) new NativeAdLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.subscriptionManagerProvider.get());

          case 19: // com.cyvizo.renderer.ui.common.RateAppManager 
          return (T) new RateAppManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 20: // com.cyvizo.renderer.data.local.TemplateDownloadManager 
          // Needs CyviZoApi, so its first build also completes the network chain, ids 6 down to 3,
          // if no earlier binding has done so.
          return (T) new TemplateDownloadManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCyviZoApiProvider.get(), singletonCImpl.perfTracerProvider.get(), singletonCImpl.analyticsManagerProvider.get());

          case 21: // com.cyvizo.renderer.data.repository.TemplateRepository 
          // TemplateRepository shares its CyviZoApi and TemplateDownloadManager with the other
          // consumers. Editor, export and template loading therefore see one download manager, not
          // separate copies.
          return (T) new TemplateRepository(singletonCImpl.provideCyviZoApiProvider.get(), singletonCImpl.templateDownloadManagerProvider.get());

          case 22: // com.cyvizo.renderer.security.DecryptionKeyProvider 
          // DecryptionKeyProvider is built only from AttestationClient. Its first get() therefore
          // also builds AttestationClient, CyviZoApi, KeystoreManager and PerfTracer if they do
          // not exist yet.
          return (T) new DecryptionKeyProvider(singletonCImpl.attestationClientProvider.get());

          case 23: // com.cyvizo.renderer.security.AttestationClient 
          // Its first build can trigger ids 3 to 6 for the API, id 7 for KeystoreManager and id 9
          // for PerfTracer; afterwards all three are cached.
          return (T) new AttestationClient(singletonCImpl.provideCyviZoApiProvider.get(), singletonCImpl.keystoreManagerProvider.get(), singletonCImpl.perfTracerProvider.get());

          case 24: // com.cyvizo.renderer.data.local.MemoryTemplateLoader 
          // Takes the same TemplateDownloadManager as TemplateRepository and the same
          // KeystoreManager as AttestationClient, so these consumers work on single shared
          // instances.
          return (T) new MemoryTemplateLoader(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideCyviZoApiProvider.get(), singletonCImpl.templateDownloadManagerProvider.get(), singletonCImpl.keystoreManagerProvider.get(), singletonCImpl.perfTracerProvider.get());

          case 25: // app.feed.impression.TemplateRanker 
          // Uses the same RemoteConfigManager instance injected into CyviZoApp and
          // HomeViewModel.
          return (T) new TemplateRanker(singletonCImpl.userInteractionDao(), singletonCImpl.categoryAffinityDao(), singletonCImpl.userProfileDao(), singletonCImpl.remoteConfigManagerProvider.get());

          // Reached only for an id with no case above; initialize assigns ids 0 to 25 only.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
