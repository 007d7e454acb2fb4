package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;
import static stubserver.Data.DAY;

/**
 * Stands in for the app's REST server, which can't be had here. Written from
 * ../shared/server-contract.md: it answers every call of the contract at
 * {@code /rest/<method>;key=value;...} (parameters read from the raw path, values unencoded) with
 * HTTP 200 and the JSON the app reads, computed from the records of {@link Data}; errors go in
 * errorCode/errorMessage (401 "Unauthorized" for a missing or expired session). It also serves
 * placeholder images under /img/, the quick-tour video (/quicktour/QuickTourVideo.mp4, also as a
 * proxied absolute-URI request) and small Terms/Privacy pages (/legal/*.htm).
 */
public class StubServer {
	static final int PAGE = 5;
	static final String[] MUSCLES = {"ABS", "ARMS", "BACK", "CHEST", "LEGS", "SHOULDERS"};
	static final String[] ZONES = {"belowZoneCount", "moderateZoneCount", "fatBurningZoneCount",
			"aerobicZoneCount", "anaerobicZoneCount", "maxEffortZoneCount"};
	static final String[] ZONE_NAMES = {"Resting", "Warmup", "Fatburn", "Cardio", "Anaerobic", "V02max"};
	static final List<String> TYPES = Arrays.asList("STRENGTH", "BP", "BODYCOMPOSITION", "ELLIPTICAL", "TREADMILL", "WEIGHT");
	static final List<String> EDITABLE = Arrays.asList("firstName", "lastName", "gender", "dateOfBirth", "height",
			"email", "mobilePhone", "socialNetworks", "profileSettings", "showMyName", "tulaAccepted", "ppAccepted");

	private final Gson gson = new GsonBuilder().serializeNulls().create();
	private final Random random = new Random();
	private final Map<String, Session> sessions = new HashMap<>();
	private final List<Map<String, Object>> feedback = new ArrayList<>();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final Data data;
	private final HttpServer server;

	static class Session {
		Data.User user;
		long expires;
	}

