// Stand-in for the iFlytek SparkChain SDK (not served): which text-translation engine to use.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS, GTRANS, NIUTRANS
}
