/*
 * Part of the stand-in for the PVS backend (see PvsStubServer): the model the answers are computed
 * from. The data file gives the stations, their inverters (rated power, status, MPPT and PV string
 * counts), alarms and announcements; this class derives every reading from them and the time.
 * Irradiance follows a sine-shaped day from 06:00 to 19:00 whose peak depends on the season and on
 * a deterministic per-station, per-day "cloud" value. Power and yield follow from the inverters'
 * rated power, the station's PR and, for today only, each inverter's status (past days count every
 * inverter as producing). Yields start on the station's startDate and stop at "now".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PvsModel {
    /** Wrong input: the server answers it with code 1 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Status ids 0..5 as the equipment screen lists them; inverters carry 1..5. */
    static final String[] STATUS_NAMES = {"全部", "正常", "低效", "故障", "无故障停机", "离线"};
    /** Share of rated output an inverter gives today, by status. */
    private static final double[] STATUS_FACTOR = {0, 1, 0.6, 0, 0, 0};
    /** Device monitor order: normal, sub-health, no-failure stop, failure stop, offline. */
    private static final int[] MONITOR_IDS = {1, 2, 4, 3, 5};
    private static final String[] MONITOR_NAMES = {"正常", "亚健康", "无故障停机", "故障停机", "离线"};
    private static final String[] WIND = {"北风", "东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风"};
    private static final double SUNRISE = 6, SUNSET = 19;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    String baseUrl = "";
    private LocalDateTime now = LocalDateTime.now();

    PvsModel(JsonObject data) {
        this.data = data;
    }

    /** Fixes "now" for one request: the data's optional "now" ("yyyy-MM-dd HH:mm"), else the clock. */
    void tick() {
        JsonElement fixed = data.get("now");
        now = fixed == null || fixed.isJsonNull() ? LocalDateTime.now()
                : LocalDateTime.parse(fixed.getAsString().trim().replace(' ', 'T'));
    }

    // ---------------------------------------------------------------- data access

    List<JsonObject> list(JsonObject owner, String key) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement a = owner.get(key);
        if (a != null && a.isJsonArray()) {
            for (JsonElement e : a.getAsJsonArray()) out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    List<JsonObject> stations() {
        return list(data, "stations");
    }

    JsonObject station(String stationId) {
        for (JsonObject st : stations()) {
            if (str(st, "stationId").equals(stationId)) return st;
        }
        throw new Fail("电站不存在");
    }

    /** Null or empty = every station; an unknown id fails. */
    List<JsonObject> stationsFor(String stationId) {
        return stationId == null || stationId.isEmpty() ? stations() : List.of(station(stationId));
    }

    JsonObject inverter(JsonObject st, String inverterId) {
        for (JsonObject inv : list(st, "inverters")) {
            if (str(inv, "inverterId").equals(inverterId)) return inv;
        }
        throw new Fail("逆变器不存在");
    }

    /** The station holding an inverter, or null. */
    JsonObject stationOf(String inverterId) {
        for (JsonObject st : stations()) {
            for (JsonObject inv : list(st, "inverters")) {
                if (str(inv, "inverterId").equals(inverterId)) return st;
            }
        }
        return null;
    }

    static int status(JsonObject inv) {
        return inv.get("status").getAsInt();
    }

    /** An inverter's own value, else the station's inverterDefaults, else the fallback. */
    private static double spec(JsonObject st, JsonObject inv, String key, double fallback) {
        if (inv.has(key)) return inv.get(key).getAsDouble();
        JsonObject d = st.getAsJsonObject("inverterDefaults");
        return d != null && d.has(key) ? d.get(key).getAsDouble() : fallback;
    }

    private static double rated(JsonObject st, JsonObject inv) {
        return spec(st, inv, "ratedKw", 50);
    }

    /** {rated kW, kW producing on past days (rated times the inverter's own efficiency), kW producing today}. */
    private static double[] kw(JsonObject st, JsonObject inv) {
        double rated = rated(st, inv), past = rated * (0.96 + 0.06 * noise(str(inv, "inverterId"), 0));
        return new double[]{rated, past, past * STATUS_FACTOR[status(inv)]};
    }

    private double[] kw(JsonObject st) {
        double[] sum = new double[3];
        for (JsonObject inv : list(st, "inverters")) {
            double[] k = kw(st, inv);
            for (int i = 0; i < 3; i++) sum[i] += k[i];
        }
        return sum;
    }

    // ---------------------------------------------------------------- the sun and the yields

    private static double noise(String key, long n) {
        long h = key.hashCode() * 0x9E3779B97F4A7C15L + n * 0xC2B2AE3D27D4EB4FL;
        h ^= h >>> 31;
        h *= 0xBF58476D1CE4E5B9L;
        h ^= h >>> 29;
        return (h >>> 11) / (double) (1L << 53);
    }

    private LocalDate today() {
        return now.toLocalDate();
    }

    private double hourNow() {
        return now.getHour() + now.getMinute() / 60.0 + now.getSecond() / 3600.0;
    }

    private static LocalDate start(JsonObject st) {
        return LocalDate.parse(str(st, "startDate"));
    }

    private static double clearness(JsonObject st, LocalDate d) {
        return 0.55 + 0.45 * noise(str(st, "stationId"), d.toEpochDay());
    }

    /** Noon irradiance in W/m². */
    private static double peak(JsonObject st, LocalDate d) {
        double season = 0.78 + 0.22 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 172) / 365.25);
        return 1000 * season * clearness(st, d);
    }

    /** Irradiance in W/m² at an hour of the day. */
    private static double irradiance(JsonObject st, LocalDate d, double hour) {
        if (hour <= SUNRISE || hour >= SUNSET) return 0;
        return peak(st, d) * Math.sin(Math.PI * (hour - SUNRISE) / (SUNSET - SUNRISE));
    }

    /** Radiation in kWh/m² from sunrise up to an hour (the integral of the sine). */
    private static double radiation(JsonObject st, LocalDate d, double upTo) {
        double h = Math.min(Math.max(upTo, SUNRISE), SUNSET), len = SUNSET - SUNRISE;
        return peak(st, d) / 1000 * len / Math.PI * (1 - Math.cos(Math.PI * (h - SUNRISE) / len));
    }

    private static double pr(JsonObject st, LocalDate d) {
        return st.get("basePr").getAsDouble() + 0.04 * (noise(str(st, "stationId") + "pr", d.toEpochDay()) - 0.5);
    }

    /** Hour up to which a day has happened: 24 for a past day, now for today, none before the start or after today. */
    private double cutoff(JsonObject st, LocalDate d) {
        if (d.isBefore(start(st)) || d.isAfter(today())) return 0;
        return d.equals(today()) ? hourNow() : 24;
    }

    /** {actual kWh, theoretical kWh} over [from, to] up to now, for the kW triple of kw(...). */
    private double[] energy(JsonObject st, LocalDate from, LocalDate to, double[] kw) {
        double actual = 0, theoretical = 0;
        if (from.isBefore(start(st))) from = start(st);
        if (to.isAfter(today())) to = today();
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            double h = radiation(st, d, cutoff(st, d));
            theoretical += kw[0] * h;
            actual += (d.equals(today()) ? kw[2] : kw[1]) * h * pr(st, d);
        }
        return new double[]{actual, theoretical};
    }

    private double instantPower(JsonObject st, double[] kw) {
        return cutoff(st, today()) > 0 ? kw[2] * irradiance(st, today(), hourNow()) / 1000 * pr(st, today()) : 0;
    }

    private double ambient(JsonObject st, LocalDate d, double hour) {
        JsonObject c = st.getAsJsonObject("climate");
        double base = c.get("temperature").getAsDouble() + 10 * Math.cos(2 * Math.PI * (d.getDayOfYear() - 200) / 365.25);
        return base + c.get("temperatureRange").getAsDouble() * Math.sin(2 * Math.PI * (hour - 9) / 24);
    }

    // ---------------------------------------------------------------- formatting

    static String f(double v, int decimals) {
        String s = String.format(Locale.ROOT, "%." + decimals + "f", v);
        return s.matches("-0\\.?0*") ? s.substring(1) : s;
    }

    /** {value, unit} for an energy in kWh. */
    private static String[] energyText(double kWh) {
        if (kWh >= 1e7) return new String[]{f(kWh / 1e6, 2), "GWh"};
        if (kWh >= 1e4) return new String[]{f(kWh / 1e3, 2), "MWh"};
        return new String[]{f(kWh, 2), "kWh"};
    }

    /** Percent change, "-" first when it fell. */
    private static String change(double current, double before) {
        return before <= 0 ? "0.00" : f((current - before) / before * 100, 2);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static JsonArray strings(List<String> values) {
        JsonArray a = new JsonArray();
        values.forEach(a::add);
        return a;
    }

    // ---------------------------------------------------------------- stations

    private String weatherText(JsonObject st, LocalDate d) {
        double c = clearness(st, d), mid = ambient(st, d, 9), range = st.getAsJsonObject("climate").get("temperatureRange").getAsDouble();
        String sky = c > 0.82 ? "晴" : c > 0.64 ? "多云" : "阴";
        return sky + " " + Math.round(mid - range) + "~" + Math.round(mid + range) + "℃";
    }

    private String weatherLogo(JsonObject st, LocalDate d) {
        double c = clearness(st, d);
        return baseUrl + "img/weather/" + (c > 0.82 ? "sunny" : c > 0.64 ? "cloudy" : "overcast") + ".png";
    }

    /** StationInfo: one home list row, also the station info page. */
    JsonObject stationInfo(JsonObject st) {
        LocalDate today = today(), monthStart = today.withDayOfMonth(1);
        double[] kw = kw(st), day = energy(st, today, today, kw);
        double power = instantPower(st, kw), yesterday = cutoff(st, today.minusDays(1)) > 0
                ? kw[1] * radiation(st, today.minusDays(1), hourNow()) * pr(st, today.minusDays(1)) : 0;
        double month = energy(st, monthStart, today, kw)[0];
        LocalDate lastStart = monthStart.minusMonths(1);
        LocalDate lastEnd = lastStart.plusDays(Math.min(today.getDayOfMonth(), lastStart.lengthOfMonth()) - 1);
        double lastMonth = energy(st, lastStart, lastEnd, kw)[0];
        double total = energy(st, start(st), today, kw)[0];
        double pr = day[1] > 0 ? day[0] / day[1] : 0;
        String dayCompare = change(day[0], yesterday);
        int generation = 1;
        for (JsonObject inv : list(st, "inverters")) {
            int s = status(inv);
            generation = Math.max(generation, s == 3 ? 3 : s == 1 ? 1 : 2);
        }
        int health = day[1] == 0 || pr >= 0.8 ? (dayCompare.startsWith("-") || day[0] == 0 ? 1 : 4) : pr >= 0.7 ? 2 : 3;
        String[] dy = energyText(day[0]), ty = energyText(total);
        String logo = baseUrl + str(st, "logo");
        return obj("stationId", str(st, "stationId"), "stationName", str(st, "stationName"),
                "instantPower", f(power >= 1000 ? power / 1000 : power, 2), "instantPowerUnit", power >= 1000 ? "MW" : "kW",
                "pr", f(pr * 100, 1), "dailyYield", dy[0], "dailyYieldUnit", dy[1], "totalYield", ty[0], "totalYieldUnit", ty[1],
                "healthTypeId", health, "statusIdGeneration", generation,
                "statusContent_Generation", new String[]{"", "健康", "预警", "不健康"}[generation],
                "dayCompare", dayCompare, "monthCompare", change(month, lastMonth),
                "weatherData", weatherText(st, today), "weatherLogoURL", weatherLogo(st, today),
                "capacity", f(st.get("capacityKw").getAsDouble(), 0) + " kWp", "stationLogoURL", logo, "stationLogoUrl", logo,
                "location", str(st, "location"), "latitude", str(st, "latitude"), "longitude", str(st, "longitude"));
    }

    JsonObject homePage(int messageCount) {
        LocalDate today = today(), monthStart = today.withDayOfMonth(1);
        double[] day = new double[2], yesterday = new double[2], month = new double[2], lastMonth = new double[2];
        double total = 0;
        int faults = 0;
        JsonArray rows = new JsonArray();
        for (JsonObject st : stations()) {
            double[] kw = kw(st);
            add(day, energy(st, today, today, kw));
            add(yesterday, energy(st, today.minusDays(1), today.minusDays(1), kw));
            add(month, energy(st, monthStart, today, kw));
            add(lastMonth, energy(st, monthStart.minusMonths(1), monthStart.minusDays(1), kw));
            total += energy(st, start(st), today, kw)[0];
            for (JsonObject inv : list(st, "inverters")) if (status(inv) == 3) faults++;
            rows.add(stationInfo(st));
        }
        double pr = ratio(day), lo = data.getAsJsonArray("beatPrRange").get(0).getAsDouble();
        double hi = data.getAsJsonArray("beatPrRange").get(1).getAsDouble();
        String[] dy = energyText(day[0]), ty = energyText(total);
        JsonObject first = rows.size() > 0 ? rows.get(0).getAsJsonObject() : new JsonObject();
        return obj("beatStationPercent", f(Math.max(0, Math.min(1, (pr - lo) / (hi - lo))) * 100, 0),
                "prDayCompare", change(pr, ratio(yesterday)), "prMonthCompare", change(ratio(month), ratio(lastMonth)),
                "pr", BigDecimal.valueOf(pr).setScale(4, RoundingMode.HALF_UP),
                "location", str(first, "location"), "weatherData", str(first, "weatherData"),
                "dailyYield", dy[0], "dailyYieldUnit", dy[1], "totalYield", ty[0], "totalYieldUnit", ty[1],
                "messageCount", messageCount, "stationCount", rows.size(), "faultCount", faults, "stationInfoList", rows);
    }

    private static void add(double[] sum, double[] e) {
        sum[0] += e[0];
        sum[1] += e[1];
    }

    private static double ratio(double[] e) {
        return e[1] > 0 ? e[0] / e[1] : 0;
    }

    JsonObject runData(JsonObject st) {
        JsonObject info = stationInfo(st);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"instantPower", "instantPowerUnit", "pr", "totalYield", "dailyYield", "totalYieldUnit", "dailyYieldUnit"}) {
            out.add(k, info.get(k));
        }
        return out;
    }

    /** Chart series by queryTime: "yyyy-MM-dd" a day, "yyyy-MM" its days, "yyyy" its months, empty the years. */
    JsonObject powerList(JsonObject st, String queryTime) {
        String q = queryTime == null ? "" : queryTime.trim();
        String[] p = q.isEmpty() ? new String[0] : q.split("-");
        double[] kw = kw(st);
        List<String> time = new ArrayList<>(), a = new ArrayList<>(), b = new ArrayList<>(), c = new ArrayList<>();
        try {
            if (p.length == 3) {
                LocalDate d = LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
                double upTo = cutoff(st, d), producing = d.equals(today()) ? kw[2] : kw[1];
                for (int m = (int) SUNRISE * 60; m <= SUNSET * 60; m += 30) {
                    double g = m / 60.0 <= upTo ? irradiance(st, d, m / 60.0) : 0;
                    time.add(String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60));
                    a.add(f(producing * g / 1000 * pr(st, d), 2));
                    b.add(f(kw[0], 2));
                    c.add(f(g, 1));
                }
                return obj("time", strings(time), "instantPower", strings(a), "instantPowerUnit", "kW",
                        "RatedPower", strings(b), "radiationValue", strings(c), "radiationValueUnit", "W/m²");
            }
            if (p.length == 2) {
                YearMonth ym = YearMonth.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]));
                for (int i = 1; i <= ym.lengthOfMonth(); i++) {
                    LocalDate d = ym.atDay(i);
                    double[] e = energy(st, d, d, kw);
                    time.add(String.format(Locale.ROOT, "%02d", i));
                    a.add(f(e[0], 2));
                    b.add(f(d.isBefore(start(st)) ? 0 : kw[0] * radiation(st, d, 24), 2));
                    c.add(f(ratio(e) * 100, 1));
                }
                return obj("time", strings(time), "yield", strings(a), "yieldUnit", "kWh",
                        "planYield", strings(b), "planYieldUnit", "kWh", "pr", strings(c), "prUnit", "%");
            }
            if (p.length > 1) throw new Fail("查询时间格式错误");
            int first = p.length == 1 ? 1 : start(st).getYear(), last = p.length == 1 ? 12 : today().getYear();
            for (int i = first; i <= last; i++) {
                LocalDate from = p.length == 1 ? LocalDate.of(Integer.parseInt(p[0]), i, 1) : LocalDate.of(i, 1, 1);
                LocalDate to = p.length == 1 ? from.withDayOfMonth(from.lengthOfMonth()) : LocalDate.of(i, 12, 31);
                time.add(String.valueOf(i));
                a.add(f(energy(st, from, to, kw)[0] / 1000, 2));
            }
            return obj("time", strings(time), "yield", strings(a), "yieldUnit", "MWh");
        } catch (NumberFormatException | DateTimeException e) {
            throw new Fail("查询时间格式错误");
        }
    }

    JsonObject weatherStation(JsonObject st) {
        LocalDate today = today();
        double h = hourNow(), g = irradiance(st, today, h), t = ambient(st, today, h), total = 0;
        for (LocalDate d = start(st); !d.isAfter(today); d = d.plusDays(1)) total += radiation(st, d, cutoff(st, d));
        JsonObject c = st.getAsJsonObject("climate");
        String id = str(st, "stationId");
        long hourIndex = now.toEpochSecond(ZoneOffset.UTC) / 3600;
        double wind = c.get("windSpeed").getAsDouble();
        double humidity = Math.max(5, Math.min(100, c.get("humidity").getAsDouble() - 12 * Math.sin(2 * Math.PI * (h - 9) / 24)));
        return obj("averageWindSpeed", f(wind * (0.8 + 0.4 * noise(id + "avg", today.toEpochDay())), 1) + " m/s",
                "backplaneTemperature", f(t + g / 30, 1) + " ℃", "dailyRadiation", f(radiation(st, today, h), 2) + " kWh/m²",
                "environmentHumidity", f(humidity, 0) + " %", "environmentTemperature", f(t, 1) + " ℃",
                "instantRadiation", f(g, 1) + " W/m²", "instantWindDirection", WIND[(int) (noise(id + "dir", hourIndex) * 8)],
                "instantWindSpeed", f(wind * (0.6 + 0.8 * noise(id + "wind", hourIndex)), 1) + " m/s",
                "totalRadiation", f(total, 1) + " kWh/m²");
    }

    // ---------------------------------------------------------------- inverters

    /** Status counts for ids 0..5 (0 = all) over the given stations. */
    int[] statusCounts(List<JsonObject> stations) {
        int[] counts = new int[6];
        for (JsonObject st : stations) {
            for (JsonObject inv : list(st, "inverters")) {
                counts[0]++;
                counts[status(inv)]++;
            }
        }
        return counts;
    }

    JsonObject deviceMonitor(JsonObject st) {
        int[] counts = statusCounts(List.of(st));
        JsonArray statuses = new JsonArray();
        for (int i = 0; i < MONITOR_IDS.length; i++) {
            statuses.add(obj("inverterId", MONITOR_IDS[i], "name", MONITOR_NAMES[i], "count", counts[MONITOR_IDS[i]]));
        }
        return obj("inverterMonitorVO", obj("totalInverterCount", counts[0], "inverterStatus", statuses),
                "weatherStationMonitorVO", obj("instantRadiation", weatherStation(st).get("instantRadiation")));
    }

    private double temperature(JsonObject st, JsonObject inv, double power) {
        return ambient(st, today(), hourNow()) + 25 * power / rated(st, inv);
    }

    /** Inverter: one row of the equipment list. */
    JsonObject inverterRow(JsonObject st, JsonObject inv) {
        double[] kw = kw(st, inv);
        double power = instantPower(st, kw);
        String[] total = energyText(energy(st, start(st), today(), kw)[0]);
        return obj("inverterId", str(inv, "inverterId"), "inverterName", str(inv, "inverterName"),
                "temperature", f(temperature(st, inv, power), 1) + " ℃", "instantPower", f(power, 2) + " kW",
                "dailyYield", f(energy(st, today(), today(), kw)[0], 2) + " kWh",
                "totalYield", total[0] + " " + total[1]);
    }

    private static JsonObject row(String name, String unit, String... values) {
        JsonObject o = obj("name", name, "unit", unit);
        for (int i = 0; i < values.length; i++) o.addProperty("v" + (i + 1), values[i]);
        return o;
    }

    JsonObject inverterDetail(JsonObject st, JsonObject inv, List<JsonObject> alarms) {
        String id = str(inv, "inverterId");
        int status = status(inv), mppt = (int) Math.min(5, spec(st, inv, "mppt", 4)), pv = (int) spec(st, inv, "pv", 8);
        double[] kw = kw(st, inv);
        double rated = kw[0], power = instantPower(st, kw);
        double g = irradiance(st, today(), hourNow()), dc = power / 0.975;
        long tick = now.toEpochSecond(ZoneOffset.UTC) / 300;
        // MPPT rows: a header, then voltage, current and power per MPPT (columns past the count stay
        // empty). PV string j hangs on MPPT j % mppt, so an MPPT's share of the power follows its strings.
        int[] strings = new int[5];
        for (int j = 0; j < pv; j++) strings[j % mppt]++;
        String[] head = new String[5], volts = new String[5], amps = new String[5], watts = new String[5];
        double[] current = new double[5];
        for (int k = 0; k < 5; k++) {
            if (k >= mppt) {
                head[k] = volts[k] = amps[k] = watts[k] = "";
                continue;
            }
            double p = dc * strings[k] / Math.max(pv, 1) * (0.97 + 0.06 * noise(id + "mppt", k));
            double v = p > 0 ? 520 + 120 * g / 1000 + 10 * noise(id + "v" + k, tick) : 0;
            current[k] = v > 0 ? p * 1000 / v : 0;
            head[k] = "MPPT" + (k + 1);
            volts[k] = f(v, 1);
            amps[k] = f(current[k], 2);
            watts[k] = f(p, 2);
        }
        JsonArray mpptRows = new JsonArray();
        mpptRows.add(row("路数", "", head));
        mpptRows.add(row("输入电压", "V", volts));
        mpptRows.add(row("输入电流", "A", amps));
        mpptRows.add(row("输入功率", "kW", watts));
        JsonArray pvRows = new JsonArray();
        for (int j = 0; j < pv; j++) {
            pvRows.add(obj("name", "PV" + (j + 1), "value", f(current[j % mppt] / strings[j % mppt], 2)));
        }
        // AC side: three phases (a header row, then voltage and current)
        boolean online = status != 5;
        double q = power * 0.08, pf = power > 0 ? power / Math.hypot(power, q) : 0;
        String[] phaseNames = {"A相", "B相", "C相"}, phaseVolts = new String[3], phaseAmps = new String[3];
        for (int k = 0; k < 3; k++) {
            double v = online ? 230 + 4 * (noise(id + "ph" + k, tick) - 0.5) : 0;
            phaseVolts[k] = f(v, 1);
            phaseAmps[k] = f(power > 0 ? power * 1000 / (3 * v * pf) : 0, 2);
        }
        JsonArray phases = new JsonArray();
        phases.add(row("相位", "", phaseNames));
        phases.add(row("电网电压", "(V)", phaseVolts));
        phases.add(row("电网电流", "(A)", phaseAmps));
        LocalDate today = today();
        double total = energy(st, start(st), today, kw)[0], daily = energy(st, today, today, kw)[0];
        JsonObject ac = obj("dailyYield", f(daily, 2),
                "monthYield", f(energy(st, today.withDayOfMonth(1), today, kw)[0], 2),
                "yearYield", f(energy(st, today.withDayOfYear(1), today, kw)[0], 2),
                "totalYield", f(total, 2), "dailyGenerateHour", f(daily / rated, 1),
                "totalGenerateHour", f(total / rated, 1),
                "frequency", f(online ? 50 + 0.04 * (noise(id + "hz", tick) - 0.5) : 0, 2),
                "activePower", f(power, 2), "reactivePower", f(q, 2), "powerFactor", f(pf, 3),
                "inverterTemperature", f(temperature(st, inv, power), 1), "inverterDetailACPhaseList", phases);
        // faultTime: the latest alarm of this inverter still open (none while normal), ISO 8601 for Gson's Date
        String faultTime = null;
        if (status != 1) {
            LocalDateTime latest = alarms.stream().filter(a -> id.equals(str(a, "inverterId")) && str(a, "recoverTime") == null)
                    .map(a -> LocalDateTime.parse(str(a, "alarmTime"), TIME)).max(Comparator.naturalOrder()).orElse(null);
            faultTime = latest == null ? null : latest.atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
        }
        return obj("inverterStatusType", String.valueOf(status), "inverterStatus", STATUS_NAMES[status],
                "inverterDetailACVO", ac, "inverterDetailDCVO", obj("totalPowerDC", f(dc, 2),
                        "inverterDetailMPPTList", mpptRows, "inverterDetailPVList", pvRows), "faultTime", faultTime);
    }
}
