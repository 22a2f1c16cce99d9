// Stand-in for the iFlytek SparkChain SDK (not served): the service region of the overseas engines.
package com.iflytek.sparkchain.core.asr;

public enum RegionType {
    EU_TYPE,
    SG_TYPE
}
