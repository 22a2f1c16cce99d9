package com.selviro.ai.data.response;

public class OrderInfo {
    public Object getStatus() { return null; }
}
