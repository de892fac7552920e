/*
 * Fills a path-to-metadata table for the "atp" route group, one entry per screen, so that a path
 * string can be resolved to the activity class that opens it. Each entry comes from
 * RouteMeta.build, which takes the route type, the target class, the stored path, the group name,
 * an optional map of parameter names to type codes, a priority and an extra value. The group name
 * "atp" matches the key under which the root table in this package registers this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.meldevia.android.ui.backtest.BackTestActivity;
import com.meldevia.android.ui.exchange.ExchangeActivity;
import com.meldevia.android.ui.exchangedetail.ExchangeDetailActivity;
import com.meldevia.android.ui.forgot.ForgotActivity;
import com.meldevia.android.ui.investment.InvestmentActivity;
import com.meldevia.android.ui.login.LoginActivity;
import com.meldevia.android.ui.login2fa.Login2faActivity;
import com.meldevia.android.ui.loginipdetect.LoginIpDetectActivity;
import com.meldevia.android.ui.main.MainActivity;
import com.meldevia.android.ui.membership.MembershipActivity;
import com.meldevia.android.ui.myorder.MyOrderActivity;
import com.meldevia.android.ui.register.RegisterActivity;
import com.meldevia.android.ui.run.StrategyRunDetailActivity;
import com.meldevia.android.ui.security.SecurityActivity;
import com.meldevia.android.ui.server.PurchaseServerActivity;
import com.meldevia.android.ui.setting.SettingActivity;
import com.meldevia.android.ui.splash.SplashActivity;
import com.meldevia.android.ui.splash.WelcomeActivity;
import com.meldevia.android.ui.switchs.SwitchThemeActivity;
import com.meldevia.android.ui.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$atp implements IRouteGroup {
  /**
   * Adds every route of the group to the caller's map with put, so a key already present is
   * replaced. All entries share the group "atp", priority -1 and extra Integer.MIN_VALUE.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A null parameter map means no typed parameters are declared for the target activity.
    atlas.put("/atp/2fa", RouteMeta.build(RouteType.ACTIVITY, Login2faActivity.class, "/atp/2fa", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/forgot", RouteMeta.build(RouteType.ACTIVITY, ForgotActivity.class, "/atp/forgot", "atp", null, -1, Integer.MIN_VALUE));
    // The map key keeps the mixed-case "/atp/ipDetect", while the path stored in the metadata is
    // the lower-case "/atp/ipdetect". The same split appears for investmentPreference,
    // purchaseServer, switchTheme and webView, so lookups by key and reads of the stored path see
    // different strings.
    atlas.put("/atp/ipDetect", RouteMeta.build(RouteType.ACTIVITY, LoginIpDetectActivity.class, "/atp/ipdetect", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/atp/login", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/main", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/atp/main", "atp", null, -1, Integer.MIN_VALUE));
    // Each anonymous HashMap names a parameter the activity expects and the type code it is read
    // with. Here there is a single parameter, defaultConnectExchangeId, with code 4.
    atlas.put("/atp/myself/exchange", RouteMeta.build(RouteType.ACTIVITY, ExchangeActivity.class, "/atp/myself/exchange", "atp", new HashMap<String, Integer>() {{put("defaultConnectExchangeId", 4); }}, -1, Integer.MIN_VALUE));
    // Three parameters use two codes: exchangeId and accountId share code 4, while
    // defaultEditDialogVisible uses code 0, so the flag is declared with a different type from the
    // two ids.
    atlas.put("/atp/myself/exchange/detail", RouteMeta.build(RouteType.ACTIVITY, ExchangeDetailActivity.class, "/atp/myself/exchange/detail", "atp", new HashMap<String, Integer>() {{put("exchangeId", 4); put("accountId", 4); put("defaultEditDialogVisible", 0); }}, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/investmentPreference", RouteMeta.build(RouteType.ACTIVITY, InvestmentActivity.class, "/atp/myself/investmentpreference", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/membership", RouteMeta.build(RouteType.ACTIVITY, MembershipActivity.class, "/atp/myself/membership", "atp", null, -1, Integer.MIN_VALUE));
    // tabIndex is declared with code 3, distinct from the code 4 used for ids on the other routes.
    atlas.put("/atp/myself/orders", RouteMeta.build(RouteType.ACTIVITY, MyOrderActivity.class, "/atp/myself/orders", "atp", new HashMap<String, Integer>() {{put("tabIndex", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/purchaseServer", RouteMeta.build(RouteType.ACTIVITY, PurchaseServerActivity.class, "/atp/myself/purchaseserver", "atp", new HashMap<String, Integer>() {{put("serverName", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/security", RouteMeta.build(RouteType.ACTIVITY, SecurityActivity.class, "/atp/myself/security", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/settings", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/atp/myself/settings", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/myself/switchTheme", RouteMeta.build(RouteType.ACTIVITY, SwitchThemeActivity.class, "/atp/myself/switchtheme", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/recommendation/detail", RouteMeta.build(RouteType.ACTIVITY, BackTestActivity.class, "/atp/recommendation/detail", "atp", new HashMap<String, Integer>() {{put("strategyId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/atp/register", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/atp/register", "atp", null, -1, Integer.MIN_VALUE));
    atlas.put("/atp/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/atp/splash", "atp", null, -1, Integer.MIN_VALUE));
    // This is the largest parameter set. botName carries code 8, while exchangeId, botId and
    // serverId carry 4, the same code exchangeId has on the exchange detail route.
    atlas.put("/atp/strategy/detail", RouteMeta.build(RouteType.ACTIVITY, StrategyRunDetailActivity.class, "/atp/strategy/detail", "atp", new HashMap<String, Integer>() {{put("exchangeId", 4); put("botName", 8); put("botId", 4); put("serverId", 4); }}, -1, Integer.MIN_VALUE));
    // The single parameter bundle uses code 10, which no other route in this group uses.
    atlas.put("/atp/webView", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/atp/webview", "atp", new HashMap<String, Integer>() {{put("bundle", 10); }}, -1, Integer.MIN_VALUE));
    atlas.put("/atp/welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeActivity.class, "/atp/welcome", "atp", null, -1, Integer.MIN_VALUE));
  }
}
