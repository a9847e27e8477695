package com.rentebex.snxxz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fensatia.proxy.views.GambleNoticeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NoticeDialogTest extends AppTestBase {

    @Test
    public void extrasFillTheNoticeAndContactOpensWxUrl() {
        GambleNoticeDialog dialog = open(new Intent().putExtra("Title", "公告").putExtra("Content", "停服维护")
                .putExtra("WXUrl", "weixin://dl/chat").putExtra("GZHTitle", "官方号").putExtra("GZHUrl", "weixin://dl/gzh"));
        assertEquals("公告", text(dialog, R.id.gamble_dialog_title));
        assertEquals("停服维护", text(dialog, R.id.gamble_dialog_content));
        assertEquals("官方号", text(dialog, R.id.gamble_dialog_service));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gamble_dialog_service).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.gamble_dialog_btn_service).getVisibility());

        find(dialog.getWindow().getDecorView(), "联系客服").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/chat", view.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void emptyExtrasHideImageAccountAndFollowButton() {
        GambleNoticeDialog dialog = open(new Intent().putExtra("Title", "公告").putExtra("Content", "c")
                .putExtra("WXUrl", "weixin://dl/chat").putExtra("GZHTitle", ""));
        assertEquals(View.GONE, dialog.findViewById(R.id.gamble_img_notice).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.gamble_dialog_service).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.gamble_dialog_btn_service).getVisibility());
    }

    private GambleNoticeDialog open(Intent extras) {
        return Robolectric.buildActivity(GambleNoticeDialog.class, extras.setClass(app, GambleNoticeDialog.class)).setup().get();
    }

    private static String text(GambleNoticeDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
