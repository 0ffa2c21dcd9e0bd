/*
 * Turns raw touch events on a photo slot into translation and scale of that view, or into a slot
 * selection on the editor when the gesture was a tap. The fields carry state from one event to the
 * next. The down point decides whether the touch is still a tap, the last point gives each move's
 * delta, and the last finger span gives each pinch's ratio.
 */
package com.fenrolia.photoframe.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fenrolia.photoframe.EditFrameActivity;
import com.forest.dual.photo.frames.R;

/**
 * Moves a slot's photo with one finger and scales it with two. A tap, a touch that neither moves
 * past the touch slop nor pinches, selects the slot: selectImageOne() for ivPhto and
 * selectImageTwo() for ivPhto2.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private final EditFrameActivity activity;
    private final int touchSlop;
    private float downX, downY, lastX, lastY, lastSpan;
    private boolean tap;

    public MultiTouchListener(EditFrameActivity activity) {
        this.activity = activity;
        // The touch slop is the system's distance in pixels that a finger may wander before a
        // touch counts as a move.
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tap = true;
                // Raw screen coordinates are used because getX/getY are relative to the view,
                // which shifts under the finger as it is translated.
                downX = lastX = event.getRawX();
                downY = lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tap = false;
                // A second finger ends any chance of a tap.
                lastSpan = span(view, event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag goes on from where the remaining finger is next seen.
                lastX = Float.NaN;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float span = span(view, event);
                    // Each move scales by the ratio of the new span to the old one: fingers going
                    // from 100 to 120 px apart multiply the scale by 1.2.
                    view.setScaleX(view.getScaleX() * span / lastSpan);
                    view.setScaleY(view.getScaleY() * span / lastSpan);
                    lastSpan = span;
                } else if (Float.isNaN(lastX)) {
                    // After a finger lifts, the first move only sets the anchor, so the view
                    // doesn't jump by the gap between the two fingers.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                } else if (!tap || Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop) {
                    // Once the slop is passed, tap stays false, so later moves keep dragging even
                    // if the finger comes back near where it went down.
                    tap = false;
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tap) {
                    if (view.getId() == R.id.ivPhto) {
                        activity.selectImageOne();
                    } else {
                        // Any slot other than ivPhto counts as the second slot.
                        activity.selectImageTwo();
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this listener.
        return true;
    }

    /** The distance between the first two fingers, at the view's present scale. */
    private static float span(View view, MotionEvent event) {
        // getX/getY are in the view's own coordinates, which shrink as the view scales up, so
        // multiplying by the scale gives screen pixels. Example: at scale 2, fingers 200 screen px
        // apart read 100 apart, and 100 * 2 = 200.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) * view.getScaleX();
    }
}
