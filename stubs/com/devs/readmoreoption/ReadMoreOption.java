// Stand-in for ReadMoreOption (com.devs.readmoreoption), which no registry here serves: shows a text
// cut to a number of lines (TYPE_LINE) or characters (TYPE_CHARACTER) followed by a tappable
// "more" label that shows it whole, followed then by a "less" label that cuts it again.
package com.devs.readmoreoption;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public class ReadMoreOption {

    public static final int TYPE_LINE = 1;
    public static final int TYPE_CHARACTER = 2;

    private static final String ELLIPSIS = "... ";

    private final int textLength;
    private final int textLengthType;
    private final String moreLabel;
    private final String lessLabel;
    private final int moreLabelColor;
    private final int lessLabelColor;

    private ReadMoreOption(Builder builder) {
        textLength = builder.textLength;
        textLengthType = builder.textLengthType;
        moreLabel = builder.moreLabel;
        lessLabel = builder.lessLabel;
        moreLabelColor = builder.moreLabelColor;
        lessLabelColor = builder.lessLabelColor;
    }

    public void addReadMoreTo(final TextView textView, final CharSequence text) {
        textView.setText(text);
        if (textLengthType == TYPE_CHARACTER) {
            if (text.length() > textLength) {
                showShort(textView, text, text.subSequence(0, textLength));
            }
            return;
        }
        textView.post(() -> {
            // A text bound since (a recycled view) or one that fits is left as it is.
            if (!TextUtils.equals(textView.getText(), text) || textView.getLayout() == null
                    || textLength <= 0 || textView.getLineCount() <= textLength) {
                return;
            }
            int end = textView.getLayout().getLineEnd(textLength - 1);
            end = Math.max(0, end - ELLIPSIS.length() - moreLabel.length() - 2);
            showShort(textView, text, text.subSequence(0, end));
        });
    }

    private void showShort(TextView textView, CharSequence text, CharSequence shortText) {
        SpannableStringBuilder shown = new SpannableStringBuilder(shortText).append(ELLIPSIS);
        appendLabel(shown, moreLabel, moreLabelColor, () -> showWhole(textView, text, shortText));
        textView.setText(shown, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void showWhole(TextView textView, CharSequence text, CharSequence shortText) {
        SpannableStringBuilder shown = new SpannableStringBuilder(text).append(" ");
        appendLabel(shown, lessLabel, lessLabelColor, () -> showShort(textView, text, shortText));
        textView.setText(shown, TextView.BufferType.SPANNABLE);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static void appendLabel(SpannableStringBuilder text, String label, final int color, final Runnable onClick) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.run();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setColor(color);
                paint.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * This builder lacks labelUnderLine and expandAnimation, which the library's Builder offers;
     * here labels are never underlined and the switch between short and whole text is not
     * animated.
     */
    public static class Builder {
        private int textLength = 100;
        private int textLengthType = TYPE_CHARACTER;
        private String moreLabel = "read more";
        private String lessLabel = "read less";
        private int moreLabelColor = Color.parseColor("#1976D2");
        private int lessLabelColor = Color.parseColor("#1976D2");

        public Builder(Context context) {
        }

        public Builder textLength(int length, int textLengthType) {
            textLength = length;
            this.textLengthType = textLengthType;
            return this;
        }

        public Builder moreLabel(String moreLabel) {
            this.moreLabel = moreLabel;
            return this;
        }

        public Builder lessLabel(String lessLabel) {
            this.lessLabel = lessLabel;
            return this;
        }

        public Builder moreLabelColor(int moreLabelColor) {
            this.moreLabelColor = moreLabelColor;
            return this;
        }

        public Builder lessLabelColor(int lessLabelColor) {
            this.lessLabelColor = lessLabelColor;
            return this;
        }

        public ReadMoreOption build() {
            return new ReadMoreOption(this);
        }
    }
}
