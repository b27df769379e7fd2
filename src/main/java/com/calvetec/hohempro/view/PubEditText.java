/*
 * Password-style input field built from an inflated layout: an EditText plus a clickable show/hide
 * area with an icon. The constructor reads two icon resources from the PubEditText styleable and
 * falls back to bundled defaults. It starts with the hide icon, matching passwordHidden being
 * true, and the click handler on the toggle area receives this view.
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

public class PubEditText extends RelativeLayout {

    public final EditText editText;

    public final RelativeLayout showPwdLayout;
    public final ImageView showPwdIcon;
    public boolean passwordHidden = true;
    public final int showIconRes;
    public final int hideIconRes;

    public EditText getEditText() {
        return editText;
    }

    public PubEditText(Context context) {
        // Both shorter constructors delegate to the three-argument one, so inflation and attribute
        // reading happen in one place.
        this(context, null);
    }

    public PubEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PubEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_pub_edittext, this);
        RelativeLayout relativeLayout = inflate.findViewById(R.id.rl_pwd);
        editText = inflate.findViewById(R.id.ed_pwd);
        showPwdLayout = inflate.findViewById(R.id.rl_show_pwd);
        showPwdIcon = inflate.findViewById(R.id.iv_show_pwd);
        showPwdLayout.setOnClickListener(new androidx.appcompat.app.l_2(this, 20));
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.calvetec.hohempro.R.styleable.PubEditText, defStyleAttr, 0);
        // Index 1 holds the show icon and index 0 the hide icon; a missing attribute yields the
        // default mipmap.
        showIconRes = typedArray.getResourceId(1,
                R.mipmap.ic_show_pwd);
        hideIconRes = typedArray.getResourceId(0,
                R.mipmap.ic_gone_pwd);
        typedArray.recycle();
        showPwdIcon.setImageResource(hideIconRes);
    }

    /**
     * Returns the current text as a String, or an empty string when nothing is typed.
     */
    public String getPwd() {
        return editText.getText().toString();
    }
}
