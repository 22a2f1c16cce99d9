// Stand-in for the Qualcomm GAIA SDK's publication subscriber (each feature's subscriber is one).
package com.qualcomm.qti.gaiaclient.core.publications.core;

public interface Subscriber {
}
