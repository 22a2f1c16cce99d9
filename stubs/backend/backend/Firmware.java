// Stands in for the backend's firmware part: GET firmware/info?pid=N answers the latest firmware
// of a product (version, notes, the file's download URL) from stubs/backend/data/firmware.json, and
// GET firmware/file/NAME sends the file from stubs/backend/data/firmware/ (a placeholder: its first
// line names the model and version, as the stand-in earphones read it).
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

final class Firmware implements Backend.Area {
    /** The data folder, from the project's root (the start command) or from app/ (the tests). */
    private static final File DATA = new File("stubs/backend/data").isDirectory() ? new File("stubs/backend/data") : new File("../stubs/backend/data");
    private final Backend backend;

    Firmware(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object call(String path, Backend.Req r) throws IOException {
        if (path.equals("firmware/info")) {
            String pid = Backend.need(r, "pid", 2000);
            JsonObject all = new Gson().fromJson(Files.readString(new File(DATA, "firmware.json").toPath()), JsonObject.class);
            JsonObject fw = all.getAsJsonObject(pid);
            if (fw == null) {
                throw new Backend.Refused(2000);
            }
            Map<String, Object> info = new java.util.HashMap<>(Map.of("id", Integer.parseInt(pid), "firmwareVersion", fw.get("firmwareVersion").getAsString(),
                    "firmwareNum", fw.get("firmwareNum").getAsString(), "firmwareUpdateDesc", fw.get("firmwareUpdateDesc").getAsString()));
            // A product whose firmware the app carries (the Jieli ones) has no file here.
            if (fw.has("file")) {
                String url = backend.url() + "firmware/file/" + fw.get("file").getAsString();
                info.put("firmwarePath", url);
                info.put("firmwareList", List.of(Map.of("url", url, "type", fw.get("type").getAsString())));
            }
            return info;
        }
        if (path.startsWith("firmware/file/")) {
            File file = new File(new File(DATA, "firmware"), new File(path.substring(14)).getName());
            if (!file.isFile()) {
                throw new Backend.Refused(2000);
            }
            return new Backend.Raw(Files.readAllBytes(file.toPath()), "application/octet-stream");
        }
        return Backend.UNKNOWN;
    }
}
