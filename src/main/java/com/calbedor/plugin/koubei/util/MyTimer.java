/*
 * A Timer that also holds one task; cancel() cancels and clears that task, sets mCancel, then
 * cancels the timer itself.
 */
package com.calbedor.plugin.koubei.util;

import java.util.Timer;
import java.util.TimerTask;

public class MyTimer extends Timer {
    public TimerTask mTimerTask;
    public boolean mCancel = false;
    @Override
    public void cancel() {
        if (mTimerTask != null) {
            mCancel = true;
            mTimerTask.cancel();
            mTimerTask = null;
        }
        super.cancel();
    }
}
