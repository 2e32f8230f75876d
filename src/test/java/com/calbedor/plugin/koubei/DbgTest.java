package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import launcher.StartProgram;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h6000dp")
public class DbgTest {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void dbg() throws Exception {
        StartProgram.startServer();
        if (System.getProperty("user") != null) StartProgram.signIn(Integer.parseInt(System.getProperty("user")));
        Activity a = StartProgram.openRoute(System.getProperty("route", "autohome://reputation/reputationdetail?koubeiid=1001"));
        android.widget.ListView l = a.findViewById(R.id.list_koubeiview);
        System.out.println("first=" + l.getFirstVisiblePosition() + " headers=" + l.getHeaderViewsCount() + " count=" + l.getCount()+" scrollY="+a.findViewById(R.id.scrollable_layout).getScrollY());
        l.setSelection(0); StartProgram.settle(a);
        System.out.println("first=" + l.getFirstVisiblePosition() + " top=" + l.getChildAt(0).getTop()+" h="+l.getChildAt(0).getHeight());
        if (System.getProperty("dump") != null) dump(a.getWindow().getDecorView(), "");
    }
}
