package app.remote;

import ad.f_2;
import ad.h_2;
import ad.o;
import ad.p_2;
import ad.s_2;
import ad.t_2;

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

import xc.b_2;

/**
 * Every path here is relative and resolved against the base URL in RetrofitClient. Because that
 * URL ends in "/", "auth/signIn" is appended after the v1 segment instead of replacing it. Query
 * and path keys come from the annotation strings, never from the Java parameter names.
 */
public interface ApiService {

    @f_2("auth/email/exist")
    b_2<StatusResponse> checkEmailExists(@t_2("email") String email);

    @f_2("auth/username/exist")
    b_2<StatusResponse> checkUsernameExists(@t_2("username") String username);

    @o("auth/signIn")
    b_2<UserResponse> signIn(@ad.a_2 HashMap<String, String> params);

    @o("auth/signIn/oauth")
    b_2<UserResponse> signInOAuth(@ad.a_2 HashMap<String, String> signOAuth);

    @o("auth/signUp")
    b_2<UserResponse> signUp(@ad.a_2 HashMap<String, String> params);

    @o("auth/validate")
    b_2<ValidateResponse> validateSignUp(@ad.a_2 HashMap<String, String> params);

    @o("auth/changePassword/request")
    b_2<StatusResponse> requestPasswordChange(@ad.a_2 HashMap<String, String> params);

    @o("auth/certificate/request")
    b_2<StatusResponse> requestCertificate(@ad.a_2 HashMap<String, String> params);

    @o("auth/devices")
    b_2<StatusResponse> registerDevice(@ad.a_2 HashMap<String, String> params);

    // USER
    @f_2("users/{seq}")
    b_2<UserResponse> getUser(@s_2("seq") int seq);

    /**
     * The search text goes out under the key "keyword"; the Java name searchKey plays no part in
     * the request.
     */
    @f_2("users")
    b_2<UserListResponse> searchUsers(@t_2 ("keyword") String searchKey);

    @p_2("users")
    b_2<UserResponse> updateUser(@ad.a_2 HashMap<String, Object> params);

    @ad.b_2("users")
    b_2<StatusResponse> deleteUser();

    /**
     * Lists come in pairs. An int cannot be left out, so the unpaged form is the only way to
     * request a list with no cursorSeq at all. The same pairing repeats for followers,
     * notifications, feeds, comments, sub-comments, assets and templates.
     */
    @f_2("users/{seq}/followings")
    b_2<UserListResponse> getFollowings(@s_2 ("seq") int seq);

    @f_2("users/{seq}/followings")
    b_2<UserListResponse> getFollowingsPaged(@s_2 ("seq") int seq, @t_2 ("cursorSeq") int cursorSeq);

    @f_2("users/{seq}/followers")
    b_2<UserListResponse> getFollowers(@s_2 ("seq") int seq);

    @f_2("users/{seq}/followers")
    b_2<UserListResponse> getFollowersPaged(@s_2 ("seq") int seq, @t_2 ("cursorSeq") int cursorSeq);

    @f_2("users/recommends")
    b_2<UserListResponse> getRecommendedUsers();

    @f_2("users/groups/users")
    b_2<GroupListResponse> getGroupUsers(@t_2 ("types") String[] types);

    /**
     * The follow body maps its key to an Integer array, so one request can carry several user ids.
     * Unfollow takes a single Integer per key.
     */
    @o("users/follow")
    b_2<StatusResponse> followUser(@ad.a_2 HashMap<String, Integer[]> params);

    @o("users/block")
    b_2<StatusResponse> blockUser(@ad.a_2 HashMap<String, Integer> params);

    /**
     * This shares "users/block" with blockUser and getBlockedUsers, and only the declared method
     * tells them apart. It is declared with hasBody = true because the user to unblock travels in
     * the body, not the path.
     */
    @h_2(method = "DELETE", path = "users/block", hasBody = true)
    b_2<StatusResponse> unblockUser(@ad.a_2 HashMap<String, Integer> params);

    /**
     * This list pages by a "page" number, unlike the cursorSeq lists elsewhere in this interface.
     */
    @f_2("users/block")
    b_2<UserListResponse> getBlockedUsers(@t_2 ("page") int page);

    @h_2(method = "DELETE", path = "users/follow", hasBody = true)
    b_2<StatusResponse> unfollowUser(@ad.a_2 HashMap<String, Integer> params);

