package o0;

public enum l_2 {
    CONVERGED, INACTIVE, LOCKED, METERING, UNKNOWN;
}
