// Stands in for the product part of the earphone app's backend: the products (guides, manuals), banners,
// videos and questions of a plain data file (stubs/backend/data/catalog.json), the placeholder files
// and pages it names (served here under catalog/), and the feedback users send (kept in feedback.json
// beside the backend's data file).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog implements Backend.Area {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Backend backend;
    private final File dir, feedbackFile;
    private final JsonObject data;

    Catalog(Backend backend) throws IOException {
        this.backend = backend;
        File dir = new File("stubs/backend/data");
        this.dir = dir.isDirectory() ? dir : new File("../stubs/backend/data");
        data = JsonParser.parseString(Files.readString(new File(this.dir, "catalog.json").toPath())).getAsJsonObject();
        feedbackFile = new File(backend.dataFile().getParentFile(), "feedback.json");
    }

    @Override
    public Object call(String path, Backend.Req r) throws IOException {
        switch (path) {
            case "product/banners":
                return list("banners", false);
            case "product/video/banners":
                return Map.of("allData", list("videos", true));
            case "product/courses":
                return list("videos", false);
            case "product/guides":
            case "product/manuals":
                return list("products", false);
            case "product/questions":
                return Map.of("allData", list("questions", false));
            case "product/info": {
                String id = Backend.need(r, "id", 2052);
                for (JsonElement product : list("products", false)) {
                    if (id.equals(product.getAsJsonObject().get("id").getAsString())) {
                        return product;
                    }
                }
                throw new Backend.Refused(2052);
            }
            case "user/feedback": {
                Backend.User user = backend.user(r);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("userId", user.userId);
                item.put("content", Backend.need(r, "content", 1041));
                item.put("contact", r.p.get("contact"));
                String images = r.p.getOrDefault("images", "");
                item.put("images", images.isEmpty() ? List.of() : Arrays.asList(images.split(";")));
                item.put("userType", r.p.get("userType"));
                item.put("time", System.currentTimeMillis());
                List<Object> kept = new ArrayList<>(feedback());
                kept.add(item);
                Files.writeString(feedbackFile.toPath(), GSON.toJson(kept));
                System.out.println("[backend] feedback from user " + user.userId + ": " + item.get("content") + " (" + ((List<?>) item.get("images")).size() + " images)");
                return null;
            }
            default:
                return path.startsWith("catalog/") ? file(path.substring(8)) : Backend.UNKNOWN;
        }
    }

    /** The feedback kept so far. */
    List<?> feedback() throws IOException {
        return feedbackFile.isFile() ? GSON.fromJson(Files.readString(feedbackFile.toPath()), List.class) : List.of();
    }

    /** The named list of the data file, its catalog/ paths made URLs of this backend; only the banner items when banners. */
    private JsonArray list(String name, boolean banners) {
        JsonArray out = new JsonArray();
        for (JsonElement item : data.getAsJsonArray(name)) {
            JsonObject copy = resolve(item).getAsJsonObject();
            if (!banners || copy.has("banner") && copy.get("banner").getAsBoolean()) {
                out.add(copy);
            }
        }
        return out;
    }

    private JsonElement resolve(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("catalog/")) {
            return new JsonPrimitive(backend.url() + e.getAsString());
        }
        JsonElement copy = e.deepCopy();
        if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : copy.getAsJsonObject().entrySet()) {
                field.setValue(resolve(field.getValue()));
            }
        } else if (copy.isJsonArray()) {
            JsonArray array = copy.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, resolve(array.get(i)));
            }
        }
        return copy;
    }

    /** A page of the data file as HTML (page/NAME), or a placeholder file beside it. */
    private Backend.Raw file(String name) throws IOException {
        if (name.startsWith("page/") && data.getAsJsonObject("pages").has(name.substring(5))) {
            JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name.substring(5));
            String title = page.get("title").getAsString(), body = page.get("body").getAsString();
            String html = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>" + body + "</p></body></html>";
            return new Backend.Raw(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
        }
        File file = new File(dir, name);
        if (!name.matches("[\\w-]+\\.\\w{1,5}") || !file.isFile()) {
            throw new Backend.Refused(1000);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Backend.Raw(Files.readAllBytes(file.toPath()), type == null ? "application/octet-stream" : type);
    }
}
