// Stand-in for baoyz's ActionSheet (not served by a registry): a dialog at the bottom of the screen with a
// button per title and a cancel button, reporting to its ActionSheetListener.
package com.baoyz.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

public class ActionSheet extends Dialog {
    private ActionSheetListener listener;
    private boolean isCancel = true;

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }

    ActionSheet(Builder builder) {
        super(builder.context);
        LinearLayout layout = new LinearLayout(builder.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < builder.otherTitles.length; i++) {
            final int index = i;
            Button button = new Button(builder.context);
            button.setText(builder.otherTitles[i]);
            button.setOnClickListener(v -> {
                isCancel = false;
                if (listener != null) listener.onOtherButtonClick(this, index);
                dismiss();
            });
            layout.addView(button);
        }
        Button cancel = new Button(builder.context);
        cancel.setText(builder.cancelTitle);
        cancel.setOnClickListener(v -> dismiss());
        layout.addView(cancel);
        setContentView(layout);
        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(builder.cancelableOnTouchOutside);
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismiss(this, isCancel);
        });
    }

    /**
     * The fragmentManager argument is ignored and the sheet is a plain Dialog shown at once,
     * whereas in baoyz's library ActionSheet is a Fragment that show() adds through that manager.
     */
    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public void setActionSheetListener(ActionSheetListener listener) {
        this.listener = listener;
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        private String[] otherTitles = {};
        private boolean cancelableOnTouchOutside;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public ActionSheet show() {
            ActionSheet actionSheet = new ActionSheet(this);
            actionSheet.show();
            return actionSheet;
        }
    }
}
