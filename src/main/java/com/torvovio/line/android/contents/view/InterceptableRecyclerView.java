package com.torvovio.line.android.contents.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Intercepts a drag only after it moves past the touch slop along the axis chosen in
 * getTouchPosition. It feeds events to its own onTouchEvent from the start of the gesture.
 */
public class InterceptableRecyclerView extends RecyclerView {

    private int initialTouchPosition;
    private int touchSlop; // 터치에서 동작을 할 수 있도록 하는 최소한의 근접 거리

    /**
     * View를 Layout에 직접 선언하거나 Code로 동적으로 생성할 때 사용
     * 이 생성자 함수를 이용하여 인스턴스 생성
     *
     * @param context
     */
    public InterceptableRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Layout 자원을 읽어들일 경우 사용되는 생성자, XML 파일에 선언된 속성 값들이 읽혀지며 속성값이 attrs 파라미터에 채워진다.
     *
     * @param context
     * @param attrs
     */
    public InterceptableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Layout 자원을 읽어들일 경우 사용되는 생성자, XML 파일에 선언된 속성값들이 읽혀지며 속성값이 attrs 파라미터에 채워진다. <br>
     * defStyle은 기본적으로 적용할 스타일의 리소스 ID 로 적용하지 않을 경우 0으로 지정한다.
     *
     * @param context
     * @param attrs
     */
    public InterceptableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initTouchSlop(context);
    }

    private int getTouchPosition(MotionEvent ev) {
        float position;
        if (getLayoutManager().canScrollVertically()) {
            position = ev.getY();
        } else {
            position = ev.getX();
        }
        // Rounds to the nearest pixel for positive coordinates: 10.5 becomes 11.
        return (int) (position + 0.5f);
    }

    private void initTouchSlop(Context context) {
        // 내부 터치 이벤트의 근접거리를 파악하는 API
        ViewConfiguration configuration = ViewConfiguration.get(context);

        // 스크롤로 인식되기 전까지 터치가 움직일 수 있는 거리를 반환
        touchSlop = configuration.getScaledTouchSlop();
    }

    private boolean exceedsTouchSlop(MotionEvent ev) {
        // 현재 터치 위치를 구한다.
        int touchPosition = getTouchPosition(ev);

        // 처음 터치 위치와의 거리가 touchSlop 보다 큰지 비교한다.
        return Math.abs(initialTouchPosition - touchPosition) > touchSlop;
    }

    private void resetScrollState() {
        stopScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);

        int action = ev.getAction();

        // Even when the superclass intercepts a down, this returns false so children still receive
        // it. The start position is recorded and the event is fed to onTouchEvent directly.
        if (action == MotionEvent.ACTION_DOWN) {

            getParent().requestDisallowInterceptTouchEvent(false);
            initialTouchPosition = getTouchPosition(ev);

            resetScrollState();

            onTouchEvent(ev);

            return false;
        } else if (action == MotionEvent.ACTION_MOVE && result) {
            onTouchEvent(ev);

            // Returns whether the movement has exceeded
            // touch slop.
            return exceedsTouchSlop(ev);
        }

        // Other actions keep the default result.
        return result;
    }
}
