/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, which RetrofitClient turns
 * into a working proxy through createApi. Each method maps to one relative path under the client's
 * base URL: path segments come from @Path arguments, query strings from @Query, and JSON bodies
 * from @Body maps or payload objects that the Gson converter serializes. Every method returns an
 * unstarted Call, so nothing goes over the network until the caller runs execute or enqueue, and
 * the reply is decoded into the declared response type. Several paths are declared more than once
 * with different query parameters, giving plain and cursor-paged variants of the same listing.
 */
package app.remote;

import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.DELETE;

import com.torvovio.line.android.contents.data.entity.ImagePayload;
import com.torvovio.line.android.contents.data.entity.SurveyOpenPayload;
import com.torvovio.line.android.contents.data.entity.SurveyPayload;
import com.torvovio.line.android.contents.data.remote.base.ApiResponse;
import com.torvovio.line.android.contents.data.remote.response.Survey;
import com.torvovio.line.android.contents.model.AssetListResponse;
import com.torvovio.line.android.contents.model.CommentListResponse;
import com.torvovio.line.android.contents.model.CommentResponse;
import com.torvovio.line.android.contents.model.DiscoverTagListResponse;
import com.torvovio.line.android.contents.model.DiscoverUserResponse;
import com.torvovio.line.android.contents.model.FeedDetailResponse;
import com.torvovio.line.android.contents.model.FeedListResponse;
import com.torvovio.line.android.contents.model.FeedResponse;
import com.torvovio.line.android.contents.model.GroupListResponse;
import com.torvovio.line.android.contents.model.HasNewNotificationResponse;
import com.torvovio.line.android.contents.model.NotificationListResponse;
import com.torvovio.line.android.contents.model.StaticResponse;
import com.torvovio.line.android.contents.model.StatusResponse;
import com.torvovio.line.android.contents.model.SubCommentListResponse;
import com.torvovio.line.android.contents.model.SubCommentResponse;
import com.torvovio.line.android.contents.model.TagListResponse;
import com.torvovio.line.android.contents.model.TagResponse;
import com.torvovio.line.android.contents.model.TemplateListResponse;
import com.torvovio.line.android.contents.model.TemplateTopicsResponse;
import com.torvovio.line.android.contents.model.UserListResponse;
import com.torvovio.line.android.contents.model.UserResponse;
import com.torvovio.line.android.contents.model.ValidateResponse;

import java.util.HashMap;

import retrofit2.Call;

public interface ApiService {

    /**
     * The email travels as a query parameter that Retrofit URL-encodes, and the answer comes back
     * as a plain StatusResponse rather than a user object.
     */
    @GET("auth/email/exist")
    Call<StatusResponse> checkEmailExists(@Query("email") String email);

    @GET("auth/username/exist")
    Call<StatusResponse> checkUsernameExists(@Query("username") String username);

    /**
     * The sign-in fields are sent as one JSON object built from the map's keys and values; the map
     * type fixes no keys, so the caller decides which fields are present.
     */
    @POST("auth/signIn")
    Call<UserResponse> signIn(@Body HashMap<String, String> params);

    /**
     * Same body shape and same UserResponse as signIn, so both sign-in paths can be handled by one
     * response handler.
     */
    @POST("auth/signIn/oauth")
    Call<UserResponse> signInOAuth(@Body HashMap<String, String> signOAuth);

    @POST("auth/signUp")
    Call<UserResponse> signUp(@Body HashMap<String, String> params);

    /**
     * Its ValidateResponse is what ValidateCallback consumes: the user, access token and refresh
     * token inside it are stored before a failed request is retried.
     */
    @POST("auth/validate")
    Call<ValidateResponse> validate(@Body HashMap<String, String> params);

    @POST("auth/changePassword/request")
    Call<StatusResponse> requestPasswordChange(@Body HashMap<String, String> params);

    @POST("auth/certificate/request")
    Call<StatusResponse> requestCertificate(@Body HashMap<String, String> params);

    @POST("auth/devices")
    Call<StatusResponse> registerDevice(@Body HashMap<String, String> params);

