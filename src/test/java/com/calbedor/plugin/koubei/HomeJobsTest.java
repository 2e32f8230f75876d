package com.calbedor.plugin.koubei;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calbedor.plugin.koubei.activity.KoubeiMainActivity;
import com.calbedor.plugin.koubei.activity.KoubeiSubActivity;
import com.calbedor.plugin.koubei.fragment.HomeRecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import launcher.StartProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class HomeJobsTest {

    private static Activity open(Class<? extends Activity> cls) throws Exception {
        StartProgram.startServer();
        return StartProgram.open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    private static <T> T child(Activity a, Class<T> cls) {
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (cls.isInstance(c)) return cls.cast(c);
            }
        }
        return null;
    }

    /** The route started next, without its scheme (the module's): "host/path?query". */
    private static String next() {
        Uri uri = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        return uri.toString().substring(uri.getScheme().length() + 3);
    }

    @Test
    public void homeShowsFrameAndOpensSearchLoginAndPublish() throws Exception {
        Activity a = open(KoubeiMainActivity.class);
        assertTrue(StartProgram.texts(a).containsAll(Arrays.asList("口碑排行", "发表口碑", "搜索", "推荐", "V口碑", "直播", "视频", "小视频")));
        ViewGroup banner = a.findViewById(R.id.k_main_banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        StartProgram.viewWithText(a, "搜索车系、口碑").performClick();
        assertEquals("reputation/search?searchtype=0", next());
        a.findViewById(R.id.club_series_fragment_publish).performClick();
        assertEquals("login/login", next());
        StartProgram.signIn(501);
        a.findViewById(R.id.club_series_fragment_publish).performClick();
        String publish = next();
        assertTrue(publish, publish.startsWith("reputation/publishselection?") && publish.contains("channelid=kbsy"));
    }
}
