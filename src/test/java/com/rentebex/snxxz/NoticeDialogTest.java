/*
 * Exercises GambleNoticeDialog as an activity built from intent extras: which views the extras
 * fill or hide, where the contact button leads, and saving a loaded code image. The open helper
 * sets the extras on an explicit intent for the dialog class and runs it through create to resume,
 * so each test works on a fully laid out screen. The image test serves a real PNG from a local
 * HTTP server, because the dialog fetches CodeUrl itself and the drawable appears only after that
 * load has finished.
 */
package com.rentebex.snxxz;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensatia.proxy.views.GambleNoticeDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

        // The contact button is found by its label; one click must both start a VIEW intent for
        // WXUrl and finish the dialog.
        find(dialog.getWindow().getDecorView(), "联系客服").performClick();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/chat", view.getDataString());
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void contactWithNoLinkOrNoAppForItJustCloses() {
        // checkActivities(true) makes a start with no matching activity fail, as it would for a
        // link that nothing installed can open.
        shadowOf(app).checkActivities(true);
        // Two cases: no WXUrl at all, and a WXUrl that nothing can open; both must still finish
        // the dialog.
        for (Intent extras : new Intent[]{new Intent(), new Intent().putExtra("WXUrl", "weixin://dl/chat")}) {
            GambleNoticeDialog dialog = open(extras.putExtra("Title", "公告"));
            find(dialog.getWindow().getDecorView(), "联系客服").performClick();
            assertTrue(dialog.isFinishing());
        }
    }

    @Test
    public void emptyExtrasHideImageAccountAndFollowButton() {
        GambleNoticeDialog dialog = open(new Intent().putExtra("Title", "公告").putExtra("Content", "c")
                .putExtra("WXUrl", "weixin://dl/chat").putExtra("GZHTitle", ""));
        // An empty GZHTitle hides the account text and the follow button as INVISIBLE, which keeps
        // their space, while the absent CodeUrl removes the image with GONE.
        assertEquals(View.GONE, dialog.findViewById(R.id.gamble_img_notice).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.gamble_dialog_service).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.gamble_dialog_btn_service).getVisibility());
    }

    @Test
    public void longPressOnTheLoadedCodeSavesItToTheGallery() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 40 PNG is enough, since only a non-null drawable is checked.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the CodeUrl.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/qr.png", exchange -> {
            // The declared length must equal the body size exactly, or the client may keep waiting
            // for more bytes.
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            GambleNoticeDialog dialog = open(new Intent().putExtra("Title", "客服").putExtra("WXUrl", "weixin://dl/chat")
                    .putExtra("CodeUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/qr.png"));
            ImageView image = dialog.findViewById(R.id.gamble_img_notice);
            // Polls up to 500 times at 10 ms, about 5 seconds, and runs posted work each round
            // because the image arrives from a background load.
            for (int i = 0; i < 500 && image.getDrawable() == null; i++) {
                Thread.sleep(10);
                idle(0);
            }
            assertNotNull(image.getDrawable());

            image.performLongClick();
            click("确定");
            List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
            // Only the last broadcast is checked: the new-picture notice sent after the save.
            Intent saved = broadcasts.get(broadcasts.size() - 1);
            assertEquals("com.android.camera.NEW_PICTURE", saved.getAction());
            assertEquals("content", saved.getData().getScheme());
            assertEquals("保存二维码到相册完毕...", ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    private GambleNoticeDialog open(Intent extras) {
        return Robolectric.buildActivity(GambleNoticeDialog.class, extras.setClass(app, GambleNoticeDialog.class)).setup().get();
    }

    private static String text(GambleNoticeDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
