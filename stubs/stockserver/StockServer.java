/*
 * Stand-in for the company's HTTP API, which can't be had here: a small working server for
 * tests and the start command. It answers the paths of ApiConfig and LoginActivity with the
 * keys that the app's response classes read. Its data comes from stubs/seed.json: one company
 * with its users, settings, materials, locations and opening stock (posted on the day the
 * server starts). Stock is a ledger of movements per material/location/batch, and every reply
 * is computed from that ledger and the request.
 */
package stockserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StockServer {

    private static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("d-M-yyyy");
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyy-M-d");
    private static final DateTimeFormatter DOC_DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    /** One stock movement of a material at a location and batch. */
    static class Movement {
        LocalDate date;
        String matnr, loc, batch, desc;
        double qty, value;
    }

    private final Gson gson = new Gson();
    private final JsonObject seed;
    private final List<Movement> ledger = new ArrayList<>();
    private final List<Map<String, Object>> docRows = new ArrayList<>();
    private final Map<String, String> apiKeys = new HashMap<>();
    private long nextDoc = 4900000001L;
    private HttpServer http;

    public StockServer(String seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(seedFile))) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement e : seed.getAsJsonArray("opening")) {
            JsonObject o = e.getAsJsonObject();
            post(LocalDate.now(), o.get("matnr").getAsString(), o.get("loc").getAsString(),
                    o.get("batch").getAsString(), o.get("qty").getAsDouble(), o.get("value").getAsDouble(), "Opening stock");
        }
    }

    /** Serves on 127.0.0.1 at a free port; returns the base URL for the app. */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath().substring(1);
        Object reply;
        synchronized (this) {
            reply = answer(path, p);
        }
        byte[] body = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "we_login":
                return login(p);
            case "andrd_resetpwd":
                // The app sends no api key here: the old password is the credential.
                return resetPassword(p);
        }
        if (!apiKeys.containsKey(p.get("api_key"))) {
            return refusal("Invalid api key, please log in again");
        }
        switch (path) {
            case "get_material_for_inventory":
                return inventory(date(p.get("date")), p.get("matnr_search"));
            case "get_material_transation_history_api":
                return history(p.get("matnr"), LocalDate.parse(p.get("from_date"), YMD), LocalDate.parse(p.get("to_date"), YMD));
            case "get_materils_for_transfer_api":
                return reply("material_arr", materials(p.get("matnr_search")));
            case "get_location_list_transfer_api":
                return reply("loc_arr", seed.getAsJsonArray("locations"));
            case "save_material_transfer_api":
                return saveTransfer(gson.fromJson(p.get("item_arr"), JsonArray.class));
            case "api/get/v1/get_transfer_document_list":
                return documents(p.get("from_date"), p.get("to_date"), p.get("year"));
            case "api/get/v1/delete_transfer_document":
                return deleteDocuments(gson.fromJson(p.get("delete_arr"), JsonArray.class));
        }
        return null;
    }

    private JsonObject user(String bukrs, String uname) {
        if (!seed.get("company").getAsString().equals(bukrs)) return null;
        for (JsonElement e : seed.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uname").getAsString().equals(uname)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object login(Map<String, String> p) {
        JsonObject user = user(p.get("bukrs"), p.get("uname"));
        if (user == null || !user.get("pass").getAsString().equals(p.get("pass"))) {
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("status", "0");
            r.put("msg", "Invalid company code, username or password");
            return r;
        }
        String key = UUID.randomUUID().toString();
        apiKeys.put(key, p.get("uname"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("name", user.get("name").getAsString());
        info.put("email", user.get("email").getAsString());
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "1");
        r.put("api_key", key);
        r.put("user_info", info);
        r.put("inventory_stngs_arr", seed.get("settings"));
        r.put("admin_user", seed.get("admin_user").getAsString());
        return r;
    }

    private Object resetPassword(Map<String, String> p) {
        JsonObject user = user(p.get("bukrs"), p.get("idcrd"));
        if (user == null || !user.get("pass").getAsString().equals(p.get("old_pw"))) {
            return refusal("Old password is wrong");
        }
        String newPw = p.getOrDefault("new_pw", "");
        if (newPw.isEmpty() || !newPw.equals(p.get("conf_pw"))) {
            return refusal("New password and confirm password must match");
        }
        user.addProperty("pass", newPw);
        return reply("msg", "Password changed");
    }

    /** Stock and value per location/batch of one material as of a date, in ledger order. */
    private Map<String, double[]> stock(String matnr, LocalDate asOf) {
        Map<String, double[]> rows = new TreeMap<>();
        for (Movement m : ledger) {
            if (m.matnr.equals(matnr) && !m.date.isAfter(asOf)) {
                double[] row = rows.computeIfAbsent(m.loc + "@" + m.batch, k -> new double[2]);
                row[0] += m.qty;
                row[1] += m.value;
            }
        }
        return rows;
    }

    private double[] stockAt(String matnr, String loc, String batch) {
        return stock(matnr, LocalDate.now()).getOrDefault(loc + "@" + batch, new double[2]);
    }

    private Object inventory(LocalDate asOf, String search) {
        List<Object> mats = new ArrayList<>();
        for (JsonElement e : materials(search)) {
            JsonObject mat = e.getAsJsonObject();
            String matnr = mat.get("matnr").getAsString();
            List<Object> rows = new ArrayList<>();
            double total = 0;
            for (Map.Entry<String, double[]> row : stock(matnr, asOf).entrySet()) {
                String[] locBatch = row.getKey().split("@", -1);
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("matnr", matnr);
                r.put("location", locBatch[0]);
                r.put("batch", locBatch[1]);
                r.put("total_qty", number(row.getValue()[0]));
                r.put("total_value", number(row.getValue()[1]));
                rows.add(r);
                total += row.getValue()[0];
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("matnr_code", matnr);
            m.put("mname", mat.get("mdesc").getAsString());
            m.put("bunit", mat.get("bunit").getAsString());
            m.put("total_stock_qty", number(total));
            m.put("lgort_arr", rows);
            mats.add(m);
        }
        return reply("mat_arr", mats);
    }

    private Object history(String key, LocalDate from, LocalDate to) {
        String[] mlb = key.split("@", -1);
        if (mlb.length != 3) return refusal("Expected material@location@batch");
        List<Object> rows = new ArrayList<>();
        double stock = 0;
        for (Movement m : ledger) {
            if (m.matnr.equals(mlb[0]) && m.loc.equals(mlb[1]) && m.batch.equals(mlb[2]) && !m.date.isAfter(to)) {
                stock += m.qty;
                if (!m.date.isBefore(from)) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("description", m.desc + " " + m.date.format(DOC_DATE));
                    r.put("qty", number(m.qty));
                    r.put("stock", number(stock));
                    rows.add(r);
                }
            }
        }
        return reply("history_arr", rows);
    }

    private JsonArray materials(String search) {
        String s = search == null ? "" : search.toLowerCase();
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("materials")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("matnr").getAsString().toLowerCase().contains(s) || m.get("mdesc").getAsString().toLowerCase().contains(s)) {
                out.add(m);
            }
        }
        return out;
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : seed.getAsJsonArray(array)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private Object saveTransfer(JsonArray lines) {
        if (lines.size() == 0) return refusal("No items to transfer");
        // Checked against stock as left by the earlier lines of the same save.
        Map<String, Double> taken = new HashMap<>();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            String from = str(l, "matnr_from") + "@" + str(l, "loc_from") + "@" + str(l, "batch_from");
            double qty = Double.parseDouble(str(l, "qty"));
            double left = stockAt(str(l, "matnr_from"), str(l, "loc_from"), str(l, "batch_from"))[0] - taken.getOrDefault(from, 0.0);
            if (qty <= 0 || qty > left) {
                return refusal("Quantity " + number(qty) + " is above the stock " + number(left) + " of " + from);
            }
            if (find("materials", "matnr", str(l, "matnr_to")) == null || find("locations", "lgort", str(l, "loc_to")) == null) {
                return refusal("Unknown target material or location");
            }
            taken.merge(from, qty, Double::sum);
        }
        String mblnr = String.valueOf(nextDoc++);
        LocalDate today = LocalDate.now();
        // Documents are counted in the fiscal year (1 April to 31 March), as the app does.
        int year = today.getMonthValue() >= 4 ? today.getYear() : today.getYear() - 1;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mblnr", mblnr);
            row.put("mjahr", String.valueOf(year));
            row.put("budat", today.format(DOC_DATE));
            row.put("matnr", str(l, "matnr_from"));
            row.put("loc", str(l, "loc_from"));
            row.put("batch", str(l, "batch_from"));
            row.put("matnrto", str(l, "matnr_to"));
            row.put("trans_loc", str(l, "loc_to"));
            row.put("trans_batch", str(l, "batch_to"));
            row.put("qty", str(l, "qty"));
            row.put("mdesc", find("materials", "matnr", str(l, "matnr_from")).get("mdesc").getAsString());
            row.put("mdescto", find("materials", "matnr", str(l, "matnr_to")).get("mdesc").getAsString());
            docRows.add(row);
            move(row, 1, "Transfer " + mblnr);
        }
        return reply("msg", "Transfer document " + mblnr + "/" + year + " saved");
    }

    /** Moves a document row's quantity from its source to its target (direction 1) or back (-1). */
    private void move(Map<String, Object> row, int direction, String desc) {
        double qty = Double.parseDouble((String) row.get("qty")) * direction;
        double[] source = stockAt((String) row.get("matnr"), (String) row.get("loc"), (String) row.get("batch"));
        double[] target = stockAt((String) row.get("matnrto"), (String) row.get("trans_loc"), (String) row.get("trans_batch"));
        double[] giver = direction > 0 ? source : target;
        double value = giver[0] == 0 ? 0 : giver[1] / giver[0] * qty;
        post(LocalDate.now(), (String) row.get("matnr"), (String) row.get("loc"), (String) row.get("batch"), -qty, -value, desc);
        post(LocalDate.now(), (String) row.get("matnrto"), (String) row.get("trans_loc"), (String) row.get("trans_batch"), qty, value, desc);
    }

    /** The documents between two dates, or without them the documents of the given fiscal year. */
    private Object documents(String from, String to, String year) {
        List<Object> rows = new ArrayList<>();
        boolean range = from != null && !from.isEmpty() && to != null && !to.isEmpty();
        LocalDate first = range ? date(from) : null, last = range ? date(to) : null;
        for (Map<String, Object> row : docRows) {
            LocalDate d = LocalDate.parse((String) row.get("budat"), DOC_DATE);
            if (range ? !d.isBefore(first) && !d.isAfter(last) : row.get("mjahr").equals(year)) {
                rows.add(0, row);
            }
        }
        return reply("doc_arr", rows);
    }

    private Object deleteDocuments(JsonArray rows) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement e : rows) {
            JsonObject d = e.getAsJsonObject();
            Map<String, Object> match = null;
            for (Map<String, Object> row : docRows) {
                if (row.get("mblnr").equals(str(d, "mblnr")) && row.get("mjahr").equals(str(d, "mjahr"))
                        && row.get("matnr").equals(str(d, "matnr")) && row.get("loc").equals(str(d, "loc"))
                        && row.get("batch").equals(str(d, "batch")) && row.get("qty").equals(str(d, "qty"))) {
                    match = row;
                }
            }
            if (match == null) return refusal("Document " + str(d, "mblnr") + " has no such row");
            double held = stockAt((String) match.get("matnrto"), (String) match.get("trans_loc"), (String) match.get("trans_batch"))[0];
            if (held < Double.parseDouble(str(d, "qty"))) {
                return refusal("Cannot delete " + str(d, "mblnr") + ": " + match.get("matnrto") + " at " + match.get("trans_loc")
                        + " holds only " + number(held) + " of the " + str(d, "qty") + " transferred");
            }
            found.add(match);
        }
        for (Map<String, Object> row : found) {
            move(row, -1, "Reversal of " + row.get("mblnr"));
            docRows.remove(row);
        }
        return reply("msg", "Document deleted");
    }

    private void post(LocalDate date, String matnr, String loc, String batch, double qty, double value, String desc) {
        Movement m = new Movement();
        m.date = date;
        m.matnr = matnr;
        m.loc = loc;
        m.batch = batch == null ? "" : batch;
        m.qty = qty;
        m.value = value;
        m.desc = desc;
        ledger.add(m);
    }

    private static Map<String, Object> reply(String key, Object value) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "true");
        r.put(key, value);
        return r;
    }

    /** A refusal, under each key that the app's response classes read a message from. */
    private static Map<String, Object> refusal(String why) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("status", "false");
        r.put("msg", why);
        r.put("message", why);
        r.put("data", why);
        return r;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static LocalDate date(String dmy) {
        return LocalDate.parse(dmy, DMY);
    }

    private static String number(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.valueOf(Math.round(d * 1000) / 1000.0);
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
