package com.talsaro.mobile;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Service that builds one request URL per data feed from a session id and starts a task for each.
 */
public class DataService extends Service {

	/**
	 * Holds the session id from the latest getData call.
	 */
	String sessionToken;
	/**
	 * These six are fields, not locals, because StrengthData and HealthData are started without a
	 * URL argument.
	 */
	String url_strength_all, url_strength_month, url_strength_week,
			url_Health_all, url_Health_month, url_Health_week;

	public void getData(String sess) {
		sessionToken = sess;
		SharedPreferences prefs = getSharedPreferences(
				"app_preferences", Context.MODE_PRIVATE);
		// If no username is saved, the account URL's username parameter is empty.
		String username = prefs.getString("username", "");

		// Parameters follow the method name, separated by ';'. The session id and username are
		// appended as given, with no encoding.
		String url_goals = NetworkApi.BaseURL + "user.goals;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_bp = NetworkApi.BaseURL + "user.health.bp.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_bc = NetworkApi.BaseURL + "user.health.bc.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_feed = NetworkApi.BaseURL + "user.feed;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_achevements = NetworkApi.BaseURL
				+ "user.achievements.summary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_latest = NetworkApi.BaseURL + "user.fitness.latest;sessionid="
				+ sess + ";apikey=YOUR_API_KEY";
		String url_account = NetworkApi.BaseURL
				+ "account.user;sessionid=" + sess + ";username="
				+ username + ";apikey=YOUR_API_KEY";
		// The log search takes duration all, month or week, and exerciseType STRENGTH, CARDIO or
		// Health.
		url_strength_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		url_strength_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		url_strength_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week;exerciseType=STRENGTH" + ";apikey=YOUR_API_KEY";
		String url_competition = NetworkApi.BaseURL
				+ "user.competitions.status.summary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_personalRecords = NetworkApi.BaseURL
				+ "feeds/getlatestrecords;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_leaderderboard_data = NetworkApi.BaseURL
				+ "leaderboard.weekly.all;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String cardio_all;
		cardio_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String cardio_week;
		cardio_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String cardio_month;
		cardio_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month" + ";exerciseType=CARDIO"
				+ ";apikey=YOUR_API_KEY";
		String logsweek = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "week" + ";apikey=YOUR_API_KEY";
		String logsall = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "all" + ";apikey=YOUR_API_KEY";
		String logsmonth = NetworkApi.BaseURL
				+ "user.log.summary;sessionid=" + sess + ";duration="
				+ "month" + ";apikey=YOUR_API_KEY";
		String activitysearchall = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "all" + ";apikey=YOUR_API_KEY";
		String activitysearchweek = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "week" + ";apikey=YOUR_API_KEY";
		String activitysearchmonth = NetworkApi.BaseURL
				+ "user.activity.search;sessionid=" + sess 
				+ ";duration="+ "month" + ";apikey=YOUR_API_KEY";
		
		url_Health_all = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=all;exerciseType=Health" + ";apikey=YOUR_API_KEY";
		url_Health_month = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=month;exerciseType=Health" + ";apikey=YOUR_API_KEY";
		url_Health_week = NetworkApi.BaseURL + "user.log.search;sessionid="
				+ sess + ";duration=week;exerciseType=Health" + ";apikey=YOUR_API_KEY";

		// Built but never requested
		String trainSummary = NetworkApi.BaseURL
				+ "feeds/getuserplansummary;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";
		String url_range = NetworkApi.BaseURL
				+ "account.user.healthdataranges;sessionid=" + sess
				+ ";apikey=YOUR_API_KEY";

		// All five flags are cleared before any task starts, so they describe only this round.
		// Without a network they stay false.
		setWeekFinished(false);
		setAllFinished(false);
		setMonthFinished(false);
		setDashboardFinished(false);
		setCompetitionFinished(false);
		// With no network, nothing is requested and the call just returns.
		if (Utils.isNetworkAvailable(DataService.this)) {
			new UserProfile().execute(url_account);
			new UserRange().execute(url_range);
			new BodyBp().execute(url_bp);
			new Goals().execute(url_goals);
			new LatestActivities().execute(url_latest);
			new Achievement().execute(url_achevements);
			new BodyFat().execute(url_bc);
			new Feed().execute(url_feed);
			new PersonalRecord().execute(url_personalRecords);
			new LeaderboardData().execute(url_leaderderboard_data);
			new CompetitionData().execute(url_competition);
			// Week requests are started first, then month, then all.
			new LogsWeek().execute(logsweek);
			new ActivitySearchWeek().execute(activitysearchweek);
			new CardioWeek().execute(cardio_week);
			new StrengthData().execute();
			new HealthData().execute();
			new LogsMonth().execute(logsmonth);
			new ActivitySearchMonth().execute(activitysearchmonth);
			new CardioMonth().execute(cardio_month);			
			new LogsAll().execute(logsall);
			new ActivitySearchAll().execute(activitysearchall);
			new CardioAll().execute(cardio_all);
		}

	}
	
	/**
	 * Only passes the default result through. Starting the service does not call getData, so data
	 * is fetched only when getData is called directly.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	
}
