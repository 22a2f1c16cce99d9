// Stand-in for king camera-scan's scan options (R8 name da.b_2): d turns on the beep after a scan.
package da;

public class b_2 {
    public boolean d;
}
