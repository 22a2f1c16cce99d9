// Stand-in for the SparkChain audio codec helper shipped with the iFlytek SDK (not served): codec ids.
package com.sparkchain.audio;

public enum AudioFormat {
    OPUS, OPUS_WB, SPEEX, SPEEX_WB
}
