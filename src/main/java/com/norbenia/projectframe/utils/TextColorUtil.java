/*
 * Colors occurrences of search strings inside a TextView's text with spans, and can make them
 * clickable. Each public matcher method builds a span string from the full text and calls a
 * getMatchedSpannable overload for each search string. It then sets LinkMovementMethod so
 * TextClick spans receive taps, and sets the text. The Case variants lowercase both the text and
 * the search strings first, so matching ignores case but the TextView shows the lowercased text.
 */
package com.norbenia.projectframe.utils;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class TextColorUtil  {
    /**
     * strChangeColor and allStr must be non-null. The text shown becomes allStr in lowercase.
     */
    public static void matcherAllCaseSearchText(TextView targetTV, int color, TextClick textClick,
                                            String allStr, String strChangeColor) {
        strChangeColor = strChangeColor.toLowerCase();
        allStr = allStr.toLowerCase();
        TextColorUtil.matcherAllSearchText(targetTV, color, textClick, allStr, strChangeColor);
    }


    public static void  matcherAllCaseSearchTexts(TextView targetTV, int[] colors, TextClick[] textClick,
                                                 String allStr, @NonNull String[] strChangeColors) {
        String[] lowerCaseStrChangeColors = new String[strChangeColors.length];
        for (int i=0;i<strChangeColors.length;i++){
            lowerCaseStrChangeColors[i] = strChangeColors[i].toLowerCase();
        }
        allStr = allStr.toLowerCase();
        TextColorUtil.matcherAllSearchTexts(targetTV, colors, textClick, allStr, lowerCaseStrChangeColors);
    }


    /**
     * caseposition is passed through unchanged to matcherCasePositionSearchTexts.
     */
    public static void  matcherAllCasePositionSearchTexts(TextView targetTV, int[] colors, TextClick[] textClicks,
                                                 String allStr, @NonNull String[] strChangeColors, int[] caseposition) {
        String[] lowerCaseStrChangeColors = new String[strChangeColors.length];
        for (int i=0;i<strChangeColors.length;i++){
            lowerCaseStrChangeColors[i] = strChangeColors[i].toLowerCase();
        }
        allStr = allStr.toLowerCase();
        TextColorUtil.matcherCasePositionSearchTexts(targetTV, colors, textClicks, allStr, lowerCaseStrChangeColors, caseposition);
    }


    /**
     * Marks every literal, case-sensitive occurrence of strChangeColor.
     */
    public static void matcherAllSearchText(TextView targetTV, int color, TextClick textClick,
                                            String allStr, String strChangeColor) {
        SpannableString spannableString = new SpannableString(allStr);
        TextColorUtil.getMatchedSpannable(spannableString, allStr, strChangeColor, color, textClick);

        // Without LinkMovementMethod, taps on ClickableSpan regions are not delivered.
        targetTV.setMovementMethod(LinkMovementMethod.getInstance());
        targetTV.setText(spannableString);
    }


    /**
     * Pairs strChangeColors[i] with colors[i] and textClicks[i]. When an array is shorter, its
     * last element is reused, so both arrays must be non-empty. Example: three strings with two
     * colors use color 0, color 1, color 1. A null click entry adds color without a click.
     */
    public static void  matcherAllSearchTexts(TextView targetTV, int[] colors, TextClick[] textClicks,
                                                  String allStr, @NonNull String[] strChangeColors) {
        SpannableString spannableString = new SpannableString(allStr);
        for (int i=0;i<strChangeColors.length;i++){
            String strSpecial = strChangeColors[i];
            int changingColor;
            TextClick changingClick = null;

            if(i>=colors.length){
                changingColor = colors[colors.length - 1];
            }else{
                changingColor = colors[i];
            }

            if(i>=textClicks.length){
                changingClick = textClicks[textClicks.length - 1];
            }else{
                changingClick = textClicks[i];
            }

            TextColorUtil.getMatchedSpannable(spannableString, allStr, strSpecial,  changingColor, changingClick);
        }

        targetTV.setMovementMethod(LinkMovementMethod.getInstance());
        targetTV.setText(spannableString);
    }



    /**
     * caseposition[i] picks which occurrence of strChangeColors[i] to mark: -1 marks all, 1 the
     * first, 2 the second and so on. 0 or any other negative value marks none. Strings past the
     * end of caseposition are not marked.
     */
    public static void matcherCasePositionSearchTexts(TextView targetTV, int[] colors, TextClick[] textClicks,
                                                  String allStr, @NonNull String[] strChangeColors, int[] caseposition) {
        SpannableString spannableString = new SpannableString(allStr);
        for (int i=0;i<strChangeColors.length;i++){
            String strSpecial = strChangeColors[i];
            int changingColor;
            TextClick changingClick = null;

            if(i>=colors.length){
                changingColor = colors[colors.length - 1];
            }else{
                changingColor = colors[i];
            }

            if(i>=textClicks.length){
                changingClick = textClicks[textClicks.length - 1];
            }else{
                changingClick = textClicks[i];
            }

            if(i<caseposition.length){
                int caseCount = caseposition[i];

                if(caseCount==-1){
                    TextColorUtil.getMatchedSpannable(spannableString, allStr, strSpecial,  changingColor, changingClick);
                } else {
                    TextColorUtil.getMatchedSpannable(spannableString, allStr, strSpecial,  changingColor, changingClick, caseCount);
                }
            }
        }

        targetTV.setMovementMethod(LinkMovementMethod.getInstance());
        targetTV.setText(spannableString);
    }

    /**
     * Uses indexOf, so only the first case-sensitive occurrence is marked, and nothing is marked
     * when strChangeColor is absent.
     */
    public static void matcherOneSearchText(TextView targetTV, int color, TextClick textClick,
                                            String allStr, String strChangeColor) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allStr);
        int position = allStr.indexOf(strChangeColor);
        if(position!=-1){
            spannableString.setSpan(new ForegroundColorSpan(color), position, position+strChangeColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if(textClick!=null)
                spannableString.setSpan(textClick, position, position+strChangeColor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        targetTV.setMovementMethod(LinkMovementMethod.getInstance());
        targetTV.setText(spannableString);
    }



    /**
     * Counts literal matches from 1 and marks only the one whose count equals sequenceId, then
     * stops. Example: allStr "a-b-a", strSpecial "a" and sequenceId 2 mark offsets 4 to 5. A
     * sequenceId of 0, or one above the match count, leaves the span string unchanged. Returns the
     * object it was given.
     */
    public static SpannableString getMatchedSpannable(SpannableString spannableString, String allStr,
                                                       String strSpecial, int color, TextClick textClick, int sequenceId) {
        if(sequenceId==0){
            return spannableString;
        }
        // Pattern.quote makes characters such as . or ? match literally.
        Pattern p = Pattern.compile(Pattern.quote(strSpecial));
        Matcher m = p.matcher(allStr);

        int startItr=0;
        while (m.find()) {
            startItr++;
            if(startItr!=sequenceId){
                continue;
            }
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(textClick!=null){
                spannableString.setSpan(textClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            break;
        }
        return spannableString;
    }


    /**
     * Matches are taken from allStr, so allStr must be the text spannableString was built from, or
     * the offsets will not line up.
     */
    public static SpannableString getMatchedSpannable(SpannableString spannableString, String allStr,
                                                       String strSpecial, int color, TextClick textClick) {
        Pattern p = Pattern.compile(Pattern.quote(strSpecial));
        Matcher m = p.matcher(allStr);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if(textClick!=null){
                spannableString.setSpan(textClick, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * Subclasses implement onClickEvent; the View passed to onClick is not forwarded.
     * updateDrawState skips super, so no link color or underline is drawn, and the color comes
     * from the ForegroundColorSpan set over the same range.
     */
    public static abstract class TextClick extends ClickableSpan {


        @Override
        public void onClick(@NonNull View widget) {
            onClickEvent();
        }

        public abstract void onClickEvent();

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

}
