/*
 * A stand-in for the app's backend, which can't be had here: one small HTTP server on 127.0.0.1
 * that answers every endpoint the app's Retrofit services call, in the JSON shapes its result
 * classes read, and does the work itself (accounts, favourites, custom stations, station search,
 * tides, sun and moon, generated weather). Each service has its own path prefix, so each Retrofit
 * base URL maps to one prefix:
 *   base/    ApiService          (v1/..., v2/...)
 *   tide/    TideService         (api/v3/tides/...)
 *   weather/ OpenWeatherService  (weather, forecast, forecast/daily)
 *   google/  GoogleService       (oauth2/v4/token), and accounts/signin for the Google sign-in stand-in
 *   facebook/ the Facebook login stand-in (dialog/oauth)
 * State lives in memory for the life of the server. Start it with BackendServer.start(0) (a free
 * port) or run main [port].
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIDE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter MAIN_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ISO_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'+00:00'");
    private static final String[] SOURCES = {"icon", "meteo", "metno", "noaa", "dwd", "sg", "ukmo", "jma", "ecmwf", "gem"};
    private static final String[] WIND_WAVE_PARAMS = {"airTemperature", "pressure", "cloudCover", "currentDirection",
            "currentSpeed", "gust", "humidity", "iceCover", "precipitation", "snowDepth", "seaLevel", "swellDirection",
            "swellHeight", "swellPeriod", "secondarySwellPeriod", "secondarySwellDirection", "secondarySwellHeight",
            "waterTemperature", "waveDirection", "waveHeight", "wavePeriod", "windWaveDirection", "windWaveHeight",
            "windWavePeriod", "windDirection", "windSpeed"};
    private static final long DAY = 86_400_000L;

    private static final class Account {
        final String id;
        String email;
        String name;
        String passwordHash;
        String image;
        final boolean social;
        final String providerId;
        final Set<String> favourites = new LinkedHashSet<>();

        Account(String id, String email, String name, boolean social, String providerId) {
            this.id = id;
            this.email = email;
            this.name = name;
            this.social = social;
            this.providerId = providerId;
        }
    }

    /** A person signed in with Google or Facebook: the provider's id for them, their email and name. */
    private record SocialIdentity(String subject, String email, String name) {
    }

    /** A Google sign-in not yet exchanged: who signed in, and the ID token issued with the code. */
    private record GoogleGrant(SocialIdentity identity, String idToken) {
    }

    private static final class Invitation {
        final String code;
        final String ownerKey;
        int total;
        final Set<String> devices = new LinkedHashSet<>();

        Invitation(String code, String ownerKey) {
            this.code = code;
            this.ownerKey = ownerKey;
        }
    }

    /** An answer other than 200: its status and message go out as {success:false, message}. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final byte[] body;
        final HttpExchange exchange;

        Request(HttpExchange exchange, String path) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = path;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            try (InputStream in = exchange.getRequestBody()) {
                this.body = in.readAllBytes();
            }
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            String type = header("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                JsonObject o = new JsonObject();
                parseForm(text).forEach(o::addProperty);
                return o;
            }
            try {
                JsonElement e = JsonParser.parseString(text);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Failure(400, "Malformed JSON body");
            }
        }

        double number(String... names) {
            for (String name : names) {
                String value = query.get(name);
                if (value != null && !value.isBlank()) {
                    try {
                        return Double.parseDouble(value.trim());
                    } catch (NumberFormatException e) {
                        throw new Failure(400, "Bad number for " + name);
                    }
                }
            }
            throw new Failure(400, "Missing query parameter " + names[0]);
        }

        int integer(String name, int fallback) {
            String value = query.get(name);
            try {
                return value == null || value.isBlank() ? fallback : (int) Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new Failure(400, "Bad number for " + name);
            }
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Geo geo = new Geo();
    private final JsonObject changelog;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, String> accountIdByToken = new HashMap<>();
    private final Map<String, Geo.Station> customStations = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> imageTypes = new HashMap<>();
    private final Map<String, Invitation> invitations = new LinkedHashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    private final Map<String, String> passwordResets = new HashMap<>();
    private final Map<String, GoogleGrant> googleCodes = new HashMap<>();
    private final Map<String, SocialIdentity> googleAccessTokens = new HashMap<>();
    private final Map<String, SocialIdentity> facebookAccessTokens = new HashMap<>();
    private final boolean log;

    private BackendServer(int port, boolean log) throws IOException {
        this.log = log;
        try (InputStream in = Geo.openData("changelog.json")) {
            changelog = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(8, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port, false);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot start", e);
        }
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Base URL of one service: "base", "tide", "weather", "google" or "facebook". */
    public String url(String service) {
        return baseUrl() + service + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The station suggestions received so far (POST v1/suggestions/station), oldest first. */
    public List<JsonObject> suggestions() {
        synchronized (this) {
            return new ArrayList<>(suggestions);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, true);
        System.out.println("Backend stand-in on " + server.baseUrl());
        for (String service : new String[]{"base", "tide", "weather", "google", "facebook"}) {
            System.out.println("  " + service + ": " + server.url(service));
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonElement answer;
        byte[] raw = null;
        String rawType = null;
        try {
            String path = exchange.getRequestURI().getPath();
            String[] parts = path.replaceFirst("^/+", "").split("/", 2);
            String rest = parts.length > 1 ? parts[1].replaceAll("/+$", "") : "";
            Request request = new Request(exchange, rest);
            synchronized (this) {
                if (parts[0].equals("base") && request.method.equals("GET") && rest.startsWith("public/")) {
                    String key = rest.substring("public".length());
                    raw = images.get(key);
                    rawType = imageTypes.get(key);
                    if (raw == null) {
                        throw new Failure(404, "No such file");
                    }
                    answer = null;
                } else {
                    answer = switch (parts[0]) {
                        case "base" -> base(request);
                        case "tide" -> tide(request);
                        case "weather" -> weather(request);
                        case "google" -> google(request);
                        case "facebook" -> facebook(request);
                        default -> throw new Failure(404, "Unknown service " + parts[0]);
                    };
                }
            }
        } catch (Failure failure) {
            status = failure.status;
            answer = message(false, failure.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = message(false, "Server error: " + e);
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        byte[] bytes = raw != null ? raw : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", raw != null ? rawType : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject message(boolean success, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("message", message);
        return o;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    /** The first of the named fields that holds a value, as text; the app's body classes are read under several names. */
    private static String field(JsonObject body, String... names) {
        for (String name : names) {
            JsonElement e = body.get(name);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isBlank()) {
                return e.getAsString().trim();
            }
        }
        return null;
    }

    private static String required(JsonObject body, String what, String... names) {
        String value = field(body, names);
        if (value == null) {
            throw new Failure(400, what + " is required");
        }
        return value;
    }

    // ---------------------------------------------------------------- base (ApiService)

    private JsonElement base(Request r) {
        String p = r.path;
        String m = r.method;
        String[] s = p.split("/");
        if (m.equals("GET") && p.equals("v1/buoys/radius")) {
            return radius(r);
        }
        if (m.equals("GET") && p.equals("v1/buoys/nearest")) {
            return nearest(r);
        }
        if (m.equals("GET") && (p.equals("v1/buoys/search") || p.equals("v2/buoys/search"))) {
            return search(r, p.startsWith("v2"));
        }
        if (m.equals("GET") && p.equals("v2/location/info")) {
            return locationInfo(r);
        }
        if (m.equals("GET") && p.equals("v2/weather")) {
            return windWave(r);
        }
        if (p.equals("v1/buoys/favorites")) {
            if (m.equals("GET")) {
                return favourites(r);
            }
            if (m.equals("POST")) {
                return addFavourite(r);
            }
        }
        if (m.equals("DELETE") && s.length == 4 && p.startsWith("v1/buoys/favorites/")) {
            return deleteFavourite(r, s[3]);
        }
        if (m.equals("GET") && p.equals("v1/changelog")) {
            return changelog(r);
        }
        if (m.equals("POST") && p.equals("v1/buoys/custom/add")) {
            return addCustom(r);
        }
        if (s.length == 4 && p.startsWith("v1/buoys/custom/")) {
            if (m.equals("PUT")) {
                return updateCustom(r, s[3]);
            }
            if (m.equals("DELETE")) {
                return deleteCustom(r, s[3]);
            }
        }
        if (m.equals("GET") && s.length == 3 && p.startsWith("v1/buoys/")) {
            return stationById(r, s[2]);
        }
        switch (m + " " + p) {
            case "GET v1/auth/user": {
                JsonObject o = new JsonObject();
                o.addProperty("success", true);
                o.add("user", userJson(user(r)));
                return o;
            }
            case "POST v1/profile/delete":
                return deleteAccount(r);
            case "GET v1/auth/logoff":
                user(r);
                accountIdByToken.remove(token(r));
                return message(true, "Logged off");
            case "PUT v1/profile/name": {
                Account account = user(r);
                account.name = required(r.json(), "Name", "name");
                return message(true, "Name changed");
            }
            case "PUT v1/profile/image":
                return changeImage(r);
            case "POST v1/auth/login":
                return login(r);
            case "POST v1/auth/register":
                return register(r);
            case "POST v1/auth/google":
                return socialLogin(r, "google");
            case "POST v1/auth/facebook":
                return socialLogin(r, "facebook");
            case "POST v1/device/verify":
                return verifyDevice(r);
            case "POST v1/auth/forgot-password":
                return forgotPassword(r);
            case "PUT v1/auth/change-password":
                return changePassword(r);
            case "POST v1/suggestions/station":
                return suggestStation(r);
            case "POST v1/promo/verify":
                return verifyPromo(r);
            case "POST v1/promo/receipt":
                return promoReceipt(r);
            default:
                throw new Failure(404, "No endpoint " + m + " " + p);
        }
    }

    // ---------------------------------------------------------------- accounts

    private static String token(Request r) {
        String value = r.header("Authorization");
        if (value == null) {
            return "";
        }
        value = value.trim();
        return value.regionMatches(true, 0, "Bearer ", 0, 7) ? value.substring(7).trim() : value;
    }

    /** The account the Authorization token belongs to, or null. */
    private Account optionalUser(Request r) {
        String id = accountIdByToken.get(token(r));
        return id == null ? null : accounts.get(id);
    }

    private Account user(Request r) {
        Account account = optionalUser(r);
        if (account == null) {
            throw new Failure(401, "Not logged in");
        }
        return account;
    }

    private static JsonObject userJson(Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", a.id);
        o.addProperty("email", a.email);
        o.addProperty("image", a.image);
        o.addProperty("is_social_account", a.social);
        o.addProperty("name", a.name);
        o.addProperty("provider_id", a.providerId);
        return o;
    }

    private String newId() {
        byte[] bytes = new byte[12];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String passwordHash(Account a, String password) {
        return sha256(a.id + ":" + password);
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (a.email.equalsIgnoreCase(email)) {
                return a;
            }
        }
        return null;
    }

    private JsonObject loginResult(Account account, String message) {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = HexFormat.of().formatHex(bytes);
        accountIdByToken.put(token, account.id);
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.addProperty("success", true);
        o.addProperty("token", token);
        o.add("user", userJson(account));
        return o;
    }

    private JsonElement register(Request r) {
        JsonObject body = r.json();
        String email = required(body, "Email", "email").toLowerCase(Locale.ROOT);
        String name = required(body, "Name", "name");
        String password = required(body, "Password", "password");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "Invalid email address");
        }
        if (password.length() < 6) {
            throw new Failure(400, "Password must be at least 6 characters");
        }
        if (accountByEmail(email) != null) {
            throw new Failure(400, "This email is already registered");
        }
        Account account = new Account(newId(), email, name, false, null);
        account.passwordHash = passwordHash(account, password);
        accounts.put(account.id, account);
        return message(true, "Account created");
    }

    private JsonElement login(Request r) {
        JsonObject body = r.json();
        String email = required(body, "Email", "email");
        String password = required(body, "Password", "password");
        Account account = accountByEmail(email);
        if (account == null || account.passwordHash == null || !account.passwordHash.equals(passwordHash(account, password))) {
            throw new Failure(400, "Wrong email or password");
        }
        return loginResult(account, "Logged in");
    }

    /**
     * Signs in with an access token the provider issued (google/ or facebook/ below), as the real backend asks the
     * provider who the token belongs to; an unknown token is refused. The same person gets the same account each time.
     */
    private JsonElement socialLogin(Request r, String provider) {
        String accessToken = required(r.json(), "access_token", "access_token", "accessToken", "token");
        SocialIdentity identity = (provider.equals("google") ? googleAccessTokens : facebookAccessTokens).get(accessToken);
        if (identity == null) {
            throw new Failure(401, "Invalid " + provider + " access token");
        }
        String id = sha256("account:" + provider + ":" + identity.subject()).substring(0, 24);
        Account account = accounts.get(id);
        if (account == null) {
            account = new Account(id, identity.email(), identity.name(), true, identity.subject());
            accounts.put(id, account);
        }
        return loginResult(account, "Logged in with " + provider);
    }

    /** The person's name as a provider shows it when it has no other: the email's local part, "lia.sand" -> "Lia Sand". */
    private static SocialIdentity identity(String subject, String email) {
        StringBuilder name = new StringBuilder();
        for (String part : email.substring(0, email.indexOf('@')).split("[._-]+")) {
            if (!part.isEmpty()) {
                name.append(name.length() > 0 ? " " : "").append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return new SocialIdentity(subject, email, name.toString());
    }

    /** A provider's numeric id for a person or an app, the same for the same seed. */
    private static String numericId(String seed) {
        return Long.toString(Long.parseLong(sha256(seed).substring(0, 15), 16));
    }

    private static String socialEmail(JsonObject body) {
        String email = required(body, "Email", "email").toLowerCase(Locale.ROOT);
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Failure(400, "Invalid email address");
        }
        return email;
    }

    private JsonElement verifyDevice(Request r) {
        String fcmToken = r.header("fcm_token");
        if (fcmToken == null || fcmToken.isBlank()) {
            throw new Failure(400, "fcm_token header is required");
        }
        Account account = optionalUser(r);
        String device = r.header("udid");
        deviceTokens.put(account != null ? account.id : "device:" + (device == null ? "" : device), fcmToken);
        return message(true, "Device verified");
    }

    private JsonElement forgotPassword(Request r) {
        String email = required(r.json(), "Email", "email");
        Account account = accountByEmail(email);
        if (account == null) {
            throw new Failure(404, "No account with this email");
        }
        if (account.social) {
            throw new Failure(400, "This account signs in with " + account.email.substring(0, account.email.indexOf('-')));
        }
        passwordResets.put(account.id, newId());
        return message(true, "A link to reset the password was sent to " + account.email);
    }

    private JsonElement changePassword(Request r) {
        Account account = user(r);
        JsonObject body = r.json();
        String current = required(body, "Current password", "current", "currentPassword", "current_password",
                "oldPassword", "old_password", "password");
        String next = required(body, "New password", "newPassword", "new_password", "new");
        String confirm = field(body, "newPasswordConfirm", "new_password_confirm", "confirmPassword", "confirm_password",
                "passwordConfirm", "confirm");
        // A refused change is an answer, not an error: the change-password screen reads its success flag.
        if (account.passwordHash == null) {
            return message(false, "This account has no password");
        }
        if (!account.passwordHash.equals(passwordHash(account, current))) {
            return message(false, "Current password is wrong");
        }
        if (next.length() < 6) {
            return message(false, "Password must be at least 6 characters");
        }
        if (confirm != null && !confirm.equals(next)) {
            return message(false, "Passwords do not match");
        }
        account.passwordHash = passwordHash(account, next);
        return message(true, "Password changed");
    }

    private JsonElement changeImage(Request r) {
        Account account = user(r);
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "Multipart body expected");
        }
        String boundary = type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        byte[][] part = multipartPart(r.body, boundary, "file");
        if (part == null || part[1].length == 0) {
            throw new Failure(400, "Part \"file\" is required");
        }
        String headers = new String(part[0], StandardCharsets.UTF_8);
        String contentType = "application/octet-stream";
        String extension = "jpg";
        for (String line : headers.split("\r\n")) {
            if (line.toLowerCase(Locale.ROOT).startsWith("content-type:")) {
                contentType = line.substring(13).trim();
            }
            int f = line.indexOf("filename=\"");
            if (f >= 0) {
                String fileName = line.substring(f + 10, line.indexOf('"', f + 10));
                if (fileName.contains(".")) {
                    extension = fileName.substring(fileName.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "");
                }
            }
        }
        String key = "/profile/" + account.id + "-" + newId().substring(0, 8) + "." + extension;
        if (account.image != null) {
            images.remove(account.image);
            imageTypes.remove(account.image);
        }
        images.put(key, part[1]);
        imageTypes.put(key, contentType);
        account.image = key;
        JsonObject o = message(true, "Image changed");
        o.addProperty("image", key);
        return o;
    }

    /** {headers, content} of the multipart part with the given name, or null. */
    private static byte[][] multipartPart(byte[] body, String boundary, String name) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart >= body.length) {
                return null;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd > 0 && headersEnd < next) {
                byte[] headers = java.util.Arrays.copyOfRange(body, headersStart, headersEnd);
                String text = new String(headers, StandardCharsets.UTF_8);
                if (text.contains("name=\"" + name + "\"")) {
                    return new byte[][]{headers, java.util.Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2))};
                }
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private JsonElement deleteAccount(Request r) {
        Account account = user(r);
        accounts.remove(account.id);
        accountIdByToken.values().removeIf(account.id::equals);
        customStations.values().removeIf(station -> account.id.equals(station.ownerId));
        deviceTokens.remove(account.id);
        passwordResets.remove(account.id);
        if (account.image != null) {
            images.remove(account.image);
            imageTypes.remove(account.image);
        }
        return message(true, "Account deleted");
    }

    // ---------------------------------------------------------------- stations

    /** Stations a user sees: the shared ones (not places) and the user's own custom stations. */
    private List<Geo.Station> visibleStations(Account account, boolean withPlaces) {
        List<Geo.Station> list = new ArrayList<>();
        for (Geo.Station station : geo.stations) {
            if (withPlaces || !station.isPlace()) {
                list.add(station);
            }
        }
        if (account != null) {
            for (Geo.Station station : customStations.values()) {
                if (account.id.equals(station.ownerId)) {
                    list.add(station);
                }
            }
        }
        return list;
    }

    private Geo.Station findStation(Account account, String id) {
        for (Geo.Station station : visibleStations(account, false)) {
            if (id.equals(station.id)) {
                return station;
            }
        }
        return null;
    }

    private static JsonObject stationJson(Geo.Station station, Account account) {
        JsonObject o = new JsonObject();
        o.addProperty("code", station.code);
        o.addProperty("custom", station.isCustom());
        o.addProperty("id", station.id);
        o.addProperty("is_favorite", station.isPlace() ? null : account != null && account.favourites.contains(station.id));
        o.addProperty("latitude", station.latitude);
        o.addProperty("longitude", station.longitude);
        o.addProperty("title", station.title);
        o.addProperty("timezone", station.timezone);
        return o;
    }

    private static JsonObject page(JsonArray data, int limit, int page, int total) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        o.addProperty("limit", limit);
        o.addProperty("page", page);
        o.addProperty("total", total);
        return o;
    }

    private List<Geo.Station> byDistance(Account account, double lat, double lon, double maxMetres) {
        List<Geo.Station> list = new ArrayList<>();
        for (Geo.Station station : visibleStations(account, false)) {
            if (Geo.distanceMetres(lat, lon, station.latitude, station.longitude) <= maxMetres) {
                list.add(station);
            }
        }
        list.sort(Comparator.comparingDouble(st -> Geo.distanceMetres(lat, lon, st.latitude, st.longitude)));
        return list;
    }

    private JsonElement radius(Request r) {
        Account account = optionalUser(r);
        double lat = r.number("latitude", "lat");
        double lon = r.number("longitude", "lng", "lon");
        double distance = r.query.containsKey("distance") ? r.number("distance") : 127_420_000;
        int limit = Math.max(1, r.integer("limit", 50));
        List<Geo.Station> list = byDistance(account, lat, lon, distance);
        JsonArray data = new JsonArray();
        for (Geo.Station station : list.subList(0, Math.min(limit, list.size()))) {
            JsonObject o = stationJson(station, account);
            o.addProperty("distance", Math.round(Geo.distanceMetres(lat, lon, station.latitude, station.longitude) * 10) / 10.0);
            data.add(o);
        }
        return page(data, limit, 0, list.size());
    }

    private JsonElement nearest(Request r) {
        Account account = optionalUser(r);
        double lat = r.number("latitude", "lat");
        double lon = r.number("longitude", "lng", "lon");
        int limit = Math.max(1, r.integer("limit", 50));
        int page = Math.max(0, r.integer("page", 0));
        List<Geo.Station> list = byDistance(account, lat, lon, Double.MAX_VALUE);
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < Math.min(list.size(), (page + 1) * limit); i++) {
            data.add(stationJson(list.get(i), account));
        }
        return page(data, limit, page, list.size());
    }

    private JsonElement search(Request r, boolean withPlaces) {
        Account account = optionalUser(r);
        String term = r.query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        int limit = Math.max(1, r.integer("limit", 100));
        int page = Math.max(0, r.integer("page", 0));
        String sort = r.query.getOrDefault("sort", "code");
        int order = r.integer("order", -1);
        List<Geo.Station> found = new ArrayList<>();
        for (Geo.Station station : visibleStations(account, withPlaces)) {
            String code = station.code == null ? "" : station.code.toLowerCase(Locale.ROOT);
            if (term.isEmpty() || station.title.toLowerCase(Locale.ROOT).contains(term) || code.contains(term)) {
                found.add(station);
            }
        }
        Comparator<Geo.Station> comparator = Comparator.comparing(
                st -> ("title".equals(sort) ? st.title : st.code == null ? "" : st.code).toLowerCase(Locale.ROOT));
        found.sort(order < 0 ? comparator.reversed() : comparator);
        JsonArray data = new JsonArray();
        for (int i = page * limit; i < Math.min(found.size(), (page + 1) * limit); i++) {
            JsonObject o = stationJson(found.get(i), account);
            o.addProperty("is_place", found.get(i).isPlace());
            data.add(o);
        }
        return page(data, limit, page, found.size());
    }

    private JsonElement stationById(Request r, String id) {
        Account account = optionalUser(r);
        Geo.Station station = findStation(account, id);
        if (station == null) {
            throw new Failure(404, "Station not found");
        }
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("data", stationJson(station, account));
        return o;
    }

    private JsonElement locationInfo(Request r) {
        double lat = r.number("lat", "latitude");
        double lon = r.number("lng", "lon", "longitude");
        JsonObject data = new JsonObject();
        data.addProperty("latitude", lat);
        data.addProperty("longitude", lon);
        data.addProperty("water", geo.isWater(lat, lon));
        data.addProperty("timezone", geo.timezone(lat, lon));
        JsonObject o = message(true, "");
        o.add("data", data);
        return o;
    }

    private JsonElement favourites(Request r) {
        Account account = user(r);
        JsonArray items = new JsonArray();
        for (String id : account.favourites) {
            Geo.Station station = findStation(account, id);
            if (station != null) {
                items.add(stationJson(station, account));
            }
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        o.addProperty("page", 0);
        o.addProperty("total", items.size());
        return o;
    }

    private JsonElement addFavourite(Request r) {
        Account account = user(r);
        String id = required(r.json(), "Station id", "favorite", "stationId", "station_id", "id", "buoyId");
        if (findStation(account, id) == null) {
            throw new Failure(404, "Station not found");
        }
        account.favourites.add(id);
        return message(true, "Added to favorites");
    }

    private JsonElement deleteFavourite(Request r, String id) {
        Account account = user(r);
        if (!account.favourites.remove(id)) {
            throw new Failure(404, "Station is not a favorite");
        }
        return message(true, "Removed from favorites");
    }

    private Geo.Station ownCustom(Account account, String id) {
        Geo.Station station = customStations.get(id);
        if (station == null || !account.id.equals(station.ownerId)) {
            throw new Failure(404, "Custom station not found");
        }
        return station;
    }

    private JsonElement addCustom(Request r) {
        Account account = user(r);
        JsonObject body = r.json();
        String title = required(body, "Name", "title", "name", "customTitle");
        double lat, lon;
        try {
            lat = Double.parseDouble(required(body, "Latitude", "latitude", "lat"));
            lon = Double.parseDouble(required(body, "Longitude", "longitude", "lng", "lon"));
        } catch (NumberFormatException e) {
            throw new Failure(400, "Latitude and longitude must be numbers");
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            throw new Failure(400, "Position out of range");
        }
        if (!geo.isWater(lat, lon)) {
            throw new Failure(400, "A custom station must be on water");
        }
        Geo.Station station = new Geo.Station(newId(), null, "custom", lat, lon, geo.timezone(lat, lon),
                geo.country(lat, lon), title, account.id);
        customStations.put(station.id, station);
        JsonObject o = new JsonObject();
        o.add("station", stationJson(station, account));
        o.addProperty("success", true);
        return o;
    }

    private JsonElement updateCustom(Request r, String id) {
        Account account = user(r);
        Geo.Station station = ownCustom(account, id);
        station.title = required(r.json(), "Name", "title", "customTitle", "name", "custom_title");
        return message(true, "Station renamed");
    }

    private JsonElement deleteCustom(Request r, String id) {
        Account account = user(r);
        ownCustom(account, id);
        customStations.remove(id);
        account.favourites.remove(id);
        return message(true, "Station deleted");
    }

    private JsonElement suggestStation(Request r) {
        JsonObject body = r.json();
        String name = required(body, "Station name", "name", "code", "title");
        JsonObject suggestion = body.deepCopy();
        suggestion.addProperty("name", name);
        suggestions.add(suggestion);
        return message(true, "Thank you, the station was suggested");
    }

    private JsonElement changelog(Request r) {
        String slug = r.query.getOrDefault("slug", "");
        JsonArray items = new JsonArray();
        for (Map.Entry<String, JsonElement> entry : changelog.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(slug)) {
                items = entry.getValue().getAsJsonArray().deepCopy();
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        JsonObject o = message(true, "");
        o.add("data", data);
        return o;
    }

    // ---------------------------------------------------------------- promo

    private JsonElement promoReceipt(Request r) {
        JsonObject body = r.json();
        String purchaseToken = field(body, "purchaseToken", "purchase_token", "receipt", "token");
        Account account = optionalUser(r);
        String device = r.header("udid");
        // The inviter: the signed-in account, else the subscription's receipt, else the device.
        String owner = account != null ? account.id : purchaseToken != null ? "purchase:" + purchaseToken
                : device != null && !device.isBlank() ? "device:" + device : null;
        if (owner == null) {
            throw new Failure(400, "A signed-in account, purchase receipt or device id is required");
        }
        Invitation invitation = null;
        for (Invitation i : invitations.values()) {
            if (i.ownerKey.equals(owner)) {
                invitation = i;
            }
        }
        if (invitation == null) {
            String code = sha256(owner).substring(0, 8).toUpperCase(Locale.ROOT);
            invitation = new Invitation(code, owner);
            invitations.put(code, invitation);
        }
        JsonObject data = new JsonObject();
        data.addProperty("code", invitation.code);
        data.addProperty("invitation_code", invitation.code);
        data.addProperty("invitation_link", url("base") + "invite?code=" + invitation.code);
        data.addProperty("offerCodeId", "invite-" + invitation.code.toLowerCase(Locale.ROOT));
        data.addProperty("reward_provided", invitation.total >= 3);
        data.addProperty("total_invitations", invitation.total);
        data.addProperty("url", url("base") + "invite?code=" + invitation.code);
        data.addProperty("is_active", true);
        JsonObject o = message(true, "");
        o.add("data", data);
        return o;
    }

    private JsonElement verifyPromo(Request r) {
        String code = required(r.json(), "Promo code", "code", "promoCode", "promo_code");
        Invitation invitation = invitations.get(code.toUpperCase(Locale.ROOT));
        if (invitation == null) {
            throw new Failure(404, "Unknown promo code");
        }
        Account account = optionalUser(r);
        if (account != null && invitation.ownerKey.equals(account.id)) {
            throw new Failure(400, "This is your own code");
        }
        // An invited device counts once, however often it opens the link.
        if (invitation.devices.add(String.valueOf(r.header("udid")))) {
            invitation.total++;
        }
        return message(true, "Promo code accepted");
    }

    // ---------------------------------------------------------------- wind and waves (v2/weather)

    private static long parseInstant(String text, long fallback) {
        if (text == null || text.isBlank()) {
            return fallback;
        }
        try {
            return Instant.parse(text.trim()).toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return (long) (Double.parseDouble(text.trim()) * 1000);
            } catch (NumberFormatException e2) {
                throw new Failure(400, "Bad time " + text);
            }
        }
    }

    private JsonElement windWave(Request r) {
        double lat = r.number("lat", "latitude");
        double lon = r.number("lng", "lon", "longitude");
        long now = System.currentTimeMillis();
        long start = parseInstant(r.query.get("start"), now) / 3_600_000L * 3_600_000L;
        long end = parseInstant(r.query.get("end"), start + DAY);
        if (end < start) {
            throw new Failure(400, "end is before start");
        }
        end = Math.min(end, start + 16 * DAY);
        String paramText = r.query.get("params");
        List<String> params = new ArrayList<>();
        for (String name : (paramText == null || paramText.isBlank() ? String.join(",", WIND_WAVE_PARAMS) : paramText).split(",")) {
            if (List.of(WIND_WAVE_PARAMS).contains(name.trim())) {
                params.add(name.trim());
            }
        }
        String sourceText = r.query.get("sources");
        List<String> sources = new ArrayList<>();
        for (String source : (sourceText == null || sourceText.isBlank() ? String.join(",", SOURCES) : sourceText).split(",")) {
            if (List.of(SOURCES).contains(source.trim().toLowerCase(Locale.ROOT))) {
                sources.add(source.trim().toLowerCase(Locale.ROOT));
            }
        }
        if (sources.isEmpty()) {
            sources.addAll(List.of(SOURCES));
        }
        WeatherModel model = new WeatherModel(lat, lon);
        JsonArray hours = new JsonArray();
        for (long t = start; t <= end; t += 3_600_000L) {
            WeatherModel.Values values = model.at(t);
            JsonObject hour = new JsonObject();
            hour.addProperty("time", ISO_TIME.format(Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC)));
            for (String name : params) {
                JsonObject bySource = new JsonObject();
                for (String source : sources) {
                    bySource.addProperty(source, round(model.fromSource(values.get(name), name, source, t), 2));
                }
                hour.add(name, bySource);
            }
            hours.add(hour);
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("cost", 1);
        meta.addProperty("dailyQuota", 1000);
        meta.addProperty("end", ISO_TIME.format(Instant.ofEpochMilli(end).atZone(ZoneOffset.UTC)));
        meta.addProperty("lat", lat);
        meta.addProperty("lng", lon);
        JsonArray paramArray = new JsonArray();
        params.forEach(paramArray::add);
        meta.add("params", paramArray);
        meta.addProperty("requestCount", 1);
        meta.addProperty("start", ISO_TIME.format(Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC)));
        JsonObject data = new JsonObject();
        data.add("hours", hours);
        data.add("meta", meta);
        JsonObject o = message(true, "");
        o.add("data", data);
        return o;
    }

    private static double round(double value, int digits) {
        double scale = Math.pow(10, digits);
        return Math.round(value * scale) / scale;
    }

    // ---------------------------------------------------------------- tide (TideService)

    private static LocalDate parseDay(String text, LocalDate fallback) {
        if (text == null || text.isBlank()) {
            return fallback;
        }
        String t = text.trim();
        try {
            return t.length() == 8 ? LocalDate.parse(t, DateTimeFormatter.BASIC_ISO_DATE) : LocalDate.parse(t.substring(0, 10));
        } catch (RuntimeException e) {
            throw new Failure(400, "Bad date " + text);
        }
    }

    private JsonElement tide(Request r) {
        if (!r.method.equals("GET")) {
            throw new Failure(405, "GET only");
        }
        double lat = r.number("lat", "latitude");
        double lon = r.number("lng", "lon", "longitude");
        ZoneId zone = ZoneId.of(geo.timezone(lat, lon));
        LocalDate today = LocalDate.now(zone);
        LocalDate first = parseDay(r.query.get("startDate"), today);
        LocalDate last = parseDay(r.query.get("endDate"), first);
        if (last.isBefore(first)) {
            throw new Failure(400, "endDate is before startDate");
        }
        if (ChronoUnit.DAYS.between(first, last) > 62) {
            last = first.plusDays(62);
        }
        long from = first.atStartOfDay(zone).toInstant().toEpochMilli();
        long to = last.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        JsonArray data = new JsonArray();
        switch (r.path) {
            case "api/v3/tides/extremes" -> {
                Tides tides = new Tides(lat, lon);
                for (Tides.Extreme extreme : tides.extremes(from, to, r.query.get("datum"))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("time", TIDE_TIME.format(Instant.ofEpochMilli(extreme.millis()).atZone(zone)));
                    o.addProperty("type", extreme.high() ? "high" : "low");
                    o.addProperty("height", round(extreme.height(), 3));
                    data.add(o);
                }
            }
            case "api/v3/tides/astrology" -> {
                for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                    data.add(astronomyDay(day, zone, lat, lon));
                }
            }
            default -> throw new Failure(404, "No endpoint " + r.path);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static String localTime(long millis, ZoneId zone) {
        return millis < 0 ? null : MAIN_TIME.format(Instant.ofEpochMilli(millis).atZone(zone));
    }

    private static JsonObject astronomyDay(LocalDate day, ZoneId zone, double lat, double lon) {
        long from = day.atStartOfDay(zone).toInstant().toEpochMilli();
        long to = day.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli();
        JsonObject o = new JsonObject();
        o.addProperty("astronomicalDawn", localTime(Sky.sunEvent(Sky.ASTRONOMICAL_ALTITUDE, day, lat, lon, true), zone));
        o.addProperty("astronomicalDusk", localTime(Sky.sunEvent(Sky.ASTRONOMICAL_ALTITUDE, day, lat, lon, false), zone));
        o.addProperty("civilDawn", localTime(Sky.sunEvent(Sky.CIVIL_ALTITUDE, day, lat, lon, true), zone));
        o.addProperty("civilDusk", localTime(Sky.sunEvent(Sky.CIVIL_ALTITUDE, day, lat, lon, false), zone));
        o.addProperty("nauticalDawn", localTime(Sky.sunEvent(Sky.NAUTICAL_ALTITUDE, day, lat, lon, true), zone));
        o.addProperty("nauticalDusk", localTime(Sky.sunEvent(Sky.NAUTICAL_ALTITUDE, day, lat, lon, false), zone));
        o.addProperty("sunrise", localTime(Sky.sunEvent(Sky.SUNRISE_ALTITUDE, day, lat, lon, true), zone));
        o.addProperty("sunset", localTime(Sky.sunEvent(Sky.SUNRISE_ALTITUDE, day, lat, lon, false), zone));
        o.addProperty("moonrise", localTime(Sky.moonCrossing(from, to, lat, lon, true), zone));
        o.addProperty("moonset", localTime(Sky.moonCrossing(from, to, lat, lon, false), zone));
        long noon = from + (to - from) / 2;
        int index = Sky.phaseIndex(noon);
        JsonObject fraction = new JsonObject();
        fraction.addProperty("emoji", Sky.PHASE_EMOJIS[index]);
        fraction.addProperty("phase", Sky.PHASE_IDS[index]);
        fraction.addProperty("value", round(Sky.illuminatedFraction(noon), 3));
        o.add("moonFraction", fraction);
        JsonObject current = new JsonObject();
        current.addProperty("text", Sky.PHASE_TEXTS[index]);
        current.addProperty("time", localTime(noon, zone));
        current.addProperty("value", round(Sky.elongation(noon) / 360, 3));
        long[] principal = Sky.closestPrincipalPhase(noon);
        JsonObject closest = new JsonObject();
        closest.addProperty("text", Sky.PHASE_TEXTS[(int) principal[1] / 45]);
        closest.addProperty("time", localTime(principal[0], zone));
        closest.addProperty("value", principal[1] / 360.0);
        JsonObject phase = new JsonObject();
        phase.add("current", current);
        phase.add("closest", closest);
        o.add("moonPhase", phase);
        o.addProperty("time", localTime(from, zone));
        return o;
    }

    // ---------------------------------------------------------------- weather (OpenWeatherService)

    private JsonElement weather(Request r) {
        if (!r.method.equals("GET")) {
            throw new Failure(405, "GET only");
        }
        // This stub requires lat and lon and never reads appid; OpenWeather also finds a place by
        // q, id or zip, and answers 401 without a valid appid key.
        double lat = r.number("lat", "latitude");
        double lon = r.number("lon", "lng", "longitude");
        // A lang parameter is never read, so descriptions are always in English, while OpenWeather
        // translates them for the language asked.
        String units = r.query.getOrDefault("units", "standard");
        return switch (r.path.replaceFirst("^data/2\\.5/", "")) {
            case "weather" -> currentWeather(lat, lon, units);
            case "forecast" -> forecast(lat, lon, units, Math.min(40, Math.max(1, r.integer("cnt", 40))));
            case "forecast/daily" -> dailyForecast(lat, lon, units, Math.min(16, Math.max(1, r.integer("cnt", 7))));
            // Failures here go out as {success:false, message} with the Failure status, whereas
            // OpenWeather errors carry cod and message fields.
            default -> throw new Failure(404, "No endpoint " + r.path);
        };
    }

    private static double temperature(double celsius, String units) {
        return round(switch (units) {
            case "metric" -> celsius;
            case "imperial" -> celsius * 1.8 + 32;
            default -> celsius + 273.15;
        }, 2);
    }

    private static double speed(double metresPerSecond, String units) {
        return round("imperial".equals(units) ? metresPerSecond * 2.23694 : metresPerSecond, 2);
    }

    private static double feelsLike(WeatherModel.Values v) {
        if (v.airTemperature < 12) {
            return v.airTemperature - 0.5 * v.windSpeed;
        }
        return v.airTemperature + (v.airTemperature > 24 ? (v.humidity - 50) / 10.0 : 0);
    }

    private static JsonArray conditionJson(WeatherModel.Values v, boolean day) {
        String[] c = WeatherModel.condition(v);
        JsonObject o = new JsonObject();
        o.addProperty("id", Integer.parseInt(c[0]));
        o.addProperty("main", c[1]);
        o.addProperty("description", c[2]);
        o.addProperty("icon", c[3] + (day ? "d" : "n"));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject mainJson(WeatherModel.Values v, WeatherModel.Values low, WeatherModel.Values high, String units) {
        JsonObject o = new JsonObject();
        o.addProperty("temp", temperature(v.airTemperature, units));
        o.addProperty("feels_like", temperature(feelsLike(v), units));
        o.addProperty("temp_min", temperature(low.airTemperature, units));
        o.addProperty("temp_max", temperature(high.airTemperature, units));
        o.addProperty("pressure", Math.round(v.pressure));
        o.addProperty("sea_level", Math.round(v.pressure));
        o.addProperty("grnd_level", Math.round(v.pressure - 1));
        o.addProperty("humidity", Math.round(v.humidity));
        o.addProperty("temp_kf", 0.0);
        return o;
    }

    private static JsonObject windJson(WeatherModel.Values v, String units) {
        JsonObject o = new JsonObject();
        o.addProperty("speed", speed(v.windSpeed, units));
        o.addProperty("deg", Math.round(v.windDirection) % 360);
        o.addProperty("gust", speed(v.gust, units));
        return o;
    }

    private static JsonObject cloudsJson(WeatherModel.Values v) {
        JsonObject o = new JsonObject();
        o.addProperty("all", Math.round(v.cloudCover));
        return o;
    }

    private static JsonObject coordJson(double lat, double lon) {
        JsonObject o = new JsonObject();
        o.addProperty("lon", round(lon, 4));
        o.addProperty("lat", round(lat, 4));
        return o;
    }

    /** A place id in the manner of a city id: stable for a position rounded to 0.01 degree. */
    private static int placeId(double lat, double lon) {
        // OpenWeather takes this id from its list of cities, for the named place it matched, not
        // from a hash of the rounded position.
        return Math.abs((Math.round(lat * 100) + "," + Math.round(lon * 100)).hashCode() % 9_000_000) + 1_000_000;
    }

    private String placeName(double lat, double lon) {
        Geo.Station near = geo.nearest(lat, lon);
        return near != null && Geo.distanceMetres(lat, lon, near.latitude, near.longitude) <= 50_000 ? near.title : "";
    }

    /** Sunrise and sunset (epoch seconds) of the local day holding the given time. */
    private long[] sunTimes(long millis, ZoneId zone, double lat, double lon) {
        LocalDate day = Instant.ofEpochMilli(millis).atZone(zone).toLocalDate();
        long rise = Sky.sunEvent(Sky.SUNRISE_ALTITUDE, day, lat, lon, true);
        long set = Sky.sunEvent(Sky.SUNRISE_ALTITUDE, day, lat, lon, false);
        return new long[]{rise < 0 ? 0 : rise / 1000, set < 0 ? 0 : set / 1000};
    }

    private static boolean isDay(long millis, double lat, double lon) {
        return Sky.sunAltitude(millis, lat, lon) > Sky.SUNRISE_ALTITUDE;
    }

    private JsonElement currentWeather(double lat, double lon, String units) {
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.of(geo.timezone(lat, lon));
        WeatherModel model = new WeatherModel(lat, lon);
        WeatherModel.Values v = model.at(now);
        WeatherModel.Values low = v, high = v;
        for (long t = now - 3 * 3_600_000L; t <= now + 3 * 3_600_000L; t += 3_600_000L) {
            WeatherModel.Values w = model.at(t);
            low = w.airTemperature < low.airTemperature ? w : low;
            high = w.airTemperature > high.airTemperature ? w : high;
        }
        // Unlike OpenWeather, which adds a rain object with the last hour's amount while it rains,
        // current weather here never carries rain or snow.
        JsonObject o = new JsonObject();
        o.add("coord", coordJson(lat, lon));
        o.add("weather", conditionJson(v, isDay(now, lat, lon)));
        o.addProperty("base", "stations");
        o.add("main", mainJson(v, low, high, units));
        o.addProperty("visibility", Math.round(v.visibility));
        o.add("wind", windJson(v, units));
        o.add("clouds", cloudsJson(v));
        o.addProperty("dt", now / 1000);
        long[] sun = sunTimes(now, zone, lat, lon);
        JsonObject sys = new JsonObject();
        sys.addProperty("country", geo.country(lat, lon));
        sys.addProperty("sunrise", sun[0]);
        sys.addProperty("sunset", sun[1]);
        o.add("sys", sys);
        o.addProperty("timezone", zone.getRules().getOffset(Instant.ofEpochMilli(now)).getTotalSeconds());
        o.addProperty("id", placeId(lat, lon));
        o.addProperty("name", placeName(lat, lon));
        o.addProperty("cod", 200);
        return o;
    }

    private JsonObject cityJson(double lat, double lon, ZoneId zone, long now) {
        long[] sun = sunTimes(now, zone, lat, lon);
        JsonObject city = new JsonObject();
        city.addProperty("id", placeId(lat, lon));
        city.addProperty("name", placeName(lat, lon));
        city.add("coord", coordJson(lat, lon));
        city.addProperty("country", geo.country(lat, lon));
        city.addProperty("population", 0);
        city.addProperty("timezone", zone.getRules().getOffset(Instant.ofEpochMilli(now)).getTotalSeconds());
        city.addProperty("sunrise", sun[0]);
        city.addProperty("sunset", sun[1]);
        return city;
    }

    private JsonElement forecast(double lat, double lon, String units, int count) {
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.of(geo.timezone(lat, lon));
        WeatherModel model = new WeatherModel(lat, lon);
        long first = (now / (3 * 3_600_000L) + 1) * 3 * 3_600_000L;
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            long t = first + i * 3 * 3_600_000L;
            WeatherModel.Values v = model.at(t);
            WeatherModel.Values before = model.at(t - 3_600_000L);
            WeatherModel.Values after = model.at(t + 3_600_000L);
            WeatherModel.Values low = before.airTemperature < after.airTemperature ? before : after;
            WeatherModel.Values high = before.airTemperature < after.airTemperature ? after : before;
            boolean day = isDay(t, lat, lon);
            JsonObject item = new JsonObject();
            item.addProperty("dt", t / 1000);
            item.add("main", mainJson(v, low.airTemperature < v.airTemperature ? low : v, high.airTemperature > v.airTemperature ? high : v, units));
            item.add("weather", conditionJson(v, day));
            item.add("clouds", cloudsJson(v));
            item.add("wind", windJson(v, units));
            item.addProperty("visibility", Math.round(v.visibility));
            item.addProperty("pop", round(Math.min(1, v.precipitation > 0 ? 0.4 + v.precipitation / 5 : v.cloudCover / 300), 2));
            double rain = v.precipitation + before.precipitation + after.precipitation;
            if (rain > 0) {
                JsonObject rainJson = new JsonObject();
                rainJson.addProperty("3h", round(rain, 2));
                item.add("rain", rainJson);
            }
            JsonObject sys = new JsonObject();
            sys.addProperty("pod", day ? "d" : "n");
            item.add("sys", sys);
            item.addProperty("dt_txt", MAIN_TIME.format(Instant.ofEpochMilli(t).atZone(ZoneOffset.UTC)));
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cod", "200");
        o.addProperty("message", 0);
        o.addProperty("cnt", count);
        o.add("list", list);
        o.add("city", cityJson(lat, lon, zone, now));
        return o;
    }

    private JsonElement dailyForecast(double lat, double lon, String units, int count) {
        long now = System.currentTimeMillis();
        ZoneId zone = ZoneId.of(geo.timezone(lat, lon));
        WeatherModel model = new WeatherModel(lat, lon);
        LocalDate today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate();
        JsonArray list = new JsonArray();
        for (int i = 0; i < count; i++) {
            LocalDate day = today.plusDays(i);
            ZonedDateTime start = day.atStartOfDay(zone);
            long noon = start.plusHours(12).toInstant().toEpochMilli();
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, rain = 0, pressure = 0, humidity = 0, clouds = 0;
            for (int h = 0; h < 24; h++) {
                WeatherModel.Values w = model.at(start.plusHours(h).toInstant().toEpochMilli());
                min = Math.min(min, w.airTemperature);
                max = Math.max(max, w.airTemperature);
                rain += w.precipitation;
                pressure += w.pressure / 24;
                humidity += w.humidity / 24;
                clouds += w.cloudCover / 24;
            }
            WeatherModel.Values v = model.at(noon);
            v.precipitation = rain / 24;
            v.cloudCover = clouds;
            JsonObject temp = new JsonObject();
            JsonObject feels = new JsonObject();
            temp.addProperty("day", temperature(v.airTemperature, units));
            temp.addProperty("min", temperature(min, units));
            temp.addProperty("max", temperature(max, units));
            String[][] parts = {{"night", "0"}, {"eve", "18"}, {"morn", "6"}};
            for (String[] part : parts) {
                WeatherModel.Values w = model.at(start.plusHours(Integer.parseInt(part[1])).toInstant().toEpochMilli());
                temp.addProperty(part[0], temperature(w.airTemperature, units));
                feels.addProperty(part[0], temperature(feelsLike(w), units));
            }
            feels.addProperty("day", temperature(feelsLike(v), units));
            long[] sun = sunTimes(noon, zone, lat, lon);
            JsonObject item = new JsonObject();
            item.addProperty("dt", noon / 1000);
            item.addProperty("sunrise", sun[0]);
            item.addProperty("sunset", sun[1]);
            item.add("temp", temp);
            item.add("feels_like", feels);
            item.addProperty("pressure", Math.round(pressure));
            item.addProperty("humidity", Math.round(humidity));
            item.add("weather", conditionJson(v, true));
            item.addProperty("speed", speed(v.windSpeed, units));
            item.addProperty("deg", Math.round(v.windDirection) % 360);
            item.addProperty("gust", speed(v.gust, units));
            item.addProperty("clouds", Math.round(clouds));
            item.addProperty("pop", round(Math.min(1, rain > 0 ? 0.3 + rain / 20 : clouds / 300), 2));
            if (rain > 0) {
                item.addProperty("rain", round(rain, 2));
            }
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("city", cityJson(lat, lon, zone, now));
        o.addProperty("cod", "200");
        o.addProperty("message", 0.0);
        o.addProperty("cnt", count);
        o.add("list", list);
        return o;
    }

    // ---------------------------------------------------------------- google (GoogleService)

    /**
     * accounts/signin: the Google sign-in stand-in signs in a device's Google account for the app's server client id and
     * gets a one-time server auth code with its ID token. oauth2/v4/token: exchanges such a code (with its ID token)
     * once for an access token, which v1/auth/google accepts.
     */
    private JsonElement google(Request r) {
        JsonObject body = r.json();
        if (r.method.equals("POST") && r.path.equals("accounts/signin")) {
            String email = socialEmail(body);
            required(body, "client_id", "client_id");
            SocialIdentity identity = identity(numericId("google:" + email), email);
            // These ID tokens are plain hex text, where Google issues signed JWTs that a server
            // can decode and verify.
            String idToken = newId() + newId();
            String code = "4/" + newId();
            googleCodes.put(code, new GoogleGrant(identity, idToken));
            JsonObject o = new JsonObject();
            o.addProperty("id", identity.subject());
            o.addProperty("email", email);
            o.addProperty("display_name", identity.name());
            o.addProperty("id_token", idToken);
            o.addProperty("server_auth_code", code);
            o.addProperty("expires_in", 3600);
            return o;
        }
        if (!(r.method.equals("POST") && r.path.equals("oauth2/v4/token"))) {
            throw new Failure(404, "No endpoint " + r.method + " " + r.path);
        }
        // Only code and id_token are read; Google's token endpoint also demands grant_type,
        // client_id, client_secret and redirect_uri and refuses the exchange without them.
        String code = field(body, "code", "serverAuthCode", "server_auth_code");
        String idToken = field(body, "id_token", "idToken");
        GoogleGrant grant = code == null ? null : googleCodes.remove(code);
        if (grant == null || (idToken != null && !idToken.equals(grant.idToken()))) {
            // A refused code comes back as {success:false, message:"invalid_grant"}, whereas
            // Google answers with an error field and an error_description.
            throw new Failure(400, "invalid_grant");
        }
        String accessToken = "ya29." + newId() + newId();
        googleAccessTokens.put(accessToken, grant.identity());
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("expires_in", 3599);
        o.addProperty("id_token", grant.idToken());
        o.addProperty("scope", "openid email profile");
        o.addProperty("token_type", "Bearer");
        return o;
    }

    // ---------------------------------------------------------------- facebook (login stand-in)

    /** dialog/oauth: the Facebook login stand-in logs in a device's Facebook account for the asked permissions and gets the access token v1/auth/facebook accepts. */
    private JsonElement facebook(Request r) {
        // Facebook's dialog/oauth is a browser login page that redirects with the result in the
        // URL; here it is a JSON POST answered with JSON at once.
        if (!(r.method.equals("POST") && r.path.equals("dialog/oauth"))) {
            throw new Failure(404, "No endpoint " + r.method + " " + r.path);
        }
        JsonObject body = r.json();
        String email = socialEmail(body);
        String client = required(body, "client", "client");
        // The user id depends only on the email, the same for every client, unlike Facebook, which
        // gives each app its own app-scoped id for a person.
        SocialIdentity identity = identity(numericId("facebook:" + email), email);
        String accessToken = "EAA" + newId() + newId();
        facebookAccessTokens.put(accessToken, identity);
        JsonArray granted = new JsonArray();
        JsonElement asked = body.get("permissions");
        if (asked != null && asked.isJsonArray()) {
            // Every asked permission is granted, whereas on Facebook the person may decline some
            // and granted_scopes lists only those accepted.
            asked.getAsJsonArray().forEach(granted::add);
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", accessToken);
        o.addProperty("application_id", numericId("app:" + client));
        o.addProperty("user_id", identity.subject());
        o.addProperty("expires_in", 5_184_000);
        o.add("granted_scopes", granted);
        return o;
    }
}
