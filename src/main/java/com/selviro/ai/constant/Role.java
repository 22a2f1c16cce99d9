package com.selviro.ai.constant;

/** The two speakers of a conversation: A (this side) and B (the other side). */
public enum Role {
    A, B
}
