/*
 * Collects listeners and delivers posted ResponseHolder events to them on the Android main thread:
 * postEvent wraps an event in a Message, and the main-looper handler receives it and calls each
 * registered listener in registration order. It also offers a package-level XML lookup that
 * subclasses use to pull fields out of callback strings.
 */
package com.galsania.avlib.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsania.avlib.bean.ResponseHolder;
import com.galsania.avlib.ctrl.AvLogger;
import com.galsania.avlib.utils.XmlReader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class EventDispatcher {
    /**
     * 回调接口
     */
    public interface EventListener {
        /**
         * 回调处理
         *
         * @param event 回调值
         */
        void onEventMessage(ResponseHolder event);
    }

    /**
     * Entries are non-null and unique by equals, because addListener checks both; list order is
     * delivery order.
     */
    private final List<EventListener> listeners = new ArrayList<EventListener>();
    private final EventDispatcher.MainHandler handler = new EventDispatcher.MainHandler(Looper.getMainLooper(), this);

    /**
     * 分发回调
     *
     * @param event 回调值
     */
    private void dispatchEvent(ResponseHolder event) {
        // Runs on the main thread, called only from MainHandler after postEvent.
        for (int i = 0; i < this.listeners.size(); i++) {
            EventListener listener = this.listeners.get(i);
            if (listener != null) {
                listener.onEventMessage(event);
            }
        }
    }

    /**
     * 添加回调监听
     *
     * @param listener 回调接口
     */
    public void addListener(EventListener listener) {
        if ((listener != null) && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    /**
     * 从XML中取出第一个名为name的元素的文本，找不到或出错时返回空字符串
     */
    String getXmlValue(String xml, String name) {
        try {
            XmlReader xmlText = new XmlReader();
            xmlText.setInput(xml);

            // 1: 文档结束事件
            for (int event = xmlText.getEventType(); event != 1; event = xmlText.next()) {
                switch (event) {
                    case 2: {//开始元素事件
                        String rawName = xmlText.getName();
                        // Only the first element with a matching name counts; its text is returned
                        // at once, so a later element with the same name is never reached.
                        if (name.equals(rawName)) {
                            return xmlText.nextText();
                        }
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and ends the search, so the caller gets the empty string,
            // the same as when the name is absent.
            AvLogger.logException(e);
        }
        return "";
    }


    /**
     * 清空回调监听
     */
    public void clearListeners() {
        if (!this.listeners.isEmpty()) {
            this.listeners.clear();
        }
    }

    /**
     * 移除回调监听
     *
     * @param listener 回调接口
     * @return 是否移除成功
     */
    public boolean removeListener(EventListener listener) {
        // Null or an empty list returns false without touching the list; otherwise the result is
        // that of List.remove, matched by equals.
        if ((this.listeners.isEmpty()) || (listener == null)) {
            return false;
        }
        return this.listeners.remove(listener);
    }

    /**
     * 发送回调Event到主线程
     *
     * @param event 回调值
     */
    public void postEvent(ResponseHolder event) {
        Message msg = Message.obtain();
        // MainHandler acts only on what == 1.
        msg.what = 1;
        msg.obj = event;
        // May be called from a worker thread; listeners run later, when the main looper handles
        // the message.
        this.handler.sendMessage(msg);
    }

    private static class MainHandler extends Handler {
        WeakReference<EventDispatcher> dispatcherRef;
        EventDispatcher dispatcher;

        MainHandler(Looper looper, EventDispatcher dispatcher) {
            super(looper);
            this.dispatcherRef = new WeakReference(dispatcher);
            // handleMessage uses this field, set once at construction to the enclosing dispatcher.
            this.dispatcher = (EventDispatcher) this.dispatcherRef.get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages with another what value or a null object are dropped.
            if ((msg.what == 1) && (msg.obj != null) && (this.dispatcher != null)) {
                ResponseHolder event = (ResponseHolder) msg.obj;
                this.dispatcher.dispatchEvent(event);
            }
        }
    }
}
