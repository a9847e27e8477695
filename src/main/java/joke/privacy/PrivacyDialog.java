/*
 * Shows a full-screen, non-cancelable consent dialog whose layout and background come at run time
 * from asset XML through ResourceLoader, not from R resources. The constructor sizes the window,
 * inflates the root view, then calls bindViews, bindListeners and initContent in that order: the
 * buttons and contentText that the last two use are only found by bindViews. The user's choice
 * goes to a Callback<Boolean> after the dialog is dismissed: true from the confirm button, false
 * from the cancel button.
 */
package joke.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;
import android.widget.TextView;

public class PrivacyDialog extends Dialog {

    public TextView contentText;
    public TextView cancelButton;
    public TextView confirmButton;
    public int width;
    public int height;
    public Callback<Boolean> callback;
    public View rootView;
    /**
     * The context is cast to Activity, so it must be an Activity; any other Context throws
     * ClassCastException.
     */
    public PrivacyDialog(Context context, Callback<Boolean> callback){
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        // A transparent window background leaves only rootView's own drawable visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 获取屏幕宽、高用
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Window width and height are set to the default display's size in pixels, so the dialog
        // fills the whole display.
        width = display.getWidth();
        height = display.getHeight();
        Log.i("com.joke.bm",width+"::"+height);
        lp.width =width;
        lp.height =height;
        dialogWindow.setAttributes(lp);
        this.callback = callback;
        // Every later step dereferences rootView, so the asset must inflate; inflateLayout returns
        // null on failure.
        rootView = ResourceLoader.getInstance(context).inflateLayout("bm_host_dialog_privacy.xml");
        Drawable drawable = ResourceLoader.getInstance(context).loadDrawable("bm_host_joke_dialog_bg.xml");
        // The background is optional: if loadDrawable returns null, the inflated layout keeps its
        // own background.
        if (drawable != null) {
            rootView.setBackground(drawable);
        }
        // With both set to false, neither the back key nor a tap outside closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(rootView);


        bindViews();
        bindListeners();
        initContent();
    }

    /**
     * Views are found by their tag strings, since the layout comes from asset XML without R ids.
     * findViewWithTag returns null when no view carries the tag, so the asset must define the tags
     * of the cancel button, the confirm button and the content text.
     */
    public final void bindViews() {
        ResourceLoader.getInstance(getContext());
        TextView titleText = rootView.findViewWithTag( "bm_host_privacy_title");
        ResourceLoader.getInstance(getContext());
        cancelButton = rootView.findViewWithTag("bm_host_privacy_cancel");
        ResourceLoader.getInstance(getContext());
        confirmButton = rootView.findViewWithTag("bm_host_privacy_confirm");
        ResourceLoader.getInstance(getContext());
        contentText = rootView.findViewWithTag("bm_host_privacy_tv_content");

        ResourceLoader.getInstance(getContext());
        ScrollView scrollView = rootView.findViewWithTag("bm_host_privacy_scrollview");
    }

    /**
     * Builds one styled paragraph from five parts: the intro, a blue 《用户协议》 with
     * UserAgreementSpan, a grey 及 with ConnectorSpan, a blue policy title with PrivacyPolicySpan,
     * and a grey closing sentence. Each span is set on its own SpannableString and copied into the
     * builder by append. SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later from widening a span.
     */
    public final void initContent(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString introText = new SpannableString("感谢您使用示例助手！我们非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在使用我们的服务前，请认真阅读");
        SpannableString connectorText = new SpannableString("及");
        SpannableString closingText = new SpannableString("，您同意并接受全部条款后方可开始正常使用示例助手。");
        // Each part gets its own span object even where colors match. Setting one span object
        // twice in the same Spannable only moves it, so a shared blue span would leave one title
        // uncolored.
        ForegroundColorSpan agreementColor = new ForegroundColorSpan(Color.parseColor("#0089FF"));
        ForegroundColorSpan policyColor = new ForegroundColorSpan(Color.parseColor("#0089FF"));
        ForegroundColorSpan connectorColor = new ForegroundColorSpan(Color.parseColor("#909090"));
        ForegroundColorSpan closingColor = new ForegroundColorSpan(Color.parseColor("#909090"));
        builder.append(introText);

        SpannableString agreementText = new SpannableString("《用户协议》");
        agreementText.setSpan(agreementColor, 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new UserAgreementSpan(this), 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(agreementText);

        connectorText.setSpan(connectorColor, 0, connectorText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The range 0 to 1 is the whole of the one-character string 及.
        connectorText.setSpan(new ConnectorSpan(this), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(connectorText);

        SpannableString policyText = new SpannableString("《示例助手联运SDK隐私政策》");
        policyText.setSpan(policyColor, 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        policyText.setSpan(new PrivacyPolicySpan(this), 0, policyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(policyText);

        closingText.setSpan(closingColor, 0, closingText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(closingText);

        contentText.setText(builder);
        // LinkMovementMethod routes taps on the text to any ClickableSpan in it; without it, taps
        // on the spans do nothing.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    public final void bindListeners() {
        // The dialog is dismissed before the callback runs. A null callback is allowed: the dialog
        // then just closes.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null) {
                    callback.onResult(true);
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });

    }
}
