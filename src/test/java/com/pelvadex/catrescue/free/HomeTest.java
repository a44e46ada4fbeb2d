package com.pelvadex.catrescue.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.staticads.lib.AdsManager;

import org.junit.Test;

public class HomeTest extends AppTest {

    @Test
    public void startOpensHomeWithFiveButtonsAndBanner() throws Exception {
        HomeActivity home = startHome();
        StringBuilder shown = new StringBuilder();
        ViewGroup buttons = (ViewGroup) home.findViewById(R.id.btnPlay).getParent();
        for (int i = 0; i < buttons.getChildCount(); i++) {
            View child = buttons.getChildAt(i);
            shown.append(((Button) child).getText()).append(child.isShown() ? "" : " (hidden)").append('\n');
        }
        System.out.println("Home screen buttons:\n" + shown + "Ads asked for: " + AdsManager.requests);
        assertEquals("Play\nHard Levels\nSound\nUnlock Levels\nMore Games\n", shown.toString());
        assertEquals("[MainScreenBottomBanner@BOTTOM]", AdsManager.requests.toString());
        assertTrue(home.getApplication() instanceof CatRescueApplication);
    }
}
