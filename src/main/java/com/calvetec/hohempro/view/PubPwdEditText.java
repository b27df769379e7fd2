/*
 * Password input field with its own layout and styleable: an EditText plus a show/hide toggle area
 * whose click handler receives this view. The constructor reads the show and hide icon ids and an
 * optional hint, shows the hide icon first, and applies the hint only when it is set. getPwd and
 * setPwd read and write the text.
 */
package com.calvetec.hohempro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalsanor.gopro.R;
import logging.PlatformAdapter;

public class PubPwdEditText extends RelativeLayout {

    public final EditText editText;

    public final RelativeLayout showPwdLayout;
    public final ImageView showPwdIcon;
    public boolean passwordHidden = true;
    public final int showIconRes;
    public final int hideIconRes;

    public EditText getEditText() {
        return editText;
    }

    public PubPwdEditText(Context context) {
        this(context, null);
    }

    public PubPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors route here with a null attribute set or a zero default style, so
     * the default icons apply.
     */
    public PubPwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_pub_pwd_edittext, this);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_pwd);
        editText = inflate.findViewById(R.id.ed_pwd);
        showPwdLayout = inflate.findViewById(R.id.rl_show_pwd);
        showPwdIcon = inflate.findViewById(R.id.iv_show_pwd);
        showPwdLayout.setOnClickListener(new androidx.appcompat.app.l_2(this, 21));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.calvetec.hohempro.R.styleable.PubPwdEditText, defStyleAttr, 0);
        showIconRes = typedArray.getResourceId(1,
                R.mipmap.ic_show_pwd);
        hideIconRes = typedArray.getResourceId(0,
                R.mipmap.ic_gone_pwd);
        // Index 2 is the hint; it is read before recycle, since the typed array can't be used
        // after that.
        String hint = typedArray.getString(2);
        typedArray.recycle();
        showPwdIcon.setImageResource(hideIconRes);
        // A null or empty hint leaves the EditText's existing hint untouched.
        if (hint != null && hint.length() != 0) {
            PlatformAdapter.getInstance();
            editText.setHint(hint);
        }
    }

    /**
     * Returns the current text, or an empty string when nothing is typed.
     */
    public String getPwd() {
        return editText.getText().toString();
    }

    public void setPwd(String pwd) {
        editText.setText(pwd);
    }

}
