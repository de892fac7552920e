/*
 * Defines the Dagger component tree that Hilt uses for the app. SingletonC is the root,
 * ActivityRetainedC and ServiceC sit below it, ActivityC and ViewModelC sit below
 * ActivityRetainedC, FragmentC and ViewC sit below ActivityC, and ViewWithFragmentC sits below
 * FragmentC. A parent links to a child by installing a small module whose subcomponents attribute
 * names the child and whose single @Binds method exposes the child's Builder under Hilt's generic
 * builder interface. The entry-point interfaces each component implements let Hilt's component
 * managers fetch those builders and factories at runtime, so a child can only be built from an
 * instance of its parent. Injection targets attach by implementing their injector interfaces on
 * the component that serves them: the App on SingletonC, activities on ActivityC and the messaging
 * service on ServiceC.
 */
package com.meldevia.android;

import com.meldevia.android.di.AppModule;
import com.meldevia.android.di.ExternalLibAppModule;
import com.meldevia.android.service.MyFireBaseMessagingService_GeneratedInjector;
import com.meldevia.android.ui.backtest.BackTestActivity_GeneratedInjector;
import com.meldevia.android.ui.backtest.BackTestViewModel_HiltModules;
import com.meldevia.android.ui.base.DefaultViewModel_HiltModules;
import com.meldevia.android.ui.exchange.ExchangeActivity_GeneratedInjector;
import com.meldevia.android.ui.exchange.ExchangeViewModel_HiltModules;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailActivity_GeneratedInjector;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailViewModel_HiltModules;
import com.meldevia.android.ui.forgot.ForgotActivity_GeneratedInjector;
import com.meldevia.android.ui.forgot.ForgotViewModel_HiltModules;
import com.meldevia.android.ui.investment.InvestmentActivity_GeneratedInjector;
import com.meldevia.android.ui.investment.InvestmentViewModel_HiltModules;
import com.meldevia.android.ui.login.LoginActivity_GeneratedInjector;
import com.meldevia.android.ui.login.LoginViewModel_HiltModules;
import com.meldevia.android.ui.login2fa.Login2faActivity_GeneratedInjector;
import com.meldevia.android.ui.login2fa.Login2faViewModel_HiltModules;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectActivity_GeneratedInjector;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectViewModel_HiltModules;
import com.meldevia.android.ui.main.MainActivity_GeneratedInjector;
import com.meldevia.android.ui.main.MainViewModel_HiltModules;
import com.meldevia.android.ui.main.compose.viewmodel.DashboardViewModel_HiltModules;
import com.meldevia.android.ui.main.compose.viewmodel.MyselfViewModel_HiltModules;
import com.meldevia.android.ui.main.compose.viewmodel.StrategyViewModel_HiltModules;
import com.meldevia.android.ui.main.recommendation.RecommendationViewModel_HiltModules;
import com.meldevia.android.ui.membership.MembershipActivity_GeneratedInjector;
import com.meldevia.android.ui.membership.MembershipViewModel_HiltModules;
import com.meldevia.android.ui.myorder.MyOrderActivity_GeneratedInjector;
import com.meldevia.android.ui.myorder.MyOrderViewModel_HiltModules;
import com.meldevia.android.ui.register.RegisterActivity_GeneratedInjector;
import com.meldevia.android.ui.register.RegisterViewModel_HiltModules;
import com.meldevia.android.ui.run.StrategyRunDetailActivity_GeneratedInjector;
import com.meldevia.android.ui.run.StrategyRunDetailViewModel_HiltModules;
import com.meldevia.android.ui.security.SecurityActivity_GeneratedInjector;
import com.meldevia.android.ui.security.SecurityViewModel_HiltModules;
import com.meldevia.android.ui.server.PurchaseServerActivity_GeneratedInjector;
import com.meldevia.android.ui.server.PurchaseServerViewModel_HiltModules;
import com.meldevia.android.ui.setting.SettingActivity_GeneratedInjector;
import com.meldevia.android.ui.setting.SettingViewModel_HiltModules;
import com.meldevia.android.ui.splash.SplashActivity_GeneratedInjector;
import com.meldevia.android.ui.splash.WelcomeActivity_GeneratedInjector;
import com.meldevia.android.ui.switchs.SwitchThemeActivity_GeneratedInjector;
import com.meldevia.android.ui.webview.WebViewActivity_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * A holder only: Dagger reads the nested types, and the outer class carries no state of its own.
 */
