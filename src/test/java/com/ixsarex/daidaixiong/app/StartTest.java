/*
 * Checks where app start routes. On the first WelcomeActivity launch it goes to GuideActivity,
 * whose third page has a button that enters MainActivity and finishes the guide. Once MainActivity
 * has been launched in the same test, a later welcome goes straight to main.
 */
package com.ixsarex.daidaixiong.app;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.ixsarex.daidaixiong.AppTestBase;
import com.ixsarex.daidaixiong.R;
import com.ixsarex.daidaixiong.activity.GuideActivity;
import com.ixsarex.daidaixiong.activity.MainActivity;
import com.ixsarex.daidaixiong.activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void firstLaunchShowsGuideWhoseLastPageEntersMain() {
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        assertEquals(GuideActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        GuideActivity guide = launch(GuideActivity.class, null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // Jumps to index 2 without animation. The idle lets the third page's fragment create its
        // view.
        pager.setCurrentItem(2, false);
        idle();
        // The button is the first child of fltContent on that page.
        View page3 = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        ((ViewGroup) page3.findViewById(R.id.fltContent)).getChildAt(0).performClick();
        Intent next = nextStarted(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // Launching main first makes the following welcome skip the guide.
        launch(MainActivity.class, null);
        WelcomeActivity welcome = launch(WelcomeActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }
}
