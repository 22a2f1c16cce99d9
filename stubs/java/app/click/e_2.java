// Stand-in for king camera-scan's scan session (R8 name app.click.e_2): n holds its options,
// canScan whether camera frames are analysed (the screens turn it off while a dialog is open).
package app.click;

public class e_2 {
    public da.b_2 n = new da.b_2();
    public boolean canScan = true;
}