    // USER
    @GET("users/{seq}")
    Call<UserResponse> getUser(@Path("seq") int seq);

    @GET("users")
    Call<UserListResponse> searchUsers(@Query("keyword") String searchKey);

    /**
     * The map has Object values, so Gson serializes each value by its runtime type, and strings,
     * numbers and lists can be mixed in one update.
     */
    @PUT("users")
    Call<UserResponse> updateUser(@Body HashMap<String, Object> params);

    /**
     * Takes no id and no body; the only request-specific data it sends are the headers that
     * AuthHeaderInterceptor adds, the stored tokens among them.
     */
    @DELETE("users")
    Call<StatusResponse> deleteUser();

    @GET("users/{seq}/followings")
    Call<UserListResponse> getFollowings(@Path("seq") int seq);

    /**
     * Same path as getFollowings plus a cursor. Because cursorSeq is a primitive int it is always
     * sent, even as 0; leaving the cursor out entirely requires the unpaged method, and the same
     * holds for every paged variant below.
     */
    @GET("users/{seq}/followings")
    Call<UserListResponse> getFollowingsPaged(@Path("seq") int seq, @Query("cursorSeq") int cursorSeq);

    @GET("users/{seq}/followers")
    Call<UserListResponse> getFollowers(@Path("seq") int seq);

    @GET("users/{seq}/followers")
    Call<UserListResponse> getFollowersPaged(@Path("seq") int seq, @Query("cursorSeq") int cursorSeq);

    @GET("users/recommends")
    Call<UserListResponse> getRecommendedUsers();

    /**
     * An array parameter expands into one repeated query pair per element, so {"a","b"} becomes
     * types=a&types=b, and an empty array adds no types parameter.
     */
    @GET("users/groups/users")
    Call<GroupListResponse> getGroupUsers(@Query("types") String[] types);

    /**
     * The values are Integer arrays, so Gson writes each as a JSON array and one key can carry
     * several ids in a single call.
     */
    @POST("users/follow")
    Call<StatusResponse> followUser(@Body HashMap<String, Integer[]> params);

    @POST("users/block")
    Call<StatusResponse> blockUser(@Body HashMap<String, Integer> params);

    @HTTP(method = "DELETE", path = "users/block", hasBody = true)
    Call<StatusResponse> unblockUser(@Body HashMap<String, Integer> params);

    /**
     * Unlike the cursor-based lists, blocked users are paged by a page number.
     */
    @GET("users/block")
    Call<UserListResponse> getBlockedUsers(@Query("page") int page);

    /**
     * Undoes followUser with the same DELETE-with-body form as unblockUser; its map holds single
     * Integer values, not the arrays followUser sends.
     */
    @HTTP(method = "DELETE", path = "users/follow", hasBody = true)
    Call<StatusResponse> unfollowUser(@Body HashMap<String, Integer> params);

    @POST("users/report")
    Call<StatusResponse> reportUser(@Body HashMap<String, Integer> params);

    @GET("users/notifications/new")
    Call<HasNewNotificationResponse> checkNewNotifications();

    @GET("users/notifications")
    Call<NotificationListResponse> getNotifications();

    @GET("users/notifications")
    Call<NotificationListResponse> getNotificationsPaged(@Query("cursorSeq") int cursorSeq);

    @GET("users/focus")
    Call<DiscoverUserResponse> getFocusedUsers();

    /**
     * Boolean map values are written by Gson as JSON true and false.
     */
    @PUT("users/push")
    Call<StatusResponse> updatePushSettings(@Body HashMap<String, Boolean> params);

    // FEED
    @GET("feeds")
    Call<FeedListResponse> getFeeds(@Query("cursorSeq") int cursorSeq,
                                              @Query("paginationDirection") int paginationDirection);

    /**
     * Many methods share the feeds path and differ only in which query parameters they send; those
     * parameters alone distinguish the requests, so adding or dropping one changes which listing
     * is asked for.
     */
    @GET("feeds")
    Call<FeedListResponse> getFeedsByTagPaged(@Query("tagSeq") int tagSeq,
                                                 @Query("cursorSeq") int cursorSeq,
                                              @Query("paginationDirection") int paginationDirection);

