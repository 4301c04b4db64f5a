/*
 * Builds a two-button prompt from the custom_dialog layout. The nested Builder collects the title,
 * the message, and each button's label and listener through chained setters. create() then makes a
 * new CustomDialog and copies those values into its views. Each button click is forwarded to its
 * listener with the dialog and the standard DialogInterface button constant.
 */
package com.dranorel.zjcj.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dranorel.zjcj.R;

/**
 * 带标题、内容和两个按钮的提示框
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * The setters only store values, and no view is touched until create(). Setters may therefore
     * be called in any order, and a later call to the same setter replaces the earlier value.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * cancelable 为 false 时只能用按钮关闭
         */
        public CustomDialog create(boolean cancelable) {
            final CustomDialog dialog = new CustomDialog(context);
            // The feature must be requested before setContentView, because a window feature cannot
            // be requested once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_dialog);
            dialog.setCancelable(cancelable);
            ((TextView) dialog.findViewById(R.id.custom_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.custom_dialog_message)).setText(message);
            // Positive passes BUTTON_POSITIVE (-1) and negative passes BUTTON_NEGATIVE (-2), so
            // one listener shared by both buttons can branch on which.
            bindButton(dialog, dialog.findViewById(R.id.custom_dialog_positive), positiveText,
                    positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, dialog.findViewById(R.id.custom_dialog_negative), negativeText,
                    negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, Button button, String text,
                final DialogInterface.OnClickListener listener, final int which) {
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click does not close the dialog by itself; the listener must call
                    // dismiss() if the dialog should close.
                    listener.onClick(dialog, which);
                }
            });
        }
    }
}
