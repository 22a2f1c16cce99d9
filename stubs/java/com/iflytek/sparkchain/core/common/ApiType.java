// Stand-in for the iFlytek SparkChain SDK (not served): the service region (China or Singapore).
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH, TYPE_SG
}
