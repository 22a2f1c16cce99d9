// Stand-in for the iFlytek SparkChain SDK (not served): an LLM session, answered on a worker thread
// 200 ms after the request, by plain rules instead of the cloud model.
// - text: the question is the prompt's last sentence (text after the last . ? ! ; : ) or their CJK
//   forms); "A op B" (+ - * x /) in it is worked out ("2 + 3 = 5."), anything else is answered as
//   "You said: QUESTION (N words)." The answer streams in parts of up to three words (status 0
//   first, 1, the last 2) with word counts as tokens.
// - image_generation: a PNG of the size asked for, filled with the first colour the prompt names
//   (red, orange, yellow, green, cyan, blue, purple, pink, white, grey, black; otherwise a colour
//   from the prompt's hash) with a centred square of the second colour named, if any.
// - image_understanding: the last picture sent is measured (size, bytes, average colour, its
//   nearest named colour, brightness) and described, after the question.
// An empty prompt is refused (18001), as is a new one while an answer is still running (18002).
package com.iflytek.sparkchain.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class LLM {
    static final String[] NAMES = {"red", "orange", "yellow", "green", "cyan", "blue", "purple", "pink", "white", "grey", "black"};
    static final int[] COLORS = {0xE53935, 0xFB8C00, 0xFDD835, 0x43A047, 0x00ACC1, 0x1E88E5, 0x8E24AA, 0xF06292, 0xFFFFFF, 0x9E9E9E, 0x000000};
    private static final Pattern SUM = Pattern.compile("(-?\\d+(?:\\.\\d+)?)\\s*([-+*x×/÷])\\s*(-?\\d+(?:\\.\\d+)?)");
    public final String kind;
    public final LLMConfig config;
    public final Memory memory;
    public final List<String> history = new ArrayList<>();
    public int width = 1024;
    public int height = 1024;
    private byte[] picture;
    private LLMCallbacks callbacks;
    private volatile boolean running;
    private int seq;

    LLM(String kind, LLMConfig config, Memory memory) {
        this.kind = kind;
        this.config = config;
        this.memory = memory;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrContext) {
        return arun(question, null, usrContext);
    }

    public synchronized int arun(String question, byte[] image, Object usrContext) {
        if (question == null || question.isEmpty()) {
            return 18001;
        }
        if (running) {
            return 18002;
        }
        running = true;
        history.add(question);
        if (image != null) {
            picture = image;
        }
        final String sid = kind + "-" + (++seq);
        new Thread(() -> answer(sid, question, usrContext), "sparkchain-llm").start();
        return 0;
    }

    private void answer(String sid, String prompt, Object usrContext) {
        try {
            // A remote model answers after a moment; the caller has put the question on screen by then.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        LLMCallbacks cb = callbacks;
        int asked = prompt.trim().split("\\s+").length;
        if (kind.equals("image_generation")) {
            byte[] png = draw(prompt.toLowerCase(Locale.ROOT));
            running = false;
            if (cb != null) {
                cb.onLLMResult(new LLMResult(sid, "", png, 2, asked, 1), usrContext);
            }
            return;
        }
        String reply = kind.equals("image_understanding") ? describe(prompt) : reply(prompt);
        String[] words = reply.split(" ");
        for (int i = 0; i < words.length && running; i += 3) {
            StringBuilder part = new StringBuilder();
            for (int j = i; j < Math.min(words.length, i + 3); j++) {
                part.append(j > 0 ? " " : "").append(words[j]);
            }
            boolean last = i + 3 >= words.length;
            if (last) {
                running = false;
            }
            if (cb != null) {
                cb.onLLMResult(new LLMResult(sid, part.toString(), null, i == 0 ? 0 : last ? 2 : 1, asked, words.length), usrContext);
            }
        }
    }

    static String question(String prompt) {
        String[] sentences = prompt.split("\\.(?=\\s|$)|[?!;:)。？！；：）]");
        for (int i = sentences.length - 1; i >= 0; i--) {
            if (!sentences[i].trim().isEmpty()) {
                return sentences[i].trim();
            }
        }
        return prompt.trim();
    }

    static String reply(String prompt) {
        String question = question(prompt);
        Matcher m = SUM.matcher(question);
        if (m.find()) {
            double a = Double.parseDouble(m.group(1));
            double b = Double.parseDouble(m.group(3));
            String op = m.group(2);
            double r = op.equals("+") ? a + b : op.equals("-") ? a - b : op.equals("/") || op.equals("÷") ? a / b : a * b;
            String value = r == Math.rint(r) && !Double.isInfinite(r) ? String.valueOf((long) r) : String.valueOf(r);
            return m.group(1) + " " + op + " " + m.group(3) + " = " + value + ".";
        }
        return "You said: " + question + " (" + question.split("\\s+").length + " words).";
    }

    private String describe(String prompt) {
        if (picture == null) {
            return "There is no picture to look at.";
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        if (bitmap == null) {
            return "The file (" + picture.length + " bytes) is not a picture I can read.";
        }
        long r = 0, g = 0, b = 0, n = 0;
        int step = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 64);
        for (int y = 0; y < bitmap.getHeight(); y += step) {
            for (int x = 0; x < bitmap.getWidth(); x += step) {
                int c = bitmap.getPixel(x, y);
                r += (c >> 16) & 0xFF;
                g += (c >> 8) & 0xFF;
                b += c & 0xFF;
                n++;
            }
        }
        int avg = (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        int light = (int) ((r + g + b) / n / 3);
        return "About \"" + question(prompt) + "\": the picture is " + bitmap.getWidth() + " x " + bitmap.getHeight()
                + " pixels (" + picture.length + " bytes), mostly " + NAMES[nearest(avg)] + " (average colour #"
                + String.format("%06X", avg) + "), " + (light > 170 ? "bright" : light > 85 ? "medium" : "dark") + ".";
    }

    static int nearest(int rgb) {
        int best = 0;
        long bestDistance = Long.MAX_VALUE;
        for (int i = 0; i < COLORS.length; i++) {
            long dr = ((rgb >> 16) & 0xFF) - ((COLORS[i] >> 16) & 0xFF);
            long dg = ((rgb >> 8) & 0xFF) - ((COLORS[i] >> 8) & 0xFF);
            long db = (rgb & 0xFF) - (COLORS[i] & 0xFF);
            long d = dr * dr + dg * dg + db * db;
            if (d < bestDistance) {
                bestDistance = d;
                best = i;
            }
        }
        return best;
    }

    /** The picture as a PNG (RGB, 8 bits), written here so it needs no graphics library. */
    private byte[] draw(String prompt) {
        List<Integer> named = new ArrayList<>();
        Matcher words = Pattern.compile("[a-z]+").matcher(prompt.replace("gray", "grey"));
        while (words.find()) {
            for (int i = 0; i < NAMES.length; i++) {
                if (NAMES[i].equals(words.group())) {
                    named.add(COLORS[i]);
                }
            }
        }
        int back = named.isEmpty() ? prompt.hashCode() & 0xFFFFFF : named.get(0);
        int front = named.size() > 1 ? named.get(1) : back;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            byte[] row = new byte[1 + width * 3];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    boolean inside = Math.abs(x - width / 2) < width / 4 && Math.abs(y - height / 2) < height / 4;
                    int c = inside ? front : back;
                    row[1 + x * 3] = (byte) (c >> 16);
                    row[2 + x * 3] = (byte) (c >> 8);
                    row[3 + x * 3] = (byte) c;
                }
                z.write(row);
            }
            z.finish();
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(png, "IHDR", new byte[]{(byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                    (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height, 8, 2, 0, 0, 0});
            chunk(png, "IDAT", raw.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws java.io.IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    public void stop() {
        running = false;
    }

    public void clearHistory() {
        history.clear();
    }
}
