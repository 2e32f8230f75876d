package com.calbedor.plugin.koubei.util;

public class CarSpHelper {
    private static final String FONT_SIZE = "font_size";

    /**
     * 0 middle, 1 big, 2 small (see AHOptionUpdrawer.setSelectTextSize); middle until stored.
     */
    public static int getFontSize() {
        return KoubeiSpHelper.getInt(FONT_SIZE, 0);
    }
}
