/*
 * Builds the app's dependency graph as a tree of nested components. One application-wide component
 * owns the network stack, preferences helper, dispatcher and repositories, and it passes itself to
 * child components for activity-retained, activity, fragment, view, ViewModel and service scopes.
 * Each child keeps references to its ancestors so its factories can pull shared objects from them.
 * Objects come from integer-keyed SwitchingProvider classes whose get() switches on an id, and
 * root-level ids are wrapped in DoubleCheck so each object is built once. Callers build the root
 * through Builder with an ApplicationContextModule, then ask for child builders: retained, then
 * activity, then fragment, view or ViewModel.
 */
package com.meldevia.android;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.meldevia.android.data.network.ApiService;
import com.meldevia.android.data.others.PairContainer;
import com.meldevia.android.data.prefs.AppPreferencesHelper;
import com.meldevia.android.data.prefs.AppPreferencesHelper_Factory;
import com.meldevia.android.data.prefs.AppPreferencesHelper_MembersInjector;
import com.meldevia.android.data.prefs.PreferencesHelper;
import com.meldevia.android.di.ExternalLibAppModule;
import com.meldevia.android.di.ExternalLibAppModule_ProvideApiFactory;
import com.meldevia.android.di.ExternalLibAppModule_ProvideHeaderInterceptorFactory;
import com.meldevia.android.di.ExternalLibAppModule_ProvideLoggingInterceptorFactory;
import com.meldevia.android.di.ExternalLibAppModule_ProvideMoshiFactory;
import com.meldevia.android.di.ExternalLibAppModule_ProvideRetrofitClientFactory;
import com.meldevia.android.di.ExternalLibAppModule_ProvideRetrofitFactory;
import com.meldevia.android.service.MyFireBaseMessagingService;
import com.meldevia.android.service.MyFireBaseMessagingService_MembersInjector;
import com.meldevia.android.ui.backtest.BackTestActivity;
import com.meldevia.android.ui.backtest.BackTestViewModel;
import com.meldevia.android.ui.backtest.BackTestViewModel_Factory;
import com.meldevia.android.ui.backtest.BackTestViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.base.BaseComponentActivity_MembersInjector;
import com.meldevia.android.ui.base.BaseViewModel_MembersInjector;
import com.meldevia.android.ui.base.DefaultRepository;
import com.meldevia.android.ui.base.DefaultViewModel;
import com.meldevia.android.ui.base.DefaultViewModel_Factory;
import com.meldevia.android.ui.base.DefaultViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.exchange.ExchangeActivity;
import com.meldevia.android.ui.exchange.ExchangeRepo;
import com.meldevia.android.ui.exchange.ExchangeViewModel;
import com.meldevia.android.ui.exchange.ExchangeViewModel_Factory;
import com.meldevia.android.ui.exchange.ExchangeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailActivity;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel_Factory;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.forgot.ForgotActivity;
import com.meldevia.android.ui.forgot.ForgotRepo;
import com.meldevia.android.ui.forgot.ForgotViewModel;
import com.meldevia.android.ui.forgot.ForgotViewModel_Factory;
import com.meldevia.android.ui.forgot.ForgotViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.forgot.ForgotViewModel_MembersInjector;
import com.meldevia.android.ui.investment.InvestmentActivity;
import com.meldevia.android.ui.investment.InvestmentRepo;
import com.meldevia.android.ui.investment.InvestmentViewModel;
import com.meldevia.android.ui.investment.InvestmentViewModel_Factory;
import com.meldevia.android.ui.investment.InvestmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.login.LoginActivity;
import com.meldevia.android.ui.login.LoginRepo;
import com.meldevia.android.ui.login.LoginViewModel;
import com.meldevia.android.ui.login.LoginViewModel_Factory;
import com.meldevia.android.ui.login.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.login2fa.Login2faActivity;
import com.meldevia.android.ui.login2fa.Login2faActivity_MembersInjector;
import com.meldevia.android.ui.login2fa.Login2faViewModel;
import com.meldevia.android.ui.login2fa.Login2faViewModel_Factory;
import com.meldevia.android.ui.login2fa.Login2faViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectActivity;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel_Factory;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.main.MainActivity;
import com.meldevia.android.ui.main.MainRepo;
import com.meldevia.android.ui.main.MainViewModel;
import com.meldevia.android.ui.main.MainViewModel_Factory;
import com.meldevia.android.ui.main.MainViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.main.compose.repo.DashboardRepo;
import com.meldevia.android.ui.main.compose.repo.MySelfRepo;
import com.meldevia.android.ui.main.compose.repo.StrategyRepo;
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel;
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel_Factory;
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel;
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel_Factory;
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel;
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel_Factory;
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel_MembersInjector;
import com.meldevia.android.ui.main.recommendation.RecommendationRepo;
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel;
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel_Factory;
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.membership.MembershipActivity;
import com.meldevia.android.ui.membership.MembershipRepo;
import com.meldevia.android.ui.membership.MembershipViewModel;
import com.meldevia.android.ui.membership.MembershipViewModel_Factory;
import com.meldevia.android.ui.membership.MembershipViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.myorder.MyOrderActivity;
import com.meldevia.android.ui.myorder.MyOrderRepo;
import com.meldevia.android.ui.myorder.MyOrderViewModel;
import com.meldevia.android.ui.myorder.MyOrderViewModel_Factory;
import com.meldevia.android.ui.myorder.MyOrderViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.register.RegisterActivity;
import com.meldevia.android.ui.register.RegisterRepo;
import com.meldevia.android.ui.register.RegisterViewModel;
import com.meldevia.android.ui.register.RegisterViewModel_Factory;
import com.meldevia.android.ui.register.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.run.StrategyRunDetailActivity;
import com.meldevia.android.ui.run.StrategyRunDetailRepo;
import com.meldevia.android.ui.run.StrategyRunDetailRepo_Factory;
import com.meldevia.android.ui.run.StrategyRunDetailRepo_MembersInjector;
import com.meldevia.android.ui.run.StrategyRunDetailViewModel;
import com.meldevia.android.ui.run.StrategyRunDetailViewModel_Factory;
import com.meldevia.android.ui.run.StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.security.SecurityActivity;
import com.meldevia.android.ui.security.SecurityViewModel;
import com.meldevia.android.ui.security.SecurityViewModel_Factory;
import com.meldevia.android.ui.security.SecurityViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.server.PurchaseServerActivity;
import com.meldevia.android.ui.server.PurchaseServerRepo;
import com.meldevia.android.ui.server.PurchaseServerViewModel;
import com.meldevia.android.ui.server.PurchaseServerViewModel_Factory;
import com.meldevia.android.ui.server.PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.setting.SettingActivity;
import com.meldevia.android.ui.setting.SettingViewModel;
import com.meldevia.android.ui.setting.SettingViewModel_Factory;
import com.meldevia.android.ui.setting.SettingViewModel_HiltModules_KeyModule_ProvideFactory;
import com.meldevia.android.ui.splash.SplashActivity;
import com.meldevia.android.ui.splash.WelcomeActivity;
import com.meldevia.android.ui.switchs.SwitchThemeActivity;
import com.meldevia.android.ui.webview.WebViewActivity;
import com.meldevia.android.util.coroutines.AppDispatcherProvider;
import com.meldevia.android.util.coroutines.DispatcherProvider;
import com.squareup.moshi.Moshi;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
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
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Entry point that holds only the static builder(). The constructor is private, so no instance of
 * the outer class ever exists, and all state lives in the nested component implementations.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call. Every build() on a separate Builder creates an
   * independent graph with its own cached objects, so two roots would hold two ApiService
   * instances, two preference helpers, two dispatchers and so on.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the module instances the root component needs. Both setters reject null at once
   * through Preconditions, so a bad argument fails at the call site and never turns into a null
   * inside a factory later.
   */
  public static final class Builder {
    /**
     * Required. build() fails while this is unset, because AppPreferencesHelper is constructed
     * with the application context this module supplies.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional. If it is left null, build() substitutes a new ExternalLibAppModule, which then
     * supplies Retrofit, the OkHttp builder, Moshi, both interceptors and the API for the whole
     * graph.
     */
    private ExternalLibAppModule externalLibAppModule;

    private Builder() {
    }

    /**
     * Replaces any earlier value, so if this is called twice only the last module passed is kept.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public Builder externalLibAppModule(ExternalLibAppModule externalLibAppModule) {
      this.externalLibAppModule = Preconditions.checkNotNull(externalLibAppModule);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      // A null argument still fails this check even though a non-null one is simply dropped.
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    /**
     * Checks the required context module first, then fills in the optional module, then constructs
     * SingletonCImpl. That constructor creates every root provider but builds no dependency yet.
     * Calling build() twice on one Builder yields two roots that share the same module instances
     * but not their cached objects.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The default is written back into the field, so a second build() on this Builder reuses the
      // same default module instead of creating another.
      if (externalLibAppModule == null) {
        this.externalLibAppModule = new ExternalLibAppModule();
      }
      return new SingletonCImpl(applicationContextModule, externalLibAppModule);
    }
  }

  /**
   * One-shot builder for a service component. The Service must be supplied before build(), and the
   * resulting component reads every dependency from the root it was created with.
   */
  private static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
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
    public App_HiltComponents.ServiceC build() {
      // Fails when service() was never called, before any component object is created.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Created by a fragment component. It carries all four ancestors, so the resulting view
   * component can reach singleton, retained, activity and fragment state, and the View is the only
   * value the caller adds.
   */
  private static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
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
    public App_HiltComponents.ViewWithFragmentC build() {
      // build() fails unless view() was called first.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Like the fragment-scoped view builder, but it is created from an activity component and has no
   * fragment ancestor. Views attached directly to an activity get this shorter chain.
   */
  private static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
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
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Handed out by an activity component but parented to the activity-retained component instead of
   * the activity. Nothing reachable from a ViewModel's component therefore references an
   * ActivityCImpl.
   */
  private static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Stores the handle the caller passes in. A null handle fails here rather than at build().
     */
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
    public App_HiltComponents.ViewModelC build() {
      // Both the SavedStateHandle and the ViewModelLifecycle must have been set. If either is
      // missing, build() fails before a ViewModelCImpl exists.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Produced by ActivityCImpl.fragmentComponentBuilder(). Every fragment component is tied to the
   * activity component that created this builder and shares its singleton and retained parents.
   */
  private static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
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
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Issued by an activity-retained component. Each activity component it builds points at that
   * same retained component, so several activity components built from one retained component
   * share it.
   */
  private static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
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
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Needs no input, so build() always succeeds. Each call returns a new ActivityRetainedCImpl with
   * its own lifecycle provider.
   */
  private static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      return new ActivityRetainedCImpl(singletonCImpl);
    }
  }

  /**
   * Service-scoped component with one injection entry point. Both dependencies come from the root,
   * so every service instance shares the root's single ApiService and dispatcher.
   */
  private static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Public entry point called with the service. It delegates to the private helper and ignores
     * the instance that helper returns.
     */
    @Override
    public void injectMyFireBaseMessagingService(MyFireBaseMessagingService arg0) {
      injectMyFireBaseMessagingService2(arg0);
    }

    /**
     * Injects the API service first and the dispatcher second, both through DoubleCheck-wrapped
     * root providers. The first service injection may therefore build Retrofit, the OkHttp
     * builder, Moshi and both interceptors on the calling thread. The preferences helper reaches
     * that chain only as a Lazy and is not built by this call.
     */
    private MyFireBaseMessagingService injectMyFireBaseMessagingService2(MyFireBaseMessagingService instance) {
      MyFireBaseMessagingService_MembersInjector.injectApiService(instance, singletonCImpl.provideApiProvider.get());
      MyFireBaseMessagingService_MembersInjector.injectAppDispatcher(instance, singletonCImpl.provideDispatcherProvider.get());
      return instance;
    }
  }

  /**
   * Keeps its four ancestors reachable and adds no bindings or injection methods of its own.
   */
  private static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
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
   * Same shape as the fragment-scoped view component, minus the fragment ancestor. It declares no
   * bindings or injection methods of its own.
   */
  private static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * ViewModel-scoped component. One instance is built per ViewModelCBuilder.build(), and it owns
   * 21 unscoped providers, one per ViewModel class. Repositories for five screens are created here
   * per ViewModel, while every other dependency is read from the root.
   */
  private static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to each SwitchingProvider so its get() can reach this component's private repository
     * and inject methods.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field is paired in initialize() with a SwitchingProvider id. The fields are
     * read only by getHiltViewModelMap().
     */
    private Provider<BackTestViewModel> backTestViewModelProvider;

    private Provider<DashboardViewModel> dashboardViewModelProvider;

    private Provider<DefaultViewModel> defaultViewModelProvider;

    private Provider<ExchangeDetailViewModel> exchangeDetailViewModelProvider;

    private Provider<ExchangeViewModel> exchangeViewModelProvider;

    private Provider<ForgotViewModel> forgotViewModelProvider;

    private Provider<InvestmentViewModel> investmentViewModelProvider;

    private Provider<Login2faViewModel> login2faViewModelProvider;

    private Provider<LoginIpDetectViewModel> loginIpDetectViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    private Provider<MembershipViewModel> membershipViewModelProvider;

    private Provider<MyOrderViewModel> myOrderViewModelProvider;

    private Provider<MyselfViewModel> myselfViewModelProvider;

    private Provider<PurchaseServerViewModel> purchaseServerViewModelProvider;

    private Provider<RecommendationViewModel> recommendationViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<SecurityViewModel> securityViewModelProvider;

    private Provider<SettingViewModel> settingViewModelProvider;

    private Provider<StrategyRunDetailViewModel> strategyRunDetailViewModelProvider;

    private Provider<StrategyViewModel> strategyViewModelProvider;

    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;

      // Must run before getHiltViewModelMap() is called, otherwise the map would be filled with
      // null providers.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Builds a new DashboardRepo on every call instead of caching one. Each DashboardViewModel
     * gets its own repository, while the ApiService and AppPreferencesHelper inside it are the
     * root's single instances.
     */
    private DashboardRepo dashboardRepo() {
      return new DashboardRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());
    }

    /**
     * Unscoped like dashboardRepo(): each ExchangeViewModel gets a fresh ExchangeRepo that wraps
     * the shared API and preferences helper.
     */
    private ExchangeRepo exchangeRepo() {
      return new ExchangeRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());
    }

    /**
     * A new MembershipRepo per MembershipViewModel, built around the root's cached API service and
     * preferences helper.
     */
    private MembershipRepo membershipRepo() {
      return new MembershipRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());
    }

    /**
     * A new PurchaseServerRepo per PurchaseServerViewModel. No instance is kept by this component.
     */
    private PurchaseServerRepo purchaseServerRepo() {
      return new PurchaseServerRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());
    }

    /**
     * A new RecommendationRepo per RecommendationViewModel. It is the last of the five
     * repositories created locally instead of taken from the root.
     */
    private RecommendationRepo recommendationRepo() {
      return new RecommendationRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());
    }

    /**
     * Creates one SwitchingProvider per ViewModel, with ids 0 to 20. The id alone decides which
     * case of get() runs, so changing a number here without the matching case would put the wrong
     * class behind a map key. None of these providers is wrapped in DoubleCheck, so every get()
     * constructs a new ViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.backTestViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.dashboardViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.defaultViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.exchangeDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.exchangeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.forgotViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.investmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.login2faViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.loginIpDetectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.membershipViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.myOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.myselfViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.purchaseServerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.recommendationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.securityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.strategyRunDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.strategyViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
    }

    /**
     * Maps each ViewModel's fully qualified class name to its provider, and the map is rebuilt on
     * every call with room for 21 entries. Java generics are invariant, so the raw Provider casts
     * are what let a provider of a concrete ViewModel subclass sit in a Provider<ViewModel> map.
     * These keys and the set from ActivityCImpl.getViewModelKeys() list the same classes, and the
     * two must be kept in step.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(21).put("com.meldevia.android.ui.backtest.BackTestViewModel", ((Provider) backTestViewModelProvider)).put("com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel", ((Provider) dashboardViewModelProvider)).put("com.meldevia.android.ui.base.DefaultViewModel", ((Provider) defaultViewModelProvider)).put("com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel", ((Provider) exchangeDetailViewModelProvider)).put("com.meldevia.android.ui.exchange.ExchangeViewModel", ((Provider) exchangeViewModelProvider)).put("com.meldevia.android.ui.forgot.ForgotViewModel", ((Provider) forgotViewModelProvider)).put("com.meldevia.android.ui.investment.InvestmentViewModel", ((Provider) investmentViewModelProvider)).put("com.meldevia.android.ui.login2fa.Login2faViewModel", ((Provider) login2faViewModelProvider)).put("com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel", ((Provider) loginIpDetectViewModelProvider)).put("com.meldevia.android.ui.login.LoginViewModel", ((Provider) loginViewModelProvider)).put("com.meldevia.android.ui.main.MainViewModel", ((Provider) mainViewModelProvider)).put("com.meldevia.android.ui.membership.MembershipViewModel", ((Provider) membershipViewModelProvider)).put("com.meldevia.android.ui.myorder.MyOrderViewModel", ((Provider) myOrderViewModelProvider)).put("com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel", ((Provider) myselfViewModelProvider)).put("com.meldevia.android.ui.server.PurchaseServerViewModel", ((Provider) purchaseServerViewModelProvider)).put("com.meldevia.android.ui.main.recommendation.RecommendationViewModel", ((Provider) recommendationViewModelProvider)).put("com.meldevia.android.ui.register.RegisterViewModel", ((Provider) registerViewModelProvider)).put("com.meldevia.android.ui.security.SecurityViewModel", ((Provider) securityViewModelProvider)).put("com.meldevia.android.ui.setting.SettingViewModel", ((Provider) settingViewModelProvider)).put("com.meldevia.android.ui.run.StrategyRunDetailViewModel", ((Provider) strategyRunDetailViewModelProvider)).put("com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel", ((Provider) strategyViewModelProvider)).build();
    }

    /**
     * Runs after the constructor has returned, so the preferences helper set here is not yet
     * available inside the ViewModel's constructor or initializer blocks. The same holds for every
     * inject method below. Returning the instance lets the caller build and inject in one
     * expression.
     */
    private BackTestViewModel injectBackTestViewModel(BackTestViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * DashboardViewModel gets only the preferences helper by field. Its repository and dispatcher
     * came through the constructor.
     */
    private DashboardViewModel injectDashboardViewModel(DashboardViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private DefaultViewModel injectDefaultViewModel(DefaultViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private ExchangeDetailViewModel injectExchangeDetailViewModel(ExchangeDetailViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private ExchangeViewModel injectExchangeViewModel(ExchangeViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * ForgotViewModel is the only ViewModel that also receives a RegisterRepo, set by field after
     * construction, in addition to the ForgotRepo passed to its constructor. Both repositories are
     * root-level cached instances.
     */
    private ForgotViewModel injectForgotViewModel(ForgotViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      ForgotViewModel_MembersInjector.injectRegisterRepo(instance, singletonCImpl.registerRepoProvider.get());
      return instance;
    }

    private InvestmentViewModel injectInvestmentViewModel(InvestmentViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private Login2faViewModel injectLogin2faViewModel(Login2faViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private LoginIpDetectViewModel injectLoginIpDetectViewModel(LoginIpDetectViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private LoginViewModel injectLoginViewModel(LoginViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MainViewModel injectMainViewModel(MainViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MembershipViewModel injectMembershipViewModel(MembershipViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MyOrderViewModel injectMyOrderViewModel(MyOrderViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MyselfViewModel injectMyselfViewModel(MyselfViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private PurchaseServerViewModel injectPurchaseServerViewModel(
        PurchaseServerViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private RecommendationViewModel injectRecommendationViewModel(
        RecommendationViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private RegisterViewModel injectRegisterViewModel(RegisterViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private SecurityViewModel injectSecurityViewModel(SecurityViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private SettingViewModel injectSettingViewModel(SettingViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private StrategyRunDetailViewModel injectStrategyRunDetailViewModel(
        StrategyRunDetailViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Besides the preferences helper, StrategyViewModel gets the root's single LoginRepo by field.
     * It is the same instance LoginViewModel receives through its constructor.
     */
    private StrategyViewModel injectStrategyViewModel(StrategyViewModel instance) {
      BaseViewModel_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      StrategyViewModel_MembersInjector.injectLoginRepo(instance, singletonCImpl.loginRepoProvider.get());
      return instance;
    }

    /**
     * One class that stands in for 21 separate factories. It stores its parents and an id, and
     * get() dispatches on the id every time it is called. Component fields are read only inside
     * get(), at call time.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction. Valid values are 0 to 20, matching the cases in get().
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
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
          // BackTestViewModel, DefaultViewModel, ExchangeDetailViewModel, Login2faViewModel,
          // LoginIpDetectViewModel, SecurityViewModel and SettingViewModel all share the root's
          // single DefaultRepository.
          case 0: // com.meldevia.android.ui.backtest.BackTestViewModel 
          return (T) viewModelCImpl.injectBackTestViewModel(BackTestViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 1: // com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel 
          // Uses the local dashboardRepo(), so this ViewModel's repository is new and not shared
          // with any other DashboardViewModel.
          return (T) viewModelCImpl.injectDashboardViewModel(DashboardViewModel_Factory.newInstance(viewModelCImpl.dashboardRepo(), singletonCImpl.provideDispatcherProvider.get()));

          case 2: // com.meldevia.android.ui.base.DefaultViewModel 
          return (T) viewModelCImpl.injectDefaultViewModel(DefaultViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 3: // com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel 
          return (T) viewModelCImpl.injectExchangeDetailViewModel(ExchangeDetailViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 4: // com.meldevia.android.ui.exchange.ExchangeViewModel 
          // The repository comes from exchangeRepo() and is created for this ViewModel alone.
          return (T) viewModelCImpl.injectExchangeViewModel(ExchangeViewModel_Factory.newInstance(viewModelCImpl.exchangeRepo(), singletonCImpl.provideDispatcherProvider.get()));

          case 5: // com.meldevia.android.ui.forgot.ForgotViewModel 
          // The constructor takes the cached ForgotRepo; the RegisterRepo arrives afterwards in
          // injectForgotViewModel.
          return (T) viewModelCImpl.injectForgotViewModel(ForgotViewModel_Factory.newInstance(singletonCImpl.forgotRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 6: // com.meldevia.android.ui.investment.InvestmentViewModel 
          return (T) viewModelCImpl.injectInvestmentViewModel(InvestmentViewModel_Factory.newInstance(singletonCImpl.investmentRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 7: // com.meldevia.android.ui.login2fa.Login2faViewModel 
          return (T) viewModelCImpl.injectLogin2faViewModel(Login2faViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 8: // com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel 
          return (T) viewModelCImpl.injectLoginIpDetectViewModel(LoginIpDetectViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 9: // com.meldevia.android.ui.login.LoginViewModel 
          return (T) viewModelCImpl.injectLoginViewModel(LoginViewModel_Factory.newInstance(singletonCImpl.loginRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 10: // com.meldevia.android.ui.main.MainViewModel 
          return (T) viewModelCImpl.injectMainViewModel(MainViewModel_Factory.newInstance(singletonCImpl.mainRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 11: // com.meldevia.android.ui.membership.MembershipViewModel 
          // Membership, PurchaseServer and Recommendation ViewModels, like Dashboard and Exchange,
          // receive freshly built repositories, so state kept in those repositories dies with the
          // ViewModel.
          return (T) viewModelCImpl.injectMembershipViewModel(MembershipViewModel_Factory.newInstance(viewModelCImpl.membershipRepo(), singletonCImpl.provideDispatcherProvider.get()));

          case 12: // com.meldevia.android.ui.myorder.MyOrderViewModel 
          return (T) viewModelCImpl.injectMyOrderViewModel(MyOrderViewModel_Factory.newInstance(singletonCImpl.myOrderRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 13: // com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel 
          return (T) viewModelCImpl.injectMyselfViewModel(MyselfViewModel_Factory.newInstance(singletonCImpl.mySelfRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 14: // com.meldevia.android.ui.server.PurchaseServerViewModel 
          return (T) viewModelCImpl.injectPurchaseServerViewModel(PurchaseServerViewModel_Factory.newInstance(viewModelCImpl.purchaseServerRepo(), singletonCImpl.provideDispatcherProvider.get()));

          case 15: // com.meldevia.android.ui.main.recommendation.RecommendationViewModel 
          return (T) viewModelCImpl.injectRecommendationViewModel(RecommendationViewModel_Factory.newInstance(viewModelCImpl.recommendationRepo(), singletonCImpl.provideDispatcherProvider.get()));

          case 16: // com.meldevia.android.ui.register.RegisterViewModel 
          return (T) viewModelCImpl.injectRegisterViewModel(RegisterViewModel_Factory.newInstance(singletonCImpl.registerRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 17: // com.meldevia.android.ui.security.SecurityViewModel 
          return (T) viewModelCImpl.injectSecurityViewModel(SecurityViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 18: // com.meldevia.android.ui.setting.SettingViewModel 
          return (T) viewModelCImpl.injectSettingViewModel(SettingViewModel_Factory.newInstance(singletonCImpl.defaultRepositoryProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 19: // com.meldevia.android.ui.run.StrategyRunDetailViewModel 
          // The StrategyRunDetailRepo here is root-cached, and the shared PairContainer was
          // field-injected into it when it was first built.
          return (T) viewModelCImpl.injectStrategyRunDetailViewModel(StrategyRunDetailViewModel_Factory.newInstance(singletonCImpl.strategyRunDetailRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          case 20: // com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel 
          return (T) viewModelCImpl.injectStrategyViewModel(StrategyViewModel_Factory.newInstance(singletonCImpl.strategyRepoProvider.get(), singletonCImpl.provideDispatcherProvider.get()));

          // An id outside 0 to 20 can only come from initialize(). Throwing AssertionError with
          // that id makes the mistake visible at the first lookup instead of returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-scoped component. It injects activities, creates ViewModel, fragment and view
   * builders, and publishes the ViewModel key set. It keeps no providers of its own, so every
   * activity injection reads root-cached objects.
   */
  private static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Passed to fragment and view builders so the components they build can reach this activity
     * component.
     */
    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each public inject method below delegates to a private helper with the suffix 2 that
     * performs the field writes. The public method discards the instance the helper returns.
     */
    @Override
    public void injectBackTestActivity(BackTestActivity arg0) {
      injectBackTestActivity2(arg0);
    }

    @Override
    public void injectExchangeActivity(ExchangeActivity arg0) {
      injectExchangeActivity2(arg0);
    }

    @Override
    public void injectExchangeDetailActivity(ExchangeDetailActivity arg0) {
      injectExchangeDetailActivity2(arg0);
    }

    @Override
    public void injectForgotActivity(ForgotActivity arg0) {
      injectForgotActivity2(arg0);
    }

    @Override
    public void injectInvestmentActivity(InvestmentActivity arg0) {
      injectInvestmentActivity2(arg0);
    }

    @Override
    public void injectLoginActivity(LoginActivity arg0) {
      injectLoginActivity2(arg0);
    }

    @Override
    public void injectLogin2faActivity(Login2faActivity arg0) {
      injectLogin2faActivity2(arg0);
    }

    @Override
    public void injectLoginIpDetectActivity(LoginIpDetectActivity arg0) {
      injectLoginIpDetectActivity2(arg0);
    }

    @Override
    public void injectMainActivity(MainActivity arg0) {
      injectMainActivity2(arg0);
    }

    @Override
    public void injectMembershipActivity(MembershipActivity arg0) {
      injectMembershipActivity2(arg0);
    }

    @Override
    public void injectMyOrderActivity(MyOrderActivity arg0) {
      injectMyOrderActivity2(arg0);
    }

    @Override
    public void injectRegisterActivity(RegisterActivity arg0) {
      injectRegisterActivity2(arg0);
    }

    @Override
    public void injectStrategyRunDetailActivity(StrategyRunDetailActivity arg0) {
      injectStrategyRunDetailActivity2(arg0);
    }

    @Override
    public void injectSecurityActivity(SecurityActivity arg0) {
      injectSecurityActivity2(arg0);
    }

    @Override
    public void injectPurchaseServerActivity(PurchaseServerActivity arg0) {
      injectPurchaseServerActivity2(arg0);
    }

    @Override
    public void injectSettingActivity(SettingActivity arg0) {
      injectSettingActivity2(arg0);
    }

    @Override
    public void injectSwitchThemeActivity(SwitchThemeActivity arg0) {
      injectSwitchThemeActivity2(arg0);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity arg0) {
      injectWebViewActivity2(arg0);
    }

    /**
     * SplashActivity and WelcomeActivity receive no fields. Every other activity handled here gets
     * at least the preferences helper.
     */
    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    @Override
    public void injectWelcomeActivity(WelcomeActivity welcomeActivity) {
    }

    /**
     * Each call creates a new factory paired with a new ViewModelCBuilder bound to this activity's
     * retained parent. ViewModels created through it get a ViewModelCImpl whose graph reaches only
     * the root and the retained component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Rebuilt on every call as a set of 21 strings, one taken from each ViewModel's key module.
      // Adding a ViewModel means adding its key here, plus a provider field, an initialize() line,
      // a map entry and a SwitchingProvider case in ViewModelCImpl.
      return SetBuilder.<String>newSetBuilder(21).add(BackTestViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DashboardViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(DefaultViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExchangeDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ExchangeViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(ForgotViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(InvestmentViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(Login2faViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginIpDetectViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MainViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MembershipViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyOrderViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(MyselfViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(PurchaseServerViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RecommendationViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SecurityViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(SettingViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StrategyRunDetailViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(StrategyViewModel_HiltModules_KeyModule_ProvideFactory.provide()).build();
    }

    /**
     * Unlike the factory above, this returns a bare builder. The caller must supply a
     * SavedStateHandle and a ViewModelLifecycle before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * A new builder on each call, and every fragment component it builds has this activity
     * component as its parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      // Views built through this builder get this activity component as their nearest ancestor,
      // without any fragment.
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Writes the root's single AppPreferencesHelper into the field set through the base activity's
     * injector. On first use the helper is constructed with the application context.
     */
    private BackTestActivity injectBackTestActivity2(BackTestActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private ExchangeActivity injectExchangeActivity2(ExchangeActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private ExchangeDetailActivity injectExchangeDetailActivity2(ExchangeDetailActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private ForgotActivity injectForgotActivity2(ForgotActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private InvestmentActivity injectInvestmentActivity2(InvestmentActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    /**
     * Login2faActivity is the only activity that also receives a repository: the root's
     * DefaultRepository, the same instance several ViewModels get through their constructors.
     */
    private Login2faActivity injectLogin2faActivity2(Login2faActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      Login2faActivity_MembersInjector.injectRepo(instance, singletonCImpl.defaultRepositoryProvider.get());
      return instance;
    }

    private LoginIpDetectActivity injectLoginIpDetectActivity2(LoginIpDetectActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MembershipActivity injectMembershipActivity2(MembershipActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private MyOrderActivity injectMyOrderActivity2(MyOrderActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private RegisterActivity injectRegisterActivity2(RegisterActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private StrategyRunDetailActivity injectStrategyRunDetailActivity2(
        StrategyRunDetailActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private SecurityActivity injectSecurityActivity2(SecurityActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private PurchaseServerActivity injectPurchaseServerActivity2(PurchaseServerActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private SettingActivity injectSettingActivity2(SettingActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private SwitchThemeActivity injectSwitchThemeActivity2(SwitchThemeActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }

    private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
      BaseComponentActivity_MembersInjector.injectPreferencesHelper(instance, singletonCImpl.appPreferencesHelperProvider.get());
      return instance;
    }
  }

  /**
   * Fragment-scoped component with no bindings of its own. It reuses the host activity's ViewModel
   * factory and creates view builders that carry the fragment as an extra ancestor.
   */
  private static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Passed into view builders so views under this fragment keep a reference to it.
     */
    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity component, so a fragment sees the same ViewModel key set. Each
      // call still produces a new factory with its own ViewModelCBuilder.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * Root component that holds every application-wide provider. All of them except
   * appDispatcherProvider are DoubleCheck wrappers, so the first get() builds and caches the
   * object and later calls from any thread return that instance. Consumers reach the
   * AppDispatcherProvider through provideDispatcherProvider, which caches it. Nothing is
   * constructed until something first asks for it.
   */
  private static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Read by SwitchingProvider case 0 to obtain the application context for AppPreferencesHelper.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * Every network case, ids 1 to 6, calls its provide method on this one module instance.
     */
    private final ExternalLibAppModule externalLibAppModule;

    /**
     * Given to every root SwitchingProvider and child builder, so they all read from this one root
     * instance.
     */
    private final SingletonCImpl singletonCImpl = this;

    private Provider<ApiService> provideApiProvider;

    private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

    private Provider<DefaultRepository> defaultRepositoryProvider;

    private Provider<ForgotRepo> forgotRepoProvider;

    private Provider<RegisterRepo> registerRepoProvider;

    private Provider<InvestmentRepo> investmentRepoProvider;

    private Provider<LoginRepo> loginRepoProvider;

    private Provider<MainRepo> mainRepoProvider;

    private Provider<MyOrderRepo> myOrderRepoProvider;

    private Provider<MySelfRepo> mySelfRepoProvider;

    private Provider<StrategyRepo> strategyRepoProvider;

    private Provider<PairContainer> pairContainerProvider;

    private Provider<StrategyRunDetailRepo> strategyRunDetailRepoProvider;

    /**
     * Holds an OkHttpClient.Builder, not a built client. Because it is cached, every consumer of
     * this provider gets the same mutable builder object.
     */
    private Provider<OkHttpClient.Builder> provideRetrofitClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<Interceptor> provideHeaderInterceptorProvider;

    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<Moshi> provideMoshiProvider;

    /**
     * This provider is raw and uncached, so each get() creates a new AppDispatcherProvider. Every
     * consumer in this class goes through provideDispatcherProvider instead, which caches it.
     */
    private Provider<AppDispatcherProvider> appDispatcherProvider;

    private Provider<DispatcherProvider> provideDispatcherProvider;

    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ExternalLibAppModule externalLibAppModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.externalLibAppModule = externalLibAppModuleParam;
      // Only creates providers: no network, preferences or repository object is built until a
      // get() call.
      initialize(applicationContextModuleParam, externalLibAppModuleParam);

    }

    /**
     * The id passed to each SwitchingProvider decides what it builds, not the line order; the
     * header interceptor is id 4 although it is assigned first. SwitchingProvider reads sibling
     * fields only inside get(), so most assignments could move. The one hard order is
     * appDispatcherProvider before provideDispatcherProvider, because DoubleCheck.provider rejects
     * a null delegate.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ExternalLibAppModule externalLibAppModuleParam) {
      this.provideHeaderInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 5));
      this.provideRetrofitClientProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideApiProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.appPreferencesHelperProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.defaultRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      this.appDispatcherProvider = new SwitchingProvider<>(singletonCImpl, 8);
      // The raw cast lets the provider of the concrete AppDispatcherProvider be cached and served
      // wherever a DispatcherProvider is expected.
      this.provideDispatcherProvider = DoubleCheck.provider((Provider) appDispatcherProvider);
      this.forgotRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.registerRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.investmentRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
      this.loginRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.mainRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      this.myOrderRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      this.mySelfRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 15));
      this.pairContainerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      this.strategyRunDetailRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      this.strategyRepoProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
    }

    /**
     * The App instance receives no fields from this component. The method implements the abstract
     * one from the component type and does nothing.
     */
    @Override
    public void injectApp(App arg0) {
    }

    /**
     * Returns an empty set on every call, so nothing contributes a value for this flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    /**
     * A new builder on each call, and each build() on it makes a separate retained component. The
     * root keeps no reference to the components it hands out.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Each service gets its own builder and component, and all of them are backed by this root.
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The API service is injected as a Lazy instead of being fetched, which breaks a construction
     * cycle. ApiService needs Retrofit, Retrofit needs the OkHttp builder, and the builder's
     * provider takes the preferences helper. With a Lazy on both edges, building
     * AppPreferencesHelper first creates nothing from the network stack, and the API is built only
     * when the helper calls get() on the Lazy.
     */
    private AppPreferencesHelper injectAppPreferencesHelper(AppPreferencesHelper instance) {
      AppPreferencesHelper_MembersInjector.injectApiService(instance, DoubleCheck.lazy(provideApiProvider));
      return instance;
    }

    /**
     * Called once, when the cached StrategyRunDetailRepo is first built. The PairContainer set
     * here is the root's single instance.
     */
    private StrategyRunDetailRepo injectStrategyRunDetailRepo(StrategyRunDetailRepo instance) {
      StrategyRunDetailRepo_MembersInjector.injectPairContainer(instance, pairContainerProvider.get());
      return instance;
    }

    /**
     * Ids 0 to 18 each map to one root binding. get() does no caching of its own; caching comes
     * from the DoubleCheck wrappers assigned in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example of a first ApiService request: id 1 asks for Retrofit (id 2), which asks id 3
        // for the OkHttp builder and id 6 for Moshi. Id 3 in turn asks ids 4 and 5 for the
        // interceptors and receives a Lazy of id 0 without building it. Each result is then cached
        // by its DoubleCheck wrapper, so the next repository that calls provideApiProvider.get()
        // gets the finished service immediately.
        switch (id) {
          case 0: // com.meldevia.android.data.prefs.AppPreferencesHelper 
          // Constructs the helper with the application context, then field-injects the lazy API
          // service before returning. The instance cached by its DoubleCheck wrapper is therefore
          // already injected.
          return (T) singletonCImpl.injectAppPreferencesHelper(AppPreferencesHelper_Factory.newInstance(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));

          case 1: // com.meldevia.android.data.network.ApiService 
          return (T) ExternalLibAppModule_ProvideApiFactory.provideApi(singletonCImpl.externalLibAppModule, singletonCImpl.provideRetrofitProvider.get());

          case 2: // retrofit2.Retrofit 
          return (T) ExternalLibAppModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.externalLibAppModule, singletonCImpl.provideRetrofitClientProvider.get(), singletonCImpl.provideMoshiProvider.get());

          case 3: // okhttp3.OkHttpClient.Builder 
          // The preferences helper is passed as a Lazy, so this builder can be created before the
          // helper exists, and creating it does not construct the helper.
          return (T) ExternalLibAppModule_ProvideRetrofitClientFactory.provideRetrofitClient(singletonCImpl.externalLibAppModule, singletonCImpl.provideHeaderInterceptorProvider.get(), singletonCImpl.provideLoggingInterceptorProvider.get(), DoubleCheck.lazy(singletonCImpl.appPreferencesHelperProvider));

          case 4: // okhttp3.Interceptor 
          return (T) ExternalLibAppModule_ProvideHeaderInterceptorFactory.provideHeaderInterceptor(singletonCImpl.externalLibAppModule);

          case 5: // okhttp3.logging.HttpLoggingInterceptor 
          return (T) ExternalLibAppModule_ProvideLoggingInterceptorFactory.provideLoggingInterceptor(singletonCImpl.externalLibAppModule);

          case 6: // com.squareup.moshi.Moshi 
          return (T) ExternalLibAppModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.externalLibAppModule);

          case 7: // com.meldevia.android.ui.base.DefaultRepository 
          // Repositories for ids 7, 9 to 15 and 18 share one shape: the cached ApiService and
          // AppPreferencesHelper passed to the constructor. Id 16 adds a field injection
          // afterwards.
          return (T) new DefaultRepository(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 8: // com.meldevia.android.util.coroutines.AppDispatcherProvider 
          // Takes no dependencies. Caching happens only through provideDispatcherProvider.
          return (T) new AppDispatcherProvider();

          case 9: // com.meldevia.android.ui.forgot.ForgotRepo 
          return (T) new ForgotRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 10: // com.meldevia.android.ui.register.RegisterRepo 
          return (T) new RegisterRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 11: // com.meldevia.android.ui.investment.InvestmentRepo 
          return (T) new InvestmentRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 12: // com.meldevia.android.ui.login.LoginRepo 
          return (T) new LoginRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 13: // com.meldevia.android.ui.main.MainRepo 
          return (T) new MainRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 14: // com.meldevia.android.ui.myorder.MyOrderRepo 
          return (T) new MyOrderRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 15: // com.meldevia.android.ui.main.compose.repo.MySelfRepo 
          return (T) new MySelfRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          case 16: // com.meldevia.android.ui.run.StrategyRunDetailRepo 
          // Built through its factory and then handed to injectStrategyRunDetailRepo, which sets
          // the PairContainer from id 17. Because construction happens in two steps, the
          // repository's constructor cannot use that container.
          return (T) singletonCImpl.injectStrategyRunDetailRepo(StrategyRunDetailRepo_Factory.newInstance(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get()));

          case 17: // com.meldevia.android.data.others.PairContainer 
          // A plain new instance with no dependencies, made once by its DoubleCheck wrapper.
          return (T) new PairContainer();

          case 18: // com.meldevia.android.ui.main.compose.repo.StrategyRepo 
          return (T) new StrategyRepo(singletonCImpl.provideApiProvider.get(), singletonCImpl.appPreferencesHelperProvider.get());

          // No id assigned in initialize() reaches this branch. A wrong id throws here instead of
          // returning null.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the root and the activity components. It owns one cached
   * ActivityRetainedLifecycle and creates activity builders, and ViewModel components take it as
   * their parent as well.
   */
  private static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Handed to activity builders and to the SwitchingProvider, so children point back to this
     * exact instance.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // DoubleCheck keeps one lifecycle object per retained component, so every caller of
      // getActivityRetainedLifecycle() on this component sees the same instance.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // A new builder on each call, and all activity components built from it share this retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Returns the cached lifecycle, creating it on the first call.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is valid, and any other id throws AssertionError.
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // The lifecycle comes from a static factory that needs no module instance. The
          // DoubleCheck wrapper makes this run once per retained component.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
