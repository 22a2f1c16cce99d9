// Stands in for the backend's text summary service (ai/summary/text starts a task for the paragraphs,
// ai/summary/result and ai/summary/query answer the task): the summary and the mind map are worked
// out from the text itself by a plain rule, no model: the summary is the first sentence and the
// most frequent longer words, the mind map (Markdown) the key words and every sentence. A text of
// fewer than four words is refused with 20003 (too short); an unknown task answers 9 (failed). The
// tasks are kept in the backend's data file, so they outlive a restart.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

final class Summary implements Backend.Area {
    private final Backend backend;

    Summary(Backend backend) {
        this.backend = backend;
    }

    @Override
    public Object call(String path, Backend.Req r) throws IOException {
        switch (path) {
            case "ai/summary/text": {
                StringBuilder text = new StringBuilder();
                JsonObject body = JsonParser.parseString(Objects.requireNonNullElse(r.json, "{}")).getAsJsonObject();
                if (body.has("paragraphs")) {
                    for (JsonElement p : body.getAsJsonArray("paragraphs")) {
                        JsonElement ws = p.getAsJsonObject().get("ws");
                        text.append(ws == null ? "" : ws.getAsString()).append(' ');
                    }
                }
                String id = UUID.randomUUID().toString().replace("-", "");
                backend.data.summaries.put(id, result(id, text.toString().trim()));
                backend.save();
                return id;
            }
            case "ai/summary/result":
            case "ai/summary/query": {
                String result = backend.data.summaries.get(Backend.need(r, "taskId", 9));
                if (result == null) {
                    throw new Backend.Refused(9);
                }
                return result;
            }
            default:
                return Backend.UNKNOWN;
        }
    }

    /** The finished task as SummaryTaskData's JSON: task_info and task_result (full_text_summary, mind_map). */
    static String result(String id, String text) {
        List<String> sentences = new ArrayList<>();
        for (String s : text.split("(?<=[.!?。！？])\\s*")) {
            if (!s.isBlank()) {
                sentences.add(s.trim());
            }
        }
        String[] words = text.replaceAll("[^\\p{L}\\p{N}\\s]", " ").trim().split("\\s+");
        int units = words.length == 1 ? text.codePointCount(0, text.length()) : words.length;
        if (text.isEmpty() || units < 4) {
            throw new Backend.Refused(20003);
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String w : words) {
            if (w.length() >= 4) {
                counts.merge(w.toLowerCase(), 1, Integer::sum);
            }
        }
        List<String> keys = new ArrayList<>(counts.keySet());
        keys.sort((a, b) -> counts.get(b) - counts.get(a));
        keys = keys.subList(0, Math.min(3, keys.size()));
        StringBuilder map = new StringBuilder("# ").append(sentences.get(0)).append("\n");
        if (!keys.isEmpty()) {
            map.append("## Key words\n");
            keys.forEach(k -> map.append("- ").append(k).append("\n"));
        }
        map.append("## Sentences\n");
        sentences.forEach(s -> map.append("- ").append(s).append("\n"));
        String summary = sentences.get(0) + (sentences.size() > 1 ? " (" + sentences.size() + " sentences)" : "")
                + (keys.isEmpty() ? "" : " Key words: " + String.join(", ", keys) + ".");
        JsonObject info = new JsonObject();
        info.addProperty("taskId", id);
        info.addProperty("status", "finished");
        JsonObject res = new JsonObject();
        res.addProperty("full_text_summary", summary);
        res.addProperty("mind_map", map.toString());
        JsonObject task = new JsonObject();
        task.add("task_info", info);
        task.add("task_result", res);
        return task.toString();
    }
}