    @o("users/report")
    b_2<StatusResponse> reportUser(@ad.a_2 HashMap<String, Integer> params);

    @f_2("users/notifications/new")
    b_2<HasNewNotificationResponse> checkNewNotifications();

    @f_2("users/notifications")
    b_2<NotificationListResponse> getNotifications();

    @f_2("users/notifications")
    b_2<NotificationListResponse> getNotificationsPaged(@t_2 ("cursorSeq") int cursorSeq);

    @f_2("users/focus")
    b_2<DiscoverUserResponse> getFocusedUsers();

    @p_2("users/push")
    b_2<StatusResponse> updatePushSettings(@ad.a_2 HashMap<String, Boolean> params);

    // FEED
    @f_2("feeds")
    b_2<FeedListResponse> getFeeds(@t_2("cursorSeq") int cursorSeq,
                                              @t_2("paginationDirection") int paginationDirection);

    /**
     * Six methods share "feeds" and differ only in which query keys they send; getLatestFeeds
     * sends none. Changing the parameters of one of them changes only that method's request.
     */
    @f_2("feeds")
    b_2<FeedListResponse> getFeedsByTagPaged(@t_2("tagSeq") int tagSeq,
                                                 @t_2("cursorSeq") int cursorSeq,
                                              @t_2("paginationDirection") int paginationDirection);

    @f_2("feeds")
    b_2<FeedListResponse> getFeedsByTag(@t_2("tagSeq") int tagSeq);

    @f_2("feeds")
    b_2<FeedListResponse> getLatestFeeds();

    @f_2("feeds/group")
    b_2<FeedListResponse> getGroupFeedList(@t_2 ("groupSeq") int groupSeq);

    @f_2("feeds/group")
    b_2<FeedListResponse> getGroupFeedsPaged(@t_2("groupSeq") int groupSeq,
                                                 @t_2("cursorSeq") int cursorSeq);

    @f_2("feeds/recommended/weekly")
    b_2<FeedListResponse> getRecommendedWeeklyFeeds();

    @f_2("feeds/{seq}")
    b_2<FeedDetailResponse> getFeed(@s_2 ("seq") int seq);

    /**
     * The int is sent under "userSeq" even though the Java parameter is named seq.
     */
    @f_2("feeds")
    b_2<FeedListResponse> getUserFeeds(@t_2 ("userSeq") int seq);

    @f_2("feeds")
    b_2<FeedListResponse> getUserFeedsPaged(@t_2 ("userSeq") int seq,
                                                @t_2 ("cursorSeq") int cursorSeq,
                                                @t_2("paginationDirection") int paginationDirection);

    @f_2("feeds/tagged")
    b_2<FeedListResponse> getTaggedFeeds(@t_2 ("userSeq") int seq);

    @f_2("feeds/tagged")
    b_2<FeedListResponse> getTaggedFeedsPaged(@t_2 ("userSeq") int userSeq,
                                                  @t_2 ("cursorSeq") int cursorSeq,
                                                  @t_2("paginationDirection") int paginationDirection);

    @f_2("feeds/follow")
    b_2<FeedListResponse> getLatestFollowingFeeds();

    @f_2("feeds/follow")
    b_2<FeedListResponse> getFollowingFeeds(@t_2 ("cursorSeq") int cursorSeq,
                                                @t_2("paginationDirection") int paginationDirection);

    /**
     * HashMap<String, Object> bodies are not checked at compile time. A misspelled key or a wrong
     * value type only shows up at run time.
     */
    @o("feeds")
    b_2<FeedResponse> createFeed(@ad.a_2 HashMap<String, Object> params);

    /**
     * Feed likes carry a body as well as the path id, while comment and sub-comment likes send
     * only the path id.
     */
    @o("feeds/{seq}/like")
    b_2<StatusResponse> likeFeed(@s_2 ("seq") int seq, @ad.a_2 HashMap<String, Integer> params);

    @ad.b_2("feeds/{seq}/like")
    b_2<StatusResponse> unlikeFeed(@s_2 ("seq") int seq);

    @o("feeds/{seq}/share")
    b_2<StatusResponse> shareFeed(@s_2 ("seq") int seq);

    @o("feeds/{seq}/view")
    b_2<StatusResponse> markFeedViewed(@s_2 ("seq") int seq);

    @o("feeds/{seq}/download")
    b_2<StatusResponse> downloadFeed(@s_2 ("seq") int seq);

