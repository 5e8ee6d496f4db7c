/*
 * Shows a dialog built from its own layout, with a title and message that can be set before or
 * after it is shown. A tap on either button closes the dialog and is then reported to one
 * listener. The setters store the text in fields and also write it into the views once onCreate
 * has found them. onCreate then applies any text stored before it ran.
 */
package com.belviren.poems.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belviren.poems.R;

/**
 * A prompt with a title, a message and two buttons. A tap on either button closes it and is passed
 * to the click listener, which tells the buttons apart by {@link #positiveButton} and
 * {@link #negativeButton}.
 */
public class CommentDialog extends Dialog {

    /**
     * Public so the click listener can compare the view it receives with these two and tell which
     * button was tapped; both are null until onCreate runs.
     */
    public Button positiveButton;
    public Button negativeButton;
    private TextView titleView;
    private TextView messageView;
    private CharSequence title;
    private String message;
    private View.OnClickListener clickListener;

    public CommentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        positiveButton = findViewById(R.id.positiveButton);
        negativeButton = findViewById(R.id.negativeButton);
        titleView.setText(title);
        messageView.setText(message);
        View.OnClickListener onButton = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener runs, so it is already closed even
                // if the listener throws.
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        };
        positiveButton.setOnClickListener(onButton);
        negativeButton.setOnClickListener(onButton);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
