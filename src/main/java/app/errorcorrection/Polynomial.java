/*
 * Represents a polynomial over a Galois field using only GaloisField's add and multiply, with
 * coefficients from the highest degree down. Sums, scalar products and polynomial products each
 * build a new array and pass it back through the constructor, so every result is normalized the
 * same way.
 */
package app.errorcorrection;

import app.barcode.GaloisField;

/** A polynomial over a Galois field, coefficients highest degree first. */
public class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        // Leading zeros are skipped but the last coefficient always stays, so [0,0,5] becomes [5]
        // and an all-zero array becomes [0], which is what isZero and degree rely on.
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) first++;
        this.coefficients = first == 0 ? coefficients : java.util.Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int degree() { return coefficients.length - 1; }

    public boolean isZero() { return coefficients[0] == 0; }

    public int getCoefficient(int degree) { return coefficients[coefficients.length - 1 - degree]; }

    public int evaluateAt(int a) {
        if (a == 0) return getCoefficient(0);
        int result = coefficients[0];
        // Horner's rule: for [2,0,3] it computes (2·a+0)·a+3 using the field's operations.
        for (int i = 1; i < coefficients.length; i++) result = field.add(field.multiply(a, result), coefficients[i]);
        return result;
    }

    public Polynomial addOrSubtract(Polynomial other) {
        if (isZero()) return other;
        if (other.isZero()) return this;
        int[] small = coefficients, large = other.coefficients;
        if (small.length > large.length) { int[] t = small; small = large; large = t; }
        int[] sum = new int[large.length];
        // The shorter array lines up with the low-degree end of the longer one; its unmatched high
        // terms are copied unchanged.
        int diff = large.length - small.length;
        System.arraycopy(large, 0, sum, 0, diff);
        for (int i = diff; i < large.length; i++) sum[i] = field.add(small[i - diff], large[i]);
        return new Polynomial(field, sum);
    }

    public Polynomial multiply(int scalar) {
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) product[i] = field.multiply(coefficients[i], scalar);
        return new Polynomial(field, product);
    }

    public Polynomial multiply(Polynomial other) {
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++)
            for (int j = 0; j < other.coefficients.length; j++)
                product[i + j] = field.add(product[i + j], field.multiply(coefficients[i], other.coefficients[j]));
        return new Polynomial(field, product);
    }
}
