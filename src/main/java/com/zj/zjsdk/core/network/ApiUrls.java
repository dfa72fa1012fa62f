package com.zj.zjsdk.core.network;

/**
 * API地址管理类
 */
public class ApiUrls {
    
    // 基础URL
    public static final String BASE_URL = "https://advert.adserve.example";
    
    // 初始化接口
    public static final String INIT_URL = BASE_URL + "/api/app/init";
    
    // 配置文件URL格式
    public static final String CONFIG_URL_FORMAT = "https://sdk.jsonhost.example/sdk-json/%s.json";
    
    // 广告查询接口
    public static final String AD_QUERY_URL = BASE_URL + "/api/app/adquery";
    
    // 激励交易接口
    public static final String TRADE_URL = "https://incentive.adserve.example/api/sdk/incentive/trade";
    
    // 激励接口
    public static final String INCENTIVE_URL = "https://incentive.adserve.example/api/sdk/incentive";
    
    // 事件上报接口
    public static final String EVENT_URL = "http://events.adserve.example/api/app/event";
    
    // 抽奖接口
    public static final String DRAW_URL = BASE_URL + "/api/draw/incdraw";
}
