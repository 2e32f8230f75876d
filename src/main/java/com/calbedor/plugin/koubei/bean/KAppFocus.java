package com.calbedor.plugin.koubei.bean;

/**
 * One focus (carousel) picture of a home feed: the same fields as a promotion banner.
 */
public class KAppFocus extends KAppBanner {
}