    @GET("feeds")
    Call<FeedListResponse> getFeedsByTag(@Query("tagSeq") int tagSeq);

    /**
     * Sends no parameters at all, the bare form of the feeds request that the overloads above
     * extend.
     */
    @GET("feeds")
    Call<FeedListResponse> getLatestFeeds();

    /**
     * Group feeds page by cursor alone, without the paginationDirection parameter that the main
     * and user feed methods add.
     */
    @GET("feeds/group")
    Call<FeedListResponse> getGroupFeedList(@Query("groupSeq") int groupSeq);

    @GET("feeds/group")
    Call<FeedListResponse> getGroupFeedsPaged(@Query("groupSeq") int groupSeq,
                                                 @Query("cursorSeq") int cursorSeq);

    @GET("feeds/recommended/weekly")
    Call<FeedListResponse> getRecommendedWeeklyFeeds();

    /**
     * The only method on the feeds path that returns FeedDetailResponse instead of a list type;
     * the id is placed into the URL path.
     */
    @GET("feeds/{seq}")
    Call<FeedDetailResponse> getFeed(@Path("seq") int seq);

    /**
     * The Java parameter is named seq, but the annotation sets the query key userSeq, and that key
     * is what the server receives.
     */
    @GET("feeds")
    Call<FeedListResponse> getUserFeeds(@Query("userSeq") int seq);

    @GET("feeds")
    Call<FeedListResponse> getUserFeedsPaged(@Query("userSeq") int seq,
                                                @Query("cursorSeq") int cursorSeq,
                                                @Query("paginationDirection") int paginationDirection);

    @GET("feeds/tagged")
    Call<FeedListResponse> getTaggedFeeds(@Query("userSeq") int seq);

    @GET("feeds/tagged")
    Call<FeedListResponse> getTaggedFeedsPaged(@Query("userSeq") int userSeq,
                                                  @Query("cursorSeq") int cursorSeq,
                                                  @Query("paginationDirection") int paginationDirection);

    @GET("feeds/follow")
    Call<FeedListResponse> getLatestFollowingFeeds();

    @GET("feeds/follow")
    Call<FeedListResponse> getFollowingFeeds(@Query("cursorSeq") int cursorSeq,
                                                @Query("paginationDirection") int paginationDirection);

    /**
     * Returns FeedResponse, so the caller receives the created feed rather than only a status;
     * Object-valued map entries let text and numeric fields share one body.
     */
    @POST("feeds")
    Call<FeedResponse> createFeed(@Body HashMap<String, Object> params);

    /**
     * Liking sends both a path id and a body map, while unlikeFeed sends only the id.
     */
    @POST("feeds/{seq}/like")
    Call<StatusResponse> likeFeed(@Path("seq") int seq, @Body HashMap<String, Integer> params);

    @DELETE("feeds/{seq}/like")
    Call<StatusResponse> unlikeFeed(@Path("seq") int seq);

    @POST("feeds/{seq}/share")
    Call<StatusResponse> shareFeed(@Path("seq") int seq);

    @POST("feeds/{seq}/view")
    Call<StatusResponse> markFeedViewed(@Path("seq") int seq);

    @POST("feeds/{seq}/download")
    Call<StatusResponse> downloadFeed(@Path("seq") int seq);

    /**
     * The feed id goes in the path and the report details in the body map; reportComment and
     * reportSubComment follow the same shape.
     */
    @POST("feeds/{feedSeq}/report")
    Call<StatusResponse> reportFeed(@Path("feedSeq") int feedSeq, @Body HashMap<String, Integer> params);

    @DELETE("feeds/{seq}")
    Call<StatusResponse> deleteFeed(@Path("seq") int seq);

    @POST("feeds/block")
    Call<StatusResponse> blockFeed(@Body HashMap<String, Integer> params);

