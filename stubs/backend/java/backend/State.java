// Part of the stand-in of the app's server (see Backend.java): its in-memory state, seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.Map.Entry;
import java.util.function.Predicate;

/** The stand-in's in-memory data: seeded tables of JSON records plus login and upload state. Keys starting with "_" are internal and never sent. */
public final class State {
    public final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    public final Map<String, JsonObject> singles = new HashMap<>();
    /** token -> account record (a member, or a staff user: one with "username"). */
    public final Map<String, JsonObject> tokens = new HashMap<>();
    /** captcha uuid -> text; rand values issued by auth/getLock; phone -> SMS code. */
    public final Map<String, String> captchas = new HashMap<>();
    public final Set<Integer> lockRands = new HashSet<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by path, e.g. "avatar/m1-2.jpg". */
    public final Map<String, byte[]> files = new HashMap<>();
    public String lastCaptchaUuid;

    static State load(Path seed) throws IOException {
        State s = new State();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> l = s.list(e.getKey());
                for (JsonElement x : e.getValue().getAsJsonArray()) l.add(x.getAsJsonObject());
            } else s.singles.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (String t : new String[]{"members", "users"})
            for (JsonObject a : s.list(t)) if (a.has("_token")) s.tokens.put(a.get("_token").getAsString(), a);
        return s;
    }

    public List<JsonObject> list(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    public JsonObject find(String table, String key, Object value) {
        for (JsonObject o : list(table)) if (String.valueOf(value).equals(Backend.S(o, key))) return o;
        return null;
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list(table)) if (p.test(o)) r.add(o);
        return r;
    }

    public long nextId(String table, String key) {
        long m = 0;
        for (JsonObject o : list(table)) m = Math.max(m, Backend.L(o, key));
        return m + 1;
    }

    public static boolean isStaff(JsonObject account) {
        return account.has("username");
    }

    /** The name an account has in chat: a member's phone, a staff user's username. */
    public static String chatName(JsonObject account) {
        return Backend.S(account, isStaff(account) ? "username" : "phone");
    }
}