	private StubServer(Data data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::handle);
		server.setExecutor(pool);
		server.start();
	}

	public static StubServer start(String dataFile) throws IOException {
		return new StubServer(Data.load(dataFile), 0);
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/rest/";
	}

	/** The feedback kept so far (user, comments, score, timestamp), oldest first. */
	public synchronized List<Map<String, Object>> feedback() {
		return new ArrayList<>(feedback);
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	/** Arguments: [data file, default stubs/stubserver/data.json] [port, default any free one]. */
	public static void main(String[] args) throws IOException {
		String file = args.length > 0 ? args[0] : "stubs/stubserver/data.json";
		StubServer s = new StubServer(Data.load(file), args.length > 1 ? Integer.parseInt(args[1]) : 0);
		System.out.println(s.baseUrl());
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getRawPath();
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] out;
		try {
			if (path.startsWith("/rest/")) {
				String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
				Object reply;
				synchronized (this) {
					reply = call(ex.getRequestMethod(), path.substring(6), body);
				}
				out = gson.toJson(reply).getBytes(UTF_8);
			} else if (path.startsWith("/img/")) {
				out = png(path);
				type = "image/png";
			} else if (path.endsWith(".mp4")) {
				out = video();
				type = "video/mp4";
			} else if (path.endsWith(".htm")) {
				String title = path.contains("Privacy") ? "Privacy Policy" : "Terms of Use";
				out = ("<html><head><title>" + title + "</title></head><body><h1>" + title
						+ "</h1><p>This is the " + title + " page of the stand-in server.</p></body></html>").getBytes(UTF_8);
				type = "text/html; charset=utf-8";
			} else {
				status = 404;
				out = "Not found".getBytes(UTF_8);
				type = "text/plain";
			}
		} catch (Exception e) {
			status = 500;
			out = String.valueOf(e).getBytes(UTF_8);
			type = "text/plain";
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}

	/** A small PNG in a colour taken from the path. */
	static byte[] png(String path) throws IOException {
		BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 32; y++)
				im.setRGB(x, y, path.hashCode() & 0xFFFFFF);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(im, "png", out);
		return out.toByteArray();
	}

	/** An MP4 file-type box followed by an empty media-data box. */
	static byte[] video() {
		return ByteBuffer.allocate(32).putInt(24).put("ftypisom".getBytes(UTF_8)).putInt(512)
				.put("isommp41".getBytes(UTF_8)).putInt(8).put("mdat".getBytes(UTF_8)).array();
	}

	// ---------------------------------------------------------------- dispatch

	private Object call(String verb, String rest, String body) {
		int semi = rest.indexOf(';');
		String method = semi < 0 ? rest : rest.substring(0, semi);
		Map<String, String> p = new HashMap<>();
		if (semi >= 0)
			for (String kv : rest.substring(semi + 1).split(";")) {
				int eq = kv.indexOf('=');
				if (eq > 0)
					p.put(kv.substring(0, eq), kv.substring(eq + 1));
			}
		try {
			if (method.equals("account.login"))
				return login(p);
			if (method.equals("account.user.password.reset"))
				return reset(p);
			if (method.equals("account.logout")) {
				sessions.remove(p.get("sessionid"));
				return ok();
			}
			Data.User u = sessionUser(p.get("sessionid"));
			if (u == null)
				return err(401, "Unauthorized");
			JsonObject in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
			switch (method) {
				case "account.user": return verb.equals("PUT") ? updateUser(u, in) : account(u);
				case "account.user.healthdataranges":
					return ok("sys", bands("sys"), "dia", bands("dia"), "bmi", bands("bmi"), "bodyfat", bands("bodyfat"),
							"bodywater", bands("bodywater"));
				case "user.goals": return goals(u);
				case "user.health.bp.latest": return bpLatest(u);
				case "user.health.bc.latest": return bcLatest(u);
				case "user.feed": return feed(u, num(p.get("lastEvaluatedTimeStamp")));
				case "user.achievements.summary": return achievements(u);
				case "user.fitness.latest": return fitnessLatest(u);
				case "user.log.search": return logSearch(u, p);
				case "user.log.summary": return logSummary(u, p);
				case "user.activity.search": return activitySearch(u, p);
				case "user.activity": return activity(u, num(p.get("timestamp")));
				case "user.activity.addnote": return addNote(u, num(p.get("timestamp")), in);
				case "user.competitions.status.summary": return competitions(u);
				case "user.competitions.view": return competition(u, p.get("competitionid"));
				case "user.competitions.enroll": return enroll(u, p.get("competitionid"));
				case "feeds/getlatestrecords": return records(u);
				case "leaderboard.weekly.all":
					return ok("calorie", leaderboard(u, a -> a.calories, "kcal"), "points", leaderboard(u, a -> a.points, "points"),
							"mostActive", leaderboard(u, a -> a.fitness() ? a.durationSecs / 60.0 : 0, "mins"));
				case "user.points.categories": return points(u);
				case "org.feed.user": return orgFeed(p.get("feedid"));
				case "service.feedback": return feedback(u, in);
				case "user.badges": return badges(u);
				default: return err(404, "Unknown method " + method);
			}
		} catch (RuntimeException e) {
			return err(400, "Bad request: " + e);
		}
	}

	// ---------------------------------------------------------------- account

	private Object login(Map<String, String> p) {
		Data.User u = data.user(p.get("username"));
		if (u == null || !u.password.equals(p.get("password")))
			// all seven keys the app reads, with an expiry in the past: the app shows "Unauthorized user."
			return m("errorCode", 401, "errorMessage", "Invalid username or password", "sessionToken", null,
					"sessionExpiration", 0, "tulaAccepted", false, "ppAccepted", false, "registered", false,
					"active", false, "lastActiveTimeStamp", 0);
		Session s = new Session();
		s.user = u;
		String timeout = p.get("sessionTimeOut");
		s.expires = now() + (timeout == null ? 43200 : Long.parseLong(timeout)) * 1000;
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, s);
		long lastActive = u.lastActive;
		u.lastActive = now();
		return ok("sessionToken", token, "sessionExpiration", s.expires, "tulaAccepted", u.tulaAccepted,
				"ppAccepted", u.ppAccepted, "registered", u.registered, "active", u.active, "lastActiveTimeStamp", lastActive);
	}

	private Data.User sessionUser(String token) {
		Session s = sessions.get(token);
		if (s != null && s.expires <= now()) {
			sessions.remove(token);
			s = null;
		}
		return s == null ? null : s.user;
	}

	/** Height is the total in inches; the new password is "mailed", that is printed. */
	private Object reset(Map<String, String> p) {
		Data.User u = data.user(p.get("username"));
		if (u == null || Math.round(u.height) != num(p.get("height")))
			return err(404, "No account matches that e-mail address and height");
		u.password = "temp" + (1000 + random.nextInt(9000));
		System.out.println("stubserver: mail to " + u.email + ": your temporary password is " + u.password);
		return ok();
	}

	private Object account(Data.User u) {
		return ok("id", u.id, "user", u.username, "firstName", u.firstName, "lastName", u.lastName, "gender", u.gender,
				"dateOfBirth", u.dateOfBirth, "height", u.height, "socialNetworks", u.socialNetworks,
				"primaryEmailAddress", u.email, "mobilePhone", u.mobilePhone, "hxmId", u.hxmId,
				"imageURL", img("profile/" + u.id), "profileSettings", u.profileSettings, "showMyName", u.showMyName);
	}

	/**
	 * Takes the keys of the account.user read (firstName, lastName, gender, dateOfBirth, height,
	 * primaryEmailAddress, mobilePhone, socialNetworks, profileSettings, showMyName), tulaAccepted
	 * and ppSeen.
	 */
	private Object updateUser(Data.User u, JsonObject in) {
		for (Map.Entry<String, JsonElement> e : in.entrySet()) {
			String key = e.getKey().equals("primaryEmailAddress") ? "email" : e.getKey().equals("ppSeen") ? "ppAccepted" : e.getKey();
			if (EDITABLE.contains(key)) {
				try {
					Field f = Data.User.class.getDeclaredField(key);
					f.set(u, gson.fromJson(e.getValue(), f.getType()));
				} catch (ReflectiveOperationException x) {
					throw new IllegalStateException(x);
				}
			} else
				return err(400, "Unknown field " + e.getKey());
		}
		return ok();
	}

	private Object goals(Data.User u) {
		Data.Goal b = u.goals.get("bp"), w = u.goals.get("weight");
		return ok("bp", m("createTime", b.created, "lastUpdatedTime", b.updated, "startTime", b.start, "endTime", b.end,
						"id", b.id, "sys", b.sys, "dia", b.dia),
				"weight", m("createTime", w.created, "lastUpdatedTime", w.updated, "startTime", w.start, "endTime", w.end,
						"id", w.id, "weight", w.weight));
	}

	private Object feedback(Data.User u, JsonObject in) {
		feedback.add(m("user", u.username, "comments", in.get("comments").getAsString(), "score", in.get("score").getAsString(),
				"timestamp", now()));
		System.out.println("stubserver: feedback " + feedback.get(feedback.size() - 1));
		return ok();
	}

	// ---------------------------------------------------------------- health

	private List<Map<String, Object>> bands(String kind) {
		List<Map<String, Object>> r = new ArrayList<>();
		for (Data.Band b : data.ranges.get(kind))
			r.add(m("name", b.name, "min", b.min, "max", b.max));
		return r;
	}

	/** A reading with the colour and name of its range band. */
	private Map<String, Object> reading(String kind, Number v) {
		if (v == null)
			return m("value", 0, "colorCode", "#d0d0d0", "description", "No reading");
		Data.Band b = data.band(kind, v.doubleValue());
		return m("value", v, "colorCode", b.color, "description", b.name);
	}

	private Data.Act latest(Data.User u, Predicate<Data.Act> f) {
		List<Data.Act> l = only(data.acts(u, 0, Long.MAX_VALUE), f);
		return l.isEmpty() ? null : l.get(0);
	}

	private Object bpLatest(Data.User u) {
		Data.Act a = latest(u, x -> x.type.equals("BP"));
		return ok("sys", reading("sys", a == null ? null : a.sys), "dia", reading("dia", a == null ? null : a.dia));
	}

	/** Weight and BMI from the latest weighing (WEIGHT or BODYCOMPOSITION), the rest from the latest BODYCOMPOSITION. */
	private Object bcLatest(Data.User u) {
		Data.Act w = latest(u, x -> x.weight != null), bc = latest(u, x -> x.type.equals("BODYCOMPOSITION"));
		double weight = w == null ? 0 : w.weight;
		double kg = weight * 0.4536, cm = u.height * 2.54;
		double bmr = w == null ? 0 : 10 * kg + 6.25 * cm - 5 * u.age() + (u.gender.equals("Male") ? 5 : -161);
		Map<String, Object> r = ok("weight", weight, "bmi", reading("bmi", w == null ? null : w.bmi), "bmr", Math.round(bmr));
		if (bc != null) {
			double fatMass = r1(bc.weight * bc.fat / 100);
			r.putAll(m("fatMass", fatMass, "fatFreeMass", r1(bc.weight - fatMass), "waterMass", r1(bc.weight * bc.water / 100),
					"muscleMass", bc.muscleMass, "bodyFat", reading("bodyfat", bc.fat), "bodyWater", reading("bodywater", bc.water)));
		}
		return r;
	}

	// ---------------------------------------------------------------- activities

	/** week / month / year: the last 7 / 30 / 365 days; all; custom (or any call with startTime): [startTime, endTime). */
	private static long[] period(Map<String, String> p) {
		long now = now();
		String d = p.containsKey("startTime") ? "custom" : String.valueOf(p.get("duration"));
		switch (d) {
			case "week": return new long[] {now - 7 * DAY, now + 1};
			case "month": return new long[] {now - 30 * DAY, now + 1};
			case "year": return new long[] {now - 365 * DAY, now + 1};
			case "all": return new long[] {0, Long.MAX_VALUE};
			case "custom": return new long[] {num(p.get("startTime")), num(p.get("endTime"))};
			default: throw new IllegalArgumentException("unknown duration " + d);
		}
	}

	private List<Data.Act> acts(Data.User u, Map<String, String> p) {
		long[] r = period(p);
		return data.acts(u, r[0], r[1]);
	}

	/** Activities newest first, PAGE at a time, older than lastEvaluatedTimeStamp when that is above 0. */
	private Object activitySearch(Data.User u, Map<String, String> p) {
		long last = num(p.get("lastEvaluatedTimeStamp"));
		List<Data.Act> l = only(acts(u, p), a -> last <= 0 || a.ts < last);
		List<Object> items = new ArrayList<>();
		for (Data.Act a : l.subList(0, Math.min(PAGE, l.size())))
			items.add(item(u, a));
		return ok("lastEvaluatedTimeStamp", next(l), "activities", items);
	}

	/** The cursor of the next page: the timestamp of this page's last item, or 0 when nothing follows. */
	private static long next(List<Data.Act> l) {
		return l.size() > PAGE ? l.get(PAGE - 1).ts : 0;
	}

	private Object activity(Data.User u, long ts) {
		Data.Act a = data.act(u, ts);
		return a == null ? err(204, "Unable to find activity") : ok("activity", item(u, a));
	}

	private Object addNote(Data.User u, long ts, JsonObject in) {
		Data.Act a = data.act(u, ts);
		if (a == null)
			return err(204, "Unable to find activity");
		String note = in.get("note").getAsString();
		a.note = a.note == null || a.note.isEmpty() ? note : a.note + "\n" + note;
		return ok();
	}

	private Map<String, Object> item(Data.User u, Data.Act a) {
		return m("timestamp", a.ts, "durationInSecs", a.durationSecs, "exerciseId", TYPES.indexOf(a.type), "exerciseType", a.type,
				"equipmentImageURI", img("equipment/" + a.type), "pointsEarned", a.points, "caloriesBurnt", a.calories,
				"notes", a.note, "exerciseData", exerciseData(u, a));
	}

	private Map<String, Object> exerciseData(Data.User u, Data.Act a) {
		switch (a.type) {
			case "BP": return m("systolic", a.sys, "diastolic", a.dia, "pulse", a.pulse);
			case "BODYCOMPOSITION":
				return m("weight", a.weight, "bmi", a.bmi, "fat", a.fat, "water", a.water, "muscleMass", a.muscleMass);
			case "WEIGHT": return m("weight", a.weight, "bmi", a.bmi);
		}
		int[] hr = hr(a), z = zones(u, hr);
		Map<String, Object> zone = new LinkedHashMap<>();
		for (int i = 0; i < ZONES.length; i++)
			zone.put(ZONES[i], z[i]);
		Map<String, Object> d = m("avgHeartRate", a.avgHR, "peakHeartRate", a.peakHR, "hrZone", zone, "hrData", hr);
		if (a.type.equals("STRENGTH"))
			d.putAll(m("caloriesBurnt", a.calories, "primaryMuscleGroupName", a.muscle, "weightLifted", a.weights,
					"repetitions", a.reps, "timeSpentSecsEachSet", a.setSecs));
		else if (a.type.equals("ELLIPTICAL")) {
			int spm = a.strides * 60 / a.durationSecs;
			d.putAll(m("totalStrides", a.strides, "totalCalories", a.calories, "avgStridesPerMinute", spm,
					"peakStridesPerMinute", Math.round(spm * 1.25)));
		} else
			d.putAll(m("totalDistanceTravelled", a.distance, "avgSpeed", r2((double) a.distance / a.durationSecs),
					"peakSpeed", a.peakSpeed, "totalCalories", a.calories));
		return d;
	}

	/** Twelve heart-rate samples: warm-up from avg-20 to the peak mid-session and back. */
	static int[] hr(Data.Act a) {
		int[] r = new int[12];
		for (int i = 0; i < r.length; i++)
			r[i] = (int) Math.round(a.avgHR - 20 + (a.peakHR - a.avgHR + 20) * Math.sin(Math.PI * i / (r.length - 1)));
		return r;
	}

	/** Samples per zone: below 50%, 50-60, 60-70, 70-80, 80-90, 90%+ of the maximum rate 220 - age. */
	static int[] zones(Data.User u, int[] hr) {
		int[] z = new int[6];
		for (int v : hr)
			z[Math.max(0, Math.min(5, (int) (10.0 * v / (220 - u.age())) - 4))]++;
		return z;
	}

	// ---------------------------------------------------------------- logs

	/** Cardio totals; distance ("miles") in metres, time ("minutes") in seconds or, if inMinutes, minutes. */
	private static Map<String, Object> cardio(List<Data.Act> l, boolean inMinutes) {
		int strides = 0, metres = 0, secs = 0, cal = 0, n = 0;
		for (Data.Act a : only(l, Data.Act::cardio)) {
			strides += a.strides == null ? 0 : a.strides;
			metres += a.distance == null ? 0 : a.distance;
			secs += a.durationSecs;
			cal += a.calories;
			n++;
		}
		return m("strides", strides, "miles", metres, "minutes", inMinutes ? Math.round(secs / 60.0) : secs,
				"calories", cal, "activities", n);
	}

	/** Strength totals; weight = sum of weight x repetitions (lbs), minutes in minutes. */
	private static Map<String, Object> strength(List<Data.Act> l) {
		int weight = 0, secs = 0, cal = 0, n = 0;
		for (Data.Act a : only(l, a -> a.type.equals("STRENGTH"))) {
			weight += a.volume();
			secs += a.durationSecs;
			cal += a.calories;
			n++;
		}
		return m("weight", weight, "minutes", Math.round(secs / 60.0), "calories", cal, "activities", n);
	}

	/** total, samples, min, max of the figure over the activities that have it; whole numbers if rounded. */
	private static Map<String, Object> stats(List<Data.Act> l, ToDoubleFunction<Data.Act> f, Predicate<Data.Act> has, boolean rounded) {
		double total = 0, min = 0, max = 0;
		int n = 0;
		for (Data.Act a : only(l, has)) {
			double v = f.applyAsDouble(a);
			min = n == 0 ? v : Math.min(min, v);
			max = n == 0 ? v : Math.max(max, v);
			total += v;
			n++;
		}
		return rounded ? m("total", Math.round(total), "samples", n, "min", Math.round(min), "max", Math.round(max))
				: m("total", r1(total), "samples", n, "min", r1(min), "max", r1(max));
	}

	private Object logSummary(Data.User u, Map<String, String> p) {
		List<Data.Act> l = acts(u, p);
		return ok("cardio", cardio(l, false), "strength", strength(l),
				"health", m("weight", stats(l, a -> a.weight, a -> a.weight != null, true),
						"bodyFat", stats(l, a -> a.fat, a -> a.fat != null, true),
						"sys", stats(l, a -> a.sys, a -> a.sys != null, true),
						"dia", stats(l, a -> a.dia, a -> a.dia != null, true)),
				"nextPageStartTimestamp", next(l), "activities", l.size());
	}

	private Object logSearch(Data.User u, Map<String, String> p) {
		String t = String.valueOf(p.get("exerciseType"));
		List<Data.Act> l = acts(u, p);
		Collections.reverse(l); // graphs run oldest to newest
		switch (t) {
			case "CARDIO": return cardioLog(u, only(l, Data.Act::cardio), true);
			case "TREADMILL": case "ELLIPTICAL": return cardioLog(u, only(l, a -> a.type.equals(t)), false);
			case "STRENGTH": return strengthLog(only(l, a -> a.type.equals("STRENGTH")));
			case "Health": return healthLog(l);
			default: return err(400, "Unknown exerciseType " + t);
		}
	}

	/** Summary (units as user.log.summary), a per-day calories/minutes graph and a heart-rate-zone graph (% of samples). */
	private Object cardioLog(Data.User u, List<Data.Act> l, boolean withTypes) {
		TreeMap<Long, long[]> days = new TreeMap<>();
		TreeSet<String> types = new TreeSet<>();
		int[] z = new int[6];
		int samples = 0;
		for (Data.Act a : l) {
			long[] d = days.computeIfAbsent(dayStart(a.ts), k -> new long[2]);
			d[0] += a.calories;
			d[1] += Math.round(a.durationSecs / 60.0);
			types.add(a.type);
			int[] az = zones(u, hr(a));
			for (int i = 0; i < 6; i++) {
				z[i] += az[i];
				samples += az[i];
			}
		}
		List<Double> pct = new ArrayList<>();
		for (int v : z)
			pct.add(samples == 0 ? 0 : r1(100.0 * v / samples));
		Map<String, Object> r = ok();
		if (withTypes)
			r.put("nextExerciseTypes", types);
		r.put("summaries", Collections.singletonList(cardio(l, false)));
		r.put("graphs", Arrays.asList(dayGraph("Calories and time", days, "Calories", "kcal", "Time", "mins"),
				m("name", "Heart rate zones", "x", axis("Zone", "", ZONE_NAMES[0], ZONE_NAMES[5]),
						"y", axis("Time in zone", "%", 0, 100), "xValues", ZONE_NAMES, "yValues", pct)));
		return r;
	}

	/** muscleGroupPerf: workWeightage = % of the weight lifted, desc = level "1".."6" of that share. */
	private Object strengthLog(List<Data.Act> l) {
		int[] volume = new int[6];
		int total = 0;
		TreeMap<Long, long[]> days = new TreeMap<>();
		for (Data.Act a : l) {
			volume[Arrays.asList(MUSCLES).indexOf(a.muscle)] += a.volume();
			total += a.volume();
			long[] d = days.computeIfAbsent(dayStart(a.ts), k -> new long[2]);
			d[0] += a.volume();
			d[1] += Math.round(a.durationSecs / 60.0);
		}
		List<Object> perf = new ArrayList<>();
		List<String> groups = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			if (volume[i] > 0) {
				long share = Math.round(100.0 * volume[i] / total);
				perf.add(m("type", MUSCLES[i], "desc", String.valueOf(Math.max(1, (int) Math.ceil(share * 6 / 100.0))),
						"workWeightage", share));
				groups.add(MUSCLES[i]);
			}
		return ok("nextExerciseTypes", groups, "muscleGroupPerf", perf, "summaries", Collections.singletonList(strength(l)),
				"graphs", Collections.singletonList(dayGraph("Weight lifted and time", days, "Weight lifted", "lbs", "Time", "mins")));
	}

	/** Summary of weight, BMI, sys, dia; graphs of blood pressure, weight/BMI and body composition (%) per reading. */
	private Object healthLog(List<Data.Act> l) {
		List<Object> bpX = new ArrayList<>(), sys = new ArrayList<>(), dia = new ArrayList<>(), wX = new ArrayList<>(),
				w = new ArrayList<>(), bmi = new ArrayList<>(), bcX = new ArrayList<>(), bc = new ArrayList<>();
		for (Data.Act a : l) {
			if (a.sys != null) {
				bpX.add(a.ts);
				sys.add(a.sys);
				dia.add(a.dia);
			}
			if (a.weight != null) {
				wX.add(a.ts);
				w.add(a.weight);
				bmi.add(a.bmi);
			}
			if (a.fat != null) {
				bcX.add(a.ts);
				bc.add(m("bodyFat", a.fat, "leanBodyMass", r1(100 - a.fat), "bodyWater", a.water));
			}
		}
		return ok("summaries", Collections.singletonList(m(
						"weight", stats(l, a -> a.weight, a -> a.weight != null, false),
						"bmi", stats(l, a -> a.bmi, a -> a.bmi != null, false),
						"sys", stats(l, a -> a.sys, a -> a.sys != null, false),
						"dia", stats(l, a -> a.dia, a -> a.dia != null, false))),
				"graphs", Arrays.asList(
						graph("Blood pressure", bpX, "Systolic", "mmHg", sys, "Diastolic", "mmHg", dia),
						graph("Weight and BMI", wX, "Weight", "lbs", w, "BMI", "kg/m2", bmi),
						m("name", "Body composition", "x", axis("Date", "ms", first(bcX), last(bcX)),
								"y", axis("Share", "%", 0, 100), "xValues", bcX, "yValues", bc)));
	}

	private static Map<String, Object> dayGraph(String name, TreeMap<Long, long[]> days, String y1, String u1, String y2, String u2) {
		List<Object> a = new ArrayList<>(), b = new ArrayList<>();
		for (long[] d : days.values()) {
			a.add(d[0]);
			b.add(d[1]);
		}
		return graph(name, new ArrayList<>(days.keySet()), y1, u1, a, y2, u2, b);
	}

	private static Map<String, Object> graph(String name, List<?> xs, String y1, String u1, List<Object> y1s, String y2,
			String u2, List<Object> y2s) {
		return m("name", name, "x", axis("Date", "ms", first(xs), last(xs)), "y1", axis(y1, u1, 0, max(y1s)),
				"y2", axis(y2, u2, 0, max(y2s)), "xValues", xs, "y1Values", y1s, "y2Values", y2s);
	}

	private static Map<String, Object> axis(String title, String unit, Object min, Object max) {
		return m("title", title, "unit", unit, "min", min, "max", max);
	}

	private static Object first(List<?> l) {
		return l.isEmpty() ? 0 : l.get(0);
	}

	private static Object last(List<?> l) {
		return l.isEmpty() ? 0 : l.get(l.size() - 1);
	}

	private static Object max(List<Object> l) {
		double m = 0;
		for (Object o : l)
			m = Math.max(m, ((Number) o).doubleValue());
		return m;
	}

	/** For the latest day with a cardio or strength activity: its totals; minutes in minutes, distance in metres. */
	private Object fitnessLatest(Data.User u) {
		Data.Act a = latest(u, Data.Act::fitness);
		List<Data.Act> day = a == null ? new ArrayList<>() : data.acts(u, dayStart(a.ts), dayStart(a.ts) + DAY);
		return ok("timestamp", a == null ? 0 : a.ts, "cardio", cardio(day, true), "strength", strength(day));
	}

	/** The best TIMESPENT (s), DISTANCE (m), STRIDES and CALORIES over all the user's workouts. */
	private Object records(Data.User u) {
		List<Data.Act> all = only(data.acts(u, 0, Long.MAX_VALUE), Data.Act::fitness);
		List<Object> recs = new ArrayList<>();
		addRecord(recs, all, "TIMESPENT", a -> a.durationSecs, "Longest workout: %d min", 60);
		addRecord(recs, all, "DISTANCE", a -> a.distance == null ? 0 : a.distance, "Farthest run: %d m", 1);
		addRecord(recs, all, "STRIDES", a -> a.strides == null ? 0 : a.strides, "Most strides: %d", 1);
		addRecord(recs, all, "CALORIES", a -> a.calories, "Most calories burnt: %d kcal", 1);
		return ok("userRecord", recs);
	}

	private static void addRecord(List<Object> recs, List<Data.Act> l, String type, ToDoubleFunction<Data.Act> f, String text, int div) {
		Data.Act best = null;
		for (Data.Act a : l)
			if (f.applyAsDouble(a) > 0 && (best == null || f.applyAsDouble(a) > f.applyAsDouble(best)))
				best = a;
		if (best == null)
			return;
		long v = Math.round(f.applyAsDouble(best));
		String d = String.format(text, v / div);
		recs.add(m("description", d, "activityTimestamp", String.valueOf(best.ts), "exerciseType", best.type, "recordType", type,
				"recordValue", String.valueOf(v), "timestamp", String.valueOf(best.ts), "snsText", "New personal record! " + d,
				"emailText", "I set a new personal record. " + d));
	}

	// ---------------------------------------------------------------- competitions

	private static String state(Data.Comp c) {
		long now = now();
		if (now >= c.end) return "FINISHED";
		if (now >= c.enrollStart && now < c.enrollEnd) return "CURRENTLY_ENROLLING";
		if (now >= c.start) return "IN_PROGRESS";
		return now < c.enrollStart ? "ENROLLMENT_NOT_STARTED" : "ENROLLMENT_CLOSED";
	}

	/** Entrants ranked by their activities in the run window up to now (none before the start): [user, value]. */
	private List<Object[]> standings(Data.Comp c) {
		List<Object[]> r = new ArrayList<>();
		if (now() < c.start)
			return r;
		for (String name : c.entrants) {
			Data.User e = data.user(name);
			double v = 0;
			for (Data.Act a : data.acts(e, c.start, Math.min(c.end, now() + 1)))
				v += c.measure.equals("DISTANCE") ? (a.distance == null ? 0 : a.distance / 1609.344)
						: c.measure.equals("MINUTES") ? (a.fitness() ? a.durationSecs / 60.0 : 0)
						: c.measure.equals("STRIDES") ? (a.strides == null ? 0 : a.strides)
						: c.measure.equals("POINTS") ? a.points : a.calories;
			r.add(new Object[] {e, v});
		}
		r.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
		return r;
	}

	private static int rankOf(List<Object[]> standings, Data.User u) {
		for (int i = 0; i < standings.size(); i++)
			if (standings.get(i)[0] == u)
				return i + 1;
		return 0;
	}

	private Object competitions(Data.User u) {
		List<Object> past = new ArrayList<>(), present = new ArrayList<>(), future = new ArrayList<>();
		long now = now();
		for (Data.Comp c : data.competitions) {
			boolean in = c.entrants.contains(u.username);
			List<Object[]> s = standings(c);
			String rank = ordinal(rankOf(s, u)) + " of " + s.size();
			String text, action;
			List<Object> to;
			if (now >= c.end) {
				to = past;
				text = in ? "You finished " + rank : "Ended " + date(c.end);
				action = "Share";
			} else if (now >= c.start) {
				to = present;
				text = in ? "You are " + rank : "Ends " + date(c.end);
				action = "View";
			} else {
				to = future;
				text = "Starts " + date(c.start);
				action = in ? "Enrolled" : state(c).equals("CURRENTLY_ENROLLING") ? "Enroll" : now < c.enrollStart ? "Soon" : "Closed";
			}
			to.add(m("primaryText", c.name, "secondaryText", text, "primaryAction", "View", "competitionId", c.id,
					"secondaryAction", action, "enrollmentStartTime", String.valueOf(c.enrollStart),
					"enrollmentEndTime", String.valueOf(c.enrollEnd), "startTime", String.valueOf(c.start),
					"endTime", String.valueOf(c.end)));
		}
		return ok("past", past, "present", present, "future", future);
	}

	private Object competition(Data.User u, String id) {
		Data.Comp c = data.comp(id);
		if (c == null)
			return err(404, "Competition not found");
		List<Object[]> s = standings(c);
		List<Object> ranks = new ArrayList<>();
		for (int i = 0; i < s.size(); i++) {
			double v = (Double) s.get(i)[1];
			ranks.add(m("rank", String.valueOf(i + 1), "name", ((Data.User) s.get(i)[0]).displayName(),
					"value", c.measure.equals("DISTANCE") ? String.format(Locale.US, "%.2f", v) : String.valueOf(Math.round(v))));
		}
		return ok("id", c.id, "imageURI", img("competition/" + c.id), "name", c.name, "primaryTitle", c.primaryTitle,
				"description", c.description, "measuringUnit", c.unit, "myRank", String.valueOf(rankOf(s, u)),
				"startTime", String.valueOf(c.start), "endTime", String.valueOf(c.end),
				"enrollmentStartTime", String.valueOf(c.enrollStart), "enrollmentEndTime", String.valueOf(c.enrollEnd),
				"rewardText", c.rewardText, "state", state(c), "ranks", ranks);
	}

	private Object enroll(Data.User u, String id) {
		Data.Comp c = data.comp(id);
		if (c == null)
			return err(404, "Competition not found");
		if (c.entrants.contains(u.username))
			return err(409, "You are already enrolled in this competition");
		if (!state(c).equals("CURRENTLY_ENROLLING"))
			return err(403, "Enrolment for this competition is closed");
		c.entrants.add(u.username);
		return ok();
	}

	/** All users ranked by the figure over the last 7 days. */
	private Map<String, Object> leaderboard(Data.User me, ToDoubleFunction<Data.Act> f, String unit) {
		long from = now() - 7 * DAY;
		List<Object[]> s = new ArrayList<>();
		for (Data.User u : data.users) {
			double v = 0;
			for (Data.Act a : data.acts(u, from, now() + 1))
				v += f.applyAsDouble(a);
			s.add(new Object[] {u, v});
		}
		s.sort((a, b) -> Double.compare((Double) b[1], (Double) a[1]));
		List<Object> ranks = new ArrayList<>();
		for (int i = 0; i < s.size(); i++) {
			String name = ((Data.User) s.get(i)[0]).displayName(), val = String.valueOf(Math.round((Double) s.get(i)[1]));
			ranks.add(m("rank", i + 1, "name", name, "val", val, "desc", name + " - " + val + " " + unit));
		}
		return m("timestamp", String.valueOf(from), "duration", "WEEK", "myrank", rankOf(s, me), "ranks", ranks);
	}

	// ---------------------------------------------------------------- points, badges, feed

	/** What the user earned: [timestamp, points, category] for each activity (fitness or health) and badge (achievements). */
	private List<Object[]> earnings(Data.User u) {
		List<Object[]> r = new ArrayList<>();
		for (Data.Act a : data.acts(u, 0, Long.MAX_VALUE))
			r.add(new Object[] {a.ts, a.points, a.fitness() ? "fitness" : "health"});
		for (Data.Award w : u.badges)
			r.add(new Object[] {w.ts, data.badge(w.id).points, "achievements"});
		return r;
	}

	/** No errorCode/errorMessage on success: the Points screens read their figures only when those keys are missing. */
	private Object points(Data.User u) {
		List<Object[]> earned = earnings(u);
		Map<String, Object> r = m("userkey", String.valueOf(u.id));
		long now = now();
		for (String cat : new String[] {"total", "health", "fitness", "achievements"}) {
			long[] sum = new long[4];
			long lastOn = 0;
			for (Object[] e : earned)
				if (cat.equals("total") || cat.equals(e[2])) {
					long ts = (Long) e[0];
					int[] days = {7, 30, 365, Integer.MAX_VALUE / 2};
					for (int i = 0; i < 4; i++)
						if (ts >= now - days[i] * DAY)
							sum[i] += (Integer) e[1];
					lastOn = Math.max(lastOn, ts);
				}
			r.put(cat, m("lastEarnedOn", String.valueOf(lastOn),
					"duration", m("WEEK", sum[0], "MONTH", sum[1], "YEAR", sum[2], "ALL", sum[3])));
		}
		return r;
	}

	private Object achievements(Data.User u) {
		int total = 0;
		for (Object[] e : earnings(u))
			total += (Integer) e[1];
		Data.Level level = data.levels.get(0), nextLevel = null;
		for (Data.Level l : data.levels)
			if (total >= l.from)
				level = l;
			else if (nextLevel == null)
				nextLevel = l;
		Data.Award lastBadge = null;
		for (Data.Award w : u.badges)
			if (lastBadge == null || w.ts > lastBadge.ts)
				lastBadge = w;
		int ongoing = 0;
		for (Data.Comp c : data.competitions)
			if (c.entrants.contains(u.username) && now() >= c.start && now() < c.end)
				ongoing++;
		return ok("level", m("points", total, "level", level.name, "pointsToNextLevel", nextLevel == null ? 0 : nextLevel.from - total),
				"plans", m("primary", "0", "secondary", "0"),
				"competitions", m("primary", String.valueOf(ongoing), "secondary", "competitions going on"),
				"badges", m("count", u.badges.size(), "lastEarnedOn", lastBadge == null ? 0 : lastBadge.ts,
						"lastEarnedBadgeId", lastBadge == null ? "0" : String.valueOf(lastBadge.id)));
	}

	/*
	 * user.badges;sessionid=S;apikey=K  (GET) - every badge of the data file, and whether this user has it:
	 * {"errorCode":0, "errorMessage":null,
	 *  "badges":[{"id":1, "name":"First Workout", "description":"Log your first workout", "category":"FITNESS",
	 *             "points":20, "imageUrl":"http://127.0.0.1:<port>/img/badge/1.png",
	 *             "achieved":true, "achievedOn":1700000000000}, ...]}
	 * id, points: numbers; achievedOn: epoch ms, 0 when not achieved. Order: by id.
	 * Missing or expired session: {"errorCode":401, "errorMessage":"Unauthorized"}.
	 */
	private Object badges(Data.User u) {
		List<Object> l = new ArrayList<>();
		for (Data.Badge b : data.badges) {
			Data.Award won = null;
			for (Data.Award w : u.badges)
				if (w.id == b.id)
					won = w;
			l.add(m("id", b.id, "name", b.name, "description", b.description, "category", b.category, "points", b.points,
					"imageUrl", img("badge/" + b.id), "achieved", won != null, "achievedOn", won == null ? 0 : won.ts));
		}
		return ok("badges", l);
	}

	/** The user's and everyone's feed items, newest first, PAGE at a time, older than lastEvaluatedTimeStamp when above 0. */
	private Object feed(Data.User u, long last) {
		List<Data.Feed> l = new ArrayList<>();
		for (Data.Feed f : data.feed)
			if ((f.user == null || f.user.equals(u.username)) && (last <= 0 || f.ts < last))
				l.add(f);
		List<Object> items = new ArrayList<>();
		for (Data.Feed f : l.subList(0, Math.min(PAGE, l.size()))) {
			String values = null, action = f.secondaryAction;
			if (f.activity != null)
				for (Data.Act a : data.activities)
					if (a.id.equals(f.activity))
						values = "activityTimestamp=" + a.ts + ",exerciseType=" + a.type;
			if (f.competition != null) {
				values = "competitionId=" + f.competition;
				Data.Comp c = data.comp(f.competition);
				if ("ENROLL".equals(action) && (c.entrants.contains(u.username) || !state(c).equals("CURRENTLY_ENROLLING")))
					action = null; // nothing left to join
			}
			for (Data.OrgFeed o : data.orgFeeds)
				if (o.id.equals(f.orgFeed))
					values = "feedId=" + o.id + ",name=" + o.name;
			items.add(m("userkey", String.valueOf(u.id), "timestamp", f.ts, "type", f.type, "description", f.description,
					"primaryAction", f.primaryAction, "secondaryAction", action, "actionValues", values,
					"iconURL", f.icon == null ? null : img(f.icon), "snsText", f.snsText, "emailText", f.emailText));
		}
		return ok("lastEvaluatedTimeStamp", l.size() > PAGE ? l.get(PAGE - 1).ts : 0, "feeds", items);
	}

	private Object orgFeed(String id) {
		for (Data.OrgFeed o : data.orgFeeds)
			if (o.id.equals(id))
				return ok("tagLine", o.tagLine, "description", o.description, "callToAction", o.callToAction,
						"imageURL", img("orgfeed/" + o.id));
		return err(204, "Feed not found");
	}

	// ---------------------------------------------------------------- helpers

	static long now() {
		return System.currentTimeMillis();
	}

	static long num(String s) {
		try {
			return Long.parseLong(s);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	static double r1(double v) {
		return Math.round(v * 10) / 10.0;
	}

	static double r2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static long dayStart(long ts) {
		ZoneId z = ZoneId.systemDefault();
		return Instant.ofEpochMilli(ts).atZone(z).toLocalDate().atStartOfDay(z).toInstant().toEpochMilli();
	}

	static String date(long ts) {
		return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(new Date(ts));
	}

	static String ordinal(int n) {
		int t = n % 100, o = n % 10;
		return n + (t >= 11 && t <= 13 ? "th" : o == 1 ? "st" : o == 2 ? "nd" : o == 3 ? "rd" : "th");
	}

	static List<Data.Act> only(List<Data.Act> l, Predicate<Data.Act> f) {
		List<Data.Act> r = new ArrayList<>();
		for (Data.Act a : l)
			if (f.test(a))
				r.add(a);
		return r;
	}

	String img(String name) {
		return "http://127.0.0.1:" + port() + "/img/" + name + ".png";
	}

	static Map<String, Object> m(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2)
			r.put((String) kv[i], kv[i + 1]);
		return r;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = m("errorCode", 0, "errorMessage", null);
		r.putAll(m(kv));
		return r;
	}

	static Map<String, Object> err(int code, String message) {
		return m("errorCode", code, "errorMessage", message);
	}
}
