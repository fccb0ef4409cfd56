package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's backend: the in-memory store. Every top-level array of the
 * seed file becomes a table of plain JSON rows (a new array there is a new table, nothing to
 * declare); sessions and tokens are made at login. Rows are changed in place by the endpoints.
 */
final class Store {

    /** A logged-in session: its id is the "sid" the app sends in every request header. */
    static final class Session {
        final String id;
        final long userId;
        final String token;

        Session(String id, long userId, String token) {
            this.id = id;
            this.userId = userId;
            this.token = token;
        }
    }

    /** This server's own address ("http://127.0.0.1:port/"), for the links to the files it serves. */
    String baseUrl;

    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    /** token -> user id; a token outlives the sessions made from it. */
    private final Map<String, Long> tokens = new HashMap<>();

    /** Loads the seed file (a class-path resource) into fresh tables. */
    static Store load(String resource) {
        Store store = new Store();
        JSONObject seed;
        try (InputStream in = Store.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("seed not found: " + resource);
            }
            seed = JSON.parseObject(new String(BackendServer.readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
        } catch (IOException e) {
            throw new IllegalStateException("seed unreadable: " + resource, e);
        }
        for (Map.Entry<String, Object> entry : seed.entrySet()) {
            if (entry.getValue() instanceof JSONArray) {
                JSONArray rows = (JSONArray) entry.getValue();
                for (int i = 0; i < rows.size(); i++) {
                    store.table(entry.getKey()).add(rows.getJSONObject(i));
                }
            }
        }
        return store;
    }

    /** The rows of a table; an unknown table is created empty. */
    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row of the table whose key has the value (compared as text, so 7 matches 7L and "7"). */
    JSONObject find(String table, String key, Object value) {
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) {
                return row;
            }
        }
        return null;
    }

    /** All rows of the table whose key has the value. */
    List<JSONObject> findAll(String table, String key, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (same(row.get(key), value)) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The next free number for the table's id key (largest so far + 1). */
    long nextId(String table, String key) {
        long max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getLongValue(key));
        }
        return max + 1;
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    String issueToken(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The user a token was issued to, or null. */
    Long tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    Session openSession(long userId, String token) {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""), userId, token);
        sessions.put(session.id, session);
        return session;
    }

    Session session(String id) {
        return id == null ? null : sessions.get(id);
    }

    /** Ends one session (logout). */
    void closeSession(String id) {
        sessions.remove(id);
    }

    /** Forgets every session, as a server does when they time out; tokens stay valid. */
    void expireSessions() {
        sessions.clear();
    }
}
