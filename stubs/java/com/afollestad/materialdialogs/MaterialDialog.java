// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs.MaterialDialog), not served for AndroidX;
// hands on to androidx.appcompat's AlertDialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

/** A dialog built by {@link Builder}: title, content and up to three buttons reported through callbacks. */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    protected final Builder builder;
    protected EditText inputEditText;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) setTitle(builder.title);
        if (builder.content != null) setMessage(builder.content);
        DialogInterface.OnClickListener listener = (d, which) -> {
            DialogAction action;
            if (which == BUTTON_POSITIVE) action = DialogAction.POSITIVE;
            else if (which == BUTTON_NEGATIVE) action = DialogAction.NEGATIVE;
            else action = DialogAction.NEUTRAL;
            if (builder.onAnyCallback != null) builder.onAnyCallback.onClick(this, action);
        };
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, listener);
        if (builder.neutralText != null) setButton(BUTTON_NEUTRAL, builder.neutralText, listener);
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, listener);
        setOnShowListener(d -> {
            tint(getButton(BUTTON_POSITIVE), builder.positiveColor);
            tint(getButton(BUTTON_NEUTRAL), builder.neutralColor);
            tint(getButton(BUTTON_NEGATIVE), builder.negativeColor);
        });
    }

    private static void tint(Button button, Integer color) {
        if (button != null && color != null) button.setTextColor(color);
    }

    /** The input field of an input dialog, or null when the dialog has none. */
    public final EditText getInputEditText() {
        return inputEditText;
    }

    public final Builder getBuilder() {
        return builder;
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence neutralText;
        protected CharSequence negativeText;
        protected Integer positiveColor;
        protected Integer neutralColor;
        protected Integer negativeColor;
        protected int widgetColor;
        protected SingleButtonCallback onAnyCallback;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder neutralText(@NonNull CharSequence text) {
            this.neutralText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder neutralColor(int color) {
            this.neutralColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder onAny(@NonNull SingleButtonCallback callback) {
            this.onAnyCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
