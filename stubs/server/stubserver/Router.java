package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Path → handler table of the stand-in booking server. Paths are the app's Retrofit paths, i.e.
 * what follows the "/sherbook" endpoint prefix (e.g. "/login/loginRetail").
 */
public final class Router {

    /** Answers a POST with a JSON body; returns the reply object (see Json.ok / Json.status). */
    public interface Handler {
        JsonObject handle(Call call) throws Exception;
    }

    /** Answers a GET with raw bytes; call.pathRest holds what follows the registered prefix. */
    public interface RawHandler {
        Raw handle(Call call) throws Exception;
    }

    /** Raw reply: bytes and content type; null bytes → 404. */
    public static final class Raw {
        public final byte[] bytes;
        public final String contentType;

        public Raw(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** What a handler gets: the parsed body and the call's context. */
    public static final class Call {
        public final ServerState state;
        public final JsonObject body;
        public final String path;
        /** For a prefix (GET) route: the rest of the path after the prefix, without the leading '/'. */
        public String pathRest;
        public final Map<String, String> query;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        /** The JSESSIONID session (created on first contact; the cookie is set on the reply). */
        public final ServerState.Session session;

        Call(ServerState state, JsonObject body, String path, Map<String, String> query,
             Map<String, String> headers, ServerState.Session session) {
            this.state = state;
            this.body = body;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.session = session;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The retail customer: the one the "token" header names, else the one logged in on this session. */
        public ServerState.Customer retail() {
            String token = header("token");
            if (token != null) {
                ServerState.Customer c = state.tokens.get(token);
                if (c != null && !c.removed) return c;
            }
            return session.retail != null && !session.retail.removed ? session.retail : null;
        }

        /** The customer of a CustomerType id (RETAIL, CORPORATE, ANONYMOUS) on this call, or null. */
        public ServerState.Customer customer(String type) {
            if (type == null) return defaultCustomer();
            switch (type) {
                case "RETAIL":
                    return retail();
                case "CORPORATE":
                    return session.corporate;
                case "ANONYMOUS":
                    // Anonymous use needs no credentials: a session gets its anonymous customer on demand.
                    if (session.anonymous == null) session.anonymous = new ServerState.Customer("ANONYMOUS");
                    return session.anonymous;
                default:
                    return null;
            }
        }

        /** The customer the body names by "customerType", or the first of "customerTypes", or the default one. */
        public ServerState.Customer customer() {
            String type = Json.str(body, "customerType");
            if (type != null) return customer(type);
            JsonArray types = Json.arrAt(body, "customerTypes");
            if (types != null) {
                for (JsonElement t : types) {
                    ServerState.Customer c = customer(t.getAsString());
                    if (c != null) return c;
                }
                if (types.size() > 0) return null;
            }
            return defaultCustomer();
        }

        /** Every customer the body's "customerTypes" (or "customerType") names that is logged in. */
        public List<ServerState.Customer> customers() {
            List<ServerState.Customer> out = new java.util.ArrayList<>();
            JsonArray types = Json.arrAt(body, "customerTypes");
            if (types == null) {
                ServerState.Customer c = customer();
                if (c != null) out.add(c);
                return out;
            }
            for (JsonElement t : types) {
                ServerState.Customer c = customer(t.getAsString());
                if (c != null && !out.contains(c)) out.add(c);
            }
            return out;
        }

        private ServerState.Customer defaultCustomer() {
            ServerState.Customer c = retail();
            if (c == null) c = session.corporate;
            if (c == null) c = session.anonymous;
            return c;
        }

        /** The reply a call gets when no customer is logged in for the type it asked for. */
        public JsonObject notLoggedIn() {
            String type = Json.str(body, "customerType");
            if (type == null) {
                JsonArray types = Json.arrAt(body, "customerTypes");
                if (types != null && types.size() > 0) type = types.get(0).getAsString();
            }
            return "CORPORATE".equals(type)
                    ? Json.status("INVALID_CORPORATE_REQUEST", "Not logged in")
                    : Json.status("INVALID_RETAIL_REQUEST", "Not logged in");
        }
    }

    final Map<String, Handler> posts = new LinkedHashMap<>();
    final Map<String, RawHandler> gets = new LinkedHashMap<>();

    /** Registers a POST path such as "/login/loginRetail". */
    public void post(String path, Handler h) {
        posts.put(path, h);
    }

    /** Registers a GET prefix such as "/resources/loadResources/" (the rest goes to call.pathRest). */
    public void get(String prefix, RawHandler h) {
        gets.put(prefix, h);
    }
}