public final class App_HiltComponents {
  /**
   * The constructor is private so the holder is never instantiated, and every member is a nested
   * type.
   */
  private App_HiltComponents() {
  }

  /**
   * FragmentC installs this module, which declares ViewWithFragmentC as FragmentC's child and lets
   * FragmentC hand out a builder for it.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder impl);
  }

  /**
   * ActivityC installs this module, which makes FragmentC a child of each activity component.
   */
  @Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * FragmentComponentManager reaches this binding through the FragmentComponentBuilderEntryPoint
     * that ActivityC implements.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder impl);
  }

  /**
   * ActivityC also installs this module, so ViewC is a sibling of FragmentC and serves views not
   * attached to a fragment.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * This follows the same binding pattern, and ViewComponentManager reaches it through
     * ActivityC's ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder impl);
  }

  /**
   * ActivityRetainedC installs this module rather than ActivityC, so each ViewModelC is built from
   * the retained component and not from any single activity component instance.
   */
  @Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * This binding lets HiltViewModelFactory obtain a ViewModelC builder through the generic type
     * when it creates a view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder impl);
  }

  /**
   * ActivityRetainedC installs this module, so each activity component is built from the retained
   * component it belongs to.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * ActivityComponentManager reaches this binding through the ActivityComponentBuilderEntryPoint
     * that ActivityRetainedC implements.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder impl);
  }

  /**
   * SingletonC installs this module, making ActivityRetainedC a direct child of the root.
   */
  @Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * SingletonC exposes this builder through the ActivityRetainedComponentBuilderEntryPoint it
     * implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder impl);
  }

  /**
   * SingletonC installs this module, so services get their component straight from the root with
   * no activity level in between.
   */
  @Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * ServiceComponentManager obtains a ServiceC builder through the
     * ServiceComponentBuilderEntryPoint that SingletonC implements.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder impl);
  }

  /**
   * This is a leaf below FragmentC: it installs no modules and has no children, so it sees only
   * bindings inherited from FragmentC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * The builder contract comes from ViewWithFragmentComponentBuilder; the nested interface only
     * ties that contract to this subcomponent.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * A child of ActivityC that installs only the module declaring ViewWithFragmentC; through its
   * builder entry point, ViewComponentManager builds that child for views inside a fragment. Its
   * FragmentEntryPoint gives Hilt the default view model factory inputs for fragments.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
          ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * This is a leaf under ActivityC with no modules of its own, so every binding it offers is
   * inherited from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC that holds the BindsModule of each view model plus Hilt's
   * ViewModelModule. Those view model bindings therefore exist only inside a ViewModelC instance,
   * and HiltViewModelFactory reaches them through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          BackTestViewModel_HiltModules.BindsModule.class,
          DashboardViewModel_HiltModules.BindsModule.class,
          DefaultViewModel_HiltModules.BindsModule.class,
          ExchangeDetailViewModel_HiltModules.BindsModule.class,
          ExchangeViewModel_HiltModules.BindsModule.class,
          ForgotViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          InvestmentViewModel_HiltModules.BindsModule.class,
          Login2faViewModel_HiltModules.BindsModule.class,
          LoginIpDetectViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MembershipViewModel_HiltModules.BindsModule.class,
          MyOrderViewModel_HiltModules.BindsModule.class,
          MyselfViewModel_HiltModules.BindsModule.class,
          PurchaseServerViewModel_HiltModules.BindsModule.class,
          RecommendationViewModel_HiltModules.BindsModule.class,
          RegisterViewModel_HiltModules.BindsModule.class,
          SecurityViewModel_HiltModules.BindsModule.class,
          SettingViewModel_HiltModules.BindsModule.class,
          StrategyRunDetailViewModel_HiltModules.BindsModule.class,
          StrategyViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // HiltViewModelFactory obtains this builder through the ViewModelCBuilderModule binding in the
    // parent.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * A child of ActivityRetainedC and the parent of FragmentC and ViewC. Implementing each
   * activity's injector interface places an inject method for that activity on this component, so
   * each of the twenty listed activities is injected from its own ActivityC. Splash, Welcome,
   * SwitchTheme and WebView have injectors here but no view model modules in this tree. The
   * remaining entry points let Hilt fetch the default view model factories and the fragment and
   * view builders from this component.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.FragmentCBuilderModule.class,
          App_HiltComponents.ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements BackTestActivity_GeneratedInjector,
          ExchangeActivity_GeneratedInjector,
          ExchangeDetailActivity_GeneratedInjector,
          ForgotActivity_GeneratedInjector,
          InvestmentActivity_GeneratedInjector,
          LoginActivity_GeneratedInjector,
          Login2faActivity_GeneratedInjector,
          LoginIpDetectActivity_GeneratedInjector,
          MainActivity_GeneratedInjector,
          MembershipActivity_GeneratedInjector,
          MyOrderActivity_GeneratedInjector,
          RegisterActivity_GeneratedInjector,
          StrategyRunDetailActivity_GeneratedInjector,
          SecurityActivity_GeneratedInjector,
          PurchaseServerActivity_GeneratedInjector,
          SettingActivity_GeneratedInjector,
          SplashActivity_GeneratedInjector,
          WelcomeActivity_GeneratedInjector,
          SwitchThemeActivity_GeneratedInjector,
          WebViewActivity_GeneratedInjector,
          ActivityComponent,
          DefaultViewModelFactories.ActivityEntryPoint,
          HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
          FragmentComponentManager.FragmentComponentBuilderEntryPoint,
          ViewComponentManager.ViewComponentBuilderEntryPoint,
          GeneratedComponent {
    // ActivityComponentManager builds this component through the binding in
    // ActivityCBuilderModule.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The middle of the tree: a child of SingletonC and the parent of ActivityC and ViewModelC. It
   * holds the KeyModule of the same twenty-one view models whose BindsModule sits in ViewModelC,
   * so the two lists name an identical set. It also holds Hilt's lifecycle module for the retained
   * scope.
   */
  @Subcomponent(
      modules = {
          App_HiltComponents.ActivityCBuilderModule.class,
          App_HiltComponents.ViewModelCBuilderModule.class,
          BackTestViewModel_HiltModules.KeyModule.class,
          DashboardViewModel_HiltModules.KeyModule.class,
          DefaultViewModel_HiltModules.KeyModule.class,
          ExchangeDetailViewModel_HiltModules.KeyModule.class,
          ExchangeViewModel_HiltModules.KeyModule.class,
          ForgotViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          InvestmentViewModel_HiltModules.KeyModule.class,
          Login2faViewModel_HiltModules.KeyModule.class,
          LoginIpDetectViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MembershipViewModel_HiltModules.KeyModule.class,
          MyOrderViewModel_HiltModules.KeyModule.class,
          MyselfViewModel_HiltModules.KeyModule.class,
          PurchaseServerViewModel_HiltModules.KeyModule.class,
          RecommendationViewModel_HiltModules.KeyModule.class,
          RegisterViewModel_HiltModules.KeyModule.class,
          SecurityViewModel_HiltModules.KeyModule.class,
          SettingViewModel_HiltModules.KeyModule.class,
          StrategyRunDetailViewModel_HiltModules.KeyModule.class,
          StrategyViewModel_HiltModules.KeyModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
          ActivityComponentManager.ActivityComponentBuilderEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // SingletonC exposes this builder through its ActivityRetainedComponentBuilderEntryPoint.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * A child of SingletonC with no modules. Implementing the messaging service's injector gives it
   * the inject method that Hilt calls for that service, with bindings drawn from the root.
   */
  @Subcomponent
  public abstract static class ServiceC implements MyFireBaseMessagingService_GeneratedInjector,
          ServiceComponent,
          GeneratedComponent {
    /**
     * ServiceComponentManager builds this component through the binding in ServiceCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          AppModule.class,
          App_HiltComponents.ActivityRetainedCBuilderModule.class,
          App_HiltComponents.ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          ExternalLibAppModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
          FragmentGetContextFix.FragmentGetContextFixEntryPoint,
          HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
          ServiceComponentManager.ServiceComponentBuilderEntryPoint,
          SingletonComponent,
          GeneratedComponent {
  }
}
