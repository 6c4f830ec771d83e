/*
 * Keeps a submit button enabled only while every input in its group holds text. textChangeListener
 * binds a button to its inputs and attaches one watcher per input. Each watcher rechecks all
 * inputs on every edit and pushes the result to the button and to the shared static listener.
 */
package com.bravezo.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.bravezo.common.IEditTextChangeListener;

/**
 * 监听多个输入框是否都已填写，用于控制提交按钮是否可点
 */
public class WorksSizeCheckUtil {

    /**
     * One listener for the whole app. Screens set it after addAllEditText, and a later screen
     * replaces it, so the watchers read it each time the text changes rather than keeping the one
     * present when they were added.
     */
    static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    /**
     * Watches a group of inputs for one button.
     */
    public static class textChangeListener {
        private Button button;
        private EditText[] editTexts;

        public textChangeListener(Button button) {
            this.button = button;
        }

        /**
         * Starts watching the inputs. Each change enables the button only while every input holds
         * text, and reports the same to the current listener.
         */
        public void addAllEditText(EditText... editTexts) {
            // Every watcher reads this array, so a second call replaces the group that the earlier
            // watchers check and also adds more watchers.
            this.editTexts = editTexts;
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());
            }
        }

        /**
         * An empty group counts as filled and returns true.
         */
        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                if (TextUtils.isEmpty(editText.getText())) {
                    return false;
                }
            }
            return true;
        }

        private class textChange implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Nothing runs before the first edit, so until then the button keeps the enabled
                // state it has in the layout.
                boolean hasAll = checkAllEdit();
                button.setEnabled(hasAll);
                if (mChangeListener != null) {
                    mChangeListener.textChange(hasAll);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        }
    }
}
