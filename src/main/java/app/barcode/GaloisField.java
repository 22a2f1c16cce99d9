package app.barcode;

/**
 * Arithmetic in GF(size) built from a primitive polynomial (as in QR-code error correction).
 * zero and one are the constant polynomials of the decoder that uses this field.
 */
public class GaloisField {
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public Object zero;
    public Object one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            if (x >= size) x = (x ^ primitive) & (size - 1);
        }
        for (int i = 0; i < size - 1; i++) logTable[expTable[i]] = i;
    }

    public int add(int a, int b) {
        return a ^ b;
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) return 0;
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        if (a == 0) throw new ArithmeticException();
        return expTable[size - logTable[a] - 1];
    }
}
