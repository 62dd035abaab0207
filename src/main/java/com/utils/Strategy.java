/*
 * JSON-mapped ad strategy record whose fields bind to the "result", "strategy" and "priority" keys
 * through fastjson; keys absent from the input keep the defaults 0, "A" and 0.
 */
package com.utils;

import com.alibaba.fastjson.annotation.JSONField;

public class Strategy {
    @JSONField(name = "result")
    private int result = 0;

    /**
     * The no-argument constructor lets fastjson create an instance before filling its fields.
     */
    @SuppressWarnings("UnusedDeclaration")
    public Strategy() {

    }

    // 广告策略
    @JSONField(name = "strategy")
    private String strategy = "A";

    //广告展示优先级
    @JSONField(name = "priority")
    private int priority = 0;
    /**
     * @param strategy 具体的展示策略
     */
    @SuppressWarnings("UnusedDeclaration")
    public Strategy(int priority,int result, String strategy) {
        // Arguments run priority, result, strategy, which is not the field order, so positional
        // callers must follow this signature.
        this.result = result;
        this.strategy = strategy;
        this.priority = priority;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setPriority(int pri) {
        this.priority = pri;
    }

    public int getPriority() {
        return priority;
    }
}
