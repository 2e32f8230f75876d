/*
 * Parameterless notification that the publish form's progress has changed.
 */
package com.calbedor.plugin.koubei.listener.publish;

/**
 * Description: 口碑发表进度条变化监听
 */

public interface ProgressBarChangeListener {
    void onProgressChange();
}
