/*
 * Declares the app's server endpoints as a Retrofit service interface, where each method maps to a
 * relative path and returns an unexecuted Call that the caller runs with execute() or enqueue().
 * Query parameters become URL query fields, and path parameters fill the braces in the character
 * routes. Every path starts with a slash, so Retrofit resolves it from the host root of the
 * client's base URL and drops any path segment that the base URL carries.
 */
package com.torvovio.line.android.contents.network;

import com.torvovio.line.android.contents.entity.CalendarListResultData;
import com.torvovio.line.android.contents.entity.FcmStatData;
import com.torvovio.line.android.contents.entity.FriendsBoxData;
import com.torvovio.line.android.contents.entity.FriendsBoxMenu;
import com.torvovio.line.android.contents.entity.FriendsCharacterData;
import com.torvovio.line.android.contents.entity.FriendsTagListData;
import com.torvovio.line.android.contents.entity.UpdateHitResultInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

	/**
	 * Fetches a page of the tag list; Retrofit leaves any null argument out of the query string.
	 */
	@GET("/api/v2.1/list?")
	Call<FriendsBoxData> getContentData(
			@Query("p") String p,
			@Query("tag") String tag,
			@Query("order") String order,
			@Query("cc") String cc,
			@Query("from") String from
	);

	/**
	 * Uses the same endpoint as getContentData but has no order parameter.
	 */
	@GET("/api/v2.1/list?")
	Call<FriendsBoxData> getDetailContentData(
			@Query("p") String p,
			@Query("tag") String tag,
			@Query("cc") String cc,
			@Query("from") String from
	);

	@GET("/api/v2.1/state?")
	Call<FriendsBoxMenu> getMenuData(@Query("cc") String cc,
									 @Query("from") String from);

	/**
	 * Takes the same parameters as getMenuData but calls the v2.2 state endpoint.
	 */
	@GET("/api/v2.2/state?")
	Call<FriendsBoxMenu> getMenuListData(@Query("cc") String cc,
										 @Query("from") String from);

	/**
	 * Int parameters cannot be null, so year and month are always sent.
	 */
	@GET("/api/v2/calendar/list?")
	Call<CalendarListResultData> getCalendarList(@Query("year") int year,
												 @Query("month") int month);

	/** The calendars of the current month for a language and country. */
	@GET("/api/v2/calendar/list?")
	Call<CalendarListResultData> getCalendarList(@Query("lang") String lang,
												 @Query("cc") String cc);

	/**
	 * Sent as a POST with every value in the query string and no request body.
	 */
	@POST("/api/v1.1/fcm/subscribe?")
	Call<Void> setFcmSubscribe(
			@Query("country") String country,
			@Query("language") String language,
			@Query("registration_id") String registration_id,
			@Query("os") String os);

	/**
	 * Unsubscribe and the stat lookup below send the same four values as GET requests.
	 */
	@GET("/api/v1.1/fcm/unsubscribe?")
	Call<Void> setFcmUnSubscribe(
			@Query("country") String country,
			@Query("language") String language,
			@Query("registration_id") String registration_id,
			@Query("os") String os);

	@GET("/api/v1.1/fcm/show_stat?")
	Call<FcmStatData> showFcmStat(
			@Query("country") String country,
			@Query("language") String language,
			@Query("registration_id") String registration_id,
			@Query("os") String os);

	@GET("/api/v1/hit?")
	Call<UpdateHitResultInfo> updateHitCount(@Query("no") int no, @Query("from") String from);

	@GET("/api/v2.1/allTag?")
	Call<FriendsTagListData> getTagList();

	/**
	 * Retrofit URL-encodes the path value before it fills the braces, and it throws if a path
	 * value is null.
	 */
	@GET("/api/v2.1/character/{character_tag}")
	Call<FriendsCharacterData> getCharacterDetailContentData(
			@Path("character_tag") String characterTag,
			@Query("cc") String cc,
			@Query("from") String from
	);

	@GET("/api/v2.1/character/{character_tag}/tag/{tag}?")
	Call<FriendsBoxData> getCharacterMoreContentData(
			@Path("character_tag") String characterTag,
			@Path("tag") String tag,
			@Query("p") String page,
			@Query("cc") String cc,
			@Query("from") String from);
}
