// Stand-in for the CyviZo backend API (a server that can't be had here): a small HTTP server on this machine
// (the JDK's com.sun.net.httpserver) serving exactly the endpoints of data/api/CyviZoApi.kt, plus the media
// and legal pages its answers point at, from its own data file (stubs/server/backend.json). Template
// packages are served plain and encrypted (AES-256-GCM: IV || ciphertext || tag) with a key per template that
// is handed out only through attestation/challenge + attestation/key, RSA-OAEP encrypted to the attested key.
// Payments answer unpaid: an order stays pending until it expires and a Google Play purchase does not verify,
// unless a test marks it paid through markOrderPaid / markPurchasePaid (called from tests alone).
package com.cyvizo.stubs.backend;

import com.cyvizo.stubs.Der;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public final class BackendServer {
    public static final String API_PATH = "/api/v1/";
    public static final Path DATA_FILE = Path.of("stubs/server/backend.json");
    private static final String ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";

    /** A payment order as the server keeps it. */
    private static final class Order {
        final String id;
        final JsonObject plan;
        final int amount;
        final Instant expiresAt;
        volatile boolean paid;

        Order(String id, JsonObject plan, int amount, Instant expiresAt) {
            this.id = id;
            this.plan = plan;
            this.amount = amount;
            this.expiresAt = expiresAt;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Map<String, JsonObject> templates = new LinkedHashMap<>();
    private final Map<String, byte[]> templateKeys = new HashMap<>();
    private final Set<String> openChallenges = ConcurrentHashMap.newKeySet();
    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, String> paidPurchases = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> subscriptions = new ConcurrentHashMap<>();
    private final List<String> events = new ArrayList<>();
    private final AtomicInteger orderCount = new AtomicInteger();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String baseUrl;

    public BackendServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement t : data.getAsJsonArray("templates")) {
            JsonObject template = t.getAsJsonObject();
            String id = template.get("templateId").getAsString();
            templates.put(id, template);
            byte[] key = new byte[32];
            random.nextBytes(key);
            templateKeys.put(id, key);
        }
    }

    /** Starts on a free port of 127.0.0.1, or the same one again after stop; returns the API base URL, ending in "/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", server == null ? 0 : server.getAddress().getPort()), 0);
        server.createContext(API_PATH, this::handle);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + API_PATH;
        return baseUrl;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    // ---- The server's own interface, for tests: payments made outside the app ----

    public void markOrderPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) throw new IllegalArgumentException("No order " + orderId);
        order.paid = true;
    }

    public void markPurchasePaid(String purchaseToken, String productId) {
        paidPurchases.put(purchaseToken, productId);
    }

    /** The backend's record of a subscription bought outside the app, e.g. on another device. */
    public void markSubscribed(String deviceId, String planName, String source, String expiresAt) {
        JsonObject s = new JsonObject();
        s.addProperty("isSubscribed", true);
        s.addProperty("expiresAt", expiresAt);
        s.addProperty("planName", planName);
        s.addProperty("source", source);
        subscriptions.put(deviceId, s);
    }

    /** The template events the app posted, as "templateId:body". */
    public synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    // ---- Routing ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] p = exchange.getRequestURI().getPath().substring(API_PATH.length()).split("/");
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            boolean get = method.equals("GET"), post = method.equals("POST");
            if (get && p.length == 1 && p[0].equals("templates")) {
                send(exchange, 200, ok(page(new ArrayList<>(templates.values()), q)));
            } else if (get && p.length == 2 && p[0].equals("templates") && p[1].equals("search")) {
                send(exchange, 200, ok(page(search(q.getOrDefault("q", "")), q)));
            } else if (get && p.length == 2 && p[0].equals("templates")) {
                JsonObject t = templates.get(p[1]);
                if (t == null) { send(exchange, 404, error("No template " + p[1])); return; }
                JsonObject single = new JsonObject();
                single.add("template", templateDto(t));
                send(exchange, 200, ok(single));
            } else if (post && p.length == 3 && p[0].equals("templates") && p[2].equals("event")) {
                synchronized (this) { events.add(p[1] + ":" + body(exchange)); }
                send(exchange, 204, null);
            } else if (get && p.length == 1 && p[0].equals("categories")) {
                send(exchange, 200, ok(categories()));
            } else if (get && p.length == 3 && p[0].equals("categories") && p[2].equals("templates")) {
                send(exchange, 200, ok(page(inCategory(p[1]), q)));
            } else if (post && p.length == 2 && p[0].equals("attestation") && p[1].equals("challenge")) {
                byte[] challenge = new byte[32];
                random.nextBytes(challenge);
                String hex = HexFormat.of().formatHex(challenge);
                openChallenges.add(hex);
                JsonObject c = new JsonObject();
                c.addProperty("challenge", hex);
                send(exchange, 200, ok(c));
            } else if (post && p.length == 2 && p[0].equals("attestation") && p[1].equals("key")) {
                attestationKey(exchange);
            } else if (post && p.length == 2 && p[0].equals("payment") && p[1].equals("order")) {
                createOrder(exchange);
            } else if (get && p.length == 3 && p[0].equals("payment") && p[1].equals("order")) {
                orderStatus(exchange, p[2]);
            } else if (post && p.length == 3 && p[0].equals("payment") && p[2].equals("verify")) {
                verifyPurchase(exchange);
            } else if (get && p.length == 2 && p[0].equals("subscription") && p[1].equals("status")) {
                JsonObject s = subscriptions.get(q.getOrDefault("deviceId", ""));
                if (s == null) {
                    s = new JsonObject();
                    s.addProperty("isSubscribed", false);
                }
                send(exchange, 200, ok(s));
            } else if (get && p.length == 1 && p[0].equals("plan")) {
                JsonObject plans = new JsonObject();
                plans.add("paymentsEnabled", data.get("paymentsEnabled"));
                plans.add("plans", data.get("plans"));
                send(exchange, 200, ok(plans));
            } else if (get && p.length == 3 && p[0].equals("legal") && p[2].equals("html")) {
                JsonObject page = data.getAsJsonObject("legal").getAsJsonObject(p[1]);
                if (page == null) { send(exchange, 404, error("No page " + p[1])); return; }
                String html = "<html><head><title>" + page.get("title").getAsString() + "</title></head><body>"
                        + page.get("html").getAsString() + "</body></html>";
                sendBytes(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (get && p.length == 3 && p[0].equals("media") && templates.containsKey(p[1])) {
                media(exchange, templates.get(p[1]), p[2]);
            } else {
                send(exchange, 404, error("Not found: " + method + " " + exchange.getRequestURI().getPath()));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, error(e.toString()));
        }
    }

    // ---- Templates and categories ----

    private JsonObject templateDto(JsonObject t) {
        JsonObject dto = t.deepCopy();
        String id = t.get("templateId").getAsString();
        dto.remove("color");
        String media = baseUrl + "media/" + id + "/";
        dto.addProperty("thumbnailUrl", media + "thumbnail.png");
        dto.addProperty("previewVideoUrl", media + "preview.avi");
        dto.addProperty("templateZipUrl", media + "template.zip");
        dto.addProperty("encryptedTemplateUrl", media + "template.enc");
        dto.addProperty("templateSizeBytes", templatePackage(t).length);
        JsonArray refs = new JsonArray();
        for (JsonElement slug : t.getAsJsonArray("categories")) {
            JsonObject ref = new JsonObject();
            ref.add("slug", slug);
            ref.addProperty("name", category(slug.getAsString()).get("name").getAsString());
            refs.add(ref);
        }
        dto.add("categories", refs);
        return dto;
    }

    private JsonObject category(String slug) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("slug").getAsString().equals(slug)) return c.getAsJsonObject();
        }
        throw new IllegalArgumentException("No category " + slug);
    }

    private List<JsonObject> inCategory(String slug) {
        category(slug);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : templates.values()) {
            for (JsonElement c : t.getAsJsonArray("categories")) if (c.getAsString().equals(slug)) out.add(t);
        }
        return out;
    }

    private JsonObject categories() {
        JsonArray list = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject dto = c.getAsJsonObject().deepCopy();
            dto.addProperty("templateCount", inCategory(dto.get("slug").getAsString()).size());
            list.add(dto);
        }
        JsonObject out = new JsonObject();
        out.add("categories", list);
        return out;
    }

    /** Name, tags and category names, matched case-insensitively. */
    private List<JsonObject> search(String text) {
        String needle = text.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> out = new ArrayList<>();
        if (needle.isEmpty()) return out;
        for (JsonObject t : templates.values()) {
            StringBuilder hay = new StringBuilder(t.get("name").getAsString());
            for (JsonElement tag : t.getAsJsonArray("tags")) hay.append(' ').append(tag.getAsString());
            for (JsonElement c : t.getAsJsonArray("categories")) hay.append(' ').append(category(c.getAsString()).get("name").getAsString());
            if (hay.toString().toLowerCase(Locale.ROOT).contains(needle)) out.add(t);
        }
        return out;
    }

    private JsonObject page(List<JsonObject> all, Map<String, String> q) {
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        int limit = Math.max(1, Integer.parseInt(q.getOrDefault("limit", "20")));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) list.add(templateDto(all.get(i)));
        JsonObject pagination = new JsonObject();
        pagination.addProperty("page", page);
        pagination.addProperty("limit", limit);
        pagination.addProperty("total", all.size());
        pagination.addProperty("hasNext", page * limit < all.size());
        JsonObject out = new JsonObject();
        out.add("templates", list);
        out.add("pagination", pagination);
        return out;
    }

    // ---- Media: thumbnail, preview, template package (plain and encrypted) ----

    /** A STORED zip: template.json with the template's format, one entry a photo slot under slots/. */
    private byte[] templatePackage(JsonObject t) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                JsonObject info = new JsonObject();
                for (String k : new String[] {"templateId", "exportWidth", "exportHeight", "fps", "durationMs", "imageCount"}) {
                    info.add(k, t.get(k));
                }
                stored(zip, "template.json", gson.toJson(info).getBytes(StandardCharsets.UTF_8));
                for (int i = 0; i < t.get("imageCount").getAsInt(); i++) {
                    stored(zip, "slots/slot" + (i + 1) + ".json", ("{\"index\":" + i + "}").getBytes(StandardCharsets.UTF_8));
                }
            }
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The preview video: an uncompressed AVI of the template's colour at 90x160, fps frames a second for
     * its duration; after the first frame each chunk is empty (the frame repeats).
     */
    private static byte[] preview(JsonObject t) {
        int w = 90, h = 160, fps = t.get("fps").getAsInt(), frames = Math.max(1, fps * t.get("durationMs").getAsInt() / 1000);
        int frameBytes = w * 3 * h, moviSize = 4 + frames * 8 + frameBytes, indexSize = frames * 16;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(12 + 12 + 64 + 12 + 64 + 48 + 8 + moviSize + 8 + indexSize)
                .order(java.nio.ByteOrder.LITTLE_ENDIAN);
        java.util.function.Consumer<String> tag = s -> b.put(s.getBytes(StandardCharsets.US_ASCII));
        tag.accept("RIFF"); b.putInt(b.capacity() - 8); tag.accept("AVI LIST"); b.putInt(4 + 64 + 12 + 64 + 48); tag.accept("hdrl");
        tag.accept("avih"); b.putInt(56).putInt(1000000 / fps).putInt(frameBytes * fps).putInt(0).putInt(0x10)
                .putInt(frames).putInt(0).putInt(1).putInt(frameBytes).putInt(w).putInt(h).putInt(0).putInt(0).putInt(0).putInt(0);
        tag.accept("LIST"); b.putInt(4 + 64 + 48); tag.accept("strl");
        tag.accept("strh"); b.putInt(56); tag.accept("vids"); b.putInt(0).putInt(0).putInt(0).putInt(0).putInt(1).putInt(fps)
                .putInt(0).putInt(frames).putInt(frameBytes).putInt(-1).putInt(0).putShort((short) 0).putShort((short) 0)
                .putShort((short) w).putShort((short) h);
        tag.accept("strf"); b.putInt(40).putInt(40).putInt(w).putInt(h).putShort((short) 1).putShort((short) 24)
                .putInt(0).putInt(frameBytes).putInt(0).putInt(0).putInt(0).putInt(0);
        tag.accept("LIST"); b.putInt(moviSize); tag.accept("movi");
        Color color = Color.decode(t.get("color").getAsString());
        tag.accept("00db"); b.putInt(frameBytes);
        for (int i = 0; i < w * h; i++) b.put((byte) color.getBlue()).put((byte) color.getGreen()).put((byte) color.getRed());
        for (int i = 1; i < frames; i++) { tag.accept("00db"); b.putInt(0); }
        tag.accept("idx1"); b.putInt(indexSize);
        for (int i = 0; i < frames; i++) {
            tag.accept("00db"); b.putInt(i == 0 ? 0x10 : 0).putInt(i == 0 ? 4 : 4 + frameBytes + 8 * i).putInt(i == 0 ? frameBytes : 0);
        }
        return b.array();
    }

    private static void stored(ZipOutputStream zip, String name, byte[] content) throws IOException {
        ZipEntry e = new ZipEntry(name);
        e.setMethod(ZipEntry.STORED);
        e.setSize(content.length);
        CRC32 crc = new CRC32();
        crc.update(content);
        e.setCrc(crc.getValue());
        zip.putNextEntry(e);
        zip.write(content);
        zip.closeEntry();
    }

    private void media(HttpExchange exchange, JsonObject t, String file) throws IOException {
        String id = t.get("templateId").getAsString();
        switch (file) {
            case "thumbnail.png": {
                BufferedImage image = new BufferedImage(180, 320, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = image.createGraphics();
                g.setColor(Color.decode(t.get("color").getAsString()));
                g.fillRect(0, 0, 180, 320);
                g.dispose();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                sendBytes(exchange, 200, "image/png", png.toByteArray());
                break;
            }
            case "preview.avi":
                sendBytes(exchange, 200, "video/avi", preview(t));
                break;
            case "template.zip":
                sendBytes(exchange, 200, "application/zip", templatePackage(t));
                break;
            case "template.enc":
                try {
                    byte[] iv = new byte[12];
                    random.nextBytes(iv);
                    Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
                    aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(templateKeys.get(id), "AES"), new GCMParameterSpec(128, iv));
                    byte[] sealed = aes.doFinal(templatePackage(t));
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    out.write(iv);
                    out.write(sealed);
                    sendBytes(exchange, 200, "application/octet-stream", out.toByteArray());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                break;
            default:
                send(exchange, 404, error("No media " + file));
        }
    }

    // ---- Attestation ----

    /**
     * Checks the certificate chain (each certificate signed by the next, the last by itself) and that the
     * leaf's attestation challenge is one this server issued and has not used; then sends the template's
     * key RSA-OAEP encrypted to the leaf's public key.
     */
    private void attestationKey(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String templateId = request.get("templateId").getAsString();
        byte[] key = templateKeys.get(templateId);
        if (key == null) { send(exchange, 404, error("No template " + templateId)); return; }
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");
            List<X509Certificate> chain = new ArrayList<>();
            for (JsonElement c : request.getAsJsonArray("certChain")) {
                chain.add((X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(Base64.getDecoder().decode(c.getAsString()))));
            }
            for (int i = 0; i < chain.size(); i++) {
                chain.get(i).verify(chain.get(Math.min(i + 1, chain.size() - 1)).getPublicKey());
            }
            byte[] extension = chain.get(0).getExtensionValue(ATTESTATION_OID);
            if (extension == null) throw new SecurityException("No attestation extension");
            byte[] challenge = Der.value(Der.children(Der.value(extension)).get(4));
            if (!openChallenges.remove(HexFormat.of().formatHex(challenge))) {
                throw new SecurityException("Unknown or used challenge");
            }
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, chain.get(0).getPublicKey());
            JsonObject out = new JsonObject();
            out.addProperty("encryptedKey", Base64.getEncoder().encodeToString(rsa.doFinal(key)));
            out.addProperty("keyType", "aes256");
            send(exchange, 200, ok(out));
        } catch (Exception e) {
            send(exchange, 403, error("Attestation failed: " + e.getMessage()));
        }
    }

    // ---- Payments ----

    private JsonObject plan(String planId) {
        for (JsonElement p : data.getAsJsonArray("plans")) {
            if (p.getAsJsonObject().get("id").getAsString().equals(planId)) return p.getAsJsonObject();
        }
        return null;
    }

    /** What the plan costs now: its trial setup amount for a trial, else its discounted or full price. */
    private static int amount(JsonObject plan) {
        if (plan.get("isTrial").getAsBoolean() && plan.has("trialSetupAmount") && !plan.get("trialSetupAmount").isJsonNull()) {
            return plan.get("trialSetupAmount").getAsInt();
        }
        JsonElement discounted = plan.get("discountedAmount");
        return discounted != null && !discounted.isJsonNull() ? discounted.getAsInt() : plan.get("price").getAsInt();
    }

    private void createOrder(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        JsonObject plan = request.has("planId") ? plan(request.get("planId").getAsString()) : null;
        if (plan == null) { send(exchange, 404, error("Unknown plan")); return; }
        String id = "ord_" + orderCount.incrementAndGet();
        Order order = new Order(id, plan, amount(plan), Instant.now().plusSeconds(data.get("orderTtlSeconds").getAsLong()));
        orders.put(id, order);
        JsonObject out = new JsonObject();
        out.addProperty("orderId", id);
        out.addProperty("gatewayOrderId", "upi_" + id);
        out.addProperty("intentUrl", "upi://pay?pa=" + data.get("upiPayee").getAsString() + "&pn=CyviZo&am=" + order.amount
                + "&cu=" + plan.get("currency").getAsString() + "&tr=" + id);
        out.addProperty("amount", order.amount);
        out.addProperty("currency", plan.get("currency").getAsString());
        out.addProperty("status", "CREATED");
        out.addProperty("gateway", "upi");
        JsonObject planRef = new JsonObject();
        planRef.add("id", plan.get("id"));
        planRef.add("name", plan.get("name"));
        out.add("plan", planRef);
        // UTC with milliseconds, the form the app parses.
        out.addProperty("expiresAt", DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC).format(order.expiresAt));
        send(exchange, 200, ok(out));
    }

    private void orderStatus(HttpExchange exchange, String orderId) throws IOException {
        Order order = orders.get(orderId);
        if (order == null) { send(exchange, 404, error("No order " + orderId)); return; }
        JsonObject out = new JsonObject();
        out.addProperty("orderId", orderId);
        if (order.paid) {
            out.addProperty("status", "paid");
            out.addProperty("paymentStatus", "success");
        } else if (Instant.now().isAfter(order.expiresAt)) {
            out.addProperty("status", "expired");
            out.addProperty("paymentStatus", "failed");
            out.addProperty("failureReason", "Order expired");
        } else {
            out.addProperty("status", "pending");
            out.addProperty("paymentStatus", "pending");
        }
        send(exchange, 200, ok(out));
    }

    private void verifyPurchase(HttpExchange exchange) throws IOException {
        JsonObject request = JsonParser.parseString(body(exchange)).getAsJsonObject();
        String token = request.get("purchaseToken").getAsString();
        String productId = request.get("productId").getAsString();
        boolean known = false;
        for (JsonElement p : data.getAsJsonArray("googlePlayProducts")) known |= p.getAsString().equals(productId);
        boolean verified = known && productId.equals(paidPurchases.get(token))
                && "com.cyvizo.renderer".equals(request.get("packageName").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("verified", verified);
        if (verified) {
            long days = productId.contains("annual") ? 365 : 30;
            out.addProperty("expiryTimeMillis", System.currentTimeMillis() + days * 86_400_000L);
            out.addProperty("orderId", "GPA." + Integer.toHexString(token.hashCode()));
        }
        send(exchange, 200, ok(out));
    }

    // ---- HTTP helpers ----

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String body(HttpExchange exchange) throws IOException {
        return new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        out.add("data", payload);
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject out = new JsonObject();
        out.addProperty("success", false);
        out.addProperty("message", message);
        return out;
    }

    private void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        if (body == null) {
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        sendBytes(exchange, status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
