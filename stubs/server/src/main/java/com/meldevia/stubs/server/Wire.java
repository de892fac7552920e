// Stands in for the app's backend (which can't be had here): the wire side of the stand-in, that is
// one request as the app sent it (path, query, form or JSON body, token) and one reply in the app's
// RespData envelope {code, msg, data}.
package com.meldevia.stubs.server;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Wire {
    private Wire() {}

    private static final JsonAdapter<Object> JSON =
            new Moshi.Builder().build().adapter(Object.class).serializeNulls().lenient();

    static String toJson(Object value) {
        return JSON.toJson(value);
    }

    static Object fromJson(String text) {
        if (text == null || text.isBlank()) return null;
        try {
            return JSON.fromJson(text);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** A JSON object in insertion order: m("a", 1, "b", 2). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A reply: HTTP 200 always, the outcome in code/msg/data. An error carries data null. */
    static final class Reply extends RuntimeException {
        final int code;
        final String msg;
        final Object data;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        String body() {
            return toJson(m("code", code, "msg", msg, "data", data));
        }
    }

    static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    static Reply err(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /** One request as the app sent it. */
    static final class Call {
        final String method;
        final List<String> path;
        final Map<String, String> query;
        final Map<String, String> form;
        final Object json;
        final String token;
        final String ip;

        Call(String method, List<String> path, Map<String, String> query, Map<String, String> form,
             Object json, String token, String ip) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.json = json;
            this.token = token;
            this.ip = ip;
        }

        /** A named value from the JSON body, the form or the query, in that order. */
        Object raw(String name) {
            if (json instanceof Map<?, ?> body && body.get(name) != null) return body.get(name);
            if (form.containsKey(name)) return form.get(name);
            return query.get(name);
        }

        String str(String name) {
            Object v = raw(name);
            if (v == null) return null;
            if (v instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return Long.toString(d.longValue());
            return v.toString();
        }

        Long lng(String name) {
            return toLong(raw(name));
        }

        long lng(String name, long dflt) {
            Long v = lng(name);
            return v == null ? dflt : v;
        }

        Double dbl(String name) {
            Object v = raw(name);
            if (v instanceof Number n) return n.doubleValue();
            try {
                return v == null ? null : Double.valueOf(v.toString().trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Boolean bool(String name) {
            Object v = raw(name);
            if (v instanceof Boolean b) return b;
            return v == null ? null : Boolean.valueOf(v.toString());
        }

        List<Object> list(String name) {
            Object v = raw(name);
            return v instanceof List<?> l ? new ArrayList<>(l) : new ArrayList<>();
        }

        /** Path segment i after "user/", e.g. seg(2) of user/strategy/stat/7 is "7". */
        long segLong(int i) {
            Long v = i < path.size() ? toLong(path.get(i)) : null;
            if (v == null) throw err(1, "Bad id");
            return v;
        }
    }

    static Long toLong(Object v) {
        if (v == null) return null;
        if (v instanceof Number n) return n.longValue();
        try {
            return (long) Double.parseDouble(v.toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