    @o("feeds/{feedSeq}/report")
    b_2<StatusResponse> reportFeed(@s_2 ("feedSeq") int feedSeq, @ad.a_2 HashMap<String, Integer> params);

    @ad.b_2("feeds/{seq}")
    b_2<StatusResponse> deleteFeed(@s_2 ("seq") int seq);

    @o("feeds/block")
    b_2<StatusResponse> blockFeed(@ad.a_2 HashMap<String, Integer> params);

    /**
     * Like unblockUser, this is a DELETE with a body. unlikeFeed and deleteFeed need no body
     * because their id is in the path.
     */
    @h_2(method = "DELETE", path = "feeds/block", hasBody = true)
    b_2<StatusResponse> unblockFeeds(@ad.a_2 HashMap<String, Integer> params);

    //COMMENT
    @f_2("comments")
    b_2<CommentListResponse> getComments(@t_2 ("feedSeq") int feedSeq);

    @f_2("comments")
    b_2<CommentListResponse> getCommentsPaged(@t_2 ("feedSeq") int feedSeq, @t_2("cursorSeq") int cursorSeq);

    @f_2("comments/{commentSeq}")
    b_2<CommentResponse> getComment(@s_2 ("commentSeq") int commentSeq);

    @o("comments")
    b_2<CommentResponse> createComment(@ad.a_2 HashMap<String, Object> params);

    @o("comments/{seq}/like")
    b_2<StatusResponse> likeComment(@s_2 ("seq") int seq);

    @ad.b_2("comments/{seq}/like")
    b_2<StatusResponse> unlikeComment(@s_2("seq") int seq);

    @ad.b_2("comments/{commentSeq}")
    b_2<StatusResponse> deleteComment(@s_2 ("commentSeq") int commentSeq);

    @o("comments/block")
    b_2<StatusResponse> blockComment(@ad.a_2 HashMap<String, Integer> params);

    @o("comments/{commentSeq}/report")
    b_2<StatusResponse> reportComment(@s_2 ("commentSeq") int commentSeq, @ad.a_2 HashMap<String, Integer> params);

    //SUB_COMMENT
    @f_2("subComments")
    b_2<SubCommentListResponse> getSubComments(@t_2 ("commentSeq") int seq);

    @f_2("subComments")
    b_2<SubCommentListResponse> getSubCommentsPaged(@t_2 ("commentSeq") int seq,
                                                        @t_2 ("cursorSeq") int cursorSeq);

    @f_2("subComments/{subCommentSeq}")
    b_2<SubCommentResponse> getSubComment(@s_2 ("subCommentSeq") int subCommentSeq);

    @o("subComments")
    b_2<SubCommentResponse> createSubComment(@ad.a_2 HashMap<String, Object> params);

    @o("subComments/{seq}/like")
    b_2<StatusResponse> likeSubComment(@s_2 ("seq") int seq);

    @ad.b_2("subComments/{seq}/like")
    b_2<StatusResponse> unlikeSubComment(@s_2("seq") int seq);

    @ad.b_2("subComments/{subCommentSeq}")
    b_2<StatusResponse> deleteSubComment(@s_2 ("subCommentSeq") int subCommentSeq);

    @o("subComments/block")
    b_2<StatusResponse> blockSubComment(@ad.a_2 HashMap<String, Integer> params);

    @o("subComments/{subCommentSeq}/report")
    b_2<StatusResponse> reportSubComment(@s_2 ("subCommentSeq") int subCommentSeq, @ad.a_2 HashMap<String, Integer> params);

    // STATIC
    @f_2("static/survey_images")
    b_2<ApiResponse<Survey>> getSurveyImages();

    @f_2("static/splash")
    b_2<StaticResponse> getSplash();

    // TAG
    @f_2("feeds/tags/{seq}")
    b_2<TagResponse> getTag(@s_2 ("seq") int tagSeq);

    /**
     * The query text is sent as "keyword", alongside a country code.
     */
    @f_2("feeds/tags")
    b_2<TagListResponse> searchTags(@t_2 ("keyword") String query, @t_2 ("country") String country);

    @f_2("feeds/recommendedTags")
    b_2<DiscoverTagListResponse> getRecommendedTags(@t_2 ("country") String country);

    // ASSET
    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByType(@t_2 ("type") int type);

