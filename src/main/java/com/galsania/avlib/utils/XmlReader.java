/*
 * Wraps a namespace-aware XmlPullParser: callers set the XML text with setInput, then step through
 * events with next or nextText and read names, attributes and text at each position. Checked
 * parser exceptions are rethrown unchanged but undeclared, so callers need no throws clauses.
 */
package com.galsania.avlib.utils;

import android.util.Log;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * xml pull parser
 */
public class XmlReader {
    private static final String TAG = "XmlReader";
    private XmlPullParser parser = null;

    public XmlReader() {
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // If factory creation fails, parser stays null and each later call throws
            // NullPointerException.
            parser = factory.newPullParser();
        } catch (Exception e) {
            Log.e(TAG, "create xml reader failed");
        }
    }

    public int getAttributeCount() {
        return parser.getAttributeCount();
    }

    public String getAttributeName(int index) {
        return parser.getAttributeName(index);
    }

    public String getAttributeValue(String name) {
        // Passing a null namespace matches the attribute by its name alone.
        return parser.getAttributeValue(null, name);
    }

    public int getDepth() {
        return parser.getDepth();
    }

    public int getEventType() {
        try {
            return parser.getEventType();
        } catch (Throwable t) {
            // sneakyThrow itself throws, so this outer throw never runs; it only lets the method
            // compile without a return.
            throw sneakyThrow(t);
        }
    }

    public String getName() {
        return parser.getName();
    }

    public int next() {
        try {
            return parser.next();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String nextText() {
        try {
            return parser.nextText();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public String getText() {
        return parser.getText();
    }

    public void setInput(String xml) {
        try {
            parser.setInput(new StringReader(xml));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without declaring it
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure this cast is unchecked, so any throwable passes through as is.
        throw (T) thrown;
    }
}
