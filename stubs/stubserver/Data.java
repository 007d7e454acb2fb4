package stubserver;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's records (part of the stand-in for the app's REST server), loaded from the
 * data file (data.json) and kept in memory.
 *
 * Times in the data file are relative to the moment the file is loaded, so the week, month and
 * year filters always find records: an activity, feed item or badge award is "daysAgo" days plus
 * "hoursAgo" hours before load time (cut to the minute); a competition's windows and a goal's
 * start/end are whole days from load time (negative = past). Each record's epoch ms is computed
 * once at load, so it stays the same (and can serve as the activity's key) while the server runs.
 */
class Data {
	static final long MIN = 60_000L, HOUR = 60 * MIN, DAY = 24 * HOUR;

	static class User {
		int id, lastActiveDaysAgo;
		String username, password, firstName, lastName, gender, dateOfBirth, email, mobilePhone,
				hxmId, socialNetworks, profileSettings, showMyName;
		float height;
		boolean tulaAccepted, ppAccepted, registered, active;
		List<Award> badges = new ArrayList<>();
		Map<String, Goal> goals;
		transient long lastActive;

		int age() {
			return Period.between(LocalDate.parse(dateOfBirth), LocalDate.now()).getYears();
		}

		String displayName() {
			return "true".equals(showMyName) ? firstName + " " + lastName.charAt(0) + "." : "Anonymous";
		}
	}

	/** One logged activity; figures unused by its type are left out of the data file. */
	static class Act {
		String id, user, type, note, muscle;
		int daysAgo, hoursAgo, durationSecs, calories, points;
		Integer distance, strides, sys, dia, pulse, avgHR, peakHR;
		Double peakSpeed, weight, bmi, fat, water, muscleMass;
		int[] weights, reps, setSecs;
		transient long ts;

		boolean cardio() {
			return type.equals("TREADMILL") || type.equals("ELLIPTICAL");
		}

		boolean fitness() {
			return cardio() || type.equals("STRENGTH");
		}

		int volume() {
			int v = 0;
			for (int i = 0; weights != null && i < weights.length; i++)
				v += weights[i] * reps[i];
			return v;
		}
	}

	static class Comp {
		String id, name, primaryTitle, description, rewardText, measure, unit;
		int enrollmentStartDays, enrollmentEndDays, startDays, endDays;
		List<String> entrants = new ArrayList<>();
		transient long enrollStart, enrollEnd, start, end;
	}

	static class Feed {
		String user, type, description, primaryAction, secondaryAction, icon, activity, competition,
				orgFeed, snsText, emailText;
		int daysAgo, hoursAgo;
		transient long ts;
	}

	static class OrgFeed {
		String id, name, tagLine, description, callToAction;
	}

	static class Badge {
		int id, points;
		String name, description, category;
	}

	static class Award {
		int id, daysAgo, hoursAgo;
		transient long ts;
	}

	static class Band {
		String name, color;
		int min, max;
	}

	static class Level {
		String name;
		int from;
	}

	static class Goal {
		int id, startDays, endDays;
		Integer sys, dia;
		Double weight;
		transient long created, updated, start, end;
	}

	List<User> users;
	List<Act> activities;
	List<Comp> competitions;
	List<Feed> feed;
	List<OrgFeed> orgFeeds;
	List<Badge> badges;
	List<Level> levels;
	Map<String, List<Band>> ranges;

	static Data load(String file) throws IOException {
		Data d;
		try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
			d = new Gson().fromJson(r, Data.class);
		}
		long now = System.currentTimeMillis();
		for (User u : d.users) {
			u.lastActive = ago(now, u.lastActiveDaysAgo, 0);
			for (Award a : u.badges)
				a.ts = ago(now, a.daysAgo, a.hoursAgo);
			for (Goal g : u.goals.values()) {
				g.created = g.updated = g.start = now + g.startDays * DAY;
				g.end = now + g.endDays * DAY;
			}
		}
		for (Act a : d.activities)
			a.ts = ago(now, a.daysAgo, a.hoursAgo);
		d.activities.sort(Comparator.comparingLong((Act a) -> a.ts).reversed());
		for (Feed f : d.feed)
			f.ts = ago(now, f.daysAgo, f.hoursAgo);
		d.feed.sort(Comparator.comparingLong((Feed f) -> f.ts).reversed());
		for (Comp c : d.competitions) {
			c.enrollStart = now + c.enrollmentStartDays * DAY;
			c.enrollEnd = now + c.enrollmentEndDays * DAY;
			c.start = now + c.startDays * DAY;
			c.end = now + c.endDays * DAY;
		}
		return d;
	}

	static long ago(long now, int days, int hours) {
		return (now - days * DAY - hours * HOUR) / MIN * MIN;
	}

	User user(String username) {
		for (User u : users)
			if (u.username.equalsIgnoreCase(username))
				return u;
		return null;
	}

	/** The user's activities in [from, to), newest first. */
	List<Act> acts(User u, long from, long to) {
		List<Act> r = new ArrayList<>();
		for (Act a : activities)
			if (a.user.equals(u.username) && a.ts >= from && a.ts < to)
				r.add(a);
		return r;
	}

	Act act(User u, long ts) {
		for (Act a : activities)
			if (a.user.equals(u.username) && a.ts == ts)
				return a;
		return null;
	}

	Comp comp(String id) {
		for (Comp c : competitions)
			if (c.id.equals(id))
				return c;
		return null;
	}

	Badge badge(int id) {
		for (Badge b : badges)
			if (b.id == id)
				return b;
		return null;
	}

	/** The band of ranges[kind] holding value (the last band when above all). */
	Band band(String kind, double value) {
		List<Band> bands = ranges.get(kind);
		for (Band b : bands)
			if (value <= b.max)
				return b;
		return bands.get(bands.size() - 1);
	}
}
