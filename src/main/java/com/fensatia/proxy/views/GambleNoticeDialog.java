/*
 * Shows a notice screen as its own Activity, filled from Intent extras read once in onCreate.
 * Title and content go to text views. A non-empty CodeUrl is downloaded on a ThreadManager worker
 * thread, decoded, and handed back to the UI thread for the image view; a long press on that image
 * then offers to write it as a JPEG into the shared image store. The ensure button opens wxUrl and
 * the other button opens gzhUrl, each through ACTION_VIEW, and both close the screen afterwards;
 * the close view only finishes. Every view is looked up by resource name through ResourceUtil.
 */
package com.fensatia.proxy.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensatia.proxy.utils.LogUtil;
import com.fensatia.proxy.utils.ResourceUtil;
import com.fensatia.proxy.utils.ThreadManager;
import com.fensatia.proxy.utils.ToastUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class GambleNoticeDialog extends Activity
{
    /**
     * Always this activity; the anonymous listeners below use it as the Context for the confirm
     * dialog, the toast and startActivity.
     */
    private Activity mActivity;
    // 弹窗标题
    private String title;
    // 弹窗内容
    private String content;
    // 二维码url
    private String codeUrl;
    // 微信链接
    private String wxUrl;
    // 公众号名称
    private String gzhTitle;
    // 公众号url
    private String gzhUrl;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // getStringExtra returns null for a missing extra; codeUrl, gzhTitle and gzhUrl reach
        // TextUtils.isEmpty checks below that treat null like an empty string.
        title = getIntent().getStringExtra("Title");
        content = getIntent().getStringExtra("Content");
        codeUrl = getIntent().getStringExtra("CodeUrl");
        wxUrl = getIntent().getStringExtra("WXUrl");
        gzhTitle = getIntent().getStringExtra("GZHTitle");
        gzhUrl = getIntent().getStringExtra("GZHUrl");

        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(ResourceUtil.getInstance().getLayout("gamble_notice"));
        TextView dialogTitle = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_title"));
        dialogTitle.setText(title);

        TextView dialogContent = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_content"));
        dialogContent.setText(content);

        final ImageView imageView = findViewById(ResourceUtil.getInstance().getId("gamble_img_notice"));
        // With no code URL the image is removed from the layout and no long-press listener is
        // attached, so the save prompt can never appear.
        if (TextUtils.isEmpty(codeUrl)){
            // 没有二维码，则隐藏控件
            imageView.setVisibility(View.GONE);
        }else {
            // 异步加载互联网图片
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // try-with-resources closes the network stream even when decoding throws;
                    // decodeStream returns null when the bytes cannot be decoded as an image.
                    try (InputStream inputStream = new URL(codeUrl).openStream()) {
                        final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                        // Views may only be changed on the UI thread, so the decoded bitmap is
                        // posted back rather than set from the worker.
                        ThreadManager.getInstance().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }catch (Exception ex){
                        // URL, network and decode errors are only logged; the image view keeps
                        // whatever the layout gave it.
                        LogUtil.e("Gamble_Common", "获取客服二维码失败: " + ex.toString());
                    }
                }
            });

            // 长按二维码图片后保存到相册
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The save work runs only in ensure, that is after the user confirms the
                    // prompt.
                    new GambleDialog(mActivity).BuildConfirm("温馨提示", "将二维码保存到手机本地", "确定", "取消", true, new GambleDialog.GambleDialogListener() {
                        @Override
                        public void ensure() {
                            try {
                                Drawable drawable = imageView.getDrawable();
                                // If the view has no drawable yet, for example before the download
                                // finished, nothing is saved and no toast appears.
                                if(drawable == null){
                                    return;
                                }

                                // Only the MIME type is given; other fields of the new entry are
                                // left for the media store to fill.
                                ContentValues contentValues = new ContentValues();
                                contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

                                // insert creates an empty image entry and returns its Uri, or null
                                // when the store rejects it.
                                Uri uri = imageView.getContext().getContentResolver()
                                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                                if (uri == null){
                                    return;
                                }

                                // The JPEG bytes are written straight into the entry created
                                // above.
                                OutputStream outputStream = imageView.getContext()
                                        .getContentResolver().openOutputStream(uri);

                                // setImageBitmap wraps the bitmap in a BitmapDrawable, which this
                                // cast relies on. Any other drawable type throws, and the catch
                                // below logs it.
                                // Quality 100 is the highest JPEG setting and matches the MIME
                                // type stored above.
                                ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.JPEG, 100, outputStream);


                                // flush then close completes the file before the broadcast below
                                // announces it.
                                outputStream.flush();
                                outputStream.close();
                                // 刷新相册
                                imageView.getContext().sendBroadcast(new Intent("com.android.camera.NEW_PICTURE", uri));

                                // The toast shows only when every step above finished without an
                                // exception.
                                ToastUtil.show(mActivity, "保存二维码到相册完毕...");

                            }catch (Exception ex){
                                // Any failure, such as a rejected cast or a failed write, is
                                // logged only, and the user sees no toast.
                                LogUtil.e("Gamble_Common", ex.toString());
                            }
                        }
                        // Declining leaves the image unsaved.
                        @Override
                        public void cancel() {

                        }
                    } ).show();
                    // Returning true consumes the long press so no click is delivered after it.
                    return true;
                }
            });
        }

        // 打开微信
        final Button btn = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_ensure"));
        // The label is set in code, replacing any text the layout gives the button.
        btn.setText("联系客服");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any app that handles ACTION_VIEW for this URI may open it. The notice closes
                // right after, also when no link is given or no installed app opens it.
                if (!TextUtils.isEmpty(wxUrl)) {
                    Uri uri = Uri.parse(wxUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        LogUtil.e("Gamble_Common", ex.toString());
                    }
                }
                finish();
            }
        });

        // 关闭按钮
        View closeBtn = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_close"));
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 公众号
        TextView serviceProviderView = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_service"));
        if (TextUtils.isEmpty(gzhTitle)){
            // INVISIBLE keeps the view's space in the layout, unlike the GONE used for the image.
            serviceProviderView.setVisibility(View.INVISIBLE);
        }else{
            serviceProviderView.setText(gzhTitle);
        }

        // 关注公众号
        final Button gzhBtn = findViewById(ResourceUtil.getInstance().getId("gamble_dialog_btn_service"));
        if (TextUtils.isEmpty(gzhUrl)){
            // When gzhUrl is empty the button stays hidden and gets no listener, which is why the
            // click handler below needs no empty check.
            gzhBtn.setVisibility(View.INVISIBLE);
        }else{
            gzhBtn.setText("关注公众号");
            gzhBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Uri uri = Uri.parse(gzhUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        LogUtil.e("Gamble_Common", ex.toString());
                    }
                    // The screen closes even when no app could open the link.
                    finish();
                }
            });
        }

    }

}
