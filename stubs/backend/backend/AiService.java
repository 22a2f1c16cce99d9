// Stands in for the AI module's part of the backend: its account calls on the backend's accounts
// (codes, passwords and tokens as Backend keeps them), the device licence (the check and the switch
// ALWAYS refuse), the charge list (plain data file stubs/backend/data/charges.json), payment orders
// that stay unpaid, a trial offer whose activation is refused, the devices the user asked a licence
// for (none is ever authorised), and file uploads (feedback images, log archives, avatars). Orders,
// devices and uploads are kept in ai.json and ai-files/ beside the backend's data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AiService implements Backend.Area {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** Licence refusals: 109 the device is not activated (asked with no code), 101 the code is invalid. */
    static final int NOT_ACTIVATED = 109, INVALID = 101;
    /** The trial activation is refused (the licence server grants nothing). */
    static final int TRIAL_REFUSED = 1100;

    /** What ai.json keeps: per user the devices asked about (mac to device), the orders. */
    static final class Data {
        Map<String, Map<String, Map<String, Object>>> devices = new LinkedHashMap<>();
        Map<String, Map<String, String>> orders = new LinkedHashMap<>();
    }

    private final Backend backend;
    private final File file, dir, charges;
    private final SecureRandom random = new SecureRandom();
    private Data data = new Data();

    AiService(Backend backend) throws IOException {
        this.backend = backend;
        file = new File(backend.dataFile().getParentFile(), "ai.json");
        dir = new File(backend.dataFile().getParentFile(), "ai-files");
        File data = new File("stubs/backend/data");
        charges = new File(data.isDirectory() ? data : new File("../stubs/backend/data"), "charges.json");
        if (file.length() > 0) {
            this.data = GSON.fromJson(Files.readString(file.toPath()), Data.class);
        }
    }

    @Override
    public Object call(String path, Backend.Req r) throws IOException {
        if (!path.startsWith("ai/")) {
            return Backend.UNKNOWN;
        }
        switch (path.substring(3)) {
            case "user/login": {
                String account = Backend.need(r, "account", 2000), password = Backend.need(r, "password", 2020);
                Backend.User user = backend.find(account);
                if (user == null) {
                    throw new Backend.Refused(2003);
                }
                if (!password.equals(user.password)) {
                    throw new Backend.Refused(2025);
                }
                Map<String, Object> login = backend.signIn(user);
                login.put("userInfo", info(user));
                return login;
            }
            case "user/send_code": {
                // type 1: register, 2: reset the password, 3: bind (or change) a phone or email
                String account = Backend.need(r, "account", 2000), type = Backend.need(r, "type", 2012);
                if (type.equals("2")) {
                    if (backend.find(account) == null) {
                        throw new Backend.Refused(2003);
                    }
                } else if (backend.find(account) != null) {
                    throw new Backend.Refused(2002);
                } else if (type.equals("3")) {
                    backend.user(r);
                }
                backend.sendCode(account, type.equals("1") ? "register" : type.equals("2") ? "reset" : "change");
                return null;
            }
            case "user/register": {
                String account = Backend.need(r, "account", 2000), code = Backend.need(r, "code", 2001);
                String password = Backend.need(r, "password", 2020);
                if (backend.find(account) != null) {
                    throw new Backend.Refused(2002);
                }
                backend.check(account, "register", code);
                Backend.User user = new Backend.User();
                user.userId = String.valueOf(backend.data.nextId++);
                user.userName = account;
                user.password = password;
                Backend.bind(user, account);
                backend.data.users.add(user);
                backend.save();
                return null;
            }
            case "user/reset_password": {
                String account = Backend.need(r, "account", 2000), code = Backend.need(r, "code", 2001);
                String password = Backend.need(r, "password", 2020), confirm = Backend.need(r, "confirmPassword", 2021);
                if (!password.equals(confirm)) {
                    throw new Backend.Refused(2022);
                }
                Backend.User user = backend.find(account);
                if (user == null) {
                    throw new Backend.Refused(2003);
                }
                backend.check(account, "reset", code);
                user.password = password;
                backend.save();
                return null;
            }
            case "user/verify_code":
            case "user/bind_phone":
            case "user/bind_email": {
                Backend.User user = backend.user(r);
                String account = Backend.need(r, path.endsWith("email") ? "email" : "phone", 2000);
                if (backend.find(account) != null) {
                    throw new Backend.Refused(2002);
                }
                backend.check(account, "change", Backend.need(r, "code", 2001));
                if (user.userName.equals(account.contains("@") ? user.email : user.tel)) {
                    user.userName = account;
                }
                Backend.bind(user, account);
                backend.save();
                return null;
            }
            case "user/info":
                return Map.of("userInfo", info(backend.user(r)));
            case "user/update_nickname":
                backend.user(r).nickName = Backend.need(r, "nickname", 2032);
                backend.save();
                return null;
            case "user/upload_avatar": {
                Backend.User user = backend.user(r);
                user.iconUrl = keep(r);
                backend.save();
                return Map.of("path", user.iconUrl);
            }
            case "upload/file":
                backend.user(r);
                return Map.of("url", keep(r));
            case "user/logout":
                backend.user(r);
                backend.data.tokens.remove(r.token);
                backend.save();
                return null;
            case "user/delete": {
                Backend.User user = backend.user(r);
                backend.data.users.remove(user);
                backend.data.tokens.values().removeIf(user.userId::equals);
                backend.save();
                return null;
            }
            case "user/status":
                // the pay screen reads it as the link of a demo video: there is none
                backend.user(r);
                return null;
            case "license/check":
                // The licence server always refuses.
                throw new Backend.Refused(r.p.getOrDefault("code", "").isEmpty() ? NOT_ACTIVATED : INVALID);
            case "license/switch":
                throw new Backend.Refused(INVALID);
            case "license/devices": {
                List<Map<String, Object>> list = new ArrayList<>(devices(backend.user(r)).values());
                return list;
            }
            case "charge/list":
                return charges().get("charges");
            case "trial/eligibility":
                backend.user(r);
                return charges().get("trial");
            case "trial/activate":
                device(backend.user(r), r);
                throw new Backend.Refused(TRIAL_REFUSED);
            case "pay/order": {
                Backend.User user = backend.user(r);
                device(user, r);
                String orderId = id();
                data.orders.put(orderId, Map.of("userId", user.userId, "chargeId", Backend.need(r, "chargeId", 1101), "status", "0"));
                save();
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("appId", "wx-stand-in");
                pay.put("partnerId", "stand-in");
                pay.put("prepayId", orderId);
                pay.put("packageValue", "Sign=WXPay");
                pay.put("nonceStr", id());
                pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // This stub leaves the sign empty and uses its own order id as prepayId, so no
                // payment SDK can complete a payment from this data. A real pay order carries a
                // signature over these fields.
                pay.put("sign", "");
                return Map.of("orderId", orderId, "payData", pay);
            }
            case "pay/order_info": {
                backend.user(r);
                Map<String, String> order = data.orders.get(Backend.need(r, "orderId", 1102));
                if (order == null) {
                    throw new Backend.Refused(1102);
                }
                // Nobody pays: the order stays unpaid.
                return Map.of("orderId", r.p.get("orderId"), "status", order.get("status"));
            }
            default:
                if (path.startsWith("ai/files/")) {
                    String name = path.substring(9);
                    File kept = new File(dir, name);
                    if (!name.matches("[0-9a-f]{16}\\.\\w{1,5}") || !kept.isFile()) {
                        throw new Backend.Refused(1000);
                    }
                    String type = URLConnection.guessContentTypeFromName(name);
                    return new Backend.Raw(Files.readAllBytes(kept.toPath()), type == null ? "application/octet-stream" : type);
                }
                return Backend.UNKNOWN;
        }
    }

    /** The AI module's profile (UserInfo): uid, userName (the phone number, as the app reads it), nickName, email, iconUrl. */
    private Map<String, Object> info(Backend.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.userId);
        info.put("userName", user.tel);
        info.put("nickName", user.nickName);
        info.put("email", user.email);
        info.put("iconUrl", user.iconUrl != null && user.iconUrl.startsWith("files/") ? backend.url() + user.iconUrl : user.iconUrl);
        return info;
    }

    private Map<String, Map<String, Object>> devices(Backend.User user) {
        return data.devices.computeIfAbsent(user.userId, id -> new LinkedHashMap<>());
    }

    /** Notes the device a licence was asked for (trial or order): it stays not activated. */
    private void device(Backend.User user, Backend.Req r) throws IOException {
        String mac = Backend.need(r, "mac", 104);
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("name", r.p.get("deviceName"));
        device.put("mac", mac);
        device.put("bid", r.p.get("bid"));
        device.put("pid", r.p.get("pid"));
        device.put("activation", false);
        device.put("permanent", false);
        device.put("validity", "");
        devices(user).put(mac, device);
        save();
    }

    private Map<String, Object> charges() throws IOException {
        return GSON.fromJson(Files.readString(charges.toPath()), new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** Keeps the uploaded file and answers its URL. */
    private String keep(Backend.Req r) throws IOException {
        if (r.image == null || r.image.length == 0) {
            throw new Backend.Refused(1021);
        }
        String ext = r.imageName != null && r.imageName.matches(".*\\.\\w{1,5}") ? r.imageName.substring(r.imageName.lastIndexOf('.')) : ".bin";
        String name = id() + ext.toLowerCase();
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), r.image);
        System.out.println("[backend] AI upload " + r.imageName + " (" + r.image.length + " bytes) -> ai/files/" + name);
        return backend.url() + "ai/files/" + name;
    }

    private String id() {
        byte[] bytes = new byte[8];
        random.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        return id.toString();
    }

    private void save() throws IOException {
        Files.writeString(file.toPath(), GSON.toJson(data));
    }
}
