/*
 * Stands in for the app's backend server, which can't be had: the REST service behind the Retrofit
 * interfaces userapi.UserApi, usageapi.UsageApi, packageapi.PackageApi,
 * recommendationapi.RecommendationApi, notificationapi.NotificationApi and
 * diagnosticsapi.DiagnosticsApi. A plain HTTP server on localhost with in-memory storage; bodies are
 * the app's own model classes written and read with BaseApiService.getGson(). Settings, coupons and
 * plans come from backend/data.json. The app reaches it through its base-URL preference
 * (AppPreferencesUtility.saveBaseUrl).
 */
package backend;

import com.calrono.talkmore.BaseApiService;
import com.calrono.talkmore.model.Device;
import com.calrono.talkmore.model.DeviceAndEnvName;
import com.calrono.talkmore.model.DirectReferral;
import com.calrono.talkmore.model.EnvironmentInfo;
import com.calrono.talkmore.model.ReferralGains;
import com.calrono.talkmore.model.Sim;
import com.calrono.talkmore.model.SimRelationshipDetails;
import com.calrono.talkmore.model.UserIdEnvDetails;
import com.calrono.talkmore.model.UserInfo;
import com.calrono.talkmore.model.UserSimStatus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class BackendServer {

    static final Gson gson = BaseApiService.getGson();
    static final long DAY = 86400000L;

    /** An answer other than 200: thrown by a call, sent as its status. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One call: its parameters (query and form), raw body, path tail and the caller found by token. */
    static class Req {
        final Map<String, List<String>> p = new HashMap<>();
        String body = "", tail;
        UserInfo user;
        Device device;

        String s(String k) {
            List<String> v = p.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> all(String k) {
            return p.containsKey(k) ? p.get(k) : new ArrayList<String>();
        }

        long l(String k) {
            return s(k) == null ? 0 : Long.parseLong(s(k));
        }

        int i(String k) {
            return s(k) == null ? 0 : Integer.parseInt(s(k));
        }

        double d(String k) {
            return s(k) == null ? 0 : Double.parseDouble(s(k));
        }

        boolean b(String k) {
            return Boolean.parseBoolean(s(k));
        }

        <T> T body(Type type) {
            return gson.fromJson(body, type);
        }

        int uid() {
            return user.getId();
        }
    }

    interface Call {
        Object answer(Req q) throws Exception;
    }

    static class Route {
        final boolean open;
        final Call call;

        Route(boolean open, Call call) {
            this.open = open;
            this.call = call;
        }
    }

    final JsonObject data;
    final Usage usage = new Usage(this);
    final Map<String, Route> routes = new HashMap<>();
    private final Map<String, NavigableMap<String, String>> tables = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    private HttpServer http;

    BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("/backend/data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        Calls.addAll(this);
    }

    /** Starts on localhost (port 0 picks a free one); the app is pointed at url(). */
    public static BackendServer start(int port) throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool());
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code made for a phone number, SIM id or "user/<id>"; null if none. */
    public Integer lastCode(String key) {
        String code = t("code").get(key.startsWith("user/") ? key : digits(key));
        return code == null ? null : Integer.valueOf(code);
    }

    /** The JSON texts held in one table, e.g. "event", "diagnostic", "notification", "setting". */
    public List<String> stored(String table) {
        return new ArrayList<>(t(table).values());
    }

    public static void main(String[] args) throws Exception {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend replacement at " + server.url());
    }

    void on(String route, Call call) {
        routes.put(route, new Route(false, call));
    }

    void open(String route, Call call) {
        routes.put(route, new Route(true, call));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        String out;
        try {
            Req q = new Req();
            String path = ex.getRequestURI().getRawPath();
            String key = ex.getRequestMethod() + " " + path;
            Route route = routes.get(key);
            if (route == null && routes.containsKey(key.substring(0, key.lastIndexOf('/')) + "/*")) {
                route = routes.get(key.substring(0, key.lastIndexOf('/')) + "/*");
                q.tail = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
            }
            if (route == null)
                throw new Fail(404, "no such call: " + key);
            parse(ex.getRequestURI().getRawQuery(), q);
            q.body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded"))
                parse(q.body, q);
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
                q.device = get("device", t("token").get(auth.substring(7).trim()), Device.class);
                q.user = q.device == null ? null : user(q.device.getUserId());
            }
            if (!route.open && q.user == null)
                throw new Fail(401, "missing or wrong token");
            Object result;
            synchronized (this) {
                result = route.call.answer(q);
            }
            out = result == null ? "" : result instanceof JsonElement ? result.toString() : gson.toJson(result);
        } catch (Fail f) {
            status = f.status;
            out = gson.toJson(f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = gson.toJson(String.valueOf(e));
        }
        byte[] bytes = out.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void parse(String query, Req q) throws IOException {
        if (query == null || query.isEmpty())
            return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!q.p.containsKey(k))
                q.p.put(k, new ArrayList<String>());
            q.p.get(k).add(v);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; )
            buf.write(chunk, 0, n);
        return buf.toByteArray();
    }

    // ---- generic JSON storage: table -> key -> JSON text of the stored model object ----

    NavigableMap<String, String> t(String table) {
        NavigableMap<String, String> map = tables.get(table);
        if (map == null) {
            map = new ConcurrentSkipListMap<>();
            tables.put(table, map);
        }
        return map;
    }

    void put(String table, String key, Object value) {
        t(table).put(key, value instanceof String ? (String) value : gson.toJson(value));
    }

    <T> T get(String table, String key, Type type) {
        String json = key == null ? null : t(table).get(key);
        return json == null ? null : gson.<T>fromJson(json, type);
    }

    /** Values whose key starts with prefix, in key order. */
    <T> List<T> list(String table, String prefix, Type type) {
        List<T> out = new ArrayList<>();
        for (String json : t(table).subMap(prefix, true, prefix + '\uffff', false).values())
            out.add(gson.<T>fromJson(json, type));
        return out;
    }

    /** Per-user values ("setting" table), stored as JSON. */
    <T> T setting(int userId, String name, Type type) {
        return get("setting", userId + "/" + name, type);
    }

    void setting(int userId, String name, Object value) {
        t("setting").put(userId + "/" + name, gson.toJson(value));
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    // ---- users, devices, SIMs and relationships ----

    UserInfo user(int id) {
        return get("user", String.valueOf(id), UserInfo.class);
    }

    List<UserInfo> users() {
        return list("user", "", UserInfo.class);
    }

    UserInfo userByEmail(String email) {
        for (UserInfo u : users())
            if (u.getEmail() != null && u.getEmail().equalsIgnoreCase(email))
                return u;
        return null;
    }

    /** Registers the caller's device and hands out a new token for it. */
    DeviceAndEnvName register(Req q) {
        if (q.s("deviceid") == null || q.s("email") == null)
            throw new Fail(400, "email and device id are needed");
        UserInfo user = userByEmail(q.s("email"));
        boolean known = user != null;
        if (!known) {
            user = new UserInfo();
            user.setId((int) nextId());
            user.setEmail(q.s("email"));
            user.setFirstName(q.s("firstname"));
            user.setLastName(q.s("lastname"));
            user.setReferralCode("R" + user.getId());
            user.setCreated(System.currentTimeMillis());
            if (q.s("referredby") != null)
                user.setReferrerId(new BigDecimal(q.s("referredby")));
        }
        if (q.s("userProfileType") != null)
            user.setUserProfileType(q.s("userProfileType"));
        Device device = get("device", q.s("deviceid"), Device.class);
        if (device != null && device.getUserId() != user.getId())
            throw new Fail(400, "The device is registered by another user");
        if (device == null)
            device = new Device();
        device.setDeviceId(q.s("deviceid"));
        device.setInstallId(q.s("installid"));
        device.setModel(q.s("model"));
        device.setApilevel(q.i("apilevel"));
        device.setInstalledAppName(q.s("appName"));
        device.setUserId(user.getId());
        device.setReferralCode(user.getReferralCode());
        device.setPaidUser(usage.paid(user.getId()));
        device.setRegisteredUser(known);
        if (device.getToken() != null)
            t("token").remove(device.getToken());
        device.setToken(UUID.randomUUID().toString());
        device.setUpdated(System.currentTimeMillis());
        t("token").put(device.getToken(), device.getDeviceId());
        if (q.s("installationInfo") != null)
            setting(user.getId(), "installationInfo/" + device.getDeviceId(), q.s("installationInfo"));
        if (q.s("phoneNumberEntered") != null)
            setting(user.getId(), "phone", q.s("phoneNumberEntered"));
        put("user", String.valueOf(user.getId()), user);
        put("device", device.getDeviceId(), device);
        return new DeviceAndEnvName(device, data.get("envName").getAsString());
    }

    /** The email registered for the device or one of its SIMs, else the one asked with. */
    EnvironmentInfo environment(Req q) {
        Device device = get("device", q.s("deviceId"), Device.class);
        UserInfo user = device == null ? null : user(device.getUserId());
        for (String simId : q.all("simIds")) {
            Sim sim = get("sim", simId, Sim.class);
            if (user == null && sim != null)
                user = user(sim.getUserId());
        }
        return new EnvironmentInfo(user != null ? user.getEmail() : q.s("email"), url());
    }

    List<Sim> sims() {
        return list("sim", "", Sim.class);
    }

    /** The caller's own SIM, else 404. */
    Sim ownSim(Req q, String simId) {
        Sim sim = get("sim", simId, Sim.class);
        if (sim == null || sim.getUserId() != q.uid())
            throw new Fail(404, "no such SIM: " + simId);
        return sim;
    }

    void save(Sim sim) {
        sim.setUpdatedTime(System.currentTimeMillis());
        put("sim", sim.getId(), sim);
    }

    static String digits(String number) {
        String d = number == null ? "" : number.replaceAll("[^0-9]", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    Sim simByNumber(String number) {
        for (Sim sim : sims())
            if (!digits(number).isEmpty() && digits(number).equals(digits(sim.getPhoneNumber())))
                return sim;
        return null;
    }

    /** Makes a code for each key; it reaches the device as an SMS in the app's flow. */
    void makeCode(String... keys) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        for (String key : keys)
            if (key != null)
                t("code").put(key.startsWith("user/") ? key : digits(key), code);
    }

    /** Accepts only the last code made for the SIM or the number; the code is then used up. */
    void checkCode(int code, String simId, String number) {
        for (String key : new String[]{simId, number}) {
            String made = key == null ? null : t("code").get(digits(key));
            if (made != null && Integer.parseInt(made) == code) {
                t("code").remove(digits(key));
                return;
            }
        }
        throw new Fail(400, "wrong verification code");
    }

    /** Relationships are keyed by requester and requested number. */
    List<SimRelationshipDetails> relationships() {
        return list("rel", "", SimRelationshipDetails.class);
    }

    String relKey(int userId, String number) {
        return userId + "/" + digits(number);
    }

    void relate(int userId, Sim sim, String number, String contactName, boolean payee, UserSimStatus status) {
        UserInfo requester = user(userId);
        List<String> phones = new ArrayList<>();
        String phone = setting(userId, "phone", String.class);
        if (phone != null)
            phones.add(phone);
        put("rel", relKey(userId, number), new SimRelationshipDetails(userId, sim == null ? null : sim.getId(), status,
                System.currentTimeMillis(), number, contactName, requester.getFirstName(), payee, phones));
    }

    SimRelationshipDetails relation(int userId, Sim sim) {
        for (SimRelationshipDetails r : relationships())
            if (r.getUserId() == userId && (sim.getId().equals(r.getSimid())
                    || digits(sim.getPhoneNumber()).equals(digits(r.getPhoneNumber()))))
                return r;
        return null;
    }

    /** SIMs of other users that the user monitors or pays for. */
    List<Sim> remoteSims(int userId) {
        List<Sim> out = new ArrayList<>();
        for (Sim sim : sims()) {
            SimRelationshipDetails r = sim.getUserId() == userId ? null : relation(userId, sim);
            if (r != null && r.getUserSimStatus() != UserSimStatus.CONTROLLER_INITIATED)
                out.add(sim);
        }
        return out;
    }

    /** The user's own SIM or one the user monitors or pays for. */
    boolean reaches(int userId, Sim sim) {
        if (sim == null || sim.getUserId() == userId)
            return sim != null;
        for (Sim remote : remoteSims(userId))
            if (remote.getId().equals(sim.getId()))
                return true;
        return false;
    }

    List<Sim> mySims(int userId) {
        List<Sim> out = new ArrayList<>();
        for (Sim sim : sims())
            if (sim.getUserId() == userId)
                out.add(sim);
        return out;
    }

    List<UserInfo> referredBy(int userId) {
        List<UserInfo> out = new ArrayList<>();
        for (UserInfo u : users())
            if (u.getReferrerId() != null && u.getReferrerId().intValue() == userId)
                out.add(u);
        return out;
    }

    /** Points for each user referred (data.json referralPoints), with the referred users listed. */
    ReferralGains referralGains(int userId) {
        int points = data.get("referralPoints").getAsInt();
        String env = data.get("envName").getAsString();
        long total = 0, lastMonth = 0;
        List<DirectReferral> direct = new ArrayList<>();
        for (UserInfo u : referredBy(userId)) {
            total += points;
            if (u.getCreated() > System.currentTimeMillis() - 30 * DAY)
                lastMonth += points;
            List<UserIdEnvDetails> theirs = new ArrayList<>();
            for (UserInfo v : referredBy(u.getId()))
                theirs.add(new UserIdEnvDetails(v.getId(), env));
            DirectReferral referral = new DirectReferral(new UserIdEnvDetails(u.getId(), env), theirs);
            referral.setName(u.getFirstName());
            referral.setPhoneNumber(this.<String>setting(u.getId(), "phone", String.class));
            referral.setPaidUser(usage.paid(u.getId()));
            direct.add(referral);
        }
        ReferralGains gains = new ReferralGains(total, lastMonth);
        gains.setDirectReferrals(direct);
        return gains;
    }
}