    /**
     * Nine methods share "feeds/assets". They send "tagContent", "type", "groupSeq", "userSeq" and
     * "cursorSeq" in different combinations, and the Java parameter tag maps to "tagContent".
     */
    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTagAndGroupPaged(@t_2("tagContent") String tag,
                                                          @t_2("groupSeq") int groupSeq,
                                                          @t_2 ("cursorSeq") int cursorSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTagAndGroup(@t_2("tagContent") String tag,
                                                      @t_2("groupSeq") int groupSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getGroupAssets(@t_2("groupSeq") int groupSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getGroupAssetsPaged(@t_2("groupSeq") int groupSeq,
                                                   @t_2 ("cursorSeq") int cursorSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTag(@t_2("tagContent") String tag);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTypePaged(@t_2 ("type") int type,
                                                    @t_2 ("cursorSeq") int cursorSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTagPaged( @t_2("tagContent") String tag,
                                                    @t_2("cursorSeq") int cursorSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTypeAndTagPaged(@t_2("type") int type,
                                                          @t_2("tagContent") String tag,
                                                          @t_2 ("cursorSeq") int cursorSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getAssetsByTypeAndTag(@t_2("type") int type,
                                                      @t_2("tagContent") String tag);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getUserAssets(@t_2 ("userSeq") int userSeq);

    @f_2("feeds/assets")
    b_2<AssetListResponse> getUserAssetsPaged( @t_2("userSeq") int userSeq,
                                                   @t_2("cursorSeq") int cursorSeq);

    @f_2("feeds/assets/new")
    b_2<AssetListResponse> getNewAssets();

    /**
     * There is no body here; the asset id in the path is the only input. subtractAssetUsage below
     * has the same shape.
     */
    @p_2("assets/usage/{id}/add")
    b_2<StatusResponse> addAssetUsage(@s_2("id") int id);

    @p_2("assets/usage/{id}/subtract")
    b_2<StatusResponse> subtractAssetUsage(@s_2("id") int id);

    //TEMPLATE
    @f_2("feeds/templates")
    b_2<TemplateTopicsResponse> getTemplates();

    @f_2("feeds/templates/{seq}")
    b_2<TemplateListResponse> getTemplate(@s_2 ("seq") int seq);

    @f_2("feeds/templates/new")
    b_2<TemplateListResponse> getNewTemplates();

    @f_2("feeds/templates/new")
    b_2<TemplateListResponse> getNewTemplatesPaged(@t_2 ("cursorSeq") int cursorSeq,
                                                       @t_2("paginationDirection") int paginationDirection);

    @f_2("feeds/templates/recommended")
    b_2<TemplateListResponse> getRecommendedTemplates();

    @f_2("feeds/templates/topics")
    b_2<TemplateTopicsResponse> getTemplateTopics();

    /**
     * This uses the same path as getTemplate; this form only adds cursorSeq.
     */
    @f_2("feeds/templates/{seq}")
    b_2<TemplateListResponse> getTemplateFeeds(@s_2 ("seq") int seq,
                                                   @t_2("cursorSeq") int cursorSeq);

    //PUSH
    @p_2("push/read/{id}")
    b_2<StatusResponse> markPushRead(@s_2("id") String id);

    //LOG
    @o("log/user_feed_detail_access")
    b_2<StatusResponse> logFeedDetailAccess(@ad.a_2 HashMap<String, Integer> params);

    @o("log/user_share_feed")
    b_2<StatusResponse> logUserShareFeed(@ad.a_2 HashMap<String, Integer> params);

    @o("log/user_download_image_created")
    b_2<StatusResponse> logDownloadImageCreated(@ad.a_2 HashMap<String, Integer> params);

    @o("log/user_create_access")
    b_2<StatusResponse> logUserCreateAccess(@ad.a_2 HashMap<String, Integer> params);

    @o("log/survey_done")
    b_2<StatusResponse> logSurveyDone(@ad.a_2 SurveyPayload payload);

    @o("log/survey_download_images")
    b_2<StatusResponse> logSurveyImageDownload(@ad.a_2 ImagePayload payload);

    @o("log/survey_open")
    b_2<StatusResponse> logSurveyOpen(@ad.a_2 SurveyOpenPayload payload);

    // SLACK
    @o("slack/timeout")
    b_2<StatusResponse> logSlackTimeout(@ad.a_2 HashMap<String, Object> params);

    // Ads
    @o("ads/{adSeq}/link")
    b_2<StatusResponse> linkAd(@s_2("adSeq") int seq, @ad.a_2 HashMap<String, String> params);
}
