/*
 * Installs InputFilters on an EditText that drop spaces, or text matching a pattern, as it is
 * typed or pasted. Each setter calls setFilters with a new array, which replaces any filters
 * already on the field, so calling two setters keeps only the second. Each filter returns null to
 * accept the inserted text unchanged, or "" to discard it.
 */
package com.obdelia.honeypot.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {

    public static void setNoSpaceFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> filterSpace(source, start, end, dest, dstart, dend) }); // 设置文字输入格式
    }

    private static CharSequence filterSpace(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        // Only input equal to a single space is dropped; a paste such as "a b", or two spaces,
        // passes through unchanged.
        if (source.equals(" ")) {
            return "";
        }

        return null;
    }

    public static void setStripFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> stripPattern(source, start, end, dest, dstart, dend) }); // 设置文字输入格式
    }

    private static CharSequence stripPattern(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        // The pattern is compiled on every keystroke, and because this filter never returns null,
        // each insertion is replaced by the source with every match removed.
        String speChat = "";
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(source.toString());
        return matcher.replaceAll("");
    }

    public static void setPatternBlockFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> rejectPatternMatch(source, start, end, dest, dstart, dend) }); // 设置文字输入格式
    }

    private static CharSequence rejectPatternMatch(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        String speChat = "";
        String inputText = source.toString();
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(inputText);
        // Rejects the whole insertion if any part of it matches, instead of stripping only the
        // matching characters as stripPattern does.
        if (matcher.find()) {
            return "";//不输入匹配字符
        }

        return null;//输入可匹配字符

    }

    public static void setNoSpaceAndPatternFilter(EditText editText) {
        // Filters run in array order, so the pattern check sees the input first and the space
        // check then sees whatever it let through.
        editText.setFilters(new InputFilter[]{
                (source, start, end, dest, dstart, dend) -> rejectPatternMatchCombined(source, start, end, dest, dstart, dend),
                (source, start, end, dest, dstart, dend) -> rejectSpace(source, start, end, dest, dstart, dend) }); // 设置文字输入格式
    }

    private static CharSequence rejectPatternMatchCombined(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        String speChat = "";
        String inputText = source.toString();
        Pattern pattern = Pattern.compile(speChat);
        Matcher matcher = pattern.matcher(inputText);
        if (matcher.find()) {
            return "";//不输入匹配字符
        }

        return null;//输入可匹配字符

    }

    private static CharSequence rejectSpace(CharSequence source, int start, int end, android.text.Spanned dest, int dstart, int dend) {
        if (source.equals(" ")) {
            return "";
        }

        return null;
    }

}
