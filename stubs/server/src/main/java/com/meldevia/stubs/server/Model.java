// Stands in for the app's backend (which can't be had here): what the stand-in keeps in memory
// (users, sessions, exchange accounts, bots with their deals, servers, orders) and its reference
// catalogue (exchanges, strategies with their back-test trades, VIP groups, currencies, prices).
package com.meldevia.stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Model {
    private Model() {}

    static final long DAY = 86_400_000L;

    static final class User {
        long id;
        String email;
        String pw; // md5(password + "lx") in hex, as the app sends it
        int registerType = 1; // 1 e-mail, 2 Google
        int language = 1;
        boolean twoFa;
        String totpSecret;
        String pendingSecret;
        boolean ipCheck = true;
        boolean nextLoginNewIp;
        final Set<String> knownIps = new LinkedHashSet<>();
        double balance;
        long groupId;
        long groupEnd;
        boolean subscribed;
        long refreshCards;
        long serverCoupons;
        long lastAccelerate;
        int aiOffset;
        Map<String, Object> invest;
        final List<String> pushTokens = new ArrayList<>();
        final Set<Long> collects = new LinkedHashSet<>();
        long createTime;
        String invitedCode, utmSource, utmMedium, utmCampaign, agentToken;
    }

    static final class Session {
        String token;
        long userId;
        boolean pending2fa;
        boolean pendingIp;
        String ip;
    }

    static final class Code {
        String code;
        long expires;
    }

    static final class Account {
        long id, userId, exchangeId;
        String name, apiKey, secret, passphrase;
        long createTime;
        long expireTime = -1;
        final Map<String, Double> assets = new LinkedHashMap<>();
        final List<long[]> history = new ArrayList<>(); // {recordTime, usdt*100}
    }

    static final class Deal {
        long id;
        String pair;
        long side, leverage, openTime, completeTime;
        double openPrice, closePrice, amt, quoteAmt, profitUsd;
    }

    static final class Pos {
        long id;
        String pair;
        long side, leverage, openTime;
        double amt, quoteAmt, profitUsd;
    }

    static final class Log {
        long id, time;
        String message;
    }

    static final class Bot {
        long id, userId, strategyId, accountId, serverId;
        double amount;
        int status; // 1 waiting for payment, 2 running, 3 paused, 4 stopped
        Long orderId;
        long createTime;
        Long startTime;
        long endTime;
        boolean closedOnStop;
        final List<Deal> deals = new ArrayList<>();
        final List<Pos> positions = new ArrayList<>();
        final List<Log> logs = new ArrayList<>();

        boolean live() {
            return status >= 1 && status <= 3;
        }
    }

    static final class Server {
        long id, userId, serverName, createTime, startTime, endTime, updateTime;
        Long pendingOrderId;

        boolean expired(long now) {
            return endTime != -1 && endTime < now;
        }
    }

    static final class Order {
        long id, userId;
        int businessType; // 1 deposit, 2 membership, 3 server, 4 management fee, 6 refresh card
        long businessId;
        int status = 1; // 1 pending, 2 paid, 3 cancelled
        double totalUsd, balanceUsed, requireUsd;
        String currency, address, content;
        Double exchangeRate, requireCurrencyAmount;
        long createTime, updateTime, expireTime;
        Long completeTime, productId;
        Runnable onPaid;

        int statusAt(long now) {
            return status == 1 && expireTime < now ? 3 : status;
        }
    }

    // ---- catalogue ----

    record Exchange(long id, String name, String authColumn, long family, boolean futures) {}

    static final List<Exchange> EXCHANGES = List.of(
            new Exchange(1, "BINANCE_SPOT_TEST", "apiKey,secret", 1, false),
            new Exchange(2, "HUOBI", "apiKey,secret", 2, false),
            new Exchange(3, "SIMULATE", "apiKey,secret", 3, false),
            new Exchange(4, "BINANCE_SPOT", "apiKey,secret", 4, false),
            new Exchange(5, "BINANCE_FUTURES_USDT_M_TEST", "apiKey,secret", 1, true),
            new Exchange(6, "BINANCE_FUTURES_USDT_M", "apiKey,secret", 4, true),
            new Exchange(9, "KRAKEN_FUTURES", "apiKey,secret", 9, true),
            new Exchange(10, "KRAKEN_SPOT", "apiKey,secret", 10, false),
            new Exchange(11, "KRAKEN_FUTURES_TEST", "apiKey,secret", 11, true));

    static Exchange exchange(long id) {
        for (Exchange e : EXCHANGES) if (e.id == id) return e;
        return null;
    }

    /** What a key needs on an exchange for the stand-in to trade with it. */
    static List<String> required(Exchange e) {
        List<String> r = new ArrayList<>(List.of("createOrder", "cancelOrder", "queryOpenOrder", "queryClosedOrder", "queryFunds"));
        r.add(e.futures ? "enableFutures" : "enableSpot");
        return r;
    }

    static final Map<String, Double> PRICES = new LinkedHashMap<>();

    static {
        PRICES.put("USDT", 1.0);
        PRICES.put("BTC", 60000.0);
        PRICES.put("ETH", 3000.0);
        PRICES.put("SOL", 150.0);
        PRICES.put("BNB", 550.0);
    }

    static final class Strategy {
        long id, exchangeId;
        String name, source, pairs, baseCoin, market, details;
        int type; // 1 spot, 2 futures
        double star, min, max, suggested, leverage, risk;
        long btStart, btEnd;
        final List<double[]> trades = new ArrayList<>(); // {time, side(1 long/2 short), ratio}

        String exchangeName() {
            return exchange(exchangeId).name;
        }
    }

    static final List<Strategy> STRATEGIES = new ArrayList<>();

    private static void strategy(long id, String name, String source, long exchangeId, String pair, double star,
                                 double min, double max, String market, int trades) {
        Strategy s = new Strategy();
        s.id = id;
        s.name = name;
        s.source = source;
        s.exchangeId = exchangeId;
        s.pairs = pair;
        s.baseCoin = pair.substring(0, pair.indexOf('/'));
        s.type = exchange(exchangeId).futures ? 2 : 1;
        s.star = star;
        s.min = min;
        s.max = max;
        s.suggested = Math.round((min + max) / 4 * 1000) / 1000.0;
        s.leverage = s.type == 2 ? 3 : 1;
        s.market = market;
        s.risk = star;
        s.details = name + " trades " + pair + " on " + exchange(exchangeId).name + " in " + market.toLowerCase() + " markets.";
        // A fixed back-test period, 180 days ending 2026-01-01; its trades come from a seeded walk.
        s.btEnd = 1767225600000L;
        s.btStart = s.btEnd - 180 * DAY;
        Random rnd = new Random(id * 7919L);
        for (int i = 0; i < trades; i++) {
            double time = s.btStart + (i + 1) * ((s.btEnd - s.btStart) / (trades + 1.0));
            double side = s.type == 2 && rnd.nextInt(3) == 0 ? 2 : 1;
            double ratio = Math.round((rnd.nextGaussian() * 0.02 + 0.004 * star) * 10000) / 10000.0;
            s.trades.add(new double[]{time, side, ratio});
        }
        STRATEGIES.add(s);
    }

    static {
        // min and max are in the base coin, as the purchase dialog enters the amount
        strategy(101, "Grid Trend BTC", "ai", 4, "BTC/USDT", 4, 0.002, 0.5, "Sideways", 60);
        strategy(102, "Momentum ETH", "ai", 4, "ETH/USDT", 3, 0.02, 5, "Trending", 45);
        strategy(103, "Futures Swing BTC", "ai", 6, "BTC/USDT", 5, 0.005, 1, "Trending", 80);
        strategy(104, "Mean Revert SOL", "ai", 4, "SOL/USDT", 2, 0.5, 40, "Sideways", 30);
        strategy(105, "Futures Hedge ETH", "ai", 6, "ETH/USDT", 3, 0.05, 8, "Volatile", 50);
        strategy(106, "Simulated DCA BNB", "ai", 3, "BNB/USDT", 1, 0.02, 4, "Bear", 20);
        strategy(201, "Analyst Breakout BTC", "analyst", 4, "BTC/USDT", 4, 0.002, 0.8, "Trending", 40);
        strategy(202, "Analyst Range ETH", "analyst", 6, "ETH/USDT", 3, 0.05, 6, "Sideways", 35);
        strategy(203, "Analyst New Listing", "analyst", 3, "SOL/USDT", 2, 0.2, 10, "Volatile", 0);
    }

    static Strategy strategy(long id) {
        for (Strategy s : STRATEGIES) if (s.id == id) return s;
        return null;
    }

    record Group(long id, String name, double feeMonthly, long months, double freeManageFee, int freeServerCount,
                 int maxStrategyCount, double shareProfitRatio, double refreshCardFee) {}

    static final List<Group> GROUPS = List.of(
            new Group(1, "Basic", 29, 1, 2000, 1, 1, 0.2, 5),
            new Group(2, "Advanced", 59, 1, 5000, 2, 3, 0.15, 4),
            new Group(3, "Pro", 99, 1, 10000, 3, 5, 0.1, 3),
            new Group(4, "VIP", 199, 1, 50000, 5, 10, 0.05, 2));

    static Group group(long id) {
        for (Group g : GROUPS) if (g.id == id) return g;
        return null;
    }

    static final Map<String, Double> STAR_FEE = new LinkedHashMap<>();

    static {
        for (int i = 1; i <= 5; i++) STAR_FEE.put(Integer.toString(i), i / 1000.0);
    }

    /** Server packages: {months, server cards, USD}. */
    static final double[][] SERVER_FEES = {{1, 1, 10}, {3, 3, 27}, {6, 6, 48}, {12, 12, 84}};
    static final double SERVER_FEE_PER_MONTH = 10;
    static final int MAX_SERVERS = 10;
    static final double REFRESH_CARD_FEE = 5;

    /** Currencies: {coin, chain, name, confirmations, tokenId, chainId}. */
    static final String[][] CURRENCIES = {
            {"USDT", "TRC20", "USDT-TRC20", "20", "1", "1"},
            {"USDT", "ERC20", "USDT-ERC20", "12", "2", "2"},
            {"BTC", "BTC", "BTC", "2", "3", "3"},
            {"ETH", "ERC20", "ETH", "12", "4", "2"}};

    static String[] currency(String name) {
        if (name == null) return null;
        for (String[] c : CURRENCIES) if (c[2].equalsIgnoreCase(name)) return c;
        return null;
    }

    /** Ads: {id, type, title, url}. */
    static final String[][] ADS = {
            {"1", "1", "Run your first strategy", "https://www.webapp.example/guide"},
            {"2", "1", "Refresh cards", "https://www.webapp.example/refresh-card"},
            {"3", "2", "Membership", "https://www.webapp.example/membership"}};
}
