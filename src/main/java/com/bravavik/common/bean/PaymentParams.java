/*
 * Holds payment order parameters for two providers, Alipay and WeChat, bound to response keys by
 * @SetValue, and offers one check per provider that tells whether its required fields are present.
 * Each check uses TextUtils.isEmpty, so null and the empty string both count as missing, and on
 * failure it writes the field values to the debug log before returning false. The sign field sits
 * with the Alipay group but is required only by checkWeChat.
 */
package com.bravavik.common.bean;

import android.text.TextUtils;

import com.norbenia.projectframe.interf.SetValue;
import com.norbenia.projectframe.utils.LogAppUtils;

public class PaymentParams extends BaseBean {
    /**
     * Alipay.
     */
    @SetValue("partner")
    private String partner;
    /**
     * In the Alipay failure log this value is replaced by "***" whenever it is non-empty.
     */
    @SetValue("key")
    private String key;
    @SetValue("seller_id")
    private String seller_id;
    @SetValue("out_trade_no")
    private String out_trade_no;
    @SetValue("subject")
    private String subject;
    @SetValue("body")
    private String body;
    @SetValue("total_fee")
    private String total_fee;
    @SetValue("notify_url")
    private String notify_url;
    @SetValue("service")
    private String service;
    @SetValue("payment_type")
    private String payment_type;
    @SetValue("_input_charset")
    private String _input_charset;
    @SetValue("it_b_pay")
    private String it_b_pay;
    /**
     * Shared by both providers: checkWeChat requires it, checkAlipay does not look at it.
     */
    @SetValue("sign")
    private String sign;
    @SetValue("sign_type")
    private String sign_type;

    /**
     * WeChat.
     */
    @SetValue("appid")
    private String appid;
    @SetValue("partnerid")
    private String partnerid;
    @SetValue("prepayid")
    private String prepayid;
    @SetValue("package")
    private String packages;
    @SetValue("noncestr")
    private String noncestr;
    @SetValue("timestamp")
    private String timestamp;


    /**
     * Returns true only when all eight of partner, seller_id, key, out_trade_no, subject, body,
     * total_fee and notify_url are non-empty; one empty value is enough to fail, e.g. total_fee
     * set to "" gives false even with every other field filled.
     */
    public boolean checkAlipay() {
        if (!TextUtils.isEmpty(partner) && !TextUtils.isEmpty(seller_id) && !TextUtils.isEmpty(key) &&
                !TextUtils.isEmpty(out_trade_no) && !TextUtils.isEmpty(subject) && !TextUtils.isEmpty(body) &&
                !TextUtils.isEmpty(total_fee) && !TextUtils.isEmpty(notify_url)) {
            //service，payment_type，_input_charset，it_b_pay，sign_type不参与判断
            return true;
        } else {
            // Logs every Alipay field, including the ones not checked, with key masked when
            // present, to show which value was empty.
            LogAppUtils.debug("数据：partner  " + partner + " seller_id  " + seller_id + " key  " + (TextUtils.isEmpty(key) ? key : "***") + "   " + out_trade_no + "   " + subject + "   " + body + "   " + total_fee + "   " + notify_url+"   " +
                    service+"   " + payment_type+"   " + _input_charset+"   " + it_b_pay+"   " + sign_type);
            LogAppUtils.debug("Alipay有空");
            return false;
        }
    }

    /**
     * Returns true only when appid, partnerid, prepayid, packages, noncestr, timestamp and sign
     * are all non-empty; the Alipay fields play no part.
     */
    public boolean checkWeChat() {
        if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(partnerid) && !TextUtils.isEmpty(prepayid) &&
                !TextUtils.isEmpty(packages) && !TextUtils.isEmpty(noncestr) && !TextUtils.isEmpty(timestamp) &&
                !TextUtils.isEmpty(sign)) {
            return true;
        } else {
            // Prints the seven checked values in the order they are tested, separated by spaces,
            // without field labels.
            LogAppUtils.debug("数据：" + appid + "   " + partnerid + "   " + prepayid + "   " + packages + "   " + noncestr + "   " + timestamp + "   " + sign+"   ");
            LogAppUtils.debug("WeChat有空");
            return false;
        }
    }

    public String getAppid() {
        return appid;
    }

    public String getBody() {
        return body;
    }

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public String getKey() {
        return key;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Returns the value bound to the "package" key.
     */
    public String getPackages() {
        return packages;
    }

    public String getPartner() {
        return partner;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getService() {
        return service;
    }

    public String getSign() {
        return sign;
    }

    public String getSign_type() {
        return sign_type;
    }

    public String getSubject() {
        return subject;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * total_fee is kept as a String; no numeric parsing happens in this class.
     */
    public String getTotal_fee() {
        return total_fee;
    }

    /**
     * Accessors for _input_charset keep the field's leading underscore, giving get_input_charset
     * and set_input_charset.
     */
    public String get_input_charset() {
        return _input_charset;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSign_type(String sign_type) {
        this.sign_type = sign_type;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void set_input_charset(String _input_charset) {
        this._input_charset = _input_charset;
    }
}
