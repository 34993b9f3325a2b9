/*
 * Static helpers for the app's stored state and device chores. Many of them read or write string
 * entries in one private preferences file, which holds tokens, ids, hosts, the signed-in user and
 * a recent-fonts list, the last two as Gson JSON. The string getters that check for a null context
 * return an empty string, and every save or remove is written with apply. The rest build file
 * paths under the public Pictures/DECO folder or the external cache, share images, format counts
 * and relative times, check usernames and pull the word being typed from text. The methods at the
 * end only forward to others under alternate names.
 */
package app.support;

import androidx.core.os.LocaleListCompat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.os.VibrationEffect;
import androidx.core.content.FileProvider;

import com.torvovio.line.android.contents.R;
import com.torvovio.line.android.contents.deco.DecoApplication;
import com.torvovio.line.android.contents.model.User;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AppUtils {

    /**
     * Checks the same Pictures/DECO path that createDecoFolder makes and that the new wallpaper
     * paths point into.
     */
    public static boolean hasDecoFolder() {
        File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/DECO");
        return file.exists();
    }

    /**
     * A missing stored user (getUser gives null) counts as a guest, so with nothing saved this
     * returns true while isLoggedInUser returns false.
     */
    public static final boolean isGuestUser(Context context){
        User user = getUser(context);
        return user == null || user.isGuest();
    }

    public static boolean isLoggedInUser(@Nullable Context context) {
        if(context == null){
            return false;
        }
        User user = getUser(context);
        if (user == null) return false;
        return !user.getRole().equals("GUEST");
    }

    public static void vibrateShort(@Nullable Context ctx) {
        if (ctx == null) return;
        Vibrator v = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null) return;

        // API 26 and up takes a one-shot effect, and older releases use the plain millisecond
        // overload; both last 5 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(5);
        }
    }

    public static void saveFcmToken(@Nullable Context context, String fcmToken) {
        if(context == null) return;

        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("lf_athens_fcm_token_tag", fcmToken);

        editor.apply();
    }

    /**
     * Keeps a most-recent-first list of at most four font values in the entry that getRecentFonts
     * reads.
     */
    public static void saveRecentFont(Context context, int language){
        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        final TypeToken<List<Integer>> listType = new TypeToken<List<Integer>>(){};
        String listJson = preferences.getString("lf_athens_recent_fonts_tag", "");
        List<Integer> list;

        // With nothing stored the list starts empty, so the first save gives a one-element list
        // without the default that getRecentFonts would seed.
        if(listJson.equals("")){
            list = new ArrayList<>();
        } else {
            list = gson.fromJson(listJson, listType.getType());
            //if the font is already in the list remove it so that it comes to the top
            if(list.contains(language)){
                // Removes by value through Integer.valueOf, because passing the int would remove
                // by index instead.
                list.remove(Integer.valueOf(language));
            } else if(list.size() >= 4){
                // If already has 4 fonts remove the last one
                list.remove(list.size()-1);
            }
        }
        // Trace: with [3,5,7,9] stored, saving 5 gives [3,7,9] and then [5,3,7,9]; saving 2
        // instead drops 9 and gives [2,3,5,7].
        list.add(0, language);

        editor.putString("lf_athens_recent_fonts_tag", gson.toJson(list));
        editor.apply();
    }

    public static void saveRefreshToken(@Nullable Context context, String refreshToken) {
        if(context == null) return;

        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("lf_athens_refresh_token_tag", refreshToken);

        editor.apply();
    }

    public static void saveToken(@Nullable Context context, String token) {
        if(context == null) return;

        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("lf_athens_token_tag", token);

        editor.apply();
    }

    public static void saveUuid(@Nullable Context context, String userId) {
        if(context == null) return;

        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString("lf_athens_uuid_tag", userId);

        editor.apply();
    }

    /**
     * The user is serialized whole with Gson under the user key; getUser reads it back, and both
     * guest checks depend on it.
     */
    public static void saveUser(@NonNull Context context, User user) {
        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        Gson gson = new Gson();

        editor.putString("lf_athens_user_tag", gson.toJson(user));

        editor.apply();
    }

    public static void scanMediaFile(Context context, String path){
        // The callback only logs, and the scan completes asynchronously after this method returns.
        MediaScannerConnection.scanFile(context, new String[]{new File(path).toString()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.d("athens_logging", "Scan completed");
            }
        });
    }

    public static void shareImage(Context context,  String filePath){
        File file = new File(filePath);

        // The authority is the package name plus ".provider", which must match the FileProvider
        // the app declares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        // The type comes from the last three characters, ignoring case: "a.GIF" gives image/gif,
        // while a path of exactly "gif" or any other ending gives image/png.
        if (filePath.length() > 3 && filePath.substring(filePath.length() - 3).toLowerCase().equals("gif"))
        {
            shareIntent.setType("image/gif");
        }
        else
        {
            shareIntent.setType("image/png");
        }
        // Both the share intent and the chooser carry NEW_TASK so that a non-activity context can
        // start them.
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(
                Intent.createChooser(shareIntent, context.getResources().getText(R.string.share_to)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean isValidUsername(String username) {
        // The length check bounds input to 3..30 before the regex runs; the regex alone would
        // allow up to 31 characters.
        if (username.length() < 3 || username.length() > 30) {
            return false;
        }
        // Rules: no ".." anywhere and no trailing dot; a word character first, then a word
        // character or dot, then letters, digits, underscores or dots. For example "a.b" passes,
        // while "a..b", "ab." and ".ab" fail.
        String regex = "^(?!.*\\.\\.)(?!.*\\.$)[^\\W][\\w.][a-zA-Z0-9_.]{0,29}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    /**
     * Empties a directory tree but leaves the given directory itself, and a plain file passed in
     * is left alone because listFiles returns null for it.
     */
    public static void deleteRecursively(File item) throws IOException {
        if (item.exists()) {
            File[] files = item.listFiles();
            if (files == null) {
                return; // Not a directory or the listing failed.
            }
            for (File file : files) {
                if (file.isFile() && file.exists()) {
                    deleteFile(file);
                } else {
                    // Subdirectories are emptied first, since File.delete only removes empty
                    // directories, and are then removed; any failed delete throws and stops the
                    // walk.
                    deleteRecursively(file);
                    deleteFile(file);
                }
            }
        }
    }

    public static String replaceUsernamePlaceholder(String message, String username){
        if(message.contains("%user.username%")){
            // Every occurrence is replaced: "Hi %user.username%" with "user1" gives "Hi @user1".
            return message.replace("%user.username%", "@" + username);
        }

        return message;
    }

    public static String formatCount(Integer count) {
        final char[] si = new char[] {' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long value = count.longValue();

        long num = value;
        // Trace: 1500 gives log10 3.18, exponent 3 and suffix index 1, and 1500/1000 formats as
        // "1.5k"; 999 gives exponent 2 and plain "999".
        int exponent = (int) Math.floor(Math.log10((double)num));
        int suffixIndex = exponent / 3;

        // Zero makes log10 negative infinity, which casts to the lowest int, so it takes the plain
        // branch as "0". A negative count gives NaN, which casts to 0, and lands there too, while
        // a null count throws at longValue.
        if(exponent >= 3 && suffixIndex < si.length) {
            return new DecimalFormat("#0.0").format(num / Math.pow(10, suffixIndex * 3)) + si[suffixIndex];
        } else {
            return new DecimalFormat("#,##0").format(value);
        }
    }

    public static void createDecoFolder() {
        if(hasDecoFolder()){
            return;
        }

        File folder = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/DECO");
        // mkdir creates only the last level, so it fails when Pictures does not exist; failure is
        // only logged, and the path builders still return a path inside DECO.
        boolean success = folder.mkdir();

        if (success) {
            Log.d("athens_logging", "Created folder");
        } else {
            // Folder creation failed.
            Log.e("athens_logging", "Failed to create folder");
        }
    }

    public static void deleteFile(File file) throws IOException {
        if (file.exists()) {
            // Throwing instead of returning false makes deleteRecursively stop at the first file
            // it cannot remove; a file that does not exist is not an error.
            if (!file.delete()) {
                throw new IOException(String.format("File %s can't be deleted", file.getAbsolutePath()));
            }
        }
    }

    public static void clearPushNotificationFlag(Context context){
        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.remove("lf_athens_push_notification_tag");

        editor.apply();
    }

    public static String getAppVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to a placeholder version
        }

        // Returned when the package manager cannot find this package.
        return "...";
    }

    public static String createWallpaperPath(@Nullable Context context){
        if(context == null){
            return "";
        }
        // Each call gives a new millisecond-stamped name in the external cache; no file is
        // created.
        return context.getExternalCacheDir() + "/wallpaper_" + System.currentTimeMillis() + ".png";
    }

    public static String getCountryCode(Context context){
        String code;
        // From Android N the first system locale is used, which reflects the device setting rather
        // than this context's resources; older releases read the context's configuration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            code = LocaleListCompat.wrap(Resources.getSystem().getConfiguration().getLocales()).get(0).getCountry();
        } else {
            code = context.getResources().getConfiguration().locale.getCountry();
        }

        return code;
    }

    public static String getFcmToken(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_fcm_token_tag", "");
    }

    /**
     * Trace: "hi #summer" gives the last word "#summer" and the tail "summer", while a
     * one-character word such as "#" gives "". The first character is dropped whatever it is.
     */
    public static final String getLastWordTail(String string){
        String lastWord = getLastWord(string);
        if(lastWord.length() > 1){
            return lastWord.substring(1);
        }
        return "";
    }

    public static String getLanguageCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleListCompat.wrap(Resources.getSystem().getConfiguration().getLocales()).get(0).getLanguage();
        } else {
            // Before Android N this reads the application instance's configuration, which is why
            // no context parameter is needed.
            return DecoApplication.Companion.getInstance().getResources().getConfiguration().locale.getLanguage();
        }
    }

    public static final String getLastWord(String string) {
        if (string.length() == 0) return "";
        // Text that ends in whitespace means no word is in progress, so "" is returned even when
        // earlier words exist.
        if (Character.isWhitespace(string.charAt(string.length() - 1))) return "";

        String[] all = string.split("\\s+");
        return all[all.length - 1];
    }

    public static String getObsCdnHost(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_obs_cdn_host_tag", "");
    }

    public static String getObsHost(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_obs_host_tag", "");
    }

    public static String getRandomObsId(@Nullable Context context){
        if(context == null){
            return "";
        }
        String idsString = context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_user_obs_ids_tag", "");
        if(idsString.equals("")){
            return "";
        }

        Gson gson = new Gson();

        TypeToken<List<String>> typeToken = new TypeToken<List<String>>() {};
        List<String> list = gson.fromJson(idsString, typeToken.getType());
        // The stored JSON list must hold at least one id, because nextInt needs a positive bound;
        // each call picks independently, so repeats are possible.
        return list.get(new Random().nextInt(list.size()));
    }

    public static List<Integer> getRecentFonts(@NonNull Context context){
        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);

        Gson gson = new Gson();

        final TypeToken<List<Integer>> listType = new TypeToken<List<Integer>>(){};
        String listJson = preferences.getString("lf_athens_recent_fonts_tag", "");
        // With nothing stored, the default [11] is written back and returned; an empty stored list
        // below gets 11 added only in memory.
        if(listJson.equals("")){
            List<Integer> list = new ArrayList<>();
            list.add(11);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("lf_athens_recent_fonts_tag", gson.toJson(list));
            editor.apply();
            return list;
        }
        List<Integer> list = gson.fromJson(listJson, listType.getType());

        // In case there are no available fonts use the default font
        if(list.size() == 0) {
            list.add(11);
        }

        return list;
    }

    public static String getRefreshToken(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_refresh_token_tag", "");
    }

    public static String newGifWallpaperPath(){
        if(!hasDecoFolder()){
            // Only the name is built; the file itself is left for the caller to write.
            createDecoFolder();
        }

        return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/DECO/wallpaper_"  + System.currentTimeMillis() + ".gif";
    }

    public static String newPngWallpaperPath(){
        if(!hasDecoFolder()){
            createDecoFolder();
        }

        return Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/DECO/wallpaper_"  + System.currentTimeMillis() + ".png";
    }

    /**
     * @param createdAtUTC timestamp in the form yyyy-MM-dd'T'HH:mm:ss'Z'
     */
    public static String formatRelativeTime(Context context, String createdAtUTC) {
        // The literal 'Z' is matched as text, so the UTC zone comes from setTimeZone; input in any
        // other form returns the long-ago string.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        long timestamp = 0;
        try {
            timestamp = sdf.parse(createdAtUTC).getTime();
        } catch (ParseException e) {
            return context.getString(R.string.time_long_time_ago);
        }

        if (timestamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timestamp *= 1000;
        }

        long now = System.currentTimeMillis();
        // A future time gives a negative difference and shows as just now. Counts use integer
        // division, so 150000 ms shows as 2 plus the minute string, and 13 days as 1 week.
        long diff = now - timestamp;
        if (diff < 60000L) {
            return context.getString(R.string.time_just_now);
        } else if (diff < 3600000L) {
            return diff / 60000L + context.getString(R.string.time_minute);
        } else if (diff < 86400000L) {
            return diff / 3600000L + context.getString(R.string.time_hour);
        } else if (diff < 604800000L) {
            return diff / 86400000L + context.getString(R.string.time_day);
        } else {
            return diff / 604800000L + context.getString(R.string.time_week);
        }
    }

    public static String getToken(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_token_tag", "");
    }

    public static String getUuid(@Nullable Context context){
        if(context == null){
            return "";
        }
        return context
                .getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE)
                .getString("lf_athens_uuid_tag", "");
    }


    public static final String buildObsUrl(Context context, String relativePath) {
        // This is plain concatenation, so the relative path must carry its own leading slash; with
        // no host saved, the path comes back unchanged.
        return getObsCdnHost(context) + relativePath;
    }

    public static User getUser(@Nullable Context context) {
        if(context == null){
            return null;
        }

        SharedPreferences preferences = context.getSharedPreferences("lf_athens_shared_preferences_tag", Context.MODE_PRIVATE);

        Gson gson = new Gson();

        // With no user saved, the default "" reaches Gson, which returns null for empty input, so
        // callers get null.
        return gson.fromJson(preferences.getString("lf_athens_user_tag", ""), User.class);
    }

    // The names some callers use for the members above.

    public static String getUUID(@Nullable Context context) {
        return getUuid(context);
    }

    public static boolean isGuest(Context context) {
        return isGuestUser(context);
    }

    /** The tag being typed at the end of the text, without its '#'. */
    public static String getLastTag(String text) {
        return getLastWordTail(text);
    }

    /** After a sign-in is saved: the push flag of the previous session is cleared. */
    public static void onLoggedIn(Context context) {
        clearPushNotificationFlag(context);
    }

    /**
     * Does the same as onLoggedIn.
     */
    public static void onSessionSaved(Context context) {
        clearPushNotificationFlag(context);
    }
}
