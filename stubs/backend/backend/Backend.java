// Stands in for the earphone app's backend: the account calls of the app's API on a loopback HTTP
// server. Accounts, sign-in tokens and summary tasks are saved to a JSON data file, uploaded pictures
// to a folder beside it, and verification codes are printed to the log for the user to type.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Backend {
    /** How long a verification code stays valid. */
    static long codeLifetimeMs = 5 * 60_000L;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Pattern FILE_NAME = Pattern.compile("[0-9a-f]{16}\\.\\w{1,5}");

    /** An account; userName is the phone number or email it was registered with. */
    static final class User {
        String userId, userName, password, nickName, iconUrl, email, tel;
    }

    /** The data file's content: the accounts, the next user id, the live tokens (token to userId) and the summary tasks (taskId to result). */
    static final class Data {
        long nextId = 1;
        List<User> users = new ArrayList<>();
        Map<String, String> tokens = new HashMap<>();
        Map<String, String> summaries = new HashMap<>();
    }

    private record Code(String value, String purpose, long expires) { }

    /** A part of the API kept in its own file: answers a call, or UNKNOWN when the path is not its. */
    interface Area {
        Object call(String path, Req r) throws IOException;
    }

    /** An answer sent as it is (a file) instead of the JSON envelope. */
    record Raw(byte[] body, String type) { }

    static final Object UNKNOWN = new Object();

    /** A request; image is the multipart part "image", if any. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String token, imageName, json;
        byte[] image;
    }

    /** Ends a call with a ResponseCode error code. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final HttpServer server;
    private final File dataFile, fileDir;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Code> codes = new HashMap<>();
    private final String url;
    private final List<Area> areas = new ArrayList<>();
    Data data = new Data();

    private Backend(int port, File dataFile) throws IOException {
        this.dataFile = dataFile.getAbsoluteFile();
        this.fileDir = new File(this.dataFile.getParentFile(), this.dataFile.getName().replaceFirst("\\.[^.]*$", "") + "-files");
        fileDir.mkdirs();
        if (this.dataFile.length() > 0) {
            data = GSON.fromJson(Files.readString(this.dataFile.toPath()), Data.class);
        }
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.createContext("/", this::handle);
        // the other parts of the API (Area), one line each
        areas.add(new WebChat());
        areas.add(new AiService(this));
        areas.add(new Firmware(this));
        areas.add(new Catalog(this));
        areas.add(new Summary(this));
        String host = loopback.getHostAddress();
        url = "http://" + (loopback instanceof Inet6Address ? "[" + host + "]" : host) + ":" + server.getAddress().getPort() + "/";
    }

    /** Starts a backend on port (0 = a free one) that keeps its accounts in dataFile. */
    public static Backend start(int port, File dataFile) {
        try {
            Backend backend = new Backend(port, dataFile);
            backend.server.start();
            System.out.println("[backend] listening at " + backend.url + ", data in " + backend.dataFile);
            return backend;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data file; other parts keep theirs beside it. */
    File dataFile() {
        return dataFile;
    }

    /** The base URL, ending with "/". */
    public String url() {
        return url;
    }

    public void stop() {
        server.stop(0);
    }

    /** The newest verification code sent to account, or null. */
    public synchronized String lastCode(String account) {
        Code code = codes.get(account);
        return code == null ? null : code.value;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        int status = 200, error = 0;
        Object answer = null;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("files/") && ex.getRequestMethod().equals("GET")) {
                String name = path.substring(6);
                File file = new File(fileDir, name);
                if (!FILE_NAME.matcher(name).matches() || !file.isFile()) {
                    status = 404;
                    throw new Refused(1000);
                }
                out = Files.readAllBytes(file.toPath());
                type = URLConnection.guessContentTypeFromName(name);
                type = type == null ? "application/octet-stream" : type;
            } else {
                answer = call(path, read(ex));
                out = answer instanceof Raw raw ? raw.body() : null;
                type = answer instanceof Raw raw ? raw.type() : type;
            }
        } catch (Refused r) {
            error = r.code;
            status = r.code == 1000 ? 404 : 200;
            out = null;
        } catch (RuntimeException e) {
            e.printStackTrace();
            error = 1000;
            status = 500;
            out = null;
        }
        if (out == null) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errorCode", error);
            body.put("message", error == 0 ? "ok" : "error " + error);
            body.put("data", answer);
            out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + error);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Object call(String path, Req r) throws IOException {
        switch (path) {
            case "user/login": {
                String account = need(r, "account", 2000), type = need(r, "type", 2012), password = need(r, "password", 2020);
                if (!type.equals("1")) {
                    throw new Refused(2004);
                }
                User user = find(account);
                if (user == null) {
                    throw new Refused(2003);
                }
                if (!password.equals(user.password)) {
                    throw new Refused(2025);
                }
                return signIn(user);
            }
            case "user/register/code": {
                String account = need(r, "account", 2000);
                if (find(account) != null) {
                    throw new Refused(2002);
                }
                sendCode(account, "register");
                return null;
            }
            case "user/register": {
                String account = need(r, "account", 2000), code = need(r, "code", 2001), password = need(r, "password", 2020);
                if (find(account) != null) {
                    throw new Refused(2002);
                }
                check(account, "register", code);
                User user = new User();
                user.userId = String.valueOf(data.nextId++);
                user.userName = account;
                user.password = password;
                bind(user, account);
                data.users.add(user);
                return signIn(user);
            }
            case "user/code": {
                String account = need(r, "account", 2000), code = need(r, "code", 2001);
                if (code.equals("2")) {
                    if (find(account) == null) {
                        throw new Refused(2003);
                    }
                    sendCode(account, "reset");
                    return null;
                }
                User user = user(r);
                if (find(account) != null) {
                    throw new Refused(2002);
                }
                if (code.equals("3")) {
                    sendCode(account, "change");
                    return null;
                }
                check(account, "change", code);
                if (user.userName.equals(account.contains("@") ? user.email : user.tel)) {
                    user.userName = account;
                }
                bind(user, account);
                save();
                return null;
            }
            case "user/password/reset": {
                String account = need(r, "account", 2000), code = need(r, "code", 2001);
                String password = need(r, "password", 2020), confirm = need(r, "confirmPassword", 2021);
                if (!password.equals(confirm)) {
                    throw new Refused(2022);
                }
                User user = find(account);
                if (user == null) {
                    throw new Refused(2003);
                }
                check(account, "reset", code);
                user.password = password;
                save();
                return null;
            }
            case "user/upload/picture": {
                user(r);
                if (r.image == null || r.image.length == 0) {
                    throw new Refused(1021);
                }
                String ext = r.imageName != null && r.imageName.matches(".*\\.\\w{1,5}") ? r.imageName.substring(r.imageName.lastIndexOf('.')) : ".jpg";
                byte[] id = new byte[8];
                random.nextBytes(id);
                StringBuilder name = new StringBuilder();
                for (byte b : id) {
                    name.append(String.format("%02x", b));
                }
                name.append(ext.toLowerCase());
                Files.write(new File(fileDir, name.toString()).toPath(), r.image);
                return Map.of("path", url + "files/" + name);
            }
            case "user/avatar": {
                User user = user(r);
                String icon = need(r, "iconUrl", 2032);
                user.iconUrl = icon.startsWith(url) ? icon.substring(url.length()) : icon;
                save();
                return null;
            }
            case "user/nickname": {
                User user = user(r);
                user.nickName = need(r, "nickName", 2032);
                save();
                return null;
            }
            case "user/info":
                return Map.of("userInfo", info(user(r)));
            case "user/logout":
                user(r);
                data.tokens.remove(r.token);
                save();
                return null;
            case "user/deactivate": {
                User user = user(r);
                data.users.remove(user);
                data.tokens.values().removeIf(user.userId::equals);
                save();
                return null;
            }
            default:
                for (Area area : areas) {
                    Object answer = area.call(path, r);
                    if (answer != UNKNOWN) {
                        return answer;
                    }
                }
                throw new Refused(1000);
        }
    }

    /** Issues a token for user and answers LoginData {token, userInfo}. */
    Map<String, Object> signIn(User user) throws IOException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        data.tokens.put(token.toString(), user.userId);
        save();
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("token", token.toString());
        login.put("userInfo", info(user));
        return login;
    }

    /** The profile of user as UserInfoData. */
    private Map<String, Object> info(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.userId);
        info.put("userName", user.userName);
        info.put("nickName", user.nickName);
        info.put("iconUrl", user.iconUrl != null && user.iconUrl.startsWith("files/") ? url + user.iconUrl : user.iconUrl);
        info.put("email", user.email);
        info.put("tel", user.tel);
        return info;
    }

    /** The signed-in user of the request's token. */
    User user(Req r) {
        if (r.token == null || r.token.isEmpty()) {
            throw new Refused(1002);
        }
        String id = data.tokens.get(r.token);
        for (User user : data.users) {
            if (user.userId.equals(id)) {
                return user;
            }
        }
        throw new Refused(1003);
    }

    User find(String account) {
        for (User user : data.users) {
            if (account.equals(user.tel) || account.equals(user.email)) {
                return user;
            }
        }
        return null;
    }

    static void bind(User user, String account) {
        if (account.contains("@")) {
            user.email = account;
        } else {
            user.tel = account;
        }
    }

    static String need(Req r, String name, int error) {
        String value = r.p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(error);
        }
        return value.trim();
    }

    void sendCode(String account, String purpose) {
        String value = String.format("%06d", random.nextInt(1_000_000));
        codes.put(account, new Code(value, purpose, System.currentTimeMillis() + codeLifetimeMs));
        System.out.println("[backend] verification code for " + account + ": " + value);
    }

    /** Checks and uses up the code sent to account for purpose: none or another -> 2009, too old -> 2008. */
    void check(String account, String purpose, String value) {
        Code code = codes.get(account);
        if (code == null || !code.purpose.equals(purpose) || !code.value.equals(value)) {
            throw new Refused(2009);
        }
        if (System.currentTimeMillis() > code.expires) {
            throw new Refused(2008);
        }
        codes.remove(account);
    }

    void save() throws IOException {
        File tmp = new File(dataFile.getPath() + ".tmp");
        Files.writeString(tmp.toPath(), GSON.toJson(data));
        Files.move(tmp.toPath(), dataFile.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** Reads the token header and the parameters of the query, a form body or a multipart body. */
    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("token");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("multipart/") && boundary.find()) {
            multipart(body, ("--" + boundary.group(1)).getBytes(StandardCharsets.ISO_8859_1), r);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("application/json")) {
            r.json = new String(body, StandardCharsets.UTF_8);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, byte[] sep, Req r) {
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0 && at + sep.length + 2 <= body.length && body[at + sep.length] != '-') {
            int start = at + sep.length + 2, head = indexOf(body, headEnd, start);
            int next = head < 0 ? -1 : indexOf(body, sep, head + 4);
            if (next < 0) {
                return;
            }
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (file != null && ("image".equals(name) || "file".equals(name))) {
                r.image = content;
                r.imageName = file;
            } else if (file == null && name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
