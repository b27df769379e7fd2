package com.calvetec.hohempro.activity;

import android.content.Intent;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jalsanor.gopro.R;

/**
 * The account sign-in entry of the older screens: account (phone number or e-mail) and password,
 * with the dialling code shown for numeric accounts. Sign in sends both to the account server
 * (LoginSignIn.kt).
 */
public class LoginActivity extends Hilt_LoginActivity implements View.OnClickListener {
    public TextInputLayout phoneInput;
    public EditText phoneEditText;
    public EditText passwordEditText;
    public TextView countryCodeView;
    public Button loginButton;
    public TextView registerView;

    /** The screen is built in code (see setContentView), so there is no layout resource. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        if (layoutResID != 0) {
            super.setContentView(layoutResID);
            return;
        }
        setContentView(buildContent());
    }

    private View buildContent() {
        int padding = dp(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding * 3, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.HH_Public_SignIn);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        root.addView(title);

        LinearLayout accountRow = new LinearLayout(this);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);
        countryCodeView = new TextView(this);
        countryCodeView.setText("+86");
        countryCodeView.setVisibility(View.GONE);
        accountRow.addView(countryCodeView);
        TextInputLayout accountInput = new TextInputLayout(this);
        accountInput.setHint(getString(R.string.HH_Account_PhonePlaceHolder));
        TextInputEditText accountEdit = new TextInputEditText(accountInput.getContext());
        accountEdit.setSingleLine(true);
        accountInput.addView(accountEdit, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        phoneEditText = accountEdit;
        accountRow.addView(accountInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(accountRow);

        // The account's watcher (type 1) pairs the account with phoneInput's text: phoneInput holds the password.
        phoneInput = new TextInputLayout(this);
        phoneInput.setHint(getString(R.string.HH_Account_EnterPasswordTips));
        passwordEditText = new TextInputEditText(phoneInput.getContext());
        passwordEditText.setSingleLine(true);
        passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        phoneInput.addView(passwordEditText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(phoneInput, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        loginButton = new Button(this);
        loginButton.setText(R.string.HH_Public_SignIn);
        loginButton.setEnabled(false);
        loginButton.setOnClickListener(this);
        root.addView(loginButton, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        registerView = new TextView(this);
        registerView.setText(R.string.HH_Public_SignUp);
        registerView.setPadding(0, padding, 0, 0);
        registerView.setOnClickListener(this);
        root.addView(registerView);

        // Type 1 watches the account (shows the dialling code for numbers), type 0 the password.
        phoneEditText.addTextChangedListener(new LoginTextWatcher(this, 1));
        passwordEditText.addTextChangedListener(new LoginTextWatcher(this, 0));
        return root;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        if (view == loginButton) {
            LoginSignInKt.signIn(this, phoneEditText.getText().toString(), passwordEditText.getText().toString());
        } else if (view == registerView) {
            Intent intent = new Intent(this, RegisterActivity.class);
            intent.putExtra("fromActivity", "LoginActivity");
            startActivity(intent);
        }
    }
}