    /**
     * Undoes blockFeed with the same body shape, as a DELETE that carries a body.
     */
    @HTTP(method = "DELETE", path = "feeds/block", hasBody = true)
    Call<StatusResponse> unblockFeeds(@Body HashMap<String, Integer> params);

    //COMMENT
    @GET("comments")
    Call<CommentListResponse> getComments(@Query("feedSeq") int feedSeq);

    /**
     * Comments page by feedSeq plus cursorSeq, with no paginationDirection.
     */
    @GET("comments")
    Call<CommentListResponse> getCommentsPaged(@Query("feedSeq") int feedSeq, @Query("cursorSeq") int cursorSeq);

    @GET("comments/{commentSeq}")
    Call<CommentResponse> getComment(@Path("commentSeq") int commentSeq);

    /**
     * Object values let string and numeric fields sit in the same body; Gson picks each JSON type
     * from the value's runtime class.
     */
    @POST("comments")
    Call<CommentResponse> createComment(@Body HashMap<String, Object> params);

    @POST("comments/{seq}/like")
    Call<StatusResponse> likeComment(@Path("seq") int seq);

    @DELETE("comments/{seq}/like")
    Call<StatusResponse> unlikeComment(@Path("seq") int seq);

    @DELETE("comments/{commentSeq}")
    Call<StatusResponse> deleteComment(@Path("commentSeq") int commentSeq);

    @POST("comments/block")
    Call<StatusResponse> blockComment(@Body HashMap<String, Integer> params);

    @POST("comments/{commentSeq}/report")
    Call<StatusResponse> reportComment(@Path("commentSeq") int commentSeq, @Body HashMap<String, Integer> params);

    //SUB_COMMENT
    @GET("subComments")
    Call<SubCommentListResponse> getSubComments(@Query("commentSeq") int seq);

    /**
     * Sub-comments are listed by their parent comment's id, sent under the commentSeq query key.
     */
    @GET("subComments")
    Call<SubCommentListResponse> getSubCommentsPaged(@Query("commentSeq") int seq,
                                                        @Query("cursorSeq") int cursorSeq);

    @GET("subComments/{subCommentSeq}")
    Call<SubCommentResponse> getSubComment(@Path("subCommentSeq") int subCommentSeq);

    @POST("subComments")
    Call<SubCommentResponse> createSubComment(@Body HashMap<String, Object> params);

    @POST("subComments/{seq}/like")
    Call<StatusResponse> likeSubComment(@Path("seq") int seq);

    @DELETE("subComments/{seq}/like")
    Call<StatusResponse> unlikeSubComment(@Path("seq") int seq);

    @DELETE("subComments/{subCommentSeq}")
    Call<StatusResponse> deleteSubComment(@Path("subCommentSeq") int subCommentSeq);

    @POST("subComments/block")
    Call<StatusResponse> blockSubComment(@Body HashMap<String, Integer> params);

    @POST("subComments/{subCommentSeq}/report")
    Call<StatusResponse> reportSubComment(@Path("subCommentSeq") int subCommentSeq, @Body HashMap<String, Integer> params);

    // STATIC
    @GET("static/survey_images")
    Call<ApiResponse<Survey>> getSurveyImages();

    @GET("static/splash")
    Call<StaticResponse> getSplash();

    // TAG
    @GET("feeds/tags/{seq}")
    Call<TagResponse> getTag(@Path("seq") int tagSeq);

    /**
     * Both values are strings, so a null keyword or null country is left out of the URL rather
     * than sent empty.
     */
    @GET("feeds/tags")
    Call<TagListResponse> searchTags(@Query("keyword") String query, @Query("country") String country);

    @GET("feeds/recommendedTags")
    Call<DiscoverTagListResponse> getRecommendedTags(@Query("country") String country);

    // ASSET
    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByType(@Query("type") int type);

