/*
 * Reports the score chosen for a rated item, identified by itemId.
 */
package com.calbedor.plugin.koubei.listener.publish;

/**
 * Description: 口碑发表星级评价监听
 */

public interface StarCheckedListener {
    void onStarChecked(int itemId, int score);
}
