/*
 * Lets the user place a monthly calendar image over a background picture, move it, change its
 * colour, and save the whole screen as a PNG. onCreate reads the background URL, sizes and
 * calendar number from the intent, then fetches the calendar list. The asynchronous response sets
 * thisMonthData and deviceData and then loads both images. Dragging either image rewrites its
 * RelativeLayout margins, and a quick tap toggles the calendar colour or the overlay. A second
 * finger switches touchMode to 2, after which dispatchTouchEvent feeds a ScaleGestureDetector that
 * zooms the background. The make button hides the overlay before capturing the screen.
 */
package com.torvovio.line.android.contents;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.torvovio.line.android.contents.helper.DisplayHelper;
import com.torvovio.line.android.contents.helper.ToastHelper;
import com.torvovio.line.android.contents.entity.CalendarListResultData;
import com.torvovio.line.android.contents.network.ApiClient;
import com.torvovio.line.android.contents.preference.DownloadCounter;
import com.torvovio.line.android.contents.util.AnalyticsTracker;
import com.torvovio.line.android.contents.util.AppUtil;
import com.torvovio.line.android.contents.util.Logger;
import app.support.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CalendarMakeActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    private static final Logger LOG = Logger.getLogger("CalendarMakeActivity");

    RelativeLayout closeIcon, pickerIcon;
    TextView resetButton, makeButton;
    Button mobileButton, pcButton;
    ImageView backgroundImage, calendarImage;
    /**
     * Set from the list response; the picker dialog replaces thisMonthData and deviceData when
     * another calendar is chosen.
     */
    CalendarListResultData.CalendarData thisMonthData;
    CalendarListResultData calendarResult;
    CalendarListResultData.CalendarDeviceData deviceData;
    CalendarListResultData.CalendarListData[] calendarLists;
    RelativeLayout textLayout, buttonLayout, pickerLayout, guideLayout, calendarSelectLayout;

    /**
     * Shared by taps on the background and by the click handler, so both flip the same state.
     */
    boolean overlayVisible = true;
    /**
     * Time of the last ACTION_DOWN. A release within 100 ms counts as a tap, and moves in the
     * first 70 ms are ignored.
     */
    long lastTouchTime = 0;

    /**
     * 0 is idle, 1 is a one-finger drag and 2 is a pinch; ACTION_UP resets it to 0 in
     * dispatchTouchEvent and onTouchEvent.
     */
    private int touchMode = 0;
    private float pinchDistance = 1.0f;
    /**
     * Cumulative background zoom, kept between 0.5 and 10 by ScaleListener.
     */
    private float zoomScale = 1.0f;
    private ScaleGestureDetector pinchDetector;

    ImageView touchedView;
    /**
     * Distance from the finger's raw position to the view's left and top margins at ACTION_DOWN,
     * so the view stays under the same point of the finger while dragged.
     */
    private int touchOffsetX, touchOffsetY;
    private int calendarImageWidth, calendarImageHeight;
    /**
     * Screen centre in pixels, used both to centre views at layout time and as the snap target
     * while dragging.
     */
    private float centerX, centerY;

    String imageUrl;
    double imageRatio;
    /**
     * The image size comes from the intent and drives the background's aspect ratio in
     * loadBackground.
     */
    int calendarNo, imageWidth, imageHeight;
    boolean mobileMode, blackColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults are the mobile guide layout and the black calendar variant.
        mobileMode = true;
        blackColor = true;
        setContentView(R.layout.activity_calendar_make);

        // On API 19 and later, FLAG_LAYOUT_NO_LIMITS lets the window extend over the screen's
        // decor areas, so the centre computed from the full screen size lines up with the layout.
        if (Build.VERSION.SDK_INT >= 19) getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Must be set before any layout method centres views on these values.
        centerX = DisplayHelper.getInstance().getScreenWidth() / 2;
        centerY = DisplayHelper.getInstance().getScreenHeight() / 2;

        initViews();

        imageUrl = getIntent().getStringExtra("imageUrl");
        calendarNo = getIntent().getIntExtra("no", 0);
        // A missing width or height falls back to the screen size.
        imageWidth = getIntent().getIntExtra("imageWidth",DisplayHelper.getInstance().getScreenWidth());
        imageHeight = getIntent().getIntExtra("imageHeight",DisplayHelper.getInstance().getScreenHeight());

        // Asynchronous: onCreate returns with both images still empty, and they load only when the
        // response arrives.
        loadCalendarList();

        // Applies the initial overlay state, and updateModeButtons also sizes the guide layout.
        setOverlayVisible(overlayVisible);
        updateModeButtons(mobileMode);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        findViewById(R.id.horiz_line);
        findViewById(R.id.vert_line);
        textLayout = findViewById(R.id.text_layout);
        resetButton = findViewById(R.id.reset_button);
        makeButton = findViewById(R.id.make_button);
        // Needs textLayout, so it runs only after that lookup.
        applyTextLayoutMargin();

        RelativeLayout calendarLayout = findViewById(R.id.calendar_layout);
        buttonLayout = findViewById(R.id.button_layout);
        guideLayout = findViewById(R.id.calendar_guide_layout);
        mobileButton = findViewById(R.id.mobile_button);
        pcButton = findViewById(R.id.pc_button);
        pickerLayout = findViewById(R.id.calendar_pickerlayout);
        calendarSelectLayout = findViewById(R.id.select_calendar);
        closeIcon = findViewById(R.id.icon_close);
        pickerIcon = findViewById(R.id.icon_picker);

        // Both layouts start hidden; updateGuideLayout later changes only the guide's size.
        buttonLayout.setVisibility(View.GONE);
        guideLayout.setVisibility(View.GONE);

        backgroundImage = findViewById(R.id.calendar_background);
        calendarImage = findViewById(R.id.calendar_image);

        // The detector receives events only while touchMode is 2.
        pinchDetector = new ScaleGestureDetector(this, new ScaleListener());

        closeIcon.setOnClickListener(this);
        pickerIcon.setOnClickListener(this);
        makeButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        backgroundImage.setOnClickListener(this);
        calendarSelectLayout.setOnClickListener(this);

        // Both images share onTouch, and the view passed in decides whether a tap toggles the
        // colour or the overlay.
        calendarImage.setOnTouchListener(this);
        backgroundImage.setOnTouchListener(this);

    }

    private void loadCalendarList() {
        // The list is requested for the device's language and nation code.
        String acceptLanguage = AppUtil.getAcceptLanguage();
        String nationCode = AppUtil.getNationCode();

        // Retrofit on Android delivers these callbacks on the main thread, so the view updates
        // inside them are allowed.
        ApiClient.getInstance().getService().getCalendarList(acceptLanguage, nationCode).enqueue(new Callback<CalendarListResultData>() {
            @Override
            public void onResponse(Call<CalendarListResultData> call, Response<CalendarListResultData> response) {
                // body() is null for a non-2xx response, which falls through to the log branch and
                // leaves the screen open.
                calendarResult = response.body();
                if (calendarResult != null) {
                    calendarLists = calendarResult.getCalendarList();
                    thisMonthData = calendarResult.getThisMonthData();
                }
                if (calendarResult != null && calendarLists != null) {

                    // Only the mobile variant is used here. A null thisMonthData leaves deviceData
                    // null, and loadCalendarImage then does nothing.
                    deviceData = thisMonthData != null ? thisMonthData.getCalendarMobileData() : null;
                    loadBackground();
                    refreshLayout();

                } else {
                    LOG.log("calendar_data_error :" + response);
                }
            }

            @Override
            public void onFailure(Call<CalendarListResultData> call, Throwable t) {
                LOG.log("Sorry, No Calendar data");
                // A transport failure closes the screen, unlike a null body, which only logs.
                finish();
            }
        });
    }

    @Override
    public boolean onTouch(View view,MotionEvent event) {
        RelativeLayout.LayoutParams params;
        // The cast relies on the fact that only the two ImageViews register this listener.
        final ImageView targetView = (ImageView) view;

        int currentX = (int) event.getRawX();
        int currentY = (int) event.getRawY();
        float spanX = targetView.getX();
        float spanY = targetView.getY();
        int halfX = (calendarImageWidth / 2);
        int halfY = (calendarImageHeight / 2);
        // Snap tolerances in pixels: the view's centre must be within 10 px of the screen centre.
        // The movement in one event must be under 30 px for the horizontal snap and under 10 px
        // for the vertical one.
        int smallSnapRange = 10;
        int bigSnapRange = 30;

        // AND-ing with getAction still yields the masked action, so ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP match whatever pointer index they carry.
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchTime = System.currentTimeMillis();
                touchedView = targetView;
                params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                // Example: a finger at raw x 500 on a view with leftMargin 200 gives an offset of
                // 300. Moving the finger to 540 later sets leftMargin to 240.
                touchOffsetX = currentX - params.leftMargin;
                touchOffsetY = currentY - params.topMargin;
                touchMode = 1;
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchedView = targetView;
                pinchDistance = getPinchDistance(event);
                // A pinch starts only if the two fingers are more than 10 px apart.
                if (pinchDistance > 10f) touchMode = 2;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    if (System.currentTimeMillis() - lastTouchTime < 70) return false;
                    // Moves for a view other than the one that received the down are ignored.
                    if (!targetView.equals(touchedView)) return false;
                    params = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                    // speedX and speedY end up as old margin minus new margin. A move from
                    // leftMargin 200 to 240 gives -40, and rightMargin drops by 40, so the view
                    // keeps its width.
                    float speedX = params.leftMargin;
                    float speedY = params.topMargin;
                    params.leftMargin = currentX - touchOffsetX;
                    params.topMargin = currentY - touchOffsetY;
                    speedX -= params.leftMargin;
                    speedY -= params.topMargin;
                    params.rightMargin += speedX;
                    params.bottomMargin += speedY;
                    // getX and getWidth reflect the last layout pass, not the margins just
                    // assigned.
                    spanX = targetView.getX() + (targetView.getWidth() / 2);
                    spanY = targetView.getY() + (targetView.getHeight() / 2);

                    // Snap the view to the screen centre when it is dragged close to it
                    if (speedX < bigSnapRange && speedX > -bigSnapRange && centerX - smallSnapRange < spanX && spanX < centerX + smallSnapRange)
                        params.setMargins((int) centerX - targetView.getWidth() / 2, params.topMargin, (int) centerX - targetView.getWidth() / 2, params.bottomMargin);
                    // The vertical snap also uses the small range for the movement, so it needs a
                    // slower drag than the horizontal one.
                    if (speedY < smallSnapRange && speedY > -smallSnapRange && centerY - smallSnapRange < spanY && spanY < centerY + smallSnapRange)
                        params.setMargins(params.leftMargin, (int) centerY - targetView.getHeight() / 2, params.rightMargin, (int) centerY - targetView.getHeight() / 2);

                    targetView.setLayoutParams(params);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A release within 100 ms of the last ACTION_DOWN is a tap. ACTION_POINTER_UP
                // reaches here too, so lifting a second finger quickly also counts.
                if (System.currentTimeMillis() - lastTouchTime < 100) {
                    if (targetView == calendarImage) toggleCalendarColor();
                    else {
                        overlayVisible = !overlayVisible;
                        setOverlayVisible(overlayVisible);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * Display names from getcalList and keys from getcalRealList are matched by position through
     * which.
     */
    private void showCalendarPicker() {
        final AlertDialog.Builder calListPickerBuilder;
        calListPickerBuilder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog);
        // Without a list response there is nothing to show, so no dialog opens.
        if (calendarResult == null) return;
        String[] calendarList = calendarResult.getcalList();
        final String[] calendarRealList = calendarResult.getcalRealList();
        calListPickerBuilder
                .setItems(calendarList, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String selectedCal = calendarRealList[which];
                        // If the chosen key has no data, thisMonthData becomes null but deviceData
                        // and the shown image stay as they were.
                        thisMonthData = calendarResult.getThisMonth(selectedCal);
                        if (thisMonthData != null) {
                            deviceData = thisMonthData.getCalendarMobileData();
                            loadCalendarImage();
                        }
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.alert_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = calListPickerBuilder.create();
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        dialog.show();
    }

    /**
     * Fits the background to the screen width while keeping the image's aspect ratio, loads it
     * with Glide, and centres it with equal margins on opposite sides.
     */
    private void loadBackground() {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backgroundImage.getLayoutParams();

        if (imageHeight > 0 && imageWidth > 0) {
            // Example: a 1080 px wide screen and a 720x1280 image give a ratio of 1.5 and a height
            // of 1920. Without a positive size, the view keeps its existing layout size.
            imageRatio = DisplayHelper.getInstance().getScreenWidth() / (double)imageWidth;
            layoutParams.width = DisplayHelper.getInstance().getScreenWidth();
            layoutParams.height = (int) (imageHeight * imageRatio);
        }

        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestBuilder = com.bumptech.glide.Glide.with(backgroundImage.getContext()).asBitmap().load(imageUrl);
        // DATA caches the downloaded source data on disk, so a later load of the same URL can skip
        // the network.
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        requestBuilder.into(backgroundImage);

        // For a height of 1920 and centreY 960, the top and bottom margins are both 0.
        layoutParams.topMargin = (int) centerY - (layoutParams.height / 2);
        layoutParams.bottomMargin = (int) centerY - (layoutParams.height / 2);
        layoutParams.rightMargin = (int) centerX - (layoutParams.width / 2);
        layoutParams.leftMargin = (int) centerX - (layoutParams.width / 2);
        backgroundImage.setLayoutParams(layoutParams);

    }

    private void refreshLayout(){
        layoutCalendarImage();
        loadCalendarImage();
    }

    /**
     * Mobile mode stretches the background with FIT_XY and makes the guide 70% of the screen in
     * each direction. PC mode uses full width and a height of width times width over height, e.g.
     * 1080x1920 gives 607.
     */
    private void updateGuideLayout() {

        RelativeLayout.LayoutParams glp = (RelativeLayout.LayoutParams) guideLayout.getLayoutParams();
        double displayWidth = DisplayHelper.getInstance().getScreenWidth();
        double displayHeight = DisplayHelper.getInstance().getScreenHeight();

        if (mobileMode) {
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_XY);
            glp.width = (int) (displayWidth * 0.7);
            glp.height = (int) (displayHeight * 0.7);
        } else {
            backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            glp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            glp.height = (int) (displayWidth * (displayWidth / displayHeight));
        }
        guideLayout.setLayoutParams(glp);
    }

    private void loadCalendarImage() {
        // Does nothing until deviceData is set. The colour flag picks the black or the white variant.
        if (deviceData == null) return;
        // This local imageUrl shadows the field that holds the background URL.
        String imageUrl = blackColor ? deviceData.getCalendarBlack().getUrl() : deviceData.getCalendarWhite().getUrl();

        com.bumptech.glide.RequestBuilder<android.graphics.Bitmap> requestBuilder = com.bumptech.glide.Glide.with(calendarImage.getContext()).asBitmap().load(imageUrl);
        requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA);
        requestBuilder.into(calendarImage);

    }


    private void layoutCalendarImage() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) calendarImage.getLayoutParams();
        // For example, a 1080x1920 screen gives 594x480. The centring below uses this size, which
        // the view takes at its next layout.
        lp.width = (int) (DisplayHelper.getInstance().getScreenWidth() * 0.55);
        lp.height = (int) (DisplayHelper.getInstance().getScreenHeight() * 0.25);
        calendarImageWidth = lp.width;
        calendarImageHeight = lp.height;

        // Equal margins on opposite sides centre the view; dragging in onTouch later rewrites
        // them.
        lp.rightMargin = (int) centerX - (calendarImageWidth / 2);
        lp.leftMargin = (int) centerX - (calendarImageWidth / 2);
        lp.topMargin = (int) centerY - (calendarImageHeight / 2);
        lp.bottomMargin = (int) centerY - (calendarImageHeight / 2);
        calendarImage.setLayoutParams(lp);

    }

    private void applyTextLayoutMargin() {
        // Lifts the text bar above the bottom inset. A negative value keeps the layout's own
        // bottom margin.
        int margin = DisplayHelper.getInstance().getBottomInset();
        if (margin >= 0) {
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) textLayout.getLayoutParams();
            rlp.setMargins(rlp.leftMargin, rlp.topMargin, rlp.rightMargin, margin);
            textLayout.setLayoutParams(rlp);
        }
    }

    private void setOverlayVisible(boolean v) {
        // INVISIBLE keeps the space the layouts take up, unlike the GONE used before capture.
        int visibility = v ? View.VISIBLE : View.INVISIBLE;
        textLayout.setVisibility(visibility);
        pickerLayout.setVisibility(visibility);

    }

    private void updateModeButtons(boolean isMobile) {
        if (isMobile) {
            // The active mode's button gets colour BK and the other gets GR05, and then the guide
            // is resized for the mode.
            mobileButton.setTextColor(getResources().getColor(R.color.BK));
            pcButton.setTextColor(getResources().getColor(R.color.GR05));
        } else {
            mobileButton.setTextColor(getResources().getColor(R.color.GR05));
            pcButton.setTextColor(getResources().getColor(R.color.BK));
        }
        updateGuideLayout();
    }

    private void toggleCalendarColor() {
        blackColor = !blackColor;
        // The event is recorded before the other variant loads.
        AnalyticsTracker.trackEvent(5, 1, getString(R.string.track_label_calendar_color));
        loadCalendarImage();
    }

    @Override
    public void onClick(View view) {

        // A non-null log marks the actions that end the screen: saving and closing each record an
        // analytics event and then finish.
        String log = null;
        switch (view.getId()) {
            case R.id.calendar_layout:
            case R.id.preview_background:
                overlayVisible = !overlayVisible;
                setOverlayVisible(overlayVisible);
                break;
            case R.id.icon_picker:
                toggleCalendarColor();
                break;
            case R.id.mobile_button:
                mobileMode = true;
                updateModeButtons(true);
                break;
            case R.id.pc_button:
                mobileMode = false;
                updateModeButtons(false);
                break;
            case R.id.select_calendar:
                showCalendarPicker();
                break;
            case R.id.reset_button:
                // Rebuilds the activity from onCreate with the same intent. This resets position,
                // zoom and colour, and fetches the list again.
                recreate();
                break;
            case R.id.make_button: {
                // The overlay is hidden first so that it is left out of the captured image.
                textLayout.setVisibility(View.GONE);
                pickerLayout.setVisibility(View.GONE);
                saveScreenshot();
                log = String.format(getString(R.string.track_label_calendar_download), calendarNo);
            }
            break;
            case R.id.icon_close:
                log = getString(R.string.track_label_calendar_close);
                break;
        }
        if (log != null) {
            AnalyticsTracker.trackEvent(5, 1, log);
            finish();
        }

    }

    /**
     * Captures the root view through its drawing cache. Any failure is caught, printed and shown
     * in a toast, and the saved flag is set only after the PNG is fully written.
     */
    private void saveScreenshot() {
        FileOutputStream fos = null;
        try {
            String filePath = createCaptureFilePath();
            View source = getWindow().getDecorView().getRootView();
            source.setDrawingCacheEnabled(true);
            // The copy is taken before the cache is turned off, because turning it off releases
            // the cached bitmap.
            Bitmap bitmap = Bitmap.createBitmap(source.getDrawingCache());
            source.setDrawingCacheEnabled(false);
            File outputFile = new File(filePath);
            outputFile.setLastModified(System.currentTimeMillis());
            fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Scanning the file makes it visible to media and gallery apps.
            AppUtils.scanMediaFile(getApplicationContext(), filePath);
            DownloadCounter.getInstance().setImageSaved(true);

        } catch (Throwable e) {
            e.printStackTrace();
            ToastHelper.show(getString(R.string.download_error), 500);
        } finally {
            try {
                // On success the stream is already closed, and closing a FileOutputStream again
                // does nothing.
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private String createCaptureFilePath() {
        String fileName, filePath;
        final File dir;
        dir = new File(BaseApplication.calendarDirectory);
        // The parent pictures directory is created first when missing, then the calendar directory
        // inside it.
        if (!dir.exists()) {
            File folder = new File(BaseApplication.picturesDirectory);
            if (!folder.exists()) {
                new File(BaseApplication.picturesDirectory).mkdir();
            }
            dir.mkdir();
        }
        long miliCurrentTimeMillis=System.currentTimeMillis();
        // The file is named by the current time in milliseconds plus .png, so two saves in the
        // same millisecond would share a name.
        fileName = miliCurrentTimeMillis + ".png";
        filePath = dir.getPath() + "/" + fileName;

        return filePath;
    }

    private float getPinchDistance(MotionEvent event) {
        // This is the Euclidean distance between the first two pointers, so it needs at least two
        // of them; it is called only on ACTION_POINTER_DOWN.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches no view consumed; an ACTION_UP here ends any drag or pinch.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchMode = 0;
            touchedView = null;
        }
        if (touchMode == 2) pinchDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent (MotionEvent event) {
        // Runs before any view sees the event. While touchMode is 2, events go only to the
        // detector, so dragging pauses until the final ACTION_UP resets the mode.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            touchMode = 0;
            touchedView = null;
        }

        if (touchMode == 2) return pinchDetector.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Each step multiplies the running zoom and then clamps it, e.g. 8 times 1.5 gives 12,
            // which becomes 10. Only the background is scaled.
            zoomScale *= scaleGestureDetector.getScaleFactor();
            zoomScale = Math.max(0.5f, Math.min(zoomScale, 10.0f));
            backgroundImage.setScaleX(zoomScale);
            backgroundImage.setScaleY(zoomScale);
            return true;
        }
    }
}
