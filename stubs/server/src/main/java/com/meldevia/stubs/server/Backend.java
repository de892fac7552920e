// Stands in for the app's backend (which can't be had here): the state in memory and the rules that
// compute every reply from it and from what the app sent. Routes are the tails after "user/" of
// the app's ApiService paths. One lock: requests and in-process calls run one at a time.
package com.meldevia.stubs.server;

import static com.meldevia.stubs.server.Model.*;
import static com.meldevia.stubs.server.Wire.*;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.regex.Pattern;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Backend {
    static final int FAIL = 1, NOT_LOGGED_IN = 401, NO_API_PERMISSION = 15, GOOGLE_2FA = 2021, IP_CHECK = 2022,
            AUTH_FAIL = 2023, NOT_SPOT_OR_FUTURES = 2107, NO_REFRESH_CARD = 2114, REFRESH_TOO_OFTEN = 2115,
            WITHDRAW_ENABLED = 2118, SPOT_NOT_FUTURES = 2122, SAME_PAIR = 8006, PAY_NEEDED = 8008,
            PENDING_ORDER = 8009, NO_SERVER = 8010, INVEST_NOT_COMPLETE = 8011;
    static final long ORDER_TTL = 30 * 60_000L, CODE_TTL = 10 * 60_000L, MONTH = 30 * DAY;
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern MD5 = Pattern.compile("^[0-9a-fA-F]{32}$");

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, Account> accounts = new LinkedHashMap<>();
    final Map<Long, Bot> bots = new LinkedHashMap<>();
    final Map<Long, Server> servers = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, Set<String>> keys = new HashMap<>(); // "exchangeId|apiKey" -> permissions
    final Set<String> revoked = new HashSet<>();
    final List<Map<String, Object>> exposures = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    boolean sessionFallback;
    String hostIp = "127.0.0.1";
    private long nextId = 1000;
    private Session lastSession;

    // per request (under the lock)
    private Session cur;

    long id() {
        return ++nextId;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- routing

    private interface H {
        Object handle(Call c);
    }

    private record Route(String method, String[] parts, boolean open, H h) {}

    private final List<Route> routes = new ArrayList<>();

    private void get(String path, H h) {
        routes.add(new Route("GET", path.split("/"), false, h));
    }

    private void post(String path, H h) {
        routes.add(new Route("POST", path.split("/"), false, h));
    }

    /** No session needed (the session is still used when the app sends one). */
    private void open(String method, String path, H h) {
        routes.add(new Route(method, path.split("/"), true, h));
    }

    synchronized Reply dispatch(Call c) {
        cur = null;
        try {
            for (Route r : routes) {
                if (!r.method.equals(c.method) || r.parts.length != c.path.size()) continue;
                boolean match = true;
                for (int i = 0; i < r.parts.length && match; i++) {
                    match = r.parts[i].startsWith("{") || r.parts[i].equals(c.path.get(i));
                }
                if (!match) continue;
                cur = session(c.token);
                boolean auth = c.path.get(1).equals("auth");
                if (!r.open && cur == null) throw err(NOT_LOGGED_IN, "Please sign in");
                if (!auth && cur != null && cur.pending2fa && !r.open) throw err(GOOGLE_2FA, "Enter the Google Authenticator code");
                if (!auth && cur != null && cur.pendingIp && !r.open) throw err(IP_CHECK, "Enter the code sent to your e-mail");
                Object out = r.h.handle(c);
                return out instanceof Reply reply ? reply : ok(out);
            }
            return err(404, "No such endpoint: " + String.join("/", c.path));
        } catch (Reply reply) {
            return reply;
        }
    }

    private Session session(String token) {
        Session s = token == null ? null : sessions.get(token);
        if (s == null && token == null && sessionFallback && lastSession != null && sessions.containsValue(lastSession)) {
            s = lastSession;
        }
        return s;
    }

    private User me() {
        return users.get(cur.userId);
    }

    Backend() {
        // auth, codes, passwords
        open("POST", "user/auth/login-v2", this::login);
        open("POST", "user/auth/signup-v2", this::signup);
        open("POST", "user/auth/google-native", this::googleNative);
        open("POST", "user/auth/google", c -> err(FAIL, "Send the Google credential to user/auth/google-native"));
        post("user/auth/google-auth", this::confirm2fa);
        post("user/auth/ip-check", this::confirmIp);
        open("POST", "user/code/send-v2", c -> sendCode(c, false));
        post("user/code/send-v2/user", c -> sendCode(c, true));
        open("POST", "user/password/forgot", this::forgot);
        post("user/password/modify", this::modify);
        open("POST", "user/agent/exposure", this::exposure);
        // user and settings
        get("user/user-info/base", c -> m("email", me().email, "status", 1, "avatars", ""));
        get("user/settings/user-setting", c -> setting(me()));
        post("user/settings/ip-address-check", c -> {
            me().ipCheck = !me().ipCheck;
            return m("ipAddressCheck", me().ipCheck ? 1 : 0);
        });
        post("user/settings/google-auth-close", this::closeTwoFa);
        get("user/settings/google-auth", this::googleAuthKey);
        post("user/settings/validate", this::bindTwoFa);
        post("user/settings/language", this::language);
        post("user/token", this::pushToken);
        get("user/strategy/invest-preference", c -> investPreference(me()));
        post("user/strategy/invest-preference", this::saveInvestPreference);
        // exchanges and assets
        open("GET", "user/exchange/list", c -> exchangeList());
        get("user/user-info/exchange-ip-whitelist", c -> whitelist());
        post("user/exchange/connect", this::connect);
        post("user/exchange/activate-account", this::activate);
        post("user/exchange/update-api-info", this::updateApiInfo);
        post("user/account/edit", this::editAccount);
        post("user/exchange/delete", this::deleteAccount);
        get("user/account/info", this::accountInfo);
        get("user/user-info/account-list", c -> accountList());
        get("user/account/list", c -> tinyAccountList());
        get("user/account/connected-stats", c -> connectedStats());
        get("user/user-info/asset", c -> assets(myAccounts(), c.lng("accountType", 2), 0, null));
        get("user/user-info/asset-history", c -> history(myAccounts(), 0));
        get("user/user-info/aggr-asset", c -> aggrAsset());
        get("user/account/asset", this::accountAsset);
        get("user/account/statistics-asset", this::statisticsAsset);
        get("user/account/balance-history", c -> history(List.of(myAccount(c.lng("accountId", 0))), c.lng("startTime", 0)));
        // strategies
        get("user/strategy/ai/list", c -> aiList());
        get("user/strategy/analysts/list", c -> infos(STRATEGIES.stream().filter(s -> s.source.equals("analyst")).toList()));
        get("user/strategy/alternative/list", c -> infos(me().collects.stream().map(Model::strategy).toList()));
        get("user/strategy/sum", c -> m("alternativeCount", me().collects.size(), "runCount", liveBots(me()).size()));
        post("user/strategy/alternative/add/{id}", this::collect);
        post("user/strategy/alternative/cancel/{id}", this::uncollect);
        get("user/strategy/backtest-profile/{id}", this::backTestProfile);
        get("user/strategy/backtest-param-tag/{id}", this::paramTags);
        open("GET", "user/exchange/{exchangeId}/{a}/{b}/rate", this::rate);
        post("user/strategy/create", this::create);
        get("user/strategy/my-strategy", this::running);
        get("user/strategy/my-strategy-history", this::historyList);
        get("user/strategy/statistics", this::statistics);
        post("user/strategy/start/{botId}", this::start);
        post("user/strategy/pause/{botId}", this::pause);
        post("user/strategy/delete/{botId}", this::stop);
        post("user/strategy/add-funds", this::addFunds);
        post("user/strategy/accelerate", this::accelerate);
        post("user/strategy/purchase-accelerate-card-v2", this::buyRefreshCard);
        get("user/strategy/stat/{botId}", c -> stat(myBot(c.segLong(3))));
        get("user/strategy/profit-stat/{botId}", c -> profitStat(myBot(c.segLong(3))));
        get("user/strategy/position", this::positions);
        get("user/strategy/position-history", this::positionHistory);
        get("user/strategy/log", this::log);
        open("GET", "user/common/all-pair", c -> allPair());
        // vip, servers, billing
        get("user/vip/user-group", c -> userGroup(me()));
        open("GET", "user/vip/all-group", c -> allGroup());
        open("GET", "user/vip/star-fee", c -> m("star2FeeRatioMap", STAR_FEE));
        open("GET", "user/vip/server-fee", c -> serverFees());
        get("user/vip/server-status", c -> serverStatus(me()));
        get("user/vip/refresh-card-fee", c -> refreshCardFee(me()));
        post("user/vip/purchase-server-v2", this::purchaseServer);
        post("user/vip/use-coupon", this::useCoupon);
        get("user/vip/currency-v2", c -> currencies());
        post("user/vip/deposit", this::deposit);
        post("user/vip/subscribe", this::subscribe);
        get("user/vip/orders", this::orderList);
        get("user/vip/orders/{id}", c -> orderInfo(myOrder(c.segLong(3))));
        post("user/vip/orders/cancel/{id}", this::cancelOrder);
        get("user/vip/unpaid-count", c -> pendingOrders(me()).size());
        get("user/vip/unpaid-order", c -> unpaidOrder(me()));
        get("user/prod-ad/get-ad", this::ads);
    }

    // ---------------------------------------------------------------- helpers

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static double up2(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.UP).doubleValue();
    }

    static double round(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    private static String need(Call c, String name, String what) {
        String v = c.str(name);
        if (v == null || v.isBlank()) throw err(FAIL, what + " is required");
        return v.trim();
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User newUser(String email, String pwHash, int registerType) {
        User u = new User();
        u.id = id();
        u.email = email.trim().toLowerCase();
        u.pw = pwHash;
        u.registerType = registerType;
        u.createTime = now();
        users.put(u.id, u);
        return u;
    }

    private static <T> Map<String, Object> page(List<T> all, Call c, long defaultSize, Function<T, Object> row) {
        long page = Math.max(1, c.lng("page", 1));
        long size = Math.max(1, c.lng("pageSize", defaultSize));
        List<Object> rows = new ArrayList<>();
        for (long i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(row.apply(all.get((int) i)));
        long totalPage = Math.max(1, (all.size() + size - 1) / size);
        return m("page", page, "pageSize", size, "rows", rows, "totalPage", totalPage, "totalRows", all.size());
    }

    // ---------------------------------------------------------------- TOTP (RFC 6238) and codes

    static String newSecret(SecureRandom random) {
        byte[] b = new byte[20];
        random.nextBytes(b);
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        int buffer = 0, bits = 0;
        for (byte x : b) {
            buffer = (buffer << 8) | (x & 0xff);
            bits += 8;
            while (bits >= 5) {
                out.append(alphabet.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        return out.toString();
    }

    static byte[] base32(String s) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        s = s.replace("=", "").replace(" ", "").toUpperCase();
        byte[] out = new byte[s.length() * 5 / 8];
        int buffer = 0, bits = 0, n = 0;
        for (char ch : s.toCharArray()) {
            int v = alphabet.indexOf(ch);
            if (v < 0) throw new IllegalArgumentException("not base32: " + ch);
            buffer = (buffer << 5) | v;
            bits += 5;
            if (bits >= 8) {
                out[n++] = (byte) (buffer >> (bits - 8));
                bits -= 8;
            }
        }
        return out;
    }

    static String totp(String secret, long timeMillis) {
        try {
            long counter = Math.floorDiv(timeMillis / 1000, 30);
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(base32(secret), "HmacSHA1"));
            byte[] h = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(counter).array());
            int o = h[h.length - 1] & 0xf;
            int bin = ((h[o] & 0x7f) << 24) | ((h[o + 1] & 0xff) << 16) | ((h[o + 2] & 0xff) << 8) | (h[o + 3] & 0xff);
            return String.format("%06d", bin % 1_000_000);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean totpOk(String secret, String code) {
        if (secret == null || code == null) return false;
        long t = now();
        for (int step = -1; step <= 1; step++) if (totp(secret, t + step * 30_000L).equals(code.trim())) return true;
        return false;
    }

    private static String codeKey(String email, String type) {
        return email.trim().toLowerCase() + "|" + type;
    }

    String issueCode(String email, String type) {
        Code code = new Code();
        code.code = String.format("%06d", random.nextInt(1_000_000));
        code.expires = now() + CODE_TTL;
        codes.put(codeKey(email, type), code);
        System.out.println("[stub-server] e-mail code " + code.code + " for " + email + " (type " + type + ")");
        return code.code;
    }

    String lastCode(String email, String type) {
        Code code = codes.get(codeKey(email, type));
        return code == null ? null : code.code;
    }

    private void useCode(String email, String type, String given) {
        Code code = codes.get(codeKey(email, type));
        if (code == null || code.expires < now() || given == null || !code.code.equals(given.trim())) {
            throw err(FAIL, "The e-mail code is wrong or has expired");
        }
        codes.remove(codeKey(email, type));
    }

    // ---------------------------------------------------------------- auth

    private void captcha(Call c) {
        for (String f : new String[]{"lot_number", "captcha_output", "pass_token", "gen_time"}) {
            String v = c.str(f);
            if (v == null || v.isBlank()) throw err(FAIL, "Captcha check failed");
        }
    }

    private static void validEmail(String email) {
        if (email == null || !EMAIL.matcher(email.trim()).matches()) throw err(FAIL, "Invalid e-mail address");
    }

    private static String passwordPair(Call c) {
        String p = need(c, "password", "Password");
        if (!p.equals(c.str("password2"))) throw err(FAIL, "The passwords do not match");
        if (!MD5.matcher(p).matches()) throw err(FAIL, "Bad password encoding");
        return p.toLowerCase();
    }

    private Object sendCode(Call c, boolean ofUser) {
        captcha(c);
        String email = need(c, "email", "E-mail");
        String type = need(c, "type", "Code type");
        validEmail(email);
        User u = userByEmail(email);
        if (ofUser && !me().email.equalsIgnoreCase(email)) throw err(FAIL, "The e-mail does not match your account");
        switch (type) {
            case "4" -> {
                if (u != null) throw err(FAIL, "This e-mail is already registered");
            }
            case "1", "2", "3" -> {
                if (u == null) throw err(FAIL, "No account uses this e-mail");
            }
            default -> throw err(FAIL, "Unknown code type");
        }
        issueCode(email, type);
        return null;
    }

    private Reply sessionReply(User u, Call c, boolean checkIp, String given2fa) {
        Session s = new Session();
        s.token = sha256(u.id + ":" + random.nextLong() + ":" + now()).substring(0, 32);
        s.userId = u.id;
        s.ip = c.ip;
        int code = 0;
        String msg = "success";
        if (u.twoFa && !totpOk(u.totpSecret, given2fa)) {
            s.pending2fa = true;
            code = GOOGLE_2FA;
            msg = "Enter the code from Google Authenticator";
        } else if (checkIp && u.ipCheck && (u.nextLoginNewIp || (!u.knownIps.isEmpty() && !u.knownIps.contains(c.ip)))) {
            s.pendingIp = true;
            code = IP_CHECK;
            msg = "Sign-in from a new IP: enter the code sent to " + u.email;
            issueCode(u.email, "3");
        } else {
            u.knownIps.add(c.ip);
        }
        u.nextLoginNewIp = false;
        sessions.put(s.token, s);
        lastSession = s;
        Reply r = new Reply(code, msg, m("token", s.token, "userId", Long.toString(u.id), "userType", Integer.toString(u.registerType)));
        r.headers.put("token", s.token);
        r.headers.put("Authorization", "Bearer " + s.token);
        r.headers.put("Set-Cookie", "token=" + s.token + "; Path=/");
        return r;
    }

    private Object login(Call c) {
        captcha(c);
        String email = need(c, "email", "E-mail");
        String pw = need(c, "password", "Password");
        User u = userByEmail(email);
        if (u == null || u.pw == null || !u.pw.equalsIgnoreCase(pw)) throw err(AUTH_FAIL, "Incorrect e-mail or password");
        return sessionReply(u, c, true, c.str("code"));
    }

    private Object signup(Call c) {
        String email = need(c, "email", "E-mail");
        validEmail(email);
        if (userByEmail(email) != null) throw err(FAIL, "This e-mail is already registered");
        String pw = passwordPair(c);
        useCode(email, "4", need(c, "code", "E-mail code"));
        User u = newUser(email, pw, 1);
        referral(u, c);
        return sessionReply(u, c, false, null);
    }

    private void referral(User u, Call c) {
        u.invitedCode = c.str("invitedCode");
        u.utmSource = c.str("utmSource");
        u.utmMedium = c.str("utmMedium");
        u.utmCampaign = c.str("utmCampaign");
        u.agentToken = c.str("agentToken");
    }

    /** The credential is a Google ID token; its (unverified) payload names the account. */
    private Object googleNative(Call c) {
        String credential = need(c, "credential", "Google credential");
        String email = null;
        String[] parts = credential.split("\\.");
        if (parts.length == 3) {
            try {
                Object payload = fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
                if (payload instanceof Map<?, ?> p && p.get("email") != null) email = p.get("email").toString();
                else if (payload instanceof Map<?, ?> p && p.get("sub") != null) email = "google-" + p.get("sub") + "@gmail.com";
            } catch (IllegalArgumentException ignored) {
                // not base64url: fall through to the digest
            }
        }
        if (email == null) email = "google-" + sha256(credential).substring(0, 12) + "@gmail.com";
        User u = userByEmail(email);
        if (u == null) {
            u = newUser(email, null, 2);
            referral(u, c);
        }
        return sessionReply(u, c, true, null);
    }

    private Object confirm2fa(Call c) {
        if (!cur.pending2fa) throw err(FAIL, "No sign-in is waiting for a Google Authenticator code");
        User u = me();
        if (!totpOk(u.totpSecret, c.str("code"))) throw err(AUTH_FAIL, "The Google Authenticator code is incorrect");
        cur.pending2fa = false;
        u.knownIps.add(cur.ip);
        return m("token", cur.token, "userId", Long.toString(u.id), "userType", Integer.toString(u.registerType));
    }

    private Object confirmIp(Call c) {
        if (!cur.pendingIp) throw err(FAIL, "No sign-in is waiting for an IP code");
        User u = me();
        useCode(u.email, "3", c.str("code"));
        cur.pendingIp = false;
        u.knownIps.add(cur.ip);
        return m("token", cur.token, "userId", Long.toString(u.id), "userType", Integer.toString(u.registerType));
    }

    private void endSessions(User u) {
        sessions.values().removeIf(s -> s.userId == u.id);
    }

    private Object forgot(Call c) {
        String email = need(c, "email", "E-mail");
        User u = userByEmail(email);
        if (u == null) throw err(FAIL, "No account uses this e-mail");
        String pw = passwordPair(c);
        useCode(email, "2", need(c, "code", "E-mail code"));
        u.pw = pw;
        endSessions(u);
        return null;
    }

    private Object modify(Call c) {
        User u = me();
        String old = need(c, "oldPassword", "Current password");
        if (u.pw == null || !u.pw.equalsIgnoreCase(old)) throw err(FAIL, "The current password is incorrect");
        u.pw = passwordPair(c);
        endSessions(u);
        return null;
    }

    private Object exposure(Call c) {
        exposures.add(m("agentToken", need(c, "agentToken", "Agent token"), "device", c.lng("device"),
                "invitedCode", need(c, "invitedCode", "Invite code"), "time", now()));
        return null;
    }

    // ---------------------------------------------------------------- user, settings

    private Map<String, Object> setting(User u) {
        return m("accountNum", (long) accountsOf(u).size(), "email", u.email, "ipAddressCheck", u.ipCheck ? 1 : 0,
                "language", u.language, "notificationSetting", Map.of(), "twoFACheck", u.twoFa ? 1 : 0,
                "userId", u.id, "registerType", u.registerType);
    }

    private Object closeTwoFa(Call c) {
        User u = me();
        if (!u.twoFa) throw err(FAIL, "Google Authenticator is not bound");
        u.twoFa = false;
        u.totpSecret = null;
        return null;
    }

    private Object googleAuthKey(Call c) {
        User u = me();
        if (u.twoFa) throw err(FAIL, "Google Authenticator is already bound");
        if (u.pendingSecret == null) u.pendingSecret = newSecret(random);
        return m("qrCode", "otpauth://totp/App:" + u.email + "?secret=" + u.pendingSecret + "&issuer=App",
                "secretKey", u.pendingSecret);
    }

    private Object bindTwoFa(Call c) {
        User u = me();
        String key = need(c, "secretKey", "Key");
        if (u.pendingSecret == null || !u.pendingSecret.equals(key)) throw err(FAIL, "This key was not issued to you");
        if (!totpOk(key, need(c, "googleCode", "Google Authenticator code"))) {
            throw err(AUTH_FAIL, "The Google Authenticator code is incorrect");
        }
        useCode(u.email, "1", need(c, "code", "E-mail code"));
        u.twoFa = true;
        u.totpSecret = key;
        u.pendingSecret = null;
        return null;
    }

    static final Map<String, Integer> LANGS = new LinkedHashMap<>();

    static {
        String[] abbr = {"en", "pt", "es", "fr", "tr", "ja", "ko", "cs", "vi", "id"};
        int[] ids = {1, 3, 4, 5, 6, 10, 11, 12, 14, 15};
        for (int i = 0; i < abbr.length; i++) LANGS.put(abbr[i], ids[i]);
    }

    private Object language(Call c) {
        String lang = need(c, "language", "Language").toLowerCase().split("[_-]")[0];
        Integer id = LANGS.get(lang);
        if (id == null) throw err(FAIL, "Unknown language");
        me().language = id;
        return null;
    }

    private Object pushToken(Call c) {
        Object body = c.json;
        String token = body instanceof String s ? s : c.str("token");
        if (token == null || token.isBlank()) throw err(FAIL, "Token is required");
        if (!me().pushTokens.contains(token)) me().pushTokens.add(token);
        return null;
    }

    static Map<String, Object> investPreference(User u) {
        if (u.invest != null) return u.invest;
        return m("investAmount", null, "pairs", List.of(), "returnPreference", null, "riskAppetite", null, "transactionType", List.of());
    }

    private Object saveInvestPreference(Call c) {
        Map<String, Object> p = m();
        for (String k : new String[]{"investAmount", "returnPreference", "riskAppetite"}) p.put(k, c.lng(k));
        for (String k : new String[]{"pairs", "transactionType"}) {
            List<Object> ids = new ArrayList<>();
            for (Object o : c.list(k)) ids.add(toLong(o));
            p.put(k, ids);
        }
        me().invest = p;
        return null;
    }

    // ---------------------------------------------------------------- exchanges, accounts, assets

    private static List<Object> exchangeList() {
        List<Object> out = new ArrayList<>();
        for (Exchange e : EXCHANGES) out.add(m("authColumn", e.authColumn(), "icon", null, "id", e.id(), "name", e.name()));
        return out;
    }

    private Object whitelist() {
        Map<String, Object> white = new LinkedHashMap<>();
        for (Exchange e : EXCHANGES) white.put(Long.toString(e.id()), hostIp);
        return m("white", white);
    }

    List<Account> accountsOf(User u) {
        return accounts.values().stream().filter(a -> a.userId == u.id).toList();
    }

    private List<Account> myAccounts() {
        return accountsOf(me());
    }

    private Account myAccount(long id) {
        Account a = accounts.get(id);
        if (a == null || a.userId != cur.userId) throw err(FAIL, "No such exchange account");
        return a;
    }

    Set<String> permissions(long exchangeId, String apiKey) {
        Set<String> p = keys.get(exchangeId + "|" + apiKey);
        return p != null ? p : new HashSet<>(required(exchange(exchangeId)));
    }

    /** What the exchange says of a key: null when it can trade there, else the reply code to give. */
    Reply keyProblem(Exchange e, String apiKey) {
        if (revoked.contains(e.id() + "|" + apiKey)) return err(FAIL, "The exchange rejected this API key");
        Set<String> have = permissions(e.id(), apiKey);
        List<String> risky = have.stream().filter(p -> p.startsWith("enableWithdraw") || p.startsWith("enableTransfer")).sorted().toList();
        if (!risky.isEmpty()) {
            return new Reply(WITHDRAW_ENABLED, "Turn off withdrawals and transfers for this API key",
                    m("exchangeId", e.id(), "permissions", risky));
        }
        List<String> missing = required(e).stream().filter(p -> !have.contains(p)).toList();
        if (missing.isEmpty()) return null;
        if (missing.equals(List.of("enableFutures")) && have.contains("enableSpot")) {
            return new Reply(SPOT_NOT_FUTURES, "This API key can trade spot but not futures", m("exchangeId", e.id(), "permissions", missing));
        }
        return new Reply(NOT_SPOT_OR_FUTURES, "This API key lacks permissions", m("exchangeId", e.id(), "permissions", missing));
    }

    private List<Object> connectRows(Account a) {
        List<Object> rows = new ArrayList<>();
        Exchange e = exchange(a.exchangeId);
        rows.add(m("accountId", a.id, "status", 1, "exchangeId", e.id(), "exchangeName", e.name()));
        for (Exchange sib : EXCHANGES) {
            if (sib.family() != e.family() || sib.id() == e.id() || keyProblem(sib, a.apiKey) != null) continue;
            boolean linked = accounts.values().stream().anyMatch(x -> x.exchangeId == sib.id() && a.apiKey.equals(x.apiKey));
            if (!linked) rows.add(m("accountId", null, "status", 0, "exchangeId", sib.id(), "exchangeName", sib.name()));
        }
        return rows;
    }

    private void checkAuthColumns(Exchange e, Call c) {
        for (String col : e.authColumn().split(",")) need(c, col.trim(), col.trim());
    }

    Account addAccount(User u, Exchange e, String name, String apiKey, String secret, String passphrase) {
        Account a = new Account();
        a.id = id();
        a.userId = u.id;
        a.exchangeId = e.id();
        a.name = name;
        a.apiKey = apiKey;
        a.secret = secret;
        a.passphrase = passphrase;
        a.createTime = now();
        a.history.add(new long[]{a.createTime, 0});
        accounts.put(a.id, a);
        return a;
    }

    private Object connect(Call c) {
        Exchange e = exchange(c.lng("exchangeId", -1));
        if (e == null) throw err(FAIL, "Unknown exchange");
        String name = need(c, "name", "Account name");
        checkAuthColumns(e, c);
        String apiKey = c.str("apiKey").trim();
        if (accounts.values().stream().anyMatch(a -> a.exchangeId == e.id() && apiKey.equals(a.apiKey))) {
            throw err(FAIL, "This API key is already connected");
        }
        Reply problem = keyProblem(e, apiKey);
        if (problem != null) throw problem;
        Account a = addAccount(me(), e, name, apiKey, c.str("secret"), c.str("passphrase"));
        return connectRows(a);
    }

    private Object activate(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        Exchange e = exchange(a.exchangeId);
        List<Object> ids = c.list("exchangeIds");
        if (ids.isEmpty()) throw err(FAIL, "Choose at least one exchange");
        for (Object o : ids) {
            Long x = toLong(o);
            Exchange sib = x == null ? null : exchange(x);
            if (sib == null || sib.family() != e.family()) throw err(FAIL, "This key can't be used there");
            Reply problem = keyProblem(sib, a.apiKey);
            if (problem != null) throw problem;
        }
        for (Object o : ids) {
            Exchange sib = exchange(toLong(o));
            boolean linked = accounts.values().stream().anyMatch(x -> x.exchangeId == sib.id() && a.apiKey.equals(x.apiKey));
            if (!linked) addAccount(me(), sib, a.name, a.apiKey, a.secret, a.passphrase);
        }
        return null;
    }

    int apiStatus(Account a) {
        if (revoked.contains(a.exchangeId + "|" + a.apiKey)) return 3;
        return a.expireTime != -1 && a.expireTime < now() ? 2 : 1;
    }

    private Object updateApiInfo(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        int status = apiStatus(a);
        if (status == 2) return new Reply(0, "The API key of this account has expired", m("apiStatus", 2, "accountConnectList", List.of()));
        if (status == 3) return new Reply(0, "The exchange rejected this API key: edit it", m("apiStatus", 3, "accountConnectList", List.of()));
        Reply problem = keyProblem(exchange(a.exchangeId), a.apiKey);
        if (problem != null) throw problem;
        return m("apiStatus", 1, "accountConnectList", connectRows(a));
    }

    private Object editAccount(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        String name = need(c, "name", "Account name");
        String apiKey = c.str("apiKey");
        if (apiKey != null && !apiKey.isBlank() && !apiKey.trim().equals(a.apiKey)) {
            String key = apiKey.trim();
            if (accounts.values().stream().anyMatch(x -> x.exchangeId == a.exchangeId && key.equals(x.apiKey))) {
                throw err(FAIL, "This API key is already connected");
            }
            Reply problem = keyProblem(exchange(a.exchangeId), key);
            if (problem != null) throw problem;
            a.apiKey = key;
        }
        if (c.str("secret") != null && !c.str("secret").isBlank()) a.secret = c.str("secret");
        if (c.str("passphrase") != null && !c.str("passphrase").isBlank()) a.passphrase = c.str("passphrase");
        a.name = name;
        return null;
    }

    private Object deleteAccount(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        if (bots.values().stream().anyMatch(b -> b.accountId == a.id && b.live())) {
            throw err(FAIL, "Stop the strategies running on this account first");
        }
        accounts.remove(a.id);
        return null;
    }

    private Object accountInfo(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        Exchange e = exchange(a.exchangeId);
        return m("accountId", a.id, "accountName", a.name, "apiKey", a.apiKey, "authColumn", e.authColumn(),
                "exchange", e.name(), "exchangeIcon", "");
    }

    static double usd(String asset, double amount) {
        Double p = PRICES.get(asset.toUpperCase());
        return p == null ? 0 : amount * p;
    }

    static double worth(Account a) {
        double sum = 0;
        for (Map.Entry<String, Double> e : a.assets.entrySet()) sum += usd(e.getKey(), e.getValue());
        return round(sum, 2);
    }

    static double btc(double usd) {
        return round(usd / PRICES.get("BTC"), 8);
    }

    private Object accountList() {
        List<Object> out = new ArrayList<>();
        for (Account a : myAccounts()) {
            double w = worth(a);
            out.add(m("accountId", a.id, "accountName", a.name, "apiStatus", apiStatus(a), "btcChg24h", 0.0,
                    "btcTotalWorth", btc(w), "createTime", a.createTime, "exchangeId", a.exchangeId,
                    "exchangeName", exchange(a.exchangeId).name(), "expireTime", a.expireTime, "usdtChg24h", 0.0,
                    "usdtTotalWorth", w));
        }
        return out;
    }

    private Object tinyAccountList() {
        List<Object> out = new ArrayList<>();
        for (Account a : myAccounts()) {
            out.add(m("accountId", a.id, "accountName", a.name, "exchangeId", a.exchangeId,
                    "exchangeName", exchange(a.exchangeId).name(), "totalWorth", worth(a)));
        }
        return out;
    }

    private Object connectedStats() {
        List<Account> mine = myAccounts();
        long active = mine.stream().filter(a -> apiStatus(a) == 1).count();
        boolean soon = mine.stream().anyMatch(a -> a.expireTime != -1 && a.expireTime - now() < 7 * DAY);
        return m("activatedCount", active, "connectedAccount", (long) mine.size(), "unactivatedCount", mine.size() - active,
                "hasAboutToExpireAccount", soon);
    }

    private static List<Object> assetRows(Map<String, Double> holdings) {
        double total = 0;
        for (Map.Entry<String, Double> e : holdings.entrySet()) total += usd(e.getKey(), e.getValue());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : holdings.entrySet()) {
            String abbr = e.getKey().toUpperCase();
            double price = PRICES.getOrDefault(abbr, 0.0);
            double w = round(usd(abbr, e.getValue()), 2);
            double ratio = total > 0 ? round(w / total, 4) : 0;
            rows.add(m("assetAbbr", abbr, "assetName", abbr, "balance", e.getValue(), "btcPrice", round(price / PRICES.get("BTC"), 8),
                    "btcRatio", ratio, "btcWorth", btc(w), "chg24h", 0.0, "usdtPrice", price, "usdtRatio", ratio, "usdtWorth", w));
        }
        return rows;
    }

    private Map<String, Object> assets(List<Account> list, long accountType, long aggrId, String aggrName) {
        List<Object> per = new ArrayList<>();
        Map<String, Double> all = new LinkedHashMap<>();
        double total = 0;
        for (Account a : list) {
            double w = worth(a);
            total += w;
            a.assets.forEach((k, v) -> all.merge(k, v, Double::sum));
            per.add(m("accountId", a.id, "accountName", a.name, "assets", assetRows(a.assets), "btcChg24h", 0.0,
                    "btcTotalWorth", btc(w), "icon", "", "tokenNum", (long) a.assets.size(), "usdtChg24h", 0.0, "usdtTotalWorth", w));
        }
        return m("accountAssets", per, "accountType", accountType, "aggrAccountId", aggrId, "aggrAccountName", aggrName,
                "aggrAssets", assetRows(all), "aggrBtcChg24h", 0.0, "aggrBtcTotalWorth", btc(total),
                "aggrTokenNum", (long) all.size(), "aggrUsdtChg24h", 0.0, "aggrUsdtTotalWorth", round(total, 2));
    }

    /** The summed worth at each moment any of the accounts changed. */
    private static List<Object> history(List<Account> list, long from) {
        TreeMap<Long, Long> times = new TreeMap<>();
        for (Account a : list) for (long[] p : a.history) times.put(p[0], 0L);
        List<Object> out = new ArrayList<>();
        for (long t : times.keySet()) {
            if (t < from) continue;
            long cents = 0;
            for (Account a : list) {
                long last = 0;
                for (long[] p : a.history) if (p[0] <= t) last = p[1];
                cents += last;
            }
            double usd = cents / 100.0;
            out.add(m("btcWorth", btc(usd), "usdtWorth", usd, "recordTime", t));
        }
        return out;
    }

    private double realized(Bot b, long from) {
        return b.deals.stream().filter(d -> d.completeTime >= from).mapToDouble(d -> d.profitUsd).sum();
    }

    private Object aggrAsset() {
        double cur = 0, profit = 0;
        for (Account a : myAccounts()) cur += worth(a);
        for (Bot b : botsOf(me())) profit += realized(b, 0);
        return m("real", m("currBtc", btc(cur), "currUsdt", round(cur, 2), "profitBtc", btc(profit), "profitUsdt", round(profit, 2)));
    }

    private Object accountAsset(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        // One shape for both callers: AssetsInfoVo (accountId only) and DetailAccountAsset (aggrAssets).
        return assets(List.of(a), c.lng("accountType", 2), a.id, a.name);
    }

    private Object statisticsAsset(Call c) {
        Account a = myAccount(c.lng("accountId", -1));
        double w = worth(a), total = 0, month = 0, day = 0;
        for (Bot b : bots.values()) {
            if (b.accountId != a.id) continue;
            total += realized(b, 0);
            month += realized(b, now() - MONTH);
            day += realized(b, now() - DAY);
        }
        double base = w > 0 ? w : 1;
        return m("aggrAccountId", a.id, "aggrAccountName", a.name, "exchangeName", exchange(a.exchangeId).name(),
                "statisticalData", m("btcProfitMonth", btc(month), "btcProfitTotal", btc(total), "btcRatioMonth", round(month / base, 4),
                        "btcRatioYest", round(day / base, 4), "btcWorth", btc(w), "usdtProfitMonth", round(month, 2),
                        "usdtProfitTotal", round(total, 2), "usdtRatioMonth", round(month / base, 4),
                        "usdtRatioYest", round(day / base, 4), "usdtWorth", w));
    }

    // ---------------------------------------------------------------- strategies: catalogue and back-test

    /** Back-test figures computed from the strategy's back-test trades (null when it has none). */
    static Map<String, Object> backTest(Strategy s) {
        Map<String, Object> r = new LinkedHashMap<>();
        if (s.trades.isEmpty()) return r;
        double balance = 10000, equity = balance, peak = balance, maxDd = 0, wins = 0, grossWin = 0, grossLoss = 0;
        long win = 0, loss = 0, longs = 0, longWins = 0, shorts = 0, shortWins = 0;
        List<List<Double>> chart = new ArrayList<>(), floatPl = new ArrayList<>();
        double sum = 0, sumSq = 0;
        int i = 0;
        for (double[] t : s.trades) {
            double pl = equity * 0.3 * t[2];
            equity += pl;
            peak = Math.max(peak, equity);
            maxDd = Math.max(maxDd, (peak - equity) / peak);
            if (pl >= 0) { win++; grossWin += pl; } else { loss++; grossLoss -= pl; }
            if (t[1] == 1) { longs++; if (pl >= 0) longWins++; } else { shorts++; if (pl >= 0) shortWins++; }
            sum += t[2];
            sumSq += t[2] * t[2];
            chart.add(List.of((double) ++i, round(t[2] * 100, 2)));
            floatPl.add(List.of(t[0], round(equity - balance, 2)));
        }
        int n = s.trades.size();
        double mean = sum / n, sd = Math.sqrt(Math.max(0, sumSq / n - mean * mean));
        double profit = equity - balance, ratio = profit / balance, days = (s.btEnd - s.btStart) / (double) DAY;
        wins = win;
        r.put("balance", balance);
        r.put("endAmount", round(equity, 2));
        r.put("profit", round(profit, 2));
        // Ratios go out in percent (68.81 for 0.6881), as the back-test page and the marketplace print them.
        r.put("profitRatio", round(ratio * 100, 2));
        r.put("annualizedRateOfReturn", round(ratio * 365 / days * 100, 2));
        r.put("maxDrawdownRatio", round(maxDd * 100, 2));
        r.put("totalExecution", (long) n);
        r.put("totalWin", win);
        r.put("totalLoss", loss);
        r.put("totalLong", longs);
        r.put("totalLongWin", longWins);
        r.put("totalShort", shorts);
        r.put("totalShortWin", shortWins);
        r.put("profitFactor", grossLoss > 0 ? round(grossWin / grossLoss, 2) : null);
        r.put("sharpeRatio", sd > 0 ? round(mean / sd * Math.sqrt(n), 2) : null);
        r.put("ahpr", round(mean * 100, 2));
        r.put("ce", round((mean - sd * sd / 2) * 100, 2));
        r.put("mps", 30.0);
        r.put("fee", round(n * 0.001 * balance * 0.3, 2));
        r.put("tradingFrequency", round(n / days, 2));
        r.put("stability", round(wins / n * 100, 1));
        r.put("utilizationRateOfFunds", 30.0);
        r.put("chart", chart);
        r.put("floatPl", floatPl);
        r.put("startTime", s.btStart);
        r.put("endTime", s.btEnd);
        r.put("calculationTime", (s.btEnd - s.btStart) / 1000); // seconds
        return r;
    }

    private Bot liveBotOf(User u, long strategyId) {
        Bot found = null;
        for (Bot b : bots.values()) if (b.userId == u.id && b.strategyId == strategyId && b.live()) found = b;
        return found;
    }

    private Map<String, Object> info(Strategy s) {
        Map<String, Object> bt = backTest(s);
        User u = me();
        Bot b = liveBotOf(u, s.id);
        Map<String, Object> r = m("id", s.id, "name", s.name, "exchangeId", s.exchangeId, "exchangeName", s.exchangeName(),
                "type", s.type, "pairs", s.pairs, "baseCoin", s.baseCoin, "star", s.star, "minInvestment", s.min,
                "maxInvestment", s.max, "investmentAmount", s.suggested, "leverage", s.leverage, "fittingMarket", s.market,
                "details", s.details, "overview", s.details, "riskIndex", s.risk, "isCollect", u.collects.contains(s.id) ? 1 : 0,
                "isRun", b != null ? 1 : 0, "botId", b == null ? null : b.id, "orderId", b == null ? null : pendingOrderOf(b));
        for (String k : new String[]{"annualizedRateOfReturn", "maxDrawdownRatio", "profit", "profitRatio", "balance", "fee",
                "stability", "tradingFrequency", "utilizationRateOfFunds", "chart", "floatPl"}) {
            r.put(k, bt.get(k));
        }
        r.put("maxDrawdown", bt.get("maxDrawdownRatio"));
        r.put("tradeTimes", bt.containsKey("totalExecution") ? ((Long) bt.get("totalExecution")).doubleValue() : null);
        r.put("totalWin", bt.containsKey("totalWin") ? ((Long) bt.get("totalWin")).doubleValue() : null);
        r.put("totalLoss", bt.containsKey("totalLoss") ? ((Long) bt.get("totalLoss")).doubleValue() : null);
        return r;
    }

    private Long pendingOrderOf(Bot b) {
        if (b.orderId == null) return null;
        Order o = orders.get(b.orderId);
        return o != null && o.statusAt(now()) == 1 ? o.id : null;
    }

    private List<Object> infos(List<Strategy> list) {
        List<Object> out = new ArrayList<>();
        for (Strategy s : list) if (s != null) out.add(info(s));
        return out;
    }

    /** Four of the AI strategies; each refresh card used moves the window on by one. */
    private Object aiList() {
        List<Strategy> ai = STRATEGIES.stream().filter(s -> s.source.equals("ai")).toList();
        List<Strategy> pick = new ArrayList<>();
        for (int i = 0; i < Math.min(4, ai.size()); i++) pick.add(ai.get((me().aiOffset + i) % ai.size()));
        return infos(pick);
    }

    private Strategy strategyOf(Call c, int seg) {
        Strategy s = strategy(c.segLong(seg));
        if (s == null) throw err(FAIL, "No such strategy");
        return s;
    }

    private Object collect(Call c) {
        Strategy s = strategyOf(c, 4);
        if (!me().collects.add(s.id)) throw err(FAIL, "The strategy is already in your alternatives");
        return null;
    }

    private Object uncollect(Call c) {
        Strategy s = strategyOf(c, 4);
        if (!me().collects.remove(s.id)) throw err(FAIL, "The strategy is not in your alternatives");
        return null;
    }

    private Object backTestProfile(Call c) {
        Strategy s = strategyOf(c, 3);
        Map<String, Object> i = info(s);
        Map<String, Object> r = backTest(s);
        r.put("strategyName", s.name);
        r.put("detail", s.details);
        r.put("exchangeId", s.exchangeId);
        r.put("exchangeName", s.exchangeName());
        r.put("baseCoin", s.baseCoin);
        r.put("pairs", s.pairs);
        r.put("type", s.type);
        r.put("star", s.star);
        r.put("leverage", (long) s.leverage);
        r.put("minInvestment", s.min);
        r.put("maxInvestment", s.max);
        r.put("investmentAmount", s.suggested);
        r.put("fittingMarkets", s.market);
        r.put("riskIndex", s.risk);
        r.put("magnitudeOfOrder", Math.round(s.max * PRICES.getOrDefault(s.baseCoin, 0.0))); // the largest order, in USD
        for (String k : new String[]{"isCollect", "isRun", "botId", "orderId"}) r.put(k, i.get(k));
        return r;
    }

    private Object paramTags(Call c) {
        Strategy s = strategyOf(c, 3);
        List<Object> tags = new ArrayList<>();
        String[][] kv = {{"Pair", s.pairs}, {"Market", s.market}, {"Leverage", (long) s.leverage + "x"},
                {"Type", s.type == 2 ? "Futures" : "Spot"}};
        for (int i = 0; i < kv.length; i++) {
            tags.add(m("category", 1L, "orderNum", (long) i + 1, "tagKey", kv[i][0], "tagVal", kv[i][1], "type", (long) s.type));
        }
        return m("paramList", tags, "strategyId", s.id);
    }

    private Object rate(Call c) {
        Exchange e = exchange(c.segLong(2));
        Double a = PRICES.get(c.path.get(3).toUpperCase()), b = PRICES.get(c.path.get(4).toUpperCase());
        return e == null || a == null || b == null ? null : round(a / b, 8);
    }

    private Object allPair() {
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        long id = 0;
        for (Strategy s : STRATEGIES) {
            id++;
            if (!seen.add(s.exchangeId + s.pairs)) continue;
            String[] p = s.pairs.split("/");
            out.add(m("baseScale", 6, "baseSymbol", p[0], "exchangeId", s.exchangeId, "id", id, "pair", s.pairs,
                    "priceScale", 2, "quoteSymbol", p[1]));
        }
        return out;
    }

    // ---------------------------------------------------------------- bots

    List<Bot> botsOf(User u) {
        return bots.values().stream().filter(b -> b.userId == u.id).toList();
    }

    List<Bot> liveBots(User u) {
        return botsOf(u).stream().filter(Bot::live).toList();
    }

    private Bot myBot(long id) {
        Bot b = bots.get(id);
        if (b == null || b.userId != cur.userId) throw err(FAIL, "No such strategy run");
        return b;
    }

    void log(Bot b, String message) {
        Log l = new Log();
        l.id = id();
        l.time = now();
        l.message = message;
        b.logs.add(l);
    }

    long activeGroup(User u) {
        return u.groupId != 0 && (u.groupEnd == -1 || u.groupEnd > now()) ? u.groupId : 0;
    }

    double freeQuota(User u) {
        Group g = group(activeGroup(u));
        return g == null ? 0 : g.freeManageFee();
    }

    static double starRatio(Strategy s) {
        return STAR_FEE.getOrDefault(Integer.toString((int) s.star), 0.0);
    }

    Server freeServer(User u) {
        for (Server s : servers.values()) {
            if (s.userId != u.id || s.expired(now())) continue;
            if (bots.values().stream().noneMatch(b -> b.serverId == s.id && b.live())) return s;
        }
        return null;
    }

    Bot newBot(User u, Strategy s, Account a, Server srv, double amount, int status) {
        Bot b = new Bot();
        b.id = id();
        b.userId = u.id;
        b.strategyId = s.id;
        b.accountId = a.id;
        b.serverId = srv.id;
        b.amount = amount;
        b.status = status;
        b.createTime = now();
        if (status == 2) b.startTime = b.createTime;
        bots.put(b.id, b);
        log(b, "Created with " + amount + " " + s.baseCoin + (status == 1 ? ", waiting for payment" : ", running"));
        return b;
    }

    private Object create(Call c) {
        User u = me();
        Strategy s = strategy(c.lng("strategyId", -1));
        if (s == null) throw err(FAIL, "No such strategy");
        Account a = myAccount(c.lng("accountId", -1));
        if (a.exchangeId != s.exchangeId) throw err(FAIL, "This strategy runs on " + s.exchangeName() + ": choose an account there");
        Double amount = c.dbl("amount");
        if (amount == null || amount < s.min || amount > s.max) throw err(FAIL, "The amount must be between " + s.min + " and " + s.max);
        if (apiStatus(a) != 1 || keyProblem(exchange(a.exchangeId), a.apiKey) != null) {
            throw err(NO_API_PERMISSION, "The API key of this account can't trade: check its permissions");
        }
        for (Bot b : liveBots(u)) {
            if (b.accountId == a.id && strategy(b.strategyId).pairs.equals(s.pairs)) {
                throw err(SAME_PAIR, "Only one strategy can run on " + s.pairs + " on this account");
            }
        }
        Server srv = freeServer(u);
        if (srv == null) throw err(NO_SERVER, "Not enough servers: buy a server or a membership");
        double usd = amount * PRICES.getOrDefault(s.baseCoin, 0.0);
        double fee = usd <= freeQuota(u) ? 0 : round(up2(usd) * starRatio(s), 2);
        if (fee > 0 && u.balance >= fee) {
            u.balance = round(u.balance - fee, 2);
        } else if (fee > 0) {
            String[] cur = currency(c.str("currency"));
            if (cur == null) {
                return new Reply(PAY_NEEDED, "A management fee of " + fee + " USD is due",
                        m("botId", null, "requiredUsd", fee, "depositAddress", null, "requireCurrencyAmount", null));
            }
            Bot b = newBot(u, s, a, srv, amount, 1);
            Order o = order(u, 4, b.id, fee, cur, s.name + " management fee", () -> {
                b.status = 2;
                b.startTime = now();
                log(b, "Management fee paid, running");
            });
            b.orderId = o.id;
            return new Reply(PENDING_ORDER, "Order created: pay it to start the strategy",
                    m("botId", b.id, "requiredUsd", fee, "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount));
        }
        Bot b = newBot(u, s, a, srv, amount, 2);
        return m("botId", b.id, "requiredUsd", 0.0, "depositAddress", null, "requireCurrencyAmount", null);
    }

    private double profit(Bot b) {
        return round(realized(b, 0), 2);
    }

    private double winRate(List<Deal> deals) {
        return deals.isEmpty() ? 0 : round(deals.stream().filter(d -> d.profitUsd >= 0).count() / (double) deals.size(), 4);
    }

    private Map<String, Object> runRow(Bot b) {
        Strategy s = strategy(b.strategyId);
        Account a = accounts.get(b.accountId);
        double usd = round(b.amount * PRICES.getOrDefault(s.baseCoin, 0.0), 2), p = profit(b);
        Map<String, Object> bt = backTest(s);
        double expected = bt.get("annualizedRateOfReturn") instanceof Double d ? d : 0; // in percent
        return m("accountId", b.accountId, "accountName", a == null ? "-" : a.name, "activeDeals", (long) b.positions.size(),
                "amountUsdt", usd, "backTestPeriod", s.btEnd - s.btStart, "baseCoin", s.baseCoin, "botId", b.id,
                "botName", s.name + " #" + b.id, "createTime", b.createTime, "exchangeId", s.exchangeId, "exchangeName", s.exchangeName(),
                "expectedProfit", expected, "expectedRevenue", round(expected / 100, 4), "investmentAmount", usd,
                "investType", s.type, "maxInvestment", s.max, "minInvestment", s.min, "orderId", pendingOrderOf(b), "pairs", s.pairs,
                "profit", p, "profitRate", usd > 0 ? round(p / usd, 4) : 0.0, "serverId", b.serverId, "star", s.star,
                "startTime", b.startTime, "status", b.status, "strategyId", s.id, "strategyName", s.name, "strategyType", (long) s.type,
                "symbol", s.pairs.replace("/", ""), "totalExecution", (long) b.deals.size(), "winRate", winRate(b.deals));
    }

    private Object running(Call c) {
        List<Bot> live = new ArrayList<>(liveBots(me()));
        live.sort(Comparator.comparingLong(b -> b.createTime));
        return page(live, c, 100, this::runRow);
    }

    private Object historyList(Call c) {
        List<Bot> done = new ArrayList<>(botsOf(me()).stream().filter(b -> b.status == 4).toList());
        done.sort(Comparator.comparingLong((Bot b) -> b.endTime).reversed());
        return page(done, c, 10, b -> {
            Map<String, Object> r = runRow(b);
            Map<String, Object> h = m();
            for (String k : new String[]{"accountName", "amountUsdt", "backTestPeriod", "baseCoin", "botId", "botName", "exchangeId",
                    "exchangeName", "expectedProfit", "investmentAmount", "pairs", "profit", "profitRate", "strategyId", "symbol",
                    "totalExecution"}) {
                h.put(k, r.get(k));
            }
            h.put("strategyType", ((Long) r.get("strategyType")).intValue());
            h.put("endTime", b.endTime);
            h.put("startTime", b.startTime == null ? b.createTime : b.startTime);
            h.put("maxDrawDownRatio", 0.0);
            h.put("pnl", 0.0);
            h.put("profitUsd", r.get("profit"));
            return h;
        });
    }

    private Object start(Call c) {
        Bot b = myBot(c.segLong(3));
        if (b.status == 1) throw err(INVEST_NOT_COMPLETE, "Pay the order of this strategy first");
        if (b.status != 3) throw err(FAIL, b.status == 2 ? "The strategy is already running" : "The strategy has stopped");
        Server srv = servers.get(b.serverId);
        if (srv == null || srv.expired(now())) throw err(NO_SERVER, "The server of this strategy has expired");
        b.status = 2;
        if (b.startTime == null) b.startTime = now();
        log(b, "Started");
        return null;
    }

    private Object pause(Call c) {
        Bot b = myBot(c.segLong(3));
        if (b.status != 2) throw err(FAIL, "The strategy is not running");
        b.status = 3;
        log(b, "Paused");
        return null;
    }

    private Object stop(Call c) {
        Bot b = myBot(c.segLong(3));
        if (!b.live()) throw err(FAIL, "The strategy has already stopped");
        boolean close = Boolean.TRUE.equals(c.bool("isClose"));
        if (close) {
            for (Pos p : b.positions) {
                Deal d = new Deal();
                d.id = p.id;
                d.pair = p.pair;
                d.side = p.side;
                d.leverage = p.leverage;
                d.openTime = p.openTime;
                d.completeTime = now();
                d.amt = p.amt;
                d.quoteAmt = p.quoteAmt;
                d.openPrice = p.amt > 0 ? p.quoteAmt / p.amt : 0;
                d.closePrice = p.amt > 0 ? (p.quoteAmt + p.profitUsd) / p.amt : 0;
                d.profitUsd = p.profitUsd;
                b.deals.add(d);
            }
            b.positions.clear();
        }
        b.status = 4;
        b.endTime = now();
        b.closedOnStop = close;
        Long pending = pendingOrderOf(b);
        if (pending != null) orders.get(pending).status = 3;
        log(b, close ? "Stopped, positions closed" : "Stopped, positions left open");
        return null;
    }

    private Object addFunds(Call c) {
        User u = me();
        Bot b = myBot(c.lng("botId", -1));
        if (!b.live()) throw err(FAIL, "The strategy has stopped");
        if (b.status == 1) throw err(INVEST_NOT_COMPLETE, "The investment is not complete: pay its order first");
        Double add = c.dbl("amount");
        Strategy s = strategy(b.strategyId);
        if (add == null || add <= 0) throw err(FAIL, "Enter an amount");
        if (b.amount + add > s.max) throw err(FAIL, "The total would exceed the maximum investment of " + s.max);
        // The add-funds sheet's rule: the group's free quota (2000 USD without one), in USD at the pair's rate.
        double price = PRICES.getOrDefault(s.baseCoin, 0.0), quota = group(activeGroup(u)) == null ? 2000 : freeQuota(u);
        double current = up2(b.amount * price), addUsd = up2(add * price);
        double fee = current + addUsd <= quota ? 0 : up2((addUsd + (current <= quota ? current : 0)) * starRatio(s));
        if (fee <= 0 || u.balance >= fee) {
            u.balance = round(u.balance - fee, 2);
            b.amount += add;
            log(b, "Added " + add + " " + s.baseCoin);
            return m("balanceUsed", fee, "requiredUsd", 0.0, "totalUsd", fee, "needExtraPayByCoin", false,
                    "currency", null, "depositAddress", null, "requireCurrencyAmount", null, "vipOrderId", null);
        }
        String[] cur = currency(c.str("currency"));
        if (cur == null) {
            return new Reply(PAY_NEEDED, "A management fee of " + fee + " USD is due",
                    m("balanceUsed", 0.0, "requiredUsd", fee, "totalUsd", fee, "needExtraPayByCoin", true));
        }
        Order o = order(u, 4, b.id, fee, cur, s.name + " add funds fee", () -> {
            b.amount += add;
            log(b, "Fee paid, added " + add + " " + s.baseCoin);
        });
        return new Reply(PENDING_ORDER, "Order created: the funds are added once it is paid",
                m("balanceUsed", 0.0, "requiredUsd", fee, "totalUsd", fee, "needExtraPayByCoin", false, "currency", cur[2],
                        "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount, "vipOrderId", o.id));
    }

    private Object accelerate(Call c) {
        User u = me();
        if (u.refreshCards <= 0) throw err(NO_REFRESH_CARD, "You have no refresh cards");
        if (now() - u.lastAccelerate < 60_000L) throw err(REFRESH_TOO_OFTEN, "Refresh cards can be used once a minute");
        u.refreshCards--;
        u.lastAccelerate = now();
        u.aiOffset++;
        return null;
    }

    static double refreshCardFee(User u) {
        Group g = group(u.groupId);
        return g == null ? REFRESH_CARD_FEE : g.refreshCardFee();
    }

    private Object buyRefreshCard(Call c) {
        User u = me();
        double fee = refreshCardFee(u);
        String name = c.str("currency");
        if (name == null) {
            if (u.balance >= fee) {
                u.balance = round(u.balance - fee, 2);
                u.refreshCards++;
                return m("balanceUsed", fee, "requiredUsd", 0.0, "totalUsd", fee, "needExtraPayByCoin", false);
            }
            return new Reply(PAY_NEEDED, "Pay " + fee + " USD for a refresh card",
                    m("balanceUsed", 0.0, "requiredUsd", fee, "totalUsd", fee, "needExtraPayByCoin", true));
        }
        String[] cur = currency(name);
        if (cur == null) throw err(FAIL, "Unknown currency");
        Order o = order(u, 6, 0, fee, cur, "1 refresh card", () -> u.refreshCards++);
        return new Reply(PENDING_ORDER, "Order created, waiting for payment",
                m("balanceUsed", 0.0, "requiredUsd", fee, "totalUsd", fee, "needExtraPayByCoin", false, "currency", cur[2],
                        "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount, "vipOrderId", o.id));
    }

    private Object stat(Bot b) {
        Map<String, Object> r = runRow(b);
        Strategy s = strategy(b.strategyId);
        double locked = b.positions.stream().mapToDouble(p -> p.quoteAmt).sum();
        double pnl = b.positions.stream().mapToDouble(p -> p.profitUsd).sum();
        // The detail prints amount, profit and pnl in "symbol", and its add-funds sheet takes it as
        // the base coin: all three go out in that coin.
        double price = PRICES.getOrDefault(s.baseCoin, 0.0);
        double profitCoin = price > 0 ? round((double) r.get("profit") / price, 8) : 0, pnlCoin = price > 0 ? round(pnl / price, 8) : 0;
        return m("accountId", b.accountId, "accountName", r.get("accountName"), "activeDeals", (long) b.positions.size(),
                "amount", b.amount, "backTestPeriod", r.get("backTestPeriod"), "botId", b.id, "botName", r.get("botName"),
                "createTime", b.createTime, "exchangeId", s.exchangeId, "exchangeName", s.exchangeName(),
                "expectedProfit", r.get("expectedProfit"), "investType", s.type, "lockFunds", round(locked, 2),
                "maxDrawDownRatio", backTest(s).get("maxDrawdownRatio"), "maxInvestment", s.max, "minInvestment", s.min,
                "orderId", pendingOrderOf(b), "pairs", s.pairs, "pnl", pnlCoin, "profit", profitCoin,
                "profitRate", r.get("profitRate"), "star", s.star, "status", b.status, "strategyId", s.id,
                "symbol", s.baseCoin, "totalExecution", (long) b.deals.size(), "winRate", r.get("winRate"));
    }

    static long dayStart(long t) {
        return Math.floorDiv(t, DAY) * DAY;
    }

    /** Profit by day (cumulative and per day) and by pair, over the deals given. */
    private static Map<String, Object> profitSeries(List<Deal> deals, double base) {
        TreeMap<Long, Double> byDay = new TreeMap<>();
        Map<String, Double> byPair = new LinkedHashMap<>();
        for (Deal d : deals) {
            byDay.merge(dayStart(d.completeTime), d.profitUsd, Double::sum);
            byPair.merge(d.pair, d.profitUsd, Double::sum);
        }
        List<Object> daily = new ArrayList<>(), perDay = new ArrayList<>(), perPair = new ArrayList<>();
        double cum = 0;
        for (Map.Entry<Long, Double> e : byDay.entrySet()) {
            cum += e.getValue();
            daily.add(m("profitBtc", btc(cum), "profitUsd", round(cum, 2), "profitRate", base > 0 ? round(cum / base, 4) : 0.0, "time", e.getKey()));
            perDay.add(m("profitBtc", btc(e.getValue()), "profitUsd", round(e.getValue(), 2),
                    "profitRate", base > 0 ? round(e.getValue() / base, 4) : 0.0, "time", e.getKey()));
        }
        byPair.forEach((pair, p) -> perPair.add(m("pair", pair, "profitBtc", btc(p), "profitUsd", round(p, 2),
                "profitRate", base > 0 ? round(p / base, 4) : 0.0)));
        return m("dailySummaryProfit", daily, "profitByDay", perDay, "profitByPair", perPair);
    }

    private Object profitStat(Bot b) {
        Strategy s = strategy(b.strategyId);
        return profitSeries(b.deals, b.amount * PRICES.getOrDefault(s.baseCoin, 0.0));
    }

    /** sortBy 1 pair, 2 volume, 3 status, 4 created; sortDirection 1 ascending, 2 descending. */
    private static <T> void sort(List<T> list, Call c, Function<T, String> pair, Function<T, Double> volume,
                                 Function<T, Long> status, Function<T, Long> created) {
        int by = (int) c.lng("sortBy", 4);
        Comparator<T> cmp = switch (by) {
            case 1 -> Comparator.comparing(pair);
            case 2 -> Comparator.comparing(volume);
            case 3 -> Comparator.comparing(status);
            default -> Comparator.comparing(created);
        };
        if (c.lng("sortDirection", 2) != 1) cmp = cmp.reversed();
        list.sort(cmp.thenComparing(created));
    }

    private Object positions(Call c) {
        Bot b = myBot(c.lng("botId", -1));
        Strategy s = strategy(b.strategyId);
        List<Pos> list = new ArrayList<>(b.positions);
        sort(list, c, p -> p.pair, p -> p.quoteAmt, p -> 1L, p -> p.openTime);
        return page(list, c, 10, p -> m("id", p.id, "exchangeId", s.exchangeId, "exchangeName", s.exchangeName(),
                "positionSide", p.side, "leverage", p.leverage, "type", (long) s.type, "pair", p.pair, "positionAmt", p.amt,
                "positionQuoteAmt", round(p.quoteAmt, 2), "profitUsd", round(p.profitUsd, 2), "status", 1L, "openTime", p.openTime));
    }

    private Object positionHistory(Call c) {
        Bot b = myBot(c.lng("botId", -1));
        Strategy s = strategy(b.strategyId);
        List<Deal> list = new ArrayList<>(b.deals);
        double base = b.amount * PRICES.getOrDefault(s.baseCoin, 0.0);
        sort(list, c, d -> d.pair, d -> d.quoteAmt, d -> d.profitUsd >= 0 ? 1L : 2L, d -> d.openTime);
        return page(list, c, 10, d -> m("botProfitRate", base > 0 ? round(d.profitUsd / base, 4) : 0.0,
                "closePrice", round(d.closePrice, 2), "completeTime", d.completeTime, "exchangeId", s.exchangeId,
                "exchangeName", s.exchangeName(), "filledCountBySO", 0L, "id", d.id, "leverage", d.leverage,
                "maxPositionAmt", d.amt, "maxPositionQuoteAmt", round(d.quoteAmt, 2), "openPrice", round(d.openPrice, 2),
                "openTime", d.openTime, "pair", d.pair, "positionAmt", d.amt, "positionSide", d.side,
                "profitRate", d.quoteAmt > 0 ? round(d.profitUsd / d.quoteAmt, 4) : 0.0, "realizedProfit", round(d.profitUsd, 2),
                "realizedProfitUsd", round(d.profitUsd, 2), "status", 2L, "symbol", d.pair.replace("/", ""), "type", (long) s.type));
    }

    private Object log(Call c) {
        Bot b = myBot(c.lng("botId", -1));
        List<Log> list = new ArrayList<>(b.logs);
        list.sort(Comparator.comparingLong((Log l) -> l.time).thenComparingLong(l -> l.id).reversed());
        return page(list, c, 10, l -> m("id", l.id, "message", l.message, "createTime", l.time));
    }

    /** Dashboard: the user's deals closed in the last timeInterval days (-1: all). */
    private Object statistics(Call c) {
        User u = me();
        long days = c.lng("timeInterval", 7);
        long from = days < 0 ? Long.MIN_VALUE : now() - days * DAY;
        List<Deal> deals = new ArrayList<>();
        double aum = 0, pnl = 0;
        Bot best = null;
        double bestProfit = 0;
        Long firstStart = null;
        for (Bot b : botsOf(u)) {
            Strategy s = strategy(b.strategyId);
            if (b.live()) {
                aum += b.amount * PRICES.getOrDefault(s.baseCoin, 0.0);
                pnl += b.positions.stream().mapToDouble(p -> p.profitUsd).sum();
                if (b.startTime != null && (firstStart == null || b.startTime < firstStart)) firstStart = b.startTime;
            }
            double p = realized(b, from);
            b.deals.stream().filter(d -> d.completeTime >= from).forEach(deals::add);
            if (b.deals.stream().anyMatch(d -> d.completeTime >= from) && (best == null || p > bestProfit)) {
                best = b;
                bestProfit = p;
            }
        }
        double total = deals.stream().mapToDouble(d -> d.profitUsd).sum();
        long first = deals.stream().mapToLong(d -> d.completeTime).min().orElse(now());
        long span = days > 0 ? days : (now() - first) / DAY + 1;
        Map<String, Object> series = profitSeries(deals, aum);
        Map<String, Object> r = m("aum", round(aum, 2), "avgDailyProfit", round(total / span, 2),
                "avgDailyProfitRate", aum > 0 ? round(total / span / aum, 6) : 0.0, "maxBotId", best == null ? null : best.id,
                "maxBotName", best == null ? null : strategy(best.strategyId).name + " #" + best.id,
                "maxBotProfit", best == null ? null : round(bestProfit, 2), "maxBotStrategyId", best == null ? null : best.strategyId,
                "nextShareTime", nextShareTime(), "pnl", round(pnl, 2), "runningTime", firstStart == null ? 0L : now() - firstStart,
                "strategyCount", (long) liveBots(u).size(), "totalExecution", (long) deals.size(), "totalProfit", round(total, 2),
                "totalProfitRate", aum > 0 ? round(total / aum, 4) : 0.0, "winRate", winRate(deals));
        r.putAll(series);
        return r;
    }

    static long nextShareTime() {
        java.time.ZonedDateTime t = java.time.ZonedDateTime.now(java.time.ZoneOffset.UTC).withDayOfMonth(1).toLocalDate()
                .plusMonths(1).atStartOfDay(java.time.ZoneOffset.UTC);
        return t.toInstant().toEpochMilli();
    }

    // ---------------------------------------------------------------- vip, servers, billing

    private Object userGroup(User u) {
        long g = activeGroup(u);
        Group group = group(g);
        return m("balance", u.balance, "endTime", g == 0 ? 0L : u.groupEnd, "groupId", g, "nextShareTime", g == 0 ? 0L : nextShareTime(),
                "refreshCardCount", u.refreshCards, "serverCoupon", u.serverCoupons,
                "shareProfitRatio", group == null ? null : group.shareProfitRatio(), "dateType", g == 0 ? 0L : 1L,
                "hasSubMonth", u.subscribed ? 1L : 0L);
    }

    private static Object allGroup() {
        List<Object> out = new ArrayList<>();
        for (Group g : GROUPS) {
            List<Object> items = List.of(
                    m("content", g.freeServerCount() + " strategy server(s)", "enable", true),
                    m("content", "No management fee up to " + (long) g.freeManageFee() + " USDT", "enable", true),
                    m("content", "Up to " + g.maxStrategyCount() + " strategies", "enable", true),
                    m("content", "Analyst strategies", "enable", g.id() >= 2));
            out.add(m("fee", g.feeMonthly(), "freeManageFee", g.freeManageFee(), "freeServerCount", g.freeServerCount(),
                    "freeServerIndate", g.months() * 30, "id", g.id(), "items", items, "maxAmCommendCount", g.maxStrategyCount(),
                    "maxCollectCount", 10 * g.maxStrategyCount(), "maxCommendCount", 4, "maxInvest", g.freeManageFee() * 10,
                    "maxStrategyCount", g.maxStrategyCount(), "maxStrategyStar", (int) Math.min(5, g.id() + 1), "name", g.name(),
                    "serverFee", SERVER_FEE_PER_MONTH, "serverRating", (int) g.id(), "serviceItems", null, "shareProfitPeroid", 30L,
                    "shareProfitRatio", g.shareProfitRatio(), "feeMonthly", g.feeMonthly(), "monthAvaliable", g.months(),
                    "type", g.id(), "refreshCardFee", g.refreshCardFee()));
        }
        return out;
    }

    private static Object serverFees() {
        List<Object> fees = new ArrayList<>();
        for (double[] f : SERVER_FEES) fees.add(m("combo", (long) f[0], "couponCount", (long) f[1], "totalFee", f[2]));
        return m("serverFees", fees, "serviceFeePerMonth", SERVER_FEE_PER_MONTH);
    }

    List<Server> serversOf(User u) {
        return servers.values().stream().filter(s -> s.userId == u.id).toList();
    }

    private Object serverStatus(User u) {
        List<Object> rows = new ArrayList<>();
        for (Server s : serversOf(u)) {
            Long pending = s.pendingOrderId != null && orders.get(s.pendingOrderId).statusAt(now()) == 1 ? s.pendingOrderId : null;
            rows.add(m("createTime", s.createTime, "endTime", s.endTime, "expired", s.expired(now()), "id", s.id,
                    "pendingVipOrderId", pending, "serverName", s.serverName, "startTime", s.startTime, "updateTime", s.updateTime,
                    "userId", s.userId));
        }
        return m("maxServerCount", (long) MAX_SERVERS, "servers", rows);
    }

    Server addServer(User u, long endTime) {
        Server s = new Server();
        s.id = id();
        s.userId = u.id;
        s.serverName = serversOf(u).stream().mapToLong(x -> x.serverName).max().orElse(0) + 1;
        s.createTime = s.startTime = s.updateTime = now();
        s.endTime = endTime;
        servers.put(s.id, s);
        return s;
    }

    void extend(Server s, long millis) {
        if (s.endTime == -1) return;
        s.endTime = Math.max(now(), s.endTime) + millis;
        s.updateTime = now();
    }

    private Object purchaseServer(Call c) {
        User u = me();
        long combo = c.lng("combo", -1);
        double[] fee = null;
        for (double[] f : SERVER_FEES) if ((long) f[0] == combo) fee = f;
        if (fee == null) throw err(FAIL, "Choose a server package");
        Long name = c.lng("serverName");
        Server target = null;
        if (name != null) {
            for (Server s : serversOf(u)) if (s.serverName == name) target = s;
            if (target == null) throw err(FAIL, "No such server");
            if (target.endTime == -1) throw err(FAIL, "This server never expires");
        } else if (serversOf(u).size() >= MAX_SERVERS) {
            throw err(FAIL, "You have the most servers allowed");
        }
        final Server renew = target;
        final long months = combo;
        Runnable apply = () -> {
            Server s = renew != null ? renew : addServer(u, now());
            extend(s, months * MONTH);
            s.pendingOrderId = null;
        };
        double total = fee[2];
        String curName = c.str("currency");
        if (curName == null) {
            if (u.balance < total) throw err(PAY_NEEDED, "Pay " + total + " USD for the server");
            u.balance = round(u.balance - total, 2);
            apply.run();
            return null;
        }
        String[] cur = currency(curName);
        if (cur == null) throw err(FAIL, "Unknown currency");
        Order o = order(u, 3, renew == null ? 0 : renew.id, total, cur, combo + " month(s) of server" + (renew == null ? "" : " " + renew.serverName), apply);
        if (renew != null) renew.pendingOrderId = o.id;
        return new Reply(PENDING_ORDER, "Order created, waiting for payment",
                m("currency", cur[2], "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount, "vipOrderId", o.id));
    }

    private Object useCoupon(Call c) {
        User u = me();
        long count = c.lng("count", 0);
        Long sid = c.lng("vipServerId");
        if (sid == null) sid = c.lng("vipServerID");
        Server s = sid == null ? null : servers.get(sid);
        if (s == null || s.userId != u.id) throw err(FAIL, "No such server");
        if (count <= 0) throw err(FAIL, "Choose how many server cards to use");
        if (u.serverCoupons < count) throw err(FAIL, "You don't have enough server cards");
        if (s.endTime == -1) throw err(FAIL, "This server never expires");
        u.serverCoupons -= count;
        extend(s, count * MONTH);
        return null;
    }

    private Object currencies() {
        Map<String, Object> out = new LinkedHashMap<>();
        User u = cur == null ? null : me();
        for (String[] c : CURRENCIES) {
            boolean inUse = u != null && pendingOrders(u).stream().anyMatch(o -> c[2].equals(o.currency));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) out.computeIfAbsent(c[0], k -> new ArrayList<>());
            list.add(m("chain", c[1], "coin", c[0], "confirmCount", Integer.parseInt(c[3]), "name", c[2], "rateCurrency", c[0],
                    "rateIsUsd", c[0].equals("USDT"), "tokenId", Long.parseLong(c[4]), "chainId", Long.parseLong(c[5]),
                    "currencyIsInUse", inUse));
        }
        return out;
    }

    /** A deposit address derived from the user and the currency (the same each time). */
    static String address(User u, String[] cur) {
        String h = sha256("deposit:" + u.id + ":" + cur[2]);
        return switch (cur[1]) {
            case "TRC20" -> "T" + h.substring(0, 33);
            case "BTC" -> "bc1q" + h.substring(0, 38);
            default -> "0x" + h.substring(0, 40);
        };
    }

    Order order(User u, int businessType, long businessId, double usd, String[] cur, String content, Runnable onPaid) {
        Order o = new Order();
        o.id = id();
        o.userId = u.id;
        o.businessType = businessType;
        o.businessId = businessId;
        o.totalUsd = usd;
        o.requireUsd = usd;
        o.currency = cur[2];
        double price = PRICES.get(cur[0]);
        o.exchangeRate = price;
        o.requireCurrencyAmount = BigDecimal.valueOf(usd / price).setScale(cur[0].equals("BTC") ? 8 : 6, RoundingMode.UP).doubleValue();
        o.address = address(u, cur);
        o.content = content;
        o.createTime = o.updateTime = now();
        o.expireTime = o.createTime + ORDER_TTL;
        o.onPaid = onPaid;
        orders.put(o.id, o);
        return o;
    }

    private Order myOrder(long id) {
        Order o = orders.get(id);
        if (o == null || o.userId != cur.userId) throw err(FAIL, "No such order");
        return o;
    }

    List<Order> pendingOrders(User u) {
        return orders.values().stream().filter(o -> o.userId == u.id && o.statusAt(now()) == 1).toList();
    }

    private Object deposit(Call c) {
        User u = me();
        String name = c.str("currency");
        if (name == null) {
            Order last = null;
            for (Order o : pendingOrders(u)) if (o.businessType == 1) last = o;
            return last == null ? m("currency", null, "depositAddress", null, "vipOrderId", null)
                    : m("currency", last.currency, "depositAddress", last.address, "vipOrderId", last.id);
        }
        String[] cur = currency(name);
        if (cur == null) throw err(FAIL, "Unknown currency");
        Order o = order(u, 1, 0, 0, cur, "Deposit", null);
        o.requireCurrencyAmount = null;
        return m("currency", o.currency, "depositAddress", o.address, "vipOrderId", o.id);
    }

    void setMembership(User u, long groupId, long end) {
        u.groupId = groupId;
        u.groupEnd = groupId == 0 ? 0 : end;
        Group g = group(groupId);
        if (g == null) return;
        // A member's free servers run with the membership.
        List<Server> mine = new ArrayList<>(serversOf(u));
        for (int i = 0; i < g.freeServerCount(); i++) {
            if (i < mine.size()) {
                if (mine.get(i).endTime != -1) mine.get(i).endTime = Math.max(mine.get(i).endTime, end);
            } else {
                addServer(u, end);
            }
        }
    }

    private Object subscribe(Call c) {
        User u = me();
        Group g = group(c.lng("vipGroupId", -1));
        if (g == null) throw err(FAIL, "No such membership");
        if (g.id() <= activeGroup(u)) throw err(FAIL, "Choose a tier above your current one");
        String[] cur = currency(c.str("currency"));
        if (cur == null) throw err(FAIL, "Unknown currency");
        double total = g.feeMonthly() * g.months();
        Order o = order(u, 2, g.id(), total, cur, g.name() + " membership, " + g.months() + " month(s)", () -> {
            u.subscribed = true;
            setMembership(u, g.id(), Math.max(now(), activeGroup(u) == g.id() ? u.groupEnd : now()) + g.months() * MONTH);
        });
        return m("currency", o.currency, "depositAddress", o.address, "requireCurrencyAmount", o.requireCurrencyAmount, "vipOrderId", o.id);
    }

    private Object orderList(Call c) {
        Long status = c.lng("status");
        long t = now();
        List<Order> list = new ArrayList<>(orders.values().stream()
                .filter(o -> o.userId == cur.userId && (status == null || o.statusAt(t) == status)).toList());
        list.sort(Comparator.comparingLong((Order o) -> o.createTime).thenComparingLong(o -> o.id).reversed());
        return page(list, c, 10, o -> m("id", o.id, "payType", 1, "businessType", o.businessType, "businessId", o.businessId,
                "status", o.statusAt(t), "totalUsd", o.totalUsd, "balanceUsed", o.balanceUsed, "requireUsd", o.requireUsd,
                "currency", o.currency, "exchangeRate", o.exchangeRate, "requireCurrencyAmount", o.requireCurrencyAmount,
                "receiveAmountUSDT", o.status == 2 ? o.totalUsd : 0.0, "receiveAddress", o.address, "completeTime", o.completeTime,
                "expireTime", o.expireTime, "productId", o.productId, "produceContent", o.content));
    }

    private Object orderInfo(Order o) {
        int status = o.statusAt(now());
        double need = o.requireCurrencyAmount == null ? 0 : o.requireCurrencyAmount;
        return m("balanceUsed", o.balanceUsed, "businessId", o.businessId, "businessType", o.businessType, "completeTime", o.completeTime,
                "confirmCount", 0, "createTime", o.createTime, "currency", o.currency, "exchangeRate", o.exchangeRate,
                "expireTime", o.expireTime, "id", o.id, "payType", 1, "receiveAddress", o.address,
                "receiveAmount", status == 2 ? need : 0.0, "remainingAmount", status == 2 ? 0.0 : need,
                "requireCurrencyAmount", o.requireCurrencyAmount, "requireUsd", o.requireUsd, "status", status, "totalUsd", o.totalUsd,
                "updateTime", o.updateTime, "userId", o.userId);
    }

    private Object cancelOrder(Call c) {
        Order o = myOrder(c.segLong(4));
        if (o.statusAt(now()) != 1) throw err(FAIL, "Only a pending order can be cancelled");
        o.status = 3;
        o.updateTime = now();
        for (Server s : servers.values()) if (Long.valueOf(o.id).equals(s.pendingOrderId)) s.pendingOrderId = null;
        for (Bot b : bots.values()) {
            if (Long.valueOf(o.id).equals(b.orderId) && b.status == 1) {
                b.status = 4;
                b.endTime = now();
                log(b, "Order cancelled, not started");
            }
        }
        return null;
    }

    private Object unpaidOrder(User u) {
        Order soonest = null;
        for (Order o : pendingOrders(u)) if (soonest == null || o.expireTime < soonest.expireTime) soonest = o;
        return m("expireTime", soonest == null ? null : soonest.expireTime, "soonestExpireOrderId", soonest == null ? null : soonest.id,
                "unpaidCount", (long) pendingOrders(u).size());
    }

    void markPaid(Order o) {
        if (o.status == 2) return;
        o.status = 2;
        o.completeTime = o.updateTime = now();
        if (o.onPaid != null) o.onPaid.run();
    }

    private Object ads(Call c) {
        long type = c.lng("type", 1);
        List<Object> out = new ArrayList<>();
        for (String[] a : ADS) {
            if (Long.parseLong(a[1]) != type) continue;
            out.add(m("content", a[2], "createTime", 0L, "id", Long.parseLong(a[0]), "image", null, "langID", (long) me().language,
                    "orderNum", Long.parseLong(a[0]), "status", 1L, "title", a[2], "type", type, "updateTime", 0L, "url", a[3]));
        }
        return out;
    }
}
