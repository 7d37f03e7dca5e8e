/*
 * Resizes an activity's content view so it stays above the soft keyboard, and reports whether the
 * keyboard is shown to an optional Listener. The constructor attaches a global-layout listener to
 * the first child of android.R.id.content and registers a receiver for screen on, screen off and
 * unlock broadcasts. On each layout pass, the visible window height is compared with the root
 * height, and the child's layout-params height is set to match. Create it after setContentView,
 * and call unregister before the activity is destroyed.
 */
package com.syvitia.android.web;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.syvitia.android.util.DisplayUtil;
import com.syvitia.android.util.MLog;

public class AndroidBug5497Workaround {

    //To use this class, simply invoke assistActivity() on an Activity that already has its content view set.
    private View mChildOfContent;
    /**
     * Visible height from the last handled layout pass; it starts at 0, so the first pass with a
     * nonzero height runs the check.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    //设置为false则不会重置布局高度
    private boolean isCanResize = true;
    private Listener mListener;
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * When set, it gives the orientation the caller expects, and layout passes in any other
     * orientation are skipped.
     */
    private OnScreenListener mScreenListener;
    private boolean isLockScreenOff;
    private boolean isLockScreen;

    private Activity activity;
    private ScreenBroadcastReceiver mReceiver;

    /**
     * Order matters: initGlobal must find mChildOfContent before its layout params are read, so
     * the content view must already be set.
     */
    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        initGlobal();
        // The same params object is changed later to resize the child, so no new params are ever
        // assigned.
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mReceiver = new ScreenBroadcastReceiver();
        startScreenBroadcastReceiver(activity, mReceiver);
    }

    /**
     * Returns the instance, on which unregister must be called before the activity is destroyed.
     */
    public static AndroidBug5497Workaround assistActivity (Activity activity) {
        return new AndroidBug5497Workaround(activity);
    }

    public static AndroidBug5497Workaround assistActivity (Activity activity, Listener listener) {
        AndroidBug5497Workaround workaround = new AndroidBug5497Workaround(activity);
        // setListener runs initGlobal again, which moves the layout listener to whatever child is
        // now first.
        workaround.setListener(listener);
        return workaround;
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window area left visible; a frame with top 60 and bottom 1200 gives 1140.
        return r.bottom - r.top;
    }

    /**
     * 获取显示高度，竖屏时不包含状态栏
     */
    private int getRootShowHeight() {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏时不扣除状态栏高度
            return mChildOfContent.getRootView().getHeight();
        }
        return mChildOfContent.getRootView().getHeight() - getStateBarHeight();
    }

    /**
     * 获取状态栏高度
     */
    private int getStateBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system dimen is not found, which skips the lookup.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = activity.getResources().getDimensionPixelSize(resourceId);
        }
        // Falls back to 20 dp when the dimen is missing or resolves to zero.
        if (result == 0) {
            result = DisplayUtil.dp2px(20f);
        }
        return result;
    }

    private void initGlobal() {
        // The first call only creates the listener; later calls detach it from the old child
        // first, so it is not registered twice.
        if (globalLayoutListener == null){
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    MLog.d("AndroidBug5497Workaround onGlobalLayout");
                    possiblyResizeChildOfContent();
                }
            };
        }else if (mChildOfContent != null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mChildOfContent.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            } else {
                mChildOfContent.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
            }
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);

        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        // Unchanged height means nothing to do, which also stops the requestLayout below from
        // starting another resize.
        if (usableHeightNow != usableHeightPrevious) {
            int controlViewHeight = getRootShowHeight();
            int heightDifference = controlViewHeight - usableHeightNow;
            // Example: a portrait root of 1920 minus a 60 status bar gives 1860 and a threshold of
            // 620; a visible height of 1100 gives a difference of 760, so the keyboard counts as
            // shown and the height becomes 1100.
            final int keyboardMinHeight = controlViewHeight / 3;
            boolean islandscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

            // Returns before usableHeightPrevious is updated, so the next layout pass tries the
            // comparison again.
            if (mScreenListener != null && islandscape != mScreenListener.isLandscape()) {
                MLog.d("AndroidBug5497Workaround is lock screen off2");
                return;
            }
            if (heightDifference > (islandscape ? (controlViewHeight / 2) : keyboardMinHeight)) {//横屏时键盘已占用一半高度，则判定为键盘弹出
                if (isCanResize) {
                    // This equals usableHeightNow, so the child ends just above the keyboard.
                    frameLayoutParams.height = controlViewHeight - heightDifference;
                }
                if (mListener != null) {
                    mListener.onkeyboardState(true);
                }
            } else {//否则判定为键盘关闭
                if (isCanResize) {
                    frameLayoutParams.height = controlViewHeight;//键盘收起重置布局
                }
                if (mListener != null) {
                    mListener.onkeyboardState(false);
                }
            }
            mChildOfContent.requestLayout();
            // Stored only after a handled change; an early return above leaves it unchanged.
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 广播接收器
     */
    class ScreenBroadcastReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Sets the lock flags only; the resize logic does not read them.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                // 开屏
                isLockScreen = true;
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // 锁屏
                isLockScreenOff = true;
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                // 解锁
                isLockScreen = true;
            }
            MLog.d("AndroidBug5497Workaround action " + action);
        }
    }

    /**
     * 开启广播接收
     */
    private void startScreenBroadcastReceiver(Context context, ScreenBroadcastReceiver screenReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Registered on the constructor's activity, and unregister is what removes it.
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * 重置布局区域
     */
    public void resetView() {
        // Restores the full display height whatever the keyboard state; usableHeightPrevious is
        // left unchanged.
        if (frameLayoutParams != null) {
            frameLayoutParams.height = getRootShowHeight();
            mChildOfContent.requestLayout();
        }
    }

    /**
     * When false, keyboard changes are still reported to the Listener, but the layout height is
     * left as it is.
     */
    public void setCanResize(boolean canResize) {
        isCanResize = canResize;
    }

    public void setListener(Listener listener) {
        if (listener != null){
            initGlobal();
        }
        this.mListener = listener;
    }

    public void setScreenListener(OnScreenListener screenListener) {
        this.mScreenListener = screenListener;
    }

    /**
     * Removes only the broadcast receiver; the global-layout listener stays on the child view.
     */
    public void unregister(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    public interface OnScreenListener {
        /**
         * Orientation the caller expects; layout passes are ignored while the actual orientation
         * differs.
         */
        boolean isLandscape();
    }

    public interface Listener {
        /**
         * true when the drop in visible height passes the threshold, false otherwise, and called
         * on every handled height change.
         */
        void onkeyboardState(boolean isShow);
    }
}