    /**
     * Every asset listing shares feeds/assets; the combination of type, tagContent, groupSeq,
     * userSeq and cursorSeq that a method sends selects the filter, and each combination is
     * declared as its own method.
     */
    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTagAndGroupPaged(@Query("tagContent") String tag,
                                                          @Query("groupSeq") int groupSeq,
                                                          @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTagAndGroup(@Query("tagContent") String tag,
                                                      @Query("groupSeq") int groupSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getGroupAssets(@Query("groupSeq") int groupSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getGroupAssetsPaged(@Query("groupSeq") int groupSeq,
                                                   @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTag(@Query("tagContent") String tag);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTypePaged(@Query("type") int type,
                                                    @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTagPaged( @Query("tagContent") String tag,
                                                    @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTypeAndTagPaged(@Query("type") int type,
                                                          @Query("tagContent") String tag,
                                                          @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getAssetsByTypeAndTag(@Query("type") int type,
                                                      @Query("tagContent") String tag);

    @GET("feeds/assets")
    Call<AssetListResponse> getUserAssets(@Query("userSeq") int userSeq);

    @GET("feeds/assets")
    Call<AssetListResponse> getUserAssetsPaged( @Query("userSeq") int userSeq,
                                                   @Query("cursorSeq") int cursorSeq);

    @GET("feeds/assets/new")
    Call<AssetListResponse> getNewAssets();

    /**
     * The path alone says whether usage is added or subtracted; neither call sends a body.
     */
    @PUT("assets/usage/{id}/add")
    Call<StatusResponse> addAssetUsage(@Path("id") int id);

    @PUT("assets/usage/{id}/subtract")
    Call<StatusResponse> subtractAssetUsage(@Path("id") int id);

    //TEMPLATE
    @GET("feeds/templates")
    Call<TemplateTopicsResponse> getTemplates();

    @GET("feeds/templates/{seq}")
    Call<TemplateListResponse> getTemplate(@Path("seq") int seq);

    @GET("feeds/templates/new")
    Call<TemplateListResponse> getNewTemplates();

    /**
     * New templates page with both cursorSeq and paginationDirection, like the main feed.
     */
    @GET("feeds/templates/new")
    Call<TemplateListResponse> getNewTemplatesPaged(@Query("cursorSeq") int cursorSeq,
                                                       @Query("paginationDirection") int paginationDirection);

    @GET("feeds/templates/recommended")
    Call<TemplateListResponse> getRecommendedTemplates();

    @GET("feeds/templates/topics")
    Call<TemplateTopicsResponse> getTemplateTopics();

    /**
     * Same path as getTemplate with a cursor added, but both answer with TemplateListResponse.
     */
    @GET("feeds/templates/{seq}")
    Call<TemplateListResponse> getTemplateFeeds(@Path("seq") int seq,
                                                   @Query("cursorSeq") int cursorSeq);

    //PUSH
    @PUT("push/read/{id}")
    Call<StatusResponse> markPushRead(@Path("id") String id);

    //LOG
    @POST("log/user_feed_detail_access")
    Call<StatusResponse> logFeedDetailAccess(@Body HashMap<String, Integer> params);

    /**
     * These log calls send Integer maps and read back only a status.
     */
    @POST("log/user_share_feed")
    Call<StatusResponse> logUserShareFeed(@Body HashMap<String, Integer> params);

    @POST("log/user_download_image_created")
    Call<StatusResponse> logDownloadImageCreated(@Body HashMap<String, Integer> params);

    @POST("log/user_create_access")
    Call<StatusResponse> logUserCreateAccess(@Body HashMap<String, Integer> params);

    /**
     * The survey log calls send typed payload classes instead of maps, so Gson takes the JSON keys
     * from their fields.
     */
    @POST("log/survey_done")
    Call<StatusResponse> logSurveyDone(@Body SurveyPayload payload);

    @POST("log/survey_download_images")
    Call<StatusResponse> logSurveyImageDownload(@Body ImagePayload payload);

    @POST("log/survey_open")
    Call<StatusResponse> logSurveyOpen(@Body SurveyOpenPayload payload);

    // SLACK
    @POST("slack/timeout")
    Call<StatusResponse> logSlackTimeout(@Body HashMap<String, Object> params);

    // Ads
    @POST("ads/{adSeq}/link")
    Call<StatusResponse> linkAd(@Path("adSeq") int seq, @Body HashMap<String, String> params);

}
