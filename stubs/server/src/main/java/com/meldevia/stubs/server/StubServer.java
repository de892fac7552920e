// Stands in for the app's backend (which can't be had here): an HTTP server on 127.0.0.1 (a free
// port chosen at start) that keeps users, sessions, e-mail codes, exchange accounts, strategies,
// bots, servers and orders in memory and computes every reply from what the app sent.
package com.meldevia.stubs.server;

import com.meldevia.stubs.server.Model.Account;
import com.meldevia.stubs.server.Model.Bot;
import com.meldevia.stubs.server.Model.Deal;
import com.meldevia.stubs.server.Model.Exchange;
import com.meldevia.stubs.server.Model.Order;
import com.meldevia.stubs.server.Model.Pos;
import com.meldevia.stubs.server.Model.Server;
import com.meldevia.stubs.server.Model.Strategy;
import com.meldevia.stubs.server.Model.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's backend stand-in. A test starts it, points the app's base-URL setting at {@link #baseUrl()}
 * ({@code http://127.0.0.1:<port>/}) and drives the app; what the app sends is all the server knows,
 * apart from what the test itself sets through the methods below (they are Java calls, never HTTP).
 *
 * <p>Replies are HTTP 200 with {@code {"code", "msg", "data"}}; an error carries {@code data: null}
 * except for the codes that carry data on purpose (2021/2022 sign-in pending, 2107/2118/2122 key
 * permissions, 8008 fee owed, 8009 pending order). The session token comes back in the sign-in
 * reply's {@code data.token} and in the headers {@code token}, {@code Authorization: Bearer <t>} and
 * {@code Set-Cookie: token=<t>}; the server reads it from {@code Authorization} (with or without
 * "Bearer "), {@code token}, {@code X-Token}, {@code X-Auth-Token} or the cookie {@code token}.
 */
public final class StubServer {
    private final Backend backend = new Backend();
    private HttpServer http;
    private ExecutorService pool;
    private final AtomicInteger serving = new AtomicInteger();
    private volatile long lastServed;

    /** Starts on a free port of 127.0.0.1. */
    public StubServer start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
        backend.hostIp = http.getAddress().getAddress().getHostAddress();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app: {@code http://127.0.0.1:<port>/}. */
    public String baseUrl() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
    }

    /** True when no request is being served and none has been for the given time. */
    public boolean quietFor(long millis) {
        return serving.get() == 0 && System.currentTimeMillis() - lastServed >= millis;
    }

    /** Runs the stand-in until the process is ended; prints its base URL. */
    public static void main(String[] args) throws InterruptedException {
        StubServer s = new StubServer().start();
        System.out.println("stub server at " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange ex) throws IOException {
        serving.incrementAndGet();
        try {
            answer(ex);
        } finally {
            lastServed = System.currentTimeMillis();
            serving.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Wire.Reply reply;
        try {
            String raw = ex.getRequestURI().getRawPath();
            int at = raw.indexOf("/user/");
            List<String> path = new ArrayList<>();
            if (at >= 0) for (String seg : raw.substring(at + 1).split("/")) path.add(Wire.decode(seg));
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> form = type.contains("x-www-form-urlencoded") ? Wire.parseForm(body) : new LinkedHashMap<>();
            Object json = form.isEmpty() && !type.contains("x-www-form-urlencoded") ? Wire.fromJson(body) : null;
            String ip = ex.getRemoteAddress().getAddress().getHostAddress();
            Wire.Call call = new Wire.Call(ex.getRequestMethod().toUpperCase(), path, Wire.parseForm(ex.getRequestURI().getRawQuery()),
                    form, json, token(ex), ip);
            reply = path.size() < 2 ? Wire.err(404, "No such endpoint") : backend.dispatch(call);
        } catch (RuntimeException e) {
            reply = Wire.err(500, "Stand-in error: " + e);
        }
        byte[] out = reply.body().getBytes(StandardCharsets.UTF_8);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String token(HttpExchange ex) {
        for (String h : new String[]{"Authorization", "token", "X-Token", "X-Auth-Token"}) {
            String v = ex.getRequestHeaders().getFirst(h);
            if (v != null && !v.isBlank()) return v.replaceFirst("(?i)^Bearer\\s+", "").trim();
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("token=") && p.length() > 6) return p.substring(6);
            }
        }
        return null;
    }

    // ------------------------------------------------------------ in-process API for tests

    /** What the app sends for a password: md5(password + "lx") in hex. */
    public static String passwordHash(String password) {
        return Backend.md5(password + "lx");
    }

    /** The current RFC 6238 code (30 s, 6 digits, SHA-1) of a base32 secret, as an authenticator app shows it. */
    public static String totp(String base32Secret) {
        return Backend.totp(base32Secret, System.currentTimeMillis());
    }

    /**
     * An ID-token-shaped credential (header.payload.signature, base64url) naming a Google account;
     * user/auth/google-native signs in (or signs up) the account its payload's "email" names.
     */
    public static String googleIdToken(String email) {
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String payload = Wire.toJson(Wire.m("iss", "accounts.google.com", "sub", Backend.sha256(email).substring(0, 21), "email", email));
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + "." + b64.encodeToString(new byte[]{0});
    }

    /** When no token is sent, use the latest session (off by default). */
    public void setSessionFallback(boolean on) {
        synchronized (backend) {
            backend.sessionFallback = on;
        }
    }

    /** Creates an e-mail account (as sign-up would); returns its user id. */
    public long createUser(String email, String password) {
        synchronized (backend) {
            if (backend.userByEmail(email) != null) throw new IllegalArgumentException("already registered: " + email);
            return backend.newUser(email, passwordHash(password), 1).id;
        }
    }

    /**
     * The last e-mail code sent to an address for a type (the app's VerifyCodeType: 1 Google
     * Authenticator binding, 2 forgotten password, 3 new IP, 4 sign-up), or null.
     */
    public String lastEmailCode(String email, int type) {
        synchronized (backend) {
            return backend.lastCode(email, Integer.toString(type));
        }
    }

    /** The code an authenticator shows now for the user's bound secret (or the one issued to bind). */
    public String currentTotp(String email) {
        synchronized (backend) {
            User u = user(email);
            String secret = u.totpSecret != null ? u.totpSecret : u.pendingSecret;
            if (secret == null) throw new IllegalStateException("no authenticator secret for " + email);
            return totp(secret);
        }
    }

    /** Binds Google Authenticator to the account with a new secret; returns the secret. */
    public String bindTwoFa(String email) {
        synchronized (backend) {
            User u = user(email);
            u.totpSecret = Backend.newSecret(backend.random);
            u.twoFa = true;
            u.pendingSecret = null;
            return u.totpSecret;
        }
    }

    /** The account's next sign-in comes from an IP it has not used (checked while its IP check is on, the default). */
    public void markNewIp(String email) {
        synchronized (backend) {
            user(email).nextLoginNewIp = true;
        }
    }

    /** Sets the user's level (VIP group 0..4) for 30 days from now; level 0 ends the membership. */
    public void setLevel(String email, long groupId) {
        setMembership(email, groupId, System.currentTimeMillis() + Backend.MONTH);
    }

    /** Sets the user's membership: group 1..4 (0 none) until endTime (ms, -1 never ends); adds the group's free servers. */
    public void setMembership(String email, long groupId, long endTime) {
        synchronized (backend) {
            if (groupId != 0 && Model.group(groupId) == null) throw new IllegalArgumentException("no group " + groupId);
            User u = user(email);
            backend.setMembership(u, groupId, endTime);
            if (groupId != 0) u.subscribed = true;
        }
    }

    public void setBalance(String email, double usd) {
        synchronized (backend) {
            user(email).balance = usd;
        }
    }

    /** Gives the user refresh cards and server cards. */
    public void addCards(String email, long refreshCards, long serverCards) {
        synchronized (backend) {
            User u = user(email);
            u.refreshCards += refreshCards;
            u.serverCoupons += serverCards;
        }
    }

    /** Marks an order paid: what it bought takes effect (membership, server, card, fee). */
    public void markOrderPaid(long orderId) {
        synchronized (backend) {
            Order o = backend.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            backend.markPaid(o);
        }
    }

    /** Sets when an unpaid order lapses (ms; a past time makes it expired, status 3). */
    public void setOrderExpiry(long orderId, long expireTime) {
        synchronized (backend) {
            Order o = backend.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            o.expireTime = expireTime;
        }
    }

    /** The user's order ids, oldest first. */
    public List<Long> orderIds(String email) {
        synchronized (backend) {
            long id = user(email).id;
            return backend.orders.values().stream().filter(o -> o.userId == id).map(o -> o.id).toList();
        }
    }

    /** A read-only view of an order (for a test's checks): what it is for, its currency, deposit address and status. */
    public Map<String, Object> orderSnapshot(long orderId) {
        synchronized (backend) {
            Order o = backend.orders.get(orderId);
            if (o == null) throw new IllegalArgumentException("no order " + orderId);
            return java.util.Collections.unmodifiableMap(Wire.m("businessType", o.businessType, "currency", o.currency,
                    "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount, "totalUsd", o.totalUsd,
                    "status", o.statusAt(System.currentTimeMillis())));
        }
    }

    /** A read-only view of an exchange account (for a test's checks): its name, API key and secret as the app sent them. */
    public Map<String, Object> accountSnapshot(long accountId) {
        synchronized (backend) {
            Account a = backend.accounts.get(accountId);
            if (a == null) throw new IllegalArgumentException("no account " + accountId);
            return java.util.Collections.unmodifiableMap(Wire.m("name", a.name, "apiKey", a.apiKey, "secret", a.secret));
        }
    }

    /** Connects an exchange account for the user (as the app's connect would); returns its id. */
    public long addAccount(String email, long exchangeId, String name, String apiKey) {
        synchronized (backend) {
            Exchange e = Model.exchange(exchangeId);
            if (e == null) throw new IllegalArgumentException("no exchange " + exchangeId);
            return backend.addAccount(user(email), e, name, apiKey, "secret", null).id;
        }
    }

    /** Sets what the exchange holds for an account (e.g. "USDT", 1000); its history gets a point now. */
    public void setAccountAsset(long accountId, String asset, double balance) {
        synchronized (backend) {
            Account a = backend.accounts.get(accountId);
            if (a == null) throw new IllegalArgumentException("no account " + accountId);
            a.assets.put(asset.toUpperCase(), balance);
            a.history.add(new long[]{System.currentTimeMillis(), Math.round(Backend.worth(a) * 100)});
        }
    }

    /**
     * What the exchange grants an API key (default: what the stand-in needs there: createOrder,
     * cancelOrder, queryOpenOrder, queryClosedOrder, queryFunds and enableSpot or enableFutures).
     * enableWithdraw.../enableTransfer... give 2118; lacking only enableFutures with enableSpot gives
     * 2122; lacking others gives 2107 (on connect, update-api-info, edit; and 15 on strategy create).
     */
    public void setExchangeKey(long exchangeId, String apiKey, String... permissions) {
        synchronized (backend) {
            backend.keys.put(exchangeId + "|" + apiKey, new HashSet<>(Arrays.asList(permissions)));
            backend.revoked.remove(exchangeId + "|" + apiKey);
        }
    }

    /** The exchange no longer accepts the key (update-api-info answers apiStatus 3). */
    public void revokeExchangeKey(long exchangeId, String apiKey) {
        synchronized (backend) {
            backend.revoked.add(exchangeId + "|" + apiKey);
        }
    }

    /** Sets when an exchange account's API key expires (ms; -1 never); update-api-info then answers apiStatus 2. */
    public void setAccountExpiry(long accountId, long expireTime) {
        synchronized (backend) {
            Account a = backend.accounts.get(accountId);
            if (a == null) throw new IllegalArgumentException("no account " + accountId);
            a.expireTime = expireTime;
        }
    }

    /** The catalogue's strategy ids (ai: 101-106, analysts: 201-203; 203 has no back-test data). */
    public List<Long> strategyIds() {
        return Model.STRATEGIES.stream().map(s -> s.id).toList();
    }

    /**
     * Adds a running bot of a strategy for the user, on the user's account on the strategy's exchange
     * (one is connected if there is none) and a free live server (a permanent one is added if there is
     * none); returns the bot id.
     */
    public long addRunningBot(String email, long strategyId, double amount) {
        synchronized (backend) {
            User u = user(email);
            Strategy s = Model.strategy(strategyId);
            if (s == null) throw new IllegalArgumentException("no strategy " + strategyId);
            Account a = backend.accountsOf(u).stream().filter(x -> x.exchangeId == s.exchangeId).findFirst()
                    .orElseGet(() -> backend.addAccount(u, Model.exchange(s.exchangeId), "Test " + s.exchangeName(),
                            "key-" + u.id + "-" + s.exchangeId, "secret", null));
            Server srv = backend.freeServer(u);
            if (srv == null) srv = backend.addServer(u, -1);
            return backend.newBot(u, s, a, srv, amount, 2).id;
        }
    }

    /**
     * Adds a bot waiting for payment (status 1) with a pending management-fee order in USDT-TRC20,
     * the fee computed as the create path's 8009 branch does; returns its id. Test-only.
     */
    public long addPendingBot(String email, long strategyId, double amount) {
        synchronized (backend) {
            long id = addRunningBot(email, strategyId, amount);
            Bot b = bot(id);
            User u = user(email);
            Strategy s = Model.strategy(strategyId);
            double usd = amount * Model.PRICES.getOrDefault(s.baseCoin, 0.0);
            double fee = usd <= backend.freeQuota(u) ? 0 : Backend.round(Backend.up2(usd) * Backend.starRatio(s), 2);
            if (fee <= 0) throw new IllegalArgumentException("amount within the free quota: no fee to wait for");
            b.status = 1;
            b.startTime = null;
            Order o = backend.order(u, 4, b.id, fee, Model.currency("USDT-TRC20"), s.name + " management fee", () -> {
                b.status = 2;
                b.startTime = Backend.now();
            });
            b.orderId = o.id;
            return id;
        }
    }

    /** Adds a closed deal (completed order) to a bot; returns its id. */
    public long addClosedDeal(long botId, double profitUsd, long openTime, long completeTime) {
        synchronized (backend) {
            Bot b = bot(botId);
            Strategy s = Model.strategy(b.strategyId);
            Deal d = new Deal();
            d.id = backend.id();
            d.pair = s.pairs;
            d.side = 1;
            d.leverage = (long) s.leverage;
            d.openTime = openTime;
            d.completeTime = completeTime;
            d.openPrice = Model.PRICES.getOrDefault(s.baseCoin, 1.0);
            d.quoteAmt = Math.min(b.amount * d.openPrice, 1000);
            d.amt = d.quoteAmt / d.openPrice;
            d.closePrice = (d.quoteAmt + profitUsd) / d.amt;
            d.profitUsd = profitUsd;
            b.deals.add(d);
            backend.log(b, "Deal closed: " + (profitUsd >= 0 ? "+" : "") + profitUsd + " USD");
            return d.id;
        }
    }

    /** Adds an open position (active deal) to a bot; returns its id. */
    public long addOpenPosition(long botId, double quoteAmount, double profitUsd, long openTime) {
        synchronized (backend) {
            Bot b = bot(botId);
            Strategy s = Model.strategy(b.strategyId);
            Pos p = new Pos();
            p.id = backend.id();
            p.pair = s.pairs;
            p.side = 1;
            p.leverage = (long) s.leverage;
            p.openTime = openTime;
            p.quoteAmt = quoteAmount;
            p.amt = quoteAmount / Model.PRICES.getOrDefault(s.baseCoin, 1.0);
            p.profitUsd = profitUsd;
            b.positions.add(p);
            backend.log(b, "Position opened: " + quoteAmount + " USD");
            return p.id;
        }
    }

    /** The server a bot runs on. */
    public long serverOf(long botId) {
        synchronized (backend) {
            return bot(botId).serverId;
        }
    }

    /** A read-only view of a bot (for a test's checks): strategyId, accountId, amount, status. */
    public Map<String, Object> botSnapshot(long botId) {
        synchronized (backend) {
            Bot b = bot(botId);
            return java.util.Collections.unmodifiableMap(Wire.m("strategyId", b.strategyId, "accountId", b.accountId,
                    "amount", b.amount, "status", b.status));
        }
    }

    /** The user's server ids, in the order of their names. */
    public List<Long> serverIds(String email) {
        synchronized (backend) {
            return backend.serversOf(user(email)).stream().map(s -> s.id).toList();
        }
    }

    /** Sets when a server ends (ms; -1 never; a past time makes it expired). */
    public void setServerExpiry(long serverId, long endTime) {
        synchronized (backend) {
            Server s = backend.servers.get(serverId);
            if (s == null) throw new IllegalArgumentException("no server " + serverId);
            s.endTime = endTime;
            s.updateTime = System.currentTimeMillis();
        }
    }

    /** A read-only view of what the stand-in holds for a user (for a test's checks). */
    public Map<String, Object> userSnapshot(String email) {
        synchronized (backend) {
            User u = user(email);
            Map<String, Object> m = Wire.m("userId", u.id, "email", u.email, "registerType", u.registerType,
                    "language", u.language, "twoFACheck", u.twoFa, "ipAddressCheck", u.ipCheck, "groupId", backend.activeGroup(u),
                    "balance", u.balance, "refreshCardCount", u.refreshCards, "serverCoupon", u.serverCoupons,
                    "invitedCode", u.invitedCode, "agentToken", u.agentToken, "pushTokens", List.copyOf(u.pushTokens),
                    "investPreference", Backend.investPreference(u), "collects", List.copyOf(u.collects),
                    "accountIds", backend.accountsOf(u).stream().map(a -> a.id).toList(),
                    "botIds", backend.botsOf(u).stream().map(b -> b.id).toList(),
                    "sessions", backend.sessions.values().stream().filter(s -> s.userId == u.id).count(),
                    "pendingSessions", backend.sessions.values().stream().filter(s -> s.userId == u.id && (s.pending2fa || s.pendingIp)).count());
            return java.util.Collections.unmodifiableMap(m);
        }
    }

    /** The invite-link exposures the app reported (agentToken, device, invitedCode, time). */
    public List<Map<String, Object>> agentExposures() {
        synchronized (backend) {
            return List.copyOf(backend.exposures);
        }
    }

    private User user(String email) {
        User u = backend.userByEmail(email);
        if (u == null) throw new IllegalArgumentException("no user " + email);
        return u;
    }

    private Bot bot(long botId) {
        Bot b = backend.bots.get(botId);
        if (b == null) throw new IllegalArgumentException("no bot " + botId);
        return b;
    }
}
