/*
 * Empty Serializable base for data beans, fixing serialVersionUID at 1.
 */
package com.bravavik.common.bean;

import java.io.Serializable;

/**
 * 基础实体类
 */
public class BaseBean implements Serializable {
    private static final long serialVersionUID = 1L;
}
